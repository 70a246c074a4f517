/*
 * Defines keys for two groups of values in one class: event fields such as EventId, EventType and
 * StartDate, and lounge fields such as LoungeId, LoungeType and LoungeTitle. ContKey, ContYn,
 * DisplayType and ImageUrl sit beside them, all over the header keys inherited from SgwEntryBase.
 */
package com.priralio.usimsvcm.model.entry;

public class SgwVBQ02Entry extends SgwEntryBase {

    // ID
    public static final String FIELD_CONTKEY = "ContKey";

    // 이벤트ID
    public static final String FIELD_EVENTID = "EventId";

    // 이벤트명
    public static final String FIELD_EVENTNAME = "EventName";

    public static final String FIELD_DISPLAYTYPE = "DisplayType";

    public static final String FIELD_LOGIMGPATH = "LogImgPath";

    // 이벤트타입
    public static final String FIELD_EVENTTYPE = "EventType";

    public static final String FIELD_STARTDATE = "StartDate";

    public static final String FIELD_CONTYN = "ContYn";

    public static final String FIELD_LOUNGEID = "LoungeId";

    public static final String FIELD_LOUNGETYPE = "LoungeType";

    public static final String FIELD_LOUNGECONTENT = "LoungeContent";

    public static final String FIELD_LOUNGETITLE = "LoungeTitle";

    public static final String FIELD_IMAGEURL = "ImageUrl";
}
