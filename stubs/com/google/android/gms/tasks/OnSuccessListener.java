// Stand-in for Google Play services' task success listener (Google sign-in is not rebuilt).
package com.google.android.gms.tasks;

public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
