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
  public final boolean dispatchTransaction(int paramInt1, Parcel paramParcel1, Parcel paramParcel2, int paramInt2)
    throws RemoteException
  {
    // Only transaction 1001 is served. Any other code returns false and leaves the reply
    // untouched.
    if (paramInt1 != 1001)
      return false;
    zzbt localResult = getGamesClient();
    // The exception header must precede the return value, because the caller reads it first.
    paramParcel2.writeNoException();
    ParcelUtils.writeReturnParcelable(paramParcel2, localResult);
    return true;
  }
}
