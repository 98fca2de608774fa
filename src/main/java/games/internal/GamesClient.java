/*
 * Binder interface exposing a single zzbt-returning call, served by GamesClientStub.
 */
package games.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.games.internal.zzbt;

public abstract interface GamesClient extends IInterface
{
  public abstract zzbt getGamesClient()
    throws RemoteException;
}
