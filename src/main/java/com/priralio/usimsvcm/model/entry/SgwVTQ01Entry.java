/*
 * Lists the field-name strings for a ticket-style SgwEntryBase subclass, covering ticket identity,
 * the member, the place, a position given as "Lng" and "Lat", and validity dates. SgwVTQ02Entry
 * shares almost every value but drops "TicketAck" and adds "Ctn".
 */
package com.priralio.usimsvcm.model.entry;

public class SgwVTQ01Entry extends SgwEntryBase {
    public static final String FIELD_TICKETID = "TicketId";
    public static final String FIELD_TICKETNAME = "TicketName";
    public static final String FIELD_ISSUEDATE = "IssueDate";
    public static final String FIELD_ORDERNO = "OrderNo";
    public static final String FIELD_TICKETIMGURL = "TicketImgUrl";
    public static final String FIELD_TICKETACK = "TicketAck";
    /**
     * The constant name has an underscore, while SgwVTQ02Entry names the same value "MemberName"
     * FIELD_MEMBERNAME, so code written against one class will not compile against the other.
     */
    public static final String FIELD_MEMBER_NAME = "MemberName";
    public static final String FIELD_ADDRESS = "Address";
    public static final String FIELD_TEL = "Tel";
    public static final String FIELD_ISSUECOUNT = "IssueCount";
    public static final String FIELD_VALIDENDDATE = "ValidEndDate";
    public static final String FIELD_OPENINGHOURS = "OpeningHours";
    public static final String FIELD_PLACEINFO = "PlaceInfo";
    public static final String FIELD_RECEIVESEATNO = "ReceiveSeatNo";
    public static final String FIELD_WEBURL = "WebUrl";
    public static final String FIELD_CONTENTSTATUS = "ContentStatus";
    /**
     * Longitude and latitude are two separate keys, and each holds its own value.
     */
    public static final String FIELD_LNG = "Lng";
    public static final String FIELD_LAT = "Lat";
    public static final String FIELD_APPPACKAGE = "AppPackage";
    public static final String FIELD_BEYONDREVOKESTARTDATE = "BeyondRevokeStartDate";
}
