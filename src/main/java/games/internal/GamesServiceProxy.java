/*
 * Client-side Binder proxy for GamesService. Each method gets a parcel from obtain(), writes its
 * arguments in parameter order and sends it under a fixed code: void methods use transact, while
 * the two methods that return data use transactAndRead, unparcel the result from the reply and
 * then recycle the reply. The write order in each method is the layout the service receives, so
 * reordering writes or changing a code changes what the service gets.
 */
package games.internal;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import d9.ParcelUtils;
import d9.ParcelableProxy;

public final class GamesServiceProxy extends ParcelableProxy
    implements GamesService
{
  public GamesServiceProxy(IBinder paramIBinder)
  {
    // Descriptor of the service interface, handed to ParcelableProxy together with the remote
    // binder.
    super(paramIBinder, "com.google.android.gms.games.internal.IGamesService");
  }

  @Override
  public final void connectClient(IBinder paramIBinder, Bundle paramBundle)
    throws RemoteException
  {
    Parcel data = obtain();
    // The caller's binder goes in as a raw strong binder, before the Bundle.
    data.writeStrongBinder(paramIBinder);
    ParcelUtils.writeParcelable(data, paramBundle);
    transact(5005, data);
  }

  @Override
  public final void disconnectSession()
    throws RemoteException
  {
    // No arguments: an empty parcel is sent with code 5006.
    transact(5006, obtain());
  }

  @Override
  public final Bundle getCurrentPlayerBundle()
    throws RemoteException
  {
    Parcel data = obtain();
    Parcel reply = transactAndRead(5004, data);
    // The Bundle is read before recycle, because a recycled Parcel may be reused and must not be
    // read afterwards.
    Bundle bundle = (Bundle)ParcelUtils.createParcelable(reply, Bundle.CREATOR);
    reply.recycle();
    return bundle;
  }

  @Override
  public final Intent getInvitationIntent(String paramString, int paramInt1, int paramInt2)
    throws RemoteException
  {
    Parcel data = obtain();
    data.writeString(paramString);
    data.writeInt(paramInt1);
    data.writeInt(paramInt2);
    // Unlike the void calls, this one needs a reply parcel, from which the Intent is rebuilt with
    // Intent.CREATOR.
    Parcel reply = transactAndRead(18001, data);
    Intent intent = (Intent)ParcelUtils.createParcelable(reply, Intent.CREATOR);
    reply.recycle();
    return intent;
  }

  @Override
  public final void joinRoomSession(GamesCallbacks paramGamesCallbacks, String paramString, int paramInt1, int paramInt2, int paramInt3, boolean paramBoolean)
    throws RemoteException
  {
    Parcel data = obtain();
    // The callbacks object goes in as a strong interface so the service receives a binder it can
    // call back on; GamesCallbacksStub is the receiving side.
    ParcelUtils.writeStrongInterface(data, paramGamesCallbacks);
    data.writeString(paramString);
    data.writeInt(paramInt1);
    data.writeInt(paramInt2);
    data.writeInt(paramInt3);
    // The boolean goes through ParcelUtils.writeBoolean, after the three ints.
    ParcelUtils.writeBoolean(data, paramBoolean);
    transact(5019, data);
  }

  @Override
  public final void loadRoomData(GamesCallbacks paramGamesCallbacks, String paramString1, String paramString2, int paramInt1, int paramInt2)
    throws RemoteException
  {
    Parcel data = obtain();
    ParcelUtils.writeStrongInterface(data, paramGamesCallbacks);
    data.writeString(paramString1);
    data.writeString(paramString2);
    data.writeInt(paramInt1);
    data.writeInt(paramInt2);
    transact(8001, data);
  }

  @Override
  public final void registerCallbacks(GamesCallbacks paramGamesCallbacks)
    throws RemoteException
  {
    Parcel data = obtain();
    ParcelUtils.writeStrongInterface(data, paramGamesCallbacks);
    transact(5002, data);
  }

  @Override
  public final void registerClient(GamesClient paramGamesClient, long paramLong)
    throws RemoteException
  {
    Parcel data = obtain();
    // Registers a GamesClient binder rather than callbacks, followed by a long, under code 15501.
    ParcelUtils.writeStrongInterface(data, paramGamesClient);
    data.writeLong(paramLong);
    transact(15501, data);
  }

  @Override
  public final void requestPlayerSettings(GamesCallbacks paramGamesCallbacks, Bundle paramBundle, int paramInt1, int paramInt2)
    throws RemoteException
  {
    Parcel data = obtain();
    ParcelUtils.writeStrongInterface(data, paramGamesCallbacks);
    ParcelUtils.writeParcelable(data, paramBundle);
    data.writeInt(paramInt1);
    data.writeInt(paramInt2);
    transact(5021, data);
  }

  @Override
  public final void setSessionId(long paramLong)
    throws RemoteException
  {
    Parcel data = obtain();
    data.writeLong(paramLong);
    // Code 5001 here belongs to the service descriptor and is unrelated to 5001 (onRoomError) on
    // the callbacks interface.
    transact(5001, data);
  }

  @Override
  public final void startRoomSession(GamesCallbacks paramGamesCallbacks, String paramString, int paramInt1, int paramInt2, int paramInt3, boolean paramBoolean)
    throws RemoteException
  {
    Parcel data = obtain();
    ParcelUtils.writeStrongInterface(data, paramGamesCallbacks);
    data.writeString(paramString);
    data.writeInt(paramInt1);
    data.writeInt(paramInt2);
    data.writeInt(paramInt3);
    ParcelUtils.writeBoolean(data, paramBoolean);
    // Identical layout to joinRoomSession; only the code differs, 5020 versus 5019.
    transact(5020, data);
  }

  @Override
  public final void submitScore(GamesCallbacks paramGamesCallbacks, String paramString1, long paramLong, String paramString2)
    throws RemoteException
  {
    Parcel data = obtain();
    ParcelUtils.writeStrongInterface(data, paramGamesCallbacks);
    data.writeString(paramString1);
    // The long is written between the two strings, matching parameter order.
    data.writeLong(paramLong);
    data.writeString(paramString2);
    transact(7002, data);
  }
}
