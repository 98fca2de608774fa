package games.internal;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import d9.ParcelUtils;
import d9.ParcelableProxy;

/**
 * Sending side of GamesService. Each method writes its arguments into a parcel in a fixed order
 * and sends it under a fixed transaction code. The receiver decodes purely by code and position,
 * so both the codes and the write order form the wire contract.
 */
public final class GamesServiceProxy extends ParcelableProxy
    implements GamesService
{
  public GamesServiceProxy(IBinder paramIBinder)
  {
    super(paramIBinder, "com.google.android.gms.games.internal.IGamesService");
  }

  @Override
  public final void connectClient(IBinder paramIBinder, Bundle paramBundle)
    throws RemoteException
  {
    Parcel localParcel = obtain();
    localParcel.writeStrongBinder(paramIBinder);
    ParcelUtils.writeParcelable(localParcel, paramBundle);
    transact(5005, localParcel);
  }

  @Override
  public final void disconnectSession()
    throws RemoteException
  {
    // No arguments are written for this call.
    transact(5006, obtain());
  }

  @Override
  public final Bundle getCurrentPlayerBundle()
    throws RemoteException
  {
    Parcel localParcel1 = obtain();
    // The Bundle is read out of the reply before the reply is recycled. Reading after recycling
    // would touch a parcel that may already be reused.
    Parcel localParcel2 = transactAndRead(5004, localParcel1);
    Bundle localBundle = (Bundle)ParcelUtils.createParcelable(localParcel2, Bundle.CREATOR);
    localParcel2.recycle();
    return localBundle;
  }

  @Override
  public final Intent getInvitationIntent(String paramString, int paramInt1, int paramInt2)
    throws RemoteException
  {
    Parcel localParcel1 = obtain();
    localParcel1.writeString(paramString);
    localParcel1.writeInt(paramInt1);
    localParcel1.writeInt(paramInt2);
    // A string, then two ints. The Intent is read from the reply, and the reply is recycled before
    // returning.
    Parcel localParcel2 = transactAndRead(18001, localParcel1);
    Intent localIntent = (Intent)ParcelUtils.createParcelable(localParcel2, Intent.CREATOR);
    localParcel2.recycle();
    return localIntent;
  }

  @Override
  public final void joinRoomSession(GamesCallbacks paramGamesCallbacks, String paramString, int paramInt1, int paramInt2, int paramInt3, boolean paramBoolean)
    throws RemoteException
  {
    Parcel localParcel = obtain();
    ParcelUtils.writeStrongInterface(localParcel, paramGamesCallbacks);
    localParcel.writeString(paramString);
    localParcel.writeInt(paramInt1);
    localParcel.writeInt(paramInt2);
    localParcel.writeInt(paramInt3);
    ParcelUtils.writeBoolean(localParcel, paramBoolean);
    // This uses the same argument layout as startRoomSession. Only the code, 5019 here and 5020
    // there, tells the two calls apart.
    transact(5019, localParcel);
  }

  @Override
  public final void loadRoomData(GamesCallbacks paramGamesCallbacks, String paramString1, String paramString2, int paramInt1, int paramInt2)
    throws RemoteException
  {
    Parcel localParcel = obtain();
    ParcelUtils.writeStrongInterface(localParcel, paramGamesCallbacks);
    localParcel.writeString(paramString1);
    localParcel.writeString(paramString2);
    localParcel.writeInt(paramInt1);
    localParcel.writeInt(paramInt2);
    transact(8001, localParcel);
  }

  @Override
  public final void registerCallbacks(GamesCallbacks paramGamesCallbacks)
    throws RemoteException
  {
    Parcel localParcel = obtain();
    ParcelUtils.writeStrongInterface(localParcel, paramGamesCallbacks);
    transact(5002, localParcel);
  }

  @Override
  public final void registerClient(GamesClient paramGamesClient, long paramLong)
    throws RemoteException
  {
    Parcel localParcel = obtain();
    ParcelUtils.writeStrongInterface(localParcel, paramGamesClient);
    localParcel.writeLong(paramLong);
    // The long follows the client binder, and the receiver reads both by position.
    transact(15501, localParcel);
  }

  @Override
  public final void requestPlayerSettings(GamesCallbacks paramGamesCallbacks, Bundle paramBundle, int paramInt1, int paramInt2)
    throws RemoteException
  {
    Parcel localParcel = obtain();
    ParcelUtils.writeStrongInterface(localParcel, paramGamesCallbacks);
    ParcelUtils.writeParcelable(localParcel, paramBundle);
    localParcel.writeInt(paramInt1);
    localParcel.writeInt(paramInt2);
    transact(5021, localParcel);
  }

  @Override
  public final void setSessionId(long paramLong)
    throws RemoteException
  {
    Parcel localParcel = obtain();
    localParcel.writeLong(paramLong);
    // Only the long is written; no callback object accompanies this call.
    transact(5001, localParcel);
  }

  @Override
  public final void startRoomSession(GamesCallbacks paramGamesCallbacks, String paramString, int paramInt1, int paramInt2, int paramInt3, boolean paramBoolean)
    throws RemoteException
  {
    Parcel localParcel = obtain();
    ParcelUtils.writeStrongInterface(localParcel, paramGamesCallbacks);
    localParcel.writeString(paramString);
    localParcel.writeInt(paramInt1);
    localParcel.writeInt(paramInt2);
    localParcel.writeInt(paramInt3);
    ParcelUtils.writeBoolean(localParcel, paramBoolean);
    transact(5020, localParcel);
  }

  @Override
  public final void submitScore(GamesCallbacks paramGamesCallbacks, String paramString1, long paramLong, String paramString2)
    throws RemoteException
  {
    Parcel localParcel = obtain();
    ParcelUtils.writeStrongInterface(localParcel, paramGamesCallbacks);
    localParcel.writeString(paramString1);
    localParcel.writeLong(paramLong);
    // The long score sits between the two strings on the wire.
    localParcel.writeString(paramString2);
    transact(7002, localParcel);
  }
}
