package com.priralio.usimlib;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;

/**
 * A request to the TSM proxy; "type" names the operation, the other keys are its arguments.
 */
public class TsmRequest extends TsmMsg {
    public static final Parcelable.Creator<TsmRequest> CREATOR = new TsmRequestCreator();

    TsmRequest(String type) {
        super();
        try {
            put("type", type);
        } catch (JSONException e) {
            TsmUtil.logError("TsmRequest", "TsmRequest", e);
        }
    }

    public TsmRequest(Parcel source) throws JSONException {
        super(source);
    }

    public String getType() {
        return optString("type");
    }
}
