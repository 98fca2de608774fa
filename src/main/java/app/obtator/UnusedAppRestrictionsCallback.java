/*
 * Declares a Binder callback interface. Its Stub's asInterface turns an IBinder into this
 * interface, preferring a local object and otherwise wrapping the binder in Proxy.
 */
package app.obtator;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Callback API for UnusedAppRestrictions.
 */
public interface UnusedAppRestrictionsCallback extends IInterface {

    abstract class Stub extends Binder implements UnusedAppRestrictionsCallback {
        private static final String DESCRIPTOR =
                "androidx.core.app.unusedapprestrictions.IUnusedAppRestrictionsBackportCallback";

        /**
         * A null binder yields null. If queryLocalInterface finds an object registered in this
         * process under DESCRIPTOR, that object is returned directly; otherwise a Proxy over the
         * binder is returned.
         */
        public static UnusedAppRestrictionsCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof UnusedAppRestrictionsCallback) {
                return (UnusedAppRestrictionsCallback) iin;
            }
            return new UnusedAppRestrictionsCallback.Stub.Proxy(obj);
        }

        /**
         * Stores the binder and hands it back from asBinder.
         */
        public static class Proxy implements UnusedAppRestrictionsCallback {
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }
        }
    }
}
