// Stand-in for Google Play services' task (Google sign-in is not rebuilt): a task that has
// already failed, so only failure listeners are called.
package com.google.android.gms.tasks;

public final class Task<T> {
    private final Exception failure;

    public Task(Exception failure) {
        this.failure = failure;
    }

    public Task<T> addOnSuccessListener(OnSuccessListener<T> listener) {
        return this;
    }

    public Task<T> addOnFailureListener(OnFailureListener listener) {
        listener.onFailure(failure);
        return this;
    }
}
