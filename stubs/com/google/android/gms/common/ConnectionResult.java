/*
 * Stand-in for Google Play Services' Wearable Data Layer, which needs the Play Services app and a
 * paired watch. It does the data layer's work inside this process; see README.md.
 */
package com.google.android.gms.common;

/** Why a connection failed; this in-process data layer never fails to connect. */
public class ConnectionResult {
}
