package com.priralio.usimlib;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;

/**
 * The proxy's answer to a TsmRequest: "errorCode" ("0000" success, "CANC" cancelled), "errorMsg"
 * and the keys of the operation's result.
 */
public class TsmResponse extends TsmMsg {
    public static final Parcelable.Creator<TsmResponse> CREATOR = new TsmResponseCreator();

    public TsmResponse() {
        super();
    }

    public TsmResponse(Parcel source) throws JSONException {
        super(source);
    }

    public String getErrorCode() {
        return optString("errorCode");
    }

    public String getErrorMsg() {
        return optString("errorMsg");
    }
}
