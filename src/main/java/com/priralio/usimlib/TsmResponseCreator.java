/*
 * Parcelable.Creator that unmarshals TsmResponse objects arriving through AIDL, such as the
 * response passed to onRequestStopped. A JSONException from the parcel constructor goes to
 * TsmUtil.logError, which prints only when the log level allows it, and null is returned.
 */
package com.priralio.usimlib;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;

final class TsmResponseCreator implements Parcelable.Creator<TsmResponse> {

    public TsmResponseCreator() {
    }

    public TsmResponse createResponse(Parcel source) {
        TsmResponse response = null;

        try {
            response = new TsmResponse(source);
        } catch (JSONException e) {
            TsmUtil.logError("TsmResponse", "createFromParcel", e);
        }

        return response;
    }

    public TsmResponse[] createResponseArray(int size) {
        return new TsmResponse[size];
    }

    @Override
    public TsmResponse createFromParcel(Parcel source) {
        return createResponse(source);
    }

    @Override
    public TsmResponse[] newArray(int size) {
        return createResponseArray(size);
    }
}
