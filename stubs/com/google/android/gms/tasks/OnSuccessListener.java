package com.google.android.gms.tasks;

/**
 * Stand-in for the Tasks API's {@code OnSuccessListener<TResult>}
 * (com.google.android.gms.tasks.OnSuccessListener).
 */
public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
