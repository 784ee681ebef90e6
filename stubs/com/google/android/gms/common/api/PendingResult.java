/*
 * Stand-in for Google Play Services' Wearable Data Layer, which needs the Play Services app and a
 * paired watch. It does the data layer's work inside this process; see README.md.
 */
package com.google.android.gms.common.api;

/** The result of a call that has already been carried out. */
public class PendingResult<R> {

    private final R result;

    public PendingResult(R result) {
        this.result = result;
    }

    public void setResultCallback(ResultCallback<R> callback) {
        callback.onResult(result);
    }
}
