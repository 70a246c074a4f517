package com.google.android.gms.common;

import android.content.Context;

/**
 * Stand-in for Google Play services' GooglePlayServicesUtil (not served). The stand-ins in this
 * folder play Google Play services, so they are always available.
 */
public class GooglePlayServicesUtil {
    public static int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }
}
