/*
 * Holds a cancelled flag, a listener and a platform CancellationSignal. cancel() sets the flags
 * under the lock, then calls the listener and the platform signal outside it while cancelling is
 * true. setOnCancelListener first waits for any cancel in progress to finish; if the signal was
 * already cancelled, it calls the new listener at once, also outside the lock.
 */
package app.locale;

import android.os.CancellationSignal;

public final class CancelSignal {
    public boolean cancelled;
    public OnCancelListener listener;
    public Object signal;
    public boolean cancelling;

    public void cancel() {
        OnCancelListener listener;
        Object signal;
        synchronized (this) {
            // Repeat calls return at once, so the callbacks below are not run again.
            if (cancelled) {
                return;
            }
            cancelled = true;
            cancelling = true;
            listener = this.listener;
            signal = this.signal;
        }

        try {
            if (listener != null) {
                listener.onCancel();
            }
            if (signal != null) {
                // signal is stored as Object, so it must hold an android.os.CancellationSignal or
                // the cast inside cancelSignal throws.
                CancelSignalImpl.cancelSignal(signal);
            }
        } finally {
            synchronized (this) {
                cancelling = false;
                notifyAll();
            }
        }
    }

    public void setOnCancelListener(OnCancelListener listener) {
        synchronized (this) {
            waitForCancellation();
            if (this.listener == listener) {
                return;
            }
            this.listener = listener;
            if (!cancelled || listener == null) {
                return;
            }
        }
        listener.onCancel();
    }

    /**
     * The caller must hold this object's monitor, as wait() requires. Interrupts are swallowed and
     * waiting resumes.
     */
    public final void waitForCancellation() {
        while (cancelling) {
            try {
                wait();
            } catch (InterruptedException ex) {
                // Ignore
            }
        }
    }

    public interface OnCancelListener {
        void onCancel();
    }

    public static class CancelSignalImpl {
        public static void cancelSignal(Object cancellationSignal) {
            ((CancellationSignal) cancellationSignal).cancel();
        }

        public static CancellationSignal createSignal() {
            return new CancellationSignal();
        }
    }
}
