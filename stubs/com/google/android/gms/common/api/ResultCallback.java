/*
 * Stand-in for Google Play Services' Wearable Data Layer, which needs the Play Services app and a
 * paired watch. It does the data layer's work inside this process; see README.md.
 */
package com.google.android.gms.common.api;

public interface ResultCallback<R> {
    void onResult(R result);
}
