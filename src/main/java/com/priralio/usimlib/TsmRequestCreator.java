/*
 * Parcelable.Creator for TsmRequest, used when requests cross the binder, with each override
 * delegating to a named helper. If the TsmRequest parcel constructor throws JSONException, the
 * stack trace is printed and null is returned instead of a request.
 */
package com.priralio.usimlib;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;

final class TsmRequestCreator implements Parcelable.Creator<TsmRequest> {

    public TsmRequestCreator() {
    }

    public TsmRequest createRequest(Parcel source) {
        TsmRequest req = null;

        try {
            req = new TsmRequest(source);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return req;
    }

    public TsmRequest[] createRequestArray(int size) {
        return new TsmRequest[size];
    }

    @Override
    public TsmRequest createFromParcel(Parcel source) {
        return createRequest(source);
    }

    @Override
    public TsmRequest[] newArray(int size) {
        return createRequestArray(size);
    }
}
