package com.google.android.gms.common;

/**
 * Stand-in for Google Play services' ConnectionResult (not served): the result code of a
 * connection or availability check.
 */
public class ConnectionResult {
    public static final int SUCCESS = 0;
}
