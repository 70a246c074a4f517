/*
 * Reads a device-support reply into one header entry and, when the result code is "0000", one body
 * entry holding the tsm_service_yn flag. Callers pass the JSON text to the constructor, call
 * parse(), then read HeadInfo and BodyInfo; both lists are cleared at the start of each parse.
 */
package com.priralio.usimsvcm.model.parser.network;

import com.priralio.usimsvcm.model.entry.TsmDeviceModelEntry;
import com.priralio.usimsvcm.model.entry.TsmEntryBase;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

// enable 디바이스 여부 확인
public class TsmDeviceModelParser {
    private String responseText = "";
    private JSONObject rootObject;
    private TsmEntryBase currentHeaderEntry;
    private TsmDeviceModelEntry currentBodyEntry;

    public ArrayList HeadInfo = new ArrayList();
    public ArrayList BodyInfo = new ArrayList();


    public TsmDeviceModelParser(String jsonString)
    {
        responseText = jsonString;
    }

    public boolean parse() {
        boolean retVal = false;
        HeadInfo.clear();
        BodyInfo.clear();

        try {
            rootObject = new JSONObject(responseText);

            // from header
            JSONObject headerObject = rootObject.getJSONObject("header");
            // from body
            JSONObject bodyObject = rootObject.getJSONObject("body");

            currentHeaderEntry = new TsmDeviceModelEntry();

            currentHeaderEntry.setValue("result_code", headerObject.getString("result_code"));
            currentHeaderEntry.setValue("result_msg", headerObject.getString("result_msg"));

            HeadInfo.add(currentHeaderEntry);
            currentHeaderEntry = null;

            // Any code other than "0000" leaves BodyInfo empty but still returns true.
            if (headerObject.getString("result_code").equals("0000")) {
                currentBodyEntry = new TsmDeviceModelEntry();
                currentBodyEntry.setValue("tsm_service_yn", bodyObject.getString("tsm_service_yn"));
                BodyInfo.add(currentBodyEntry);
                currentBodyEntry = null;
            }
            retVal = true;
        }
        catch(JSONException e){
            e.printStackTrace();
            // True only when a header was stored and its code is not "0000"; a failure before the
            // header is stored gives false.
            if (HeadInfo.size() != 0 && !((TsmEntryBase) HeadInfo.get(0)).getValue("result_code").equals("0000")) {
                retVal = true;
            }
            else {
                retVal = false;
            }
        }
        return retVal;
    }
}
