/*
 * Reacts to the Google API client's connection events for LocationUtility. Once connected, it
 * starts location requests for a listener that is still waiting. When the connection is suspended,
 * it asks the shared client to connect again.
 */
package com.priralio.usimsvcm.util;

import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;

/********************************************************************************
    ConnectionCallbacks 처리
********************************************************************************/

class LocationConnectionCallbacks implements GoogleApiClient.ConnectionCallbacks
{

    /*****************************************************************
        연결 성공시
     *****************************************************************/

    @Override
    public void onConnected(Bundle connectionHint)
    {
        DebugMsg.d(LocationUtility.tag, "onConnected(" + connectionHint + ")");

        // GPS를 리스너에 따라 요청
        if (LocationUtility.locationListener != null) {
            // A null listener means no caller is waiting for a fix, so nothing is requested.
            LocationUtility.requestUpdateLocation(LocationUtility.locationListener);
        }

    } // onConnected()

    /*****************************************************************
        연결 중단시
     *****************************************************************/

    @Override
    public void onConnectionSuspended(int i)
    {
        DebugMsg.d(LocationUtility.tag, "onConnectionSuspended(" + i + ")");

        // 다시 연결한다
        LocationUtility.apiClient.connect();

    } // onConnectionSuspended()

} // LocationConnectionCallbacks
