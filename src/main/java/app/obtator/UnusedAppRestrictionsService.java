/*
 * Declares a Binder service that accepts callback registrations. ServiceStub registers itself
 * under DESCRIPTOR. onTransact unpacks incoming calls and passes the callback to addCallback,
 * which subclasses implement.
 */
package app.obtator;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface UnusedAppRestrictionsService extends IInterface {

    abstract class ServiceStub extends Binder implements UnusedAppRestrictionsService {

        private static final String DESCRIPTOR =
                "androidx.core.app.unusedapprestrictions.IUnusedAppRestrictionsBackportService";

        /**
         * Constructs the stub and attaches it to the interface.
         */
        public ServiceStub() {
            // Attaching the interface lets queryLocalInterface with DESCRIPTOR return this object
            // to callers in the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                // Checks the interface token first, then reads the callback binder, and a null
                // binder becomes a null callback. No reply data is written.
                case IBinder.FIRST_CALL_TRANSACTION: {
                    data.enforceInterface(DESCRIPTOR);
                    UnusedAppRestrictionsCallback callback;
                    callback = UnusedAppRestrictionsCallback.Stub.asInterface(
                            data.readStrongBinder());
                    this.addCallback(callback);
                    return true;
                }
            }
            // Any other transaction code goes to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }
    }

    void addCallback(UnusedAppRestrictionsCallback callback) throws RemoteException;
}
