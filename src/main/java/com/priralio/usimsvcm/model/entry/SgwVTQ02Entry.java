/*
 * Lists the ticket field-name strings for an SgwEntryBase subclass, with values matching
 * SgwVTQ01Entry apart from "Ctn", which only this class has, and "TicketAck", which only
 * SgwVTQ01Entry has. The order of declaration differs, since "ValidEndDate" comes near the end
 * here, but order has no effect on the values.
 */
package com.priralio.usimsvcm.model.entry;

public class SgwVTQ02Entry extends SgwEntryBase {
    public static final String FIELD_TICKETID = "TicketId";
    public static final String FIELD_TICKETNAME = "TicketName";
    public static final String FIELD_ISSUEDATE = "IssueDate";
    public static final String FIELD_ORDERNO = "OrderNo";
    public static final String FIELD_TICKETIMGURL = "TicketImgUrl";
    /**
     * Same value as SgwVTQ01Entry.FIELD_MEMBER_NAME, under a name without the underscore.
     */
    public static final String FIELD_MEMBERNAME = "MemberName";
    public static final String FIELD_ADDRESS = "Address";
    public static final String FIELD_TEL = "Tel";
    public static final String FIELD_ISSUECOUNT = "IssueCount";
    public static final String FIELD_OPENINGHOURS = "OpeningHours";
    public static final String FIELD_PLACEINFO = "PlaceInfo";
    public static final String FIELD_RECEIVESEATNO = "ReceiveSeatNo";
    public static final String FIELD_WEBURL = "WebUrl";
    public static final String FIELD_CONTENTSTATUS = "ContentStatus";
    public static final String FIELD_LNG = "Lng";
    public static final String FIELD_LAT = "Lat";
    public static final String FIELD_APPPACKAGE = "AppPackage";
    public static final String FIELD_BEYONDREVOKESTARTDATE = "BeyondRevokeStartDate";
    public static final String FIELD_VALIDENDDATE = "ValidEndDate";
    /**
     * The one key this class adds beyond the SgwVTQ01Entry set.
     */
    public static final String FIELD_CTN = "Ctn";
}
