/*
 * Serves GamesClient over Binder: code 1001 calls getGamesClient, writes the no-exception marker
 * and then the result via writeReturnParcelable, in that order; every other code returns false
 * with the reply untouched.
 */
package games.internal;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.games.internal.zzbt;

import d9.ParcelUtils;
import d9.ParcelableStub;

public abstract class GamesClientStub extends ParcelableStub
    implements GamesClient
{
  public GamesClientStub()
  {
    super("com.google.android.gms.games.internal.IGamesClient");
  }

  @Override
  public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags)
    throws RemoteException
  {
    if (code != 1001)
      return false;
    zzbt client = getGamesClient();
    reply.writeNoException();
    ParcelUtils.writeReturnParcelable(reply, client);
    return true;
  }
}
