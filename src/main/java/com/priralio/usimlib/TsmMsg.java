package com.priralio.usimlib;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A JSON message that crosses the AIDL boundary to the TSM proxy. It travels as its JSON text.
 */
public class TsmMsg extends JSONObject implements Parcelable {
    public static final Parcelable.Creator<TsmMsg> CREATOR = new TsmMsgCreator();

    public TsmMsg() {
        super();
    }

    public TsmMsg(Parcel source) throws JSONException {
        super(source.readString());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(toString());
    }
}
