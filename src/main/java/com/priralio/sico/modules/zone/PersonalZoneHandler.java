/*
 * Receives Messages carrying a cell id, personal zone id and area type and stores each as a
 * PersonalZoneVo row through LocationDatabase; messages with another what code or result string
 * are ignored.
 */
package com.priralio.sico.modules.zone;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.priralio.sico.common.DLog;
import com.priralio.sico.model.vo.PersonalZoneVo;
import com.priralio.sico.modules.persistence.LocationDatabase;

public class PersonalZoneHandler extends Handler{

    @SuppressWarnings("FieldCanBeLocal")
    private final transient String TAG = this.getClass().toString();

    public static final transient Integer MESSAGE_SERVICE_GET_CELL_ID_FROM_SERVER = 20;
    private transient LocationDatabase database = null;

    /**
     * The database is opened once here and reused for every message; as a Handler built without a
     * Looper argument, it binds to the constructing thread's Looper, so that thread must have one.
     */
    public PersonalZoneHandler(Context context) {
        this.database = new LocationDatabase(context);
    }

    //service에서 cellID, zoneID, areaType 을 받을 함수
    @Override
    public void handleMessage(Message msg) {

        // what must equal 20 (the Integer unboxes for the comparison) and obj must be the string
        // 0000; calling equals on the literal tolerates a null obj.
        if (MESSAGE_SERVICE_GET_CELL_ID_FROM_SERVER == msg.what && "0000".equals(msg.obj)){

            Bundle bundleInqiured = msg.getData();
            String inquiredCellId = bundleInqiured.getString("cellId");
            String inquiredAreaType = bundleInqiured.getString("areaType");
            String inquiredPersonalZoneId = bundleInqiured.getString("personalZoneId");

            DLog.d(TAG, "Handler inquiredCellId : " + inquiredCellId + " , inquiredAreaType : " + inquiredAreaType);

            // Only cellId is required; a null zone id or area type is still stored.
            if (inquiredCellId != null) {
                DLog.i(TAG, "inquired Info : "
                        + "Cell Id : " + inquiredCellId
                        + " , personalZoneId : " + inquiredPersonalZoneId
                        + " , Area Type : " + inquiredAreaType);

                //insert cellId and areaType into DB
                PersonalZoneVo personalZone = new PersonalZoneVo(inquiredCellId, inquiredPersonalZoneId, inquiredAreaType);
                database.addPersonalZone(personalZone);

            } else {
                // inquiredCellId is null
                DLog.i(TAG,"No Cell ID");
            }
        }
    }

}
