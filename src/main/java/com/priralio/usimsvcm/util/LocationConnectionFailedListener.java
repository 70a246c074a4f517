/*
 * Handles a failed Google API client connection for LocationUtility by only logging the
 * ConnectionResult. It does not reconnect, so a waiting LocationUtility.locationListener gets no
 * update from this path.
 */
package com.priralio.usimsvcm.util;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

/********************************************************************************
    ConnectionFailLisner
********************************************************************************/

class LocationConnectionFailedListener implements GoogleApiClient.OnConnectionFailedListener
{

    /*****************************************************************
        연결 실패시
     *****************************************************************/

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult)
    {
        // Logging is the whole handling here; nothing else changes the client's state.
        DebugMsg.d(LocationUtility.tag, "onConnectionFailed(" + connectionResult + ")");

    } // onConnectionFailed()

} // LocationConnectionFailedListener
