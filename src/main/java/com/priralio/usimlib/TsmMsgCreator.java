/*
 * Parcelable.Creator that rebuilds TsmMsg objects from a Parcel for binder transport. A
 * JSONException from the TsmMsg parcel constructor is logged and turned into a null result, so
 * createFromParcel can return null.
 */
package com.priralio.usimlib;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;

final class TsmMsgCreator implements Parcelable.Creator<TsmMsg> {

    public TsmMsgCreator() {
    }

    public TsmMsg createMsg(Parcel source) {
        TsmMsg msg = null;

        try {
            msg = new TsmMsg(source);
        } catch (JSONException e) {
            TsmUtil.logError("TsmMsg", "createFromParcel", e);
        }

        return msg;
    }

    public TsmMsg[] createMsgArray(int size) {
        return new TsmMsg[size];
    }

    @Override
    public TsmMsg createFromParcel(Parcel source) {
        return createMsg(source);
    }

    @Override
    public TsmMsg[] newArray(int size) {
        return createMsgArray(size);
    }
}
