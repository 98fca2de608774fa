/*
 * Binder contract for requests sent to the games service, implemented on the client side by
 * GamesServiceProxy, which writes each argument into a parcel under a fixed transaction code.
 * Methods taking a GamesCallbacks pass it along as a binder so the service can answer through
 * GamesCallbacksStub rather than through return values; registerClient passes a GamesClient binder
 * instead. Only getCurrentPlayerBundle and getInvitationIntent return data directly.
 */
package games.internal;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public abstract interface GamesService extends IInterface
{
  public abstract void connectClient(IBinder paramIBinder, Bundle paramBundle)
    throws RemoteException;

  public abstract void disconnectSession()
    throws RemoteException;

  public abstract Bundle getCurrentPlayerBundle()
    throws RemoteException;

  public abstract Intent getInvitationIntent(String paramString, int paramInt1, int paramInt2)
    throws RemoteException;

  /**
   * Same parameters as startRoomSession; the proxy sends this as code 5019 and startRoomSession as
   * 5020.
   */
  public abstract void joinRoomSession(GamesCallbacks paramGamesCallbacks, String paramString, int paramInt1, int paramInt2, int paramInt3, boolean paramBoolean)
    throws RemoteException;

  public abstract void loadRoomData(GamesCallbacks paramGamesCallbacks, String paramString1, String paramString2, int paramInt1, int paramInt2)
    throws RemoteException;

  public abstract void registerCallbacks(GamesCallbacks paramGamesCallbacks)
    throws RemoteException;

  public abstract void registerClient(GamesClient paramGamesClient, long paramLong)
    throws RemoteException;

  public abstract void requestPlayerSettings(GamesCallbacks paramGamesCallbacks, Bundle paramBundle, int paramInt1, int paramInt2)
    throws RemoteException;

  public abstract void setSessionId(long paramLong)
    throws RemoteException;

  public abstract void startRoomSession(GamesCallbacks paramGamesCallbacks, String paramString, int paramInt1, int paramInt2, int paramInt3, boolean paramBoolean)
    throws RemoteException;

  public abstract void submitScore(GamesCallbacks paramGamesCallbacks, String paramString1, long paramLong, String paramString2)
    throws RemoteException;
}
