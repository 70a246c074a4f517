/*
 * Turns one database request, chosen by its request type and carrying a payload object, into an
 * ordered list of SQLite statement strings that the caller reads back through getRequestQuery.
 * createQuery switches on the type, casts the payload, and fills name/value pairs. It hands them
 * to the shared builders insertRecord, updateRecord, deleteRecord, readDbRecord, droupTable,
 * checkTable and byPassQuery, and each builder appends one statement to the shared queries list.
 * Adding a wallet item usually queues the item row first and then an order row whose OrderIndex is
 * a sub-select, counted when that statement runs, so the new item lands after the existing ones.
 * Bound parameter values exist only for statements queued through byPassQuery with arguments, and
 * are found again by their list position through getQueryArgs. The list is only ever appended to,
 * so calling createQuery twice on the same generator queues every statement of the request twice.
 */
package com.priralio.usimsvcm.ui.database;

import android.text.TextUtils;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.UsimsvcmApplication;
import com.priralio.usimsvcm.model.entry.MembershipNewPolicyEntry;
import com.priralio.usimsvcm.model.entry.MessageCreditcardEntry;
import com.priralio.usimsvcm.model.entry.MyWalletEntry;
import com.priralio.usimsvcm.model.entry.SgwVCA03Entry;
import com.priralio.usimsvcm.model.entry.SgwVCA04Entry;
import com.priralio.usimsvcm.model.entry.SgwVCQ15Entry;
import com.priralio.usimsvcm.model.entry.SgwVGQ02Entry;
import com.priralio.usimsvcm.model.entry.SgwVGQ03Entry;
import com.priralio.usimsvcm.model.entry.SgwVGQ04Entry;
import com.priralio.usimsvcm.model.entry.SgwVGQ40Entry;
import com.priralio.usimsvcm.model.entry.SgwVGQ41Entry;
import com.priralio.usimsvcm.model.entry.SgwVGQ52Entry;
import com.priralio.usimsvcm.model.entry.SgwVGU01Entry;
import com.priralio.usimsvcm.model.entry.SgwVGU02Entry;
import com.priralio.usimsvcm.model.entry.SgwVMA05Entry;
import com.priralio.usimsvcm.model.entry.SgwVMA06Entry;
import com.priralio.usimsvcm.model.entry.SgwVMA16Entry;
import com.priralio.usimsvcm.model.entry.SgwVMQ07Entry;
import com.priralio.usimsvcm.model.entry.SgwVMQ32Entry;
import com.priralio.usimsvcm.model.entry.SgwVPQ01Entry;
import com.priralio.usimsvcm.model.entry.SgwVSA10Entry;
import com.priralio.usimsvcm.model.entry.SgwVTQ01Entry;
import com.priralio.usimsvcm.model.entry.SgwVTQ02Entry;
import com.priralio.usimsvcm.util.DebugMsg;
import com.priralio.usimsvcm.util.Utility;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Builds the SQL statements for a database request.
 */
public class QueryGenerator {

    /**
     * Every builder below wraps values in double quotes, so a double quote inside a value would
     * close the literal early. Before a value is written, each double quote in it is swapped for
     * this text; for example the value 2"x is written as 2&quotx. Readers of these tables see the
     * replaced text, not the original character.
     */
    public final String SPECIAL_CHARACTER_QUOT = "&quot";
    /**
     * Holds the request whose requestType and requestData createQuery reads; it is set only by the
     * constructor.
     */
    private DbRequest request;
    /**
     * Statements in the order they were appended, held as plain Strings in a raw list. Each
     * builder adds exactly one string, and a statement's position here is the key that queryArgs
     * uses for its bound values.
     */
    private ArrayList queries;
    /**
     * Holds bound values only for statements added by the two-argument byPassQuery. The key is the
     * statement's index in queries, so entries stay correct only while queries is appended to and
     * never reordered.
     */
    private final HashMap<Integer, String[]> queryArgs = new HashMap<Integer, String[]>();
    /**
     * These letters are written into the OrderItemType column of the order tables. The OrderIndex
     * sub-selects in createQuery filter on the same letters as hard-coded literals ('M', 'S', 'C',
     * 'P', 'T', 'PN'), so a constant changed here without those strings would stop new rows from
     * being counted with their group. Only giftType and ticketType are spliced into a sub-select
     * directly.
     */
    private final String membershipType = "M";
    private final String couponType     = "C";
    private final String stampType      = "S";
    private final String giftType       = "G";
    private final String paymentType    = "P";
    private final String transportType  = "T";
    private final String hipassType     = "H";
    /**
     * Paynow and ticket use two-letter codes, while the other item types use one letter.
     */
    private final String paynowType     = "PN";
    private final String ticketType     = "TK";

    /**
     * Constructor
     * @param info database request
     */
    public QueryGenerator(DbRequest info) {
        // Only the request is kept; no statement is built until createQuery runs.
        this.request = info;
        // A raw list that holds only Strings, since every builder adds query.toString() or a
        // String argument.
        queries = new ArrayList();

    }

    /**
     * Builds a create table statement.
     * @param tableName
     * @param columnItem
     * @return
     */
    private String createTableQuery(String tableName, String[][] columnItem) {
        // Each row of columnItem is {name, type token, key flag}. For
        // {{"A","TEXT","P"},{"B","NUM","N"}} and table t, the loop produces "create table t ( A
        // text primary key, B integer," and the ending below turns this into "create table t ( A
        // text primary key, B integer)".
        String query = "create table " + tableName + " (";

        for (int i = 0; i < columnItem.length; i++) {
            String itemName = columnItem[i][0];
            String itemType = columnItem[i][1];
            String itemKey = columnItem[i][2];

            query += (" " + itemName);

            // Maps the type tokens TEXT, NUM, DATE and VARCHAR to SQL type words. Any other token
            // adds no type word, so that column is declared without a type.
            if (itemType.equals("TEXT")) {
                query += " text";
            } else if (itemType.equals("NUM")) {
                query += " integer";
            } else if (itemType.equals("DATE")) {
                query += " date";
            } else if (itemType.equals("VARCHAR")) {
                query += " varchar";
            }

            // Only "P" in the third slot marks the primary key. Every column, key or not, ends
            // with a comma so the last comma can be cut off in one step after the loop.
            if (itemKey.equals("P")) {
                query += " primary key,";
            } else {
                query += ",";
            }
        }

        // Removes the single trailing character, which is the comma after the last column, before
        // closing the parenthesis. With an empty column array that character is the opening "("
        // instead, and the result is "create table t )".
        String finalQuery = query.substring(0, query.length() - 1);
        finalQuery += ")";
        return finalQuery;
    }

    /**
     * Adds the query as it is.
     * @param query
     */
    public void byPassQuery(String query) {
        // Queues the text exactly as given, for example a query read from the app's string
        // resources. No queryArgs entry is made, so getQueryArgs returns null for this position.
        queries.add(query);
    }

    /**
     * Adds the query with the values bound to its parameters.
     */
    public void byPassQuery(String query, String... args) {
        // The statement is added first, so size() - 1 is its own index. With two statements
        // already queued, the new one sits at index 2 and its values are stored under key 2,
        // matching getRequestQuery().get(2).
        queries.add(query);
        // The varargs array is stored as passed. A call with no values after the query still
        // stores an empty array, which is different from the null that the single-argument
        // overload leaves behind.
        queryArgs.put(queries.size() - 1, args);
    }

    /** The values bound to the query at that index; null for a query without parameters. */
    public String[] getQueryArgs(int index) {
        return queryArgs.get(index);
    }

    /**
     * Table check
     * @param tableName
     */
    public void checkTable(String tableName) {
        StringBuffer query = new StringBuffer();

        // The table name is placed inside single quotes. The select returns one row when a schema
        // object of that name exists and none otherwise, and that result is how the caller tells
        // whether the table is present.
        query.append("SELECT name FROM sqlite_master WHERE name = '" + tableName + "'");

        queries.add(query.toString());
    }

    /**
     * Appends the statements for request.requestType to queries. Most cases stop early and append
     * nothing when the payload is null or empty, and types with no case fall to default, so the
     * list can still be empty after this call. Within one case the order of builder calls sets the
     * order of the statements, for example the item row before its order row.
     */
    public void createQuery() {
        // Each case reads request.requestData as the type its request type implies: a String, an
        // ArrayList, a HashMap or an entry object. A payload of another type throws
        // ClassCastException at the cast, except in the cases that check instanceof first.
        switch (request.requestType) {
            // table creation: the built statements are not added to the query list
            case RequestTypeDb.createUserPass: {
                createTableQuery("ta_user_pass", DatabaseValue.COLUMN_LIST_USER_PASS);
            }
                break;

            case RequestTypeDb.createTableAll: {
                createTableQuery("ta_user_pass", DatabaseValue.COLUMN_LIST_USER_PASS);
                createTableQuery("ta_my_card_order", DatabaseValue.COLUMN_LIST_MY_CARD_ORDER);
                createTableQuery("ta_my_membership", DatabaseValue.COLUMN_LIST_MEMBERSHIP);
                createTableQuery("ta_my_coupon", DatabaseValue.COLUMN_LIST_COUPON);
                createTableQuery("ta_my_stamp", DatabaseValue.COLUMN_LIST_STAMP);
                createTableQuery("ta_my_creditcard", DatabaseValue.COLUMN_LIST_CREDITCARD);
                createTableQuery("ta_my_transportcard", DatabaseValue.COLUMN_LIST_TRANSPORTCARD);
                createTableQuery("ta_my_hipass", DatabaseValue.COLUMN_LIST_HIPASS);
                createTableQuery("ta_my_payment_service", DatabaseValue.COLUMN_LIST_PAYMENT_SERVICE);
                createTableQuery("ta_thumbnail", DatabaseValue.COLUMN_LIST_THUMBNAIL);
                createTableQuery("ta_membership_new_policy", DatabaseValue.COLUMN_LIST_NEW_POLICY);
                createTableQuery("ta_widget_order", DatabaseValue.COLUMN_LIST_WIDGET_ORDER);
                createTableQuery("ta_my_recomm_contents", DatabaseValue.COLUMN_LIST_RECOMM_CONTENTS);
            }
                break;

            // Queues the sqlite_master lookup. An empty result means ta_user_pass does not exist
            // yet.
            case RequestTypeDb.checkTableUserPass:
                checkTable("ta_user_pass");
                break;

            // delete whole tables
            case RequestTypeDb.initTableAll: {
                // A null where clause makes deleteRecord queue a bare DELETE FROM. Every row is
                // removed but each table stays in place, unlike droupTable, which removes the
                // table itself.
                deleteRecord("ta_membership_new_policy", null);
                deleteRecord("ta_my_card_order", null);
                deleteRecord("ta_my_coupon", null);
                deleteRecord("ta_my_creditcard", null);
                deleteRecord("ta_my_giftu", null);
                deleteRecord("ta_my_hipass", null);
                deleteRecord("ta_my_membership", null);
                deleteRecord("ta_my_payment_service", null);
                deleteRecord("ta_my_paynow", null);
                deleteRecord("ta_my_recomm_contents", null);
                deleteRecord("ta_my_simple_card_order", null);
                deleteRecord("ta_my_simple_coupon", null);
                deleteRecord("ta_my_stamp", null);
                deleteRecord("ta_my_ticket", null);
                deleteRecord("ta_my_transportcard", null);
                deleteRecord("ta_user_pass", null);
                deleteRecord("ta_widget_order", null);
            }
                break;
            case RequestTypeDb.initTableUserPass:
                deleteRecord("ta_user_pass", null);
                break;
            case RequestTypeDb.initTableMyOrder:
                deleteRecord("ta_my_card_order", null);
                break;
            case RequestTypeDb.initTableMembership:
                deleteRecord("ta_my_membership", null);
                break;
            case RequestTypeDb.initTableCoupon:
                deleteRecord("ta_my_coupon", null);
                break;
            case RequestTypeDb.initTableCreditcard:
                deleteRecord("ta_my_creditcard", null);
                break;
            case RequestTypeDb.initTableTransportcard:
                deleteRecord("ta_my_transportcard", null);
                break;
            case RequestTypeDb.initTableNewPolicy:
                deleteRecord("ta_membership_new_policy", null);
                break;
            case RequestTypeDb.initTablePaymentService:
                deleteRecord("ta_my_payment_service", null);
                break;
            case RequestTypeDb.initTableWidgetOrder:
                deleteRecord("ta_widget_order", null);
                break;
            // Clears the simple coupon table and the simple order table together in one request.
            case RequestTypeDb.initTableSimpleData:
                deleteRecord("ta_my_simple_card_order", null);
                deleteRecord("ta_my_simple_coupon", null);
                break;
            case RequestTypeDb.initTableUsePlaceNotice:
                deleteRecord("ta_use_place_notice", null);
                break;
            case RequestTypeDb.initTableUsePlaceWidget:
                deleteRecord("ta_use_place_widget", null);
                break;
            case RequestTypeDb.initTableRecommendContents:
                deleteRecord("ta_my_recomm_contents", null);
                break;

            // inserts
            case RequestTypeDb.insertUserPass: {
                // The payload is the pass text itself. A null or empty value stops the case before
                // anything is queued.
                String passData = (String) request.requestData;
                if (passData == null || passData.isEmpty()) {
                    break;
                }
                String[][] queryColumn = new String[][] {
                        {
                                "UserPass", passData
                        },
                };

                insertRecord("ta_user_pass", queryColumn);
            }
                break;

            case RequestTypeDb.insertThumbnailUrlPath: {
                // The list needs at least two elements: index 0 is the URL and index 1 the local
                // path. A one-element list passes the empty check but then throws
                // IndexOutOfBoundsException at get(1).
                ArrayList thumbnail = (ArrayList) request.requestData;
                if (thumbnail == null || thumbnail.size() == 0) {
                    break;
                }

                String[][] queryColumn = new String[][] {
                        {
                                "ThumbnailUrl", (String) thumbnail.get(0)
                        }, {
                        "ThumbnailPath", (String) thumbnail.get(1)
                }
                };

                insertRecord("ta_thumbnail", queryColumn);
            }
                break;

            case RequestTypeDb.insertMyOrder: {
                // Index 0 is the order index and index 1 the item id. Both are written through the
                // two-argument insertRecord, so the index is stored as quoted text, and no
                // OrderItemType is set.
                ArrayList order = (ArrayList) request.requestData;
                if (order == null || order.size() == 0) {
                    break;
                }

                String[][] queryColumn = new String[][] {
                        {
                                "OrderIndex", (String) order.get(0)
                        }, {
                        "ItemId", (String) order.get(1)
                }
                };
                insertRecord("ta_my_card_order", queryColumn);
            }
                break;

            case RequestTypeDb.insertMembership: {
                // Only SgwVGQ02Entry and SgwVMA05Entry payloads produce statements. Any other
                // non-null payload passes the null check and appends nothing.
                Object membership = request.requestData;
                if (membership == null) {
                    break;
                }
                // This branch queues up to three statements: the membership row, its order row
                // and, when a home-screen widget exists, a widget order row. All three use the
                // same itemId.
                if (membership instanceof SgwVGQ02Entry) {
                    SgwVGQ02Entry myMembership = (SgwVGQ02Entry) request.requestData;
                    String RecordNum = "";
                    // RecordNum is the two characters at positions 4 and 5 of the Apdu value, read
                    // only when Apdu is longer than 6 characters. For the value 0011223344 this
                    // gives "22"; an Apdu of 6 characters or fewer leaves RecordNum empty.
                    if (myMembership.getValue("Apdu") != null && myMembership.getValue("Apdu").length() > 6) {
                        RecordNum = myMembership.getValue("Apdu").substring(4, 6);
                    }

                    // A null or empty RegisterYn is stored as "N", so the column holds a value
                    // even when the entry left it unset.
                    String NowOK = myMembership.getValue("RegisterYn");
                    if (NowOK == null || NowOK.isEmpty()) {
                        NowOK = "N"; //NowOK default
                    }

                    // CardId doubles as ItemId. That shared id links the membership row to its
                    // card order and widget order rows, and deleteMembership removes all three by
                    // it.
                    String itemId = myMembership.getValue("CardId");       //ItemId default

                    // Each pair is {column, value}. Values that are null here are written as empty
                    // strings by insertRecord. DirectMembershipType and CardLevel are fixed to
                    // empty for this entry type.
                    String[][] queryColumn = new String[][] {
                            {
                                    "ItemId", itemId
                            }, {
                            "CardId", myMembership.getValue("CardId")
                    },
                            {
                                    "CardName", myMembership.getValue("CardName")
                            }, {
                            "ViewType", myMembership.getValue("ViewType")
                    },
                            {
                                    "StoreId", myMembership.getValue("StoreId")
                            }, {
                            "StoreName", myMembership.getValue("StoreName")
                    }, {
                            "CardChangeType", myMembership.getValue("CardChangeType")
                    },
                            {
                                    "NfcType", myMembership.getValue("NfcType")
                            }, {
                            "ImageUrl", myMembership.getValue("ImageUrl")
                    }, {
                            "ThumbnailUrl", myMembership.getValue("ThumbnailUrl")
                    },
                            {
                                    "Barcode", myMembership.getValue("Barcode")
                            }, {
                            "BarcodeType", myMembership.getValue("BarcodeType")
                    }, {
                            "ContentNo", myMembership.getValue("ContentNo")
                    },
                            {
                                    "StartDate", myMembership.getValue("StartDate")
                            }, {
                            "EndDate", myMembership.getValue("EndDate")
                    }, {
                            "RegisterYn", NowOK
                    },
                            {
                                    "DirectMembershipType", ""
                            }, {
                            "RecordNum", RecordNum
                    }, {
                            "CardLevel", ""
                    },
                            {
                                    "BGColor", myMembership.getValue("BGColor")
                            }, {
                            "LogImgPath", myMembership.getValue("LogImgPath")
                    }
                    };

                    // The item row is queued before its order row. The order row's sub-select is
                    // evaluated only when that statement runs, so it does not depend on this
                    // membership row.
                    insertRecord("ta_my_membership", queryColumn);

                    // The sub-select counts existing order rows of type M or S, so memberships and
                    // stamps share one numbering and the new row goes after them. With two
                    // memberships and one stamp already present, the new OrderIndex is 3. Coupons
                    // and payment cards are not counted here.
                    queryColumn = new String[][] {
                            {
                                    "OrderIndex",
                                    "(select count(*) from ta_my_card_order where OrderItemType = 'M' or OrderItemType = 'S')"
                            }, {
                            "ItemId", itemId
                    }, {
                            "OrderItemType", membershipType
                    }
                    };

                    // The third argument names the column whose value is written without quotes.
                    // This lets SQLite run the count sub-select instead of storing its text.
                    insertRecord("ta_my_card_order", queryColumn, "OrderIndex");

                    // a widget placed on the home screen also receives the new membership
                    if (Utility.getAppWidgetCount() > 0) {
                        // Records on the shared DatabaseManager that a widget is attached. The
                        // SgwVMA05Entry branch and insertSyncData read this flag rather than
                        // counting widgets themselves.
                        DatabaseManager.getSingleton(UsimsvcmApplication.getContext()).setIsWidgetAttached(true);
                        // Here the widget OrderIndex counts every row in ta_widget_order, whatever
                        // its type. With four widget rows present the new one gets index 4.
                        queryColumn = new String[][] {
                                {
                                        "OrderIndex", "(select count(*) from ta_widget_order)"
                                }, {
                                "ItemId", itemId
                        }, {
                                "OrderItemType", membershipType
                        }
                        };

                        insertRecord("ta_widget_order", queryColumn, "OrderIndex");
                    }
                } else if (membership instanceof SgwVMA05Entry) {
                    // This entry type also carries CardNickname, Memo, DirectMembershipType and
                    // RegisterSyncStatus, so its row has four columns the SgwVGQ02Entry branch
                    // does not write.
                    SgwVMA05Entry myMembership = (SgwVMA05Entry) request.requestData;
                    String RecordNum = "";
                    if (myMembership.getValue("Apdu") != null && myMembership.getValue("Apdu").length() > 6) {
                        RecordNum = myMembership.getValue("Apdu").substring(4, 6);
                    }

                    String NowOK = myMembership.getValue("RegisterYn");
                    String Nickname = myMembership.getValue("Memo");
                    if (NowOK == null || NowOK.isEmpty()) {
                        NowOK = "N"; //NowOK default
                    }

                    // A missing DirectMembershipType is replaced by an empty string. insertRecord
                    // would write the same empty value for null.
                    String DirectType = myMembership.getValue("DirectMembershipType");
                    if (DirectType == null) {
                        DirectType = "";
                    }

                    String itemId = myMembership.getValue("CardId"); //ItemId default

                    // The pairs follow the same column order as the SgwVGQ02Entry branch, with the
                    // extra columns placed among them. CardLevel is written empty here too.
                    String[][] queryColumn = new String[][] {
                            {
                                    "ItemId", itemId
                            }, {
                            "CardId", myMembership.getValue("CardId")
                    },
                            {
                                    "CardName", myMembership.getValue("CardName")
                            }, {
                            "ViewType", myMembership.getValue("ViewType")
                    },
                            {
                                    "StoreId", myMembership.getValue("StoreId")
                            }, {
                            "StoreName", myMembership.getValue("StoreName")
                    }, {
                            "CardChangeType", myMembership.getValue("CardChangeType")
                    },
                            {
                                    "CardNickname", myMembership.getValue("CardNickname")
                            }, {
                            "NfcType", myMembership.getValue("NfcType")
                    }, {
                            "ImageUrl", myMembership.getValue("ImageUrl")
                    },
                            {
                                    "ThumbnailUrl", myMembership.getValue("ThumbnailUrl")
                            }, {
                            "Barcode", myMembership.getValue("Barcode")
                    }, {
                            "BarcodeType", myMembership.getValue("BarcodeType")
                    },
                            {
                                    "ContentNo", myMembership.getValue("ContentNo")
                            }, {
                            "StartDate", myMembership.getValue("StartDate")
                    }, {
                            "EndDate", myMembership.getValue("EndDate")
                    },
                            {
                                    "Memo", Nickname
                            }, {
                            "RegisterYn", NowOK
                    }, {
                            "DirectMembershipType", DirectType
                    },
                            {
                                    "RecordNum", RecordNum
                            }, {
                            "CardLevel", ""
                    }, {
                            "RegisterSyncStatus", myMembership.getValue("RegisterSyncStatus")
                    },
                            {
                                    "BGColor", myMembership.getValue("BGColor")
                            }, {
                            "LogImgPath", myMembership.getValue("LogImgPath")
                    }
                    };

                    insertRecord("ta_my_membership", queryColumn);

                    // Same M/S count as in the SgwVGQ02Entry branch, so a membership added through
                    // either type is numbered after all memberships and stamps.
                    queryColumn = new String[][] {
                            {
                                    "OrderIndex",
                                    "(select count(*) from ta_my_card_order where OrderItemType = 'M' or OrderItemType = 'S')"
                            }, {
                            "ItemId", itemId
                    }, {
                            "OrderItemType", membershipType
                    }
                    };

                    insertRecord("ta_my_card_order", queryColumn, "OrderIndex");

                    // Unlike the other branch, this one does not count widgets. It relies on the
                    // flag having been set earlier, so the widget row is queued only if some call
                    // set the flag.
                    DatabaseManager dbm = DatabaseManager.getSingleton(UsimsvcmApplication.getContext());
                    if (dbm.getIsWidgetAttached()) {
                        // The widget OrderIndex here counts only M and S rows of ta_widget_order,
                        // while the other membership branch counts every widget row.
                        queryColumn = new String[][] {
                                {
                                        "OrderIndex", "(select count(*) from ta_widget_order where OrderItemType = 'M' or OrderItemType = 'S')"
                                }, {
                                "ItemId", itemId
                        }, {
                                "OrderItemType", membershipType
                        }
                        };

                        insertRecord("ta_widget_order", queryColumn, "OrderIndex");
                    }
                }
            }
                break;

            case RequestTypeDb.insertCoupon: {
                Object coupon = request.requestData;
                if (coupon == null) {
                    break;
                }
                // Two coupon payload types are handled. They differ in UseYn and in the extra
                // columns written.
                if (coupon instanceof SgwVCA03Entry) {

                    SgwVCA03Entry myCoupon = (SgwVCA03Entry) request.requestData;
                    // The item id is CouponId alone, or CouponId, "_" and CouponKey when a key is
                    // present. For CouponId C1 and CouponKey K9 the id is C1_K9. The same id is
                    // used later to update, find and delete this coupon's rows.
                    String itemId = myCoupon.getValue("CouponId"); //ItemId default

                    if (myCoupon.getValue("CouponKey") != null && !myCoupon.getValue("CouponKey").isEmpty()) {
                        itemId = myCoupon.getValue("CouponId") + "_" + myCoupon.getValue("CouponKey"); //ItemId default
                    }

                    // Memo is stored as the coupon nickname. RegisterYn gets the same "N" default
                    // as memberships.
                    String NowOK = myCoupon.getValue("RegisterYn");
                    String couponNickname = myCoupon.getValue("Memo");
                    if (NowOK == null || NowOK.isEmpty()) {
                        NowOK = "N"; //NowOK default
                    }

                    // TextUtils.isEmpty treats null and "" alike, so both are stored as "10".
                    String ReIssueType = myCoupon.getValue("ReIssueType");
                    if (TextUtils.isEmpty(ReIssueType)) {
                        ReIssueType = "10";      //ReIssueType default
                    }

                    // UseYn and ExpirationYn are always written as "N" for a new coupon of this
                    // type. The SgwVGQ03Entry branch instead takes UseYn from the entry.
                    String[][] queryColumn = new String[][] {
                            {
                                    "ItemId", itemId
                            }, {
                            "CouponId", myCoupon.getValue("CouponId")
                    },
                            {
                                    "CouponKey", myCoupon.getValue("CouponKey")
                            }, {
                            "CouponName", myCoupon.getValue("CouponName")
                    },
                            {
                                    "ViewType", myCoupon.getValue("ViewType")
                            }, {
                            "StoreId", myCoupon.getValue("StoreId")
                    }, {
                            "StoreName", myCoupon.getValue("StoreName")
                    },
                            {
                                    "CouponNo", myCoupon.getValue("CouponNo")
                            }, {
                            "NfcType", myCoupon.getValue("NfcType")
                    }, {
                            "ImageUrl", myCoupon.getValue("ImageUrl")
                    },
                            {
                                    "ThumbnailUrl", myCoupon.getValue("ThumbnailUrl")
                            }, {
                            "Rate", myCoupon.getValue("Rate")
                    }, {
                            "Barcode", myCoupon.getValue("Barcode")
                    },
                            {
                                    "BarcodeType", myCoupon.getValue("BarcodeType")
                            }, {
                            "ContentNo", myCoupon.getValue("ContentNo")
                    }, {
                            "StartDate", myCoupon.getValue("StartDate")
                    },
                            {
                                    "EndDate", myCoupon.getValue("EndDate")
                            }, {
                            "RecordNum", myCoupon.getValue("RecordNum")
                    }, {
                            "UseYn", "N"
                    },
                            {
                                    "RegisterYn", NowOK
                            }, {
                            "Memo", couponNickname
                    }, {
                            "RegisterSyncStatus", myCoupon.getValue("RegisterSyncStatus")
                    },
                            {
                                    "CouponType", myCoupon.getValue("CouponType")
                            }, {
                            "ReIssueType", ReIssueType
                    }, {
                            "Origin", myCoupon.getValue("Origin")
                    },
                            {
                                    "UsePlace", myCoupon.getValue("UsePlace")
                            }, {
                            "CouponMenual", myCoupon.getValue("CouponMenual")
                    }, {
                            "ExpirationYn", "N"
                    }
                    };

                    insertRecord("ta_my_coupon", queryColumn);
                    // Coupons are counted on their own (type C only), so coupon order indices run
                    // separately from memberships and stamps. With four coupons present the new
                    // one gets index 4.
                    queryColumn = new String[][] {
                            {
                                    "OrderIndex", "(select count(*) from ta_my_card_order where OrderItemType = 'C')"
                            }, {
                            "ItemId", itemId
                    }, {
                            "OrderItemType", couponType
                    }
                    };

                    insertRecord("ta_my_card_order", queryColumn, "OrderIndex");
                } else if (coupon instanceof SgwVGQ03Entry) {
                    // This branch writes no RegisterSyncStatus, Origin, UsePlace or CouponMenual
                    // columns, so those stay at whatever default the table has.
                    SgwVGQ03Entry myCoupon = (SgwVGQ03Entry) request.requestData;

                    String itemId = myCoupon.getValue("CouponId"); //ItemId default

                    if (myCoupon.getValue("CouponKey") != null && !myCoupon.getValue("CouponKey").isEmpty()) {
                        itemId = myCoupon.getValue("CouponId") + "_" + myCoupon.getValue("CouponKey"); //ItemId default
                    }

                    String NowOK = myCoupon.getValue("RegisterYn");
                    String couponNickname = myCoupon.getValue("Memo");
                    if (NowOK == null || NowOK.isEmpty()) {
                        NowOK = "N"; //NowOK default
                    }

                    String ReIssueType = myCoupon.getValue("ReIssueType");
                    if (TextUtils.isEmpty(ReIssueType)) {
                        ReIssueType = "10";      //ReIssueType default
                    }

                    String[][] queryColumn = new String[][] {
                            {
                                    "ItemId", itemId
                            }, {
                            "CouponId", myCoupon.getValue("CouponId")
                    },
                            {
                                    "CouponKey", myCoupon.getValue("CouponKey")
                            }, {
                            "CouponName", myCoupon.getValue("CouponName")
                    },
                            {
                                    "ViewType", myCoupon.getValue("ViewType")
                            }, {
                            "StoreId", myCoupon.getValue("StoreId")
                    }, {
                            "StoreName", myCoupon.getValue("StoreName")
                    },
                            {
                                    "CouponNo", myCoupon.getValue("CouponNo")
                            }, {
                            "NfcType", myCoupon.getValue("NfcType")
                    }, {
                            "ImageUrl", myCoupon.getValue("ImageUrl")
                    },
                            {
                                    "ThumbnailUrl", myCoupon.getValue("ThumbnailUrl")
                            }, {
                            "Rate", myCoupon.getValue("Rate")
                    }, {
                            "Barcode", myCoupon.getValue("Barcode")
                    },
                            {
                                    "BarcodeType", myCoupon.getValue("BarcodeType")
                            }, {
                            "ContentNo", myCoupon.getValue("ContentNo")
                    }, {
                            "StartDate", myCoupon.getValue("StartDate")
                    },
                            {
                                    "EndDate", myCoupon.getValue("EndDate")
                            }, {
                            "RecordNum", myCoupon.getValue("RecordNum")
                    },
                            {
                                    "UseYn", myCoupon.getValue("UseYn")
                            }, {
                            "RegisterYn", NowOK
                    }, {
                            "Memo", couponNickname
                    },
                            {
                                    "CouponType", myCoupon.getValue("CouponType")
                            }, {
                            "ReIssueType", ReIssueType
                    }, {
                            "ExpirationYn", "N"
                    }
                    };

                    insertRecord("ta_my_coupon", queryColumn);
                    queryColumn = new String[][] {
                            {
                                    "OrderIndex", "(select count(*) from ta_my_card_order where OrderItemType = 'C')"
                            }, {
                            "ItemId", itemId
                    }, {
                            "OrderItemType", couponType
                    }
                    };

                    insertRecord("ta_my_card_order", queryColumn, "OrderIndex");
                }

            }
                break;

            case RequestTypeDb.insertStamp: {
                // Two stamp payload types are handled. Both build the same columns and queue the
                // same two statements.
                Object stamp = request.requestData;
                if (stamp == null) {
                    break;
                }

                if (stamp instanceof SgwVSA10Entry) {
                    SgwVSA10Entry myStamp = (SgwVSA10Entry) request.requestData;
                    // StampId is used as the ItemId; deleteStamp and updateStamp find the row by
                    // it.
                    String itemId = myStamp.getValue("StampId");

                    // ExpirationYn starts as "N"; updateStamp later sets it to "Y" when a HashMap
                    // payload is sent.
                    String[][] queryColumn = new String[][] {
                            {
                                    "ItemId", itemId
                            }, {
                            "StampId", myStamp.getValue("StampId")
                    },
                            {
                                    "StampName", myStamp.getValue("StampName")
                            }, {
                            "ViewType", myStamp.getValue("ViewType")
                    },
                            {
                                    "StoreId", myStamp.getValue("StoreId")
                            }, {
                            "StoreName", myStamp.getValue("StoreName")
                    },
                            {
                                    "StampNo", myStamp.getValue("StampNo")
                            }, {
                            "ImageUrl", myStamp.getValue("ImageUrl")
                    },
                            {
                                    "ThumbnailUrl", myStamp.getValue("ThumbnailUrl")
                            }, {
                            "ConfirmType", myStamp.getValue("ConfirmType")
                    },
                            {
                                    "StartDate", myStamp.getValue("StartDate")
                            }, {
                            "EndDate", myStamp.getValue("EndDate")
                    }, {
                            "StampType", myStamp.getValue("StampType")
                    },
                            {
                                    "ExpirationYn", "N"
                            }
                    };

                    insertRecord("ta_my_stamp", queryColumn);
                    // Stamps share the M/S count with memberships, so the two types are
                    // interleaved in a single order sequence.
                    queryColumn = new String[][] {
                            {
                                    "OrderIndex",
                                    "(select count(*) from ta_my_card_order where OrderItemType = 'M' or OrderItemType = 'S')"
                            }, {
                            "ItemId", itemId
                    }, {
                            "OrderItemType", stampType
                    }
                    };

                    insertRecord("ta_my_card_order", queryColumn, "OrderIndex");
                } else if (stamp instanceof SgwVGQ04Entry) {
                    SgwVGQ04Entry myStamp = (SgwVGQ04Entry) request.requestData;

                    String itemId = myStamp.getValue("StampId");

                    String[][] queryColumn = new String[][] {
                            {
                                    "ItemId", itemId
                            }, {
                            "StampId", myStamp.getValue("StampId")
                    },
                            {
                                    "StampName", myStamp.getValue("StampName")
                            }, {
                            "ViewType", myStamp.getValue("ViewType")
                    },
                            {
                                    "StoreId", myStamp.getValue("StoreId")
                            }, {
                            "StoreName", myStamp.getValue("StoreName")
                    },
                            {
                                    "StampNo", myStamp.getValue("StampNo")
                            }, {
                            "ImageUrl", myStamp.getValue("ImageUrl")
                    },
                            {
                                    "ThumbnailUrl", myStamp.getValue("ThumbnailUrl")
                            }, {
                            "ConfirmType", myStamp.getValue("ConfirmType")
                    },
                            {
                                    "StartDate", myStamp.getValue("StartDate")
                            }, {
                            "EndDate", myStamp.getValue("EndDate")
                    }, {
                            "StampType", myStamp.getValue("StampType")
                    },
                            {
                                    "ExpirationYn", "N"
                            }
                    };

                    insertRecord("ta_my_stamp", queryColumn);
                    queryColumn = new String[][] {
                            {
                                    "OrderIndex",
                                    "(select count(*) from ta_my_card_order where OrderItemType = 'M' or OrderItemType = 'S')"
                            }, {
                            "ItemId", itemId
                    }, {
                            "OrderItemType", stampType
                    }
                    };

                    insertRecord("ta_my_card_order", queryColumn, "OrderIndex");
                }
            }
                break;

            case RequestTypeDb.insertCreditcard: {
                // Only a MessageCreditcardEntry whose creditcard_server_type is "TSM" produces
                // statements. Other payload types and other server types append nothing.
                Object CreditCard = request.requestData;
                if (CreditCard == null) {
                    break;
                }
                if (CreditCard instanceof MessageCreditcardEntry) {
                    MessageCreditcardEntry myCreditCard = (MessageCreditcardEntry) request.requestData;
                    if (myCreditCard == null) {
                        break;
                    }
                    // Any present value other than "1" is stored as "0": "1" stays "1", while "2"
                    // or "" becomes "0". A missing value stays null and is written as an empty
                    // string.
                    String mainState = myCreditCard.getValue("maincard_state");

                    if (mainState != null && !mainState.equals("1")) {
                        mainState = "0";
                    }
                    String serverType = myCreditCard.getValue("creditcard_server_type");

                    String itemId = "";
                    // creditcard_server_type must be present, since equals is called on the
                    // returned value directly.
                    if (serverType.equals("TSM")) { //TSM
                        itemId = myCreditCard.getValue("service_aid");

                        // service_aid serves as both ItemId and service_aid. service_code is
                        // written empty, and ThumbnailUrl takes the imgUrlLarge value.
                        String[][] queryColumn = new String[][] {
                                {
                                        "ItemId", itemId
                                }, {
                                "service_aid", itemId
                        },
                                {
                                        "service_name", myCreditCard.getValue("service_name")
                                }, {
                                "MainState", mainState
                        },
                                {
                                        "service_status_code", myCreditCard.getValue("service_status_code")
                                }, {
                                "service_code", ""
                        }, {
                                "ThumbnailUrl", myCreditCard.getValue("imgUrlLarge")
                        },
                                {
                                        "financial_company_name", myCreditCard.getValue("financial_company_name")
                                }, {
                                "financial_company_code", myCreditCard.getValue("financial_company_code")
                        },
                                {
                                        "server_type", myCreditCard.getValue("creditcard_server_type")
                                }
                        };

                        insertRecord("ta_my_creditcard", queryColumn);
                    // Credit cards (P), transport cards (T) and paynow (PN) share one numbering.
                    // With three such rows present the new card gets OrderIndex 3.
                    String[][] queryColumn1 = new String[][] {
                            {
                                    "OrderIndex",
                                    "(select count(*) from ta_my_card_order where OrderItemType = 'P' or OrderItemType = 'T' or OrderItemType = 'PN')"
                            }, {
                            "ItemId", itemId
                    }, {
                            "OrderItemType", paymentType
                    }
                    };
                    insertRecord("ta_my_card_order", queryColumn1, "OrderIndex");
                    }
                }
            }
                break;

            case RequestTypeDb.insertTransportcard: {
                // Same payload rules as insertCreditcard, with the row going to
                // ta_my_transportcard and carrying payment_type. The same main-state rule also
                // applies.
                Object CreditCard = request.requestData;
                if (CreditCard == null) {
                    break;
                }
                if (CreditCard instanceof MessageCreditcardEntry) {
                    MessageCreditcardEntry myCreditCard = (MessageCreditcardEntry) request.requestData;
                    if (myCreditCard == null) {
                        break;
                    }

                    String mainState = myCreditCard.getValue("maincard_state");

                    if (mainState != null && !mainState.equals("1")) {
                        mainState = "0";
                    }
                    String serverType = myCreditCard.getValue("creditcard_server_type");

                    // Only the card row is inside the TSM check. The order row queued below sits
                    // outside it, so it is queued for any server type, using service_aid as
                    // ItemId.
                    if (serverType.equals("TSM")) { //TSM
                        String itemId = myCreditCard.getValue("service_aid");

                        String[][] queryColumn = new String[][] {
                                {
                                        "ItemId", itemId
                                }, {
                                "TransportCardAid", itemId
                        },
                                {
                                        "TransportCardName", myCreditCard.getValue("service_name")
                                }, {
                                "MainState", mainState
                        },
                                {
                                        "service_status_code", myCreditCard.getValue("service_status_code")
                                }, {
                                "service_code", ""
                        }, {
                                "ThumbnailUrl", myCreditCard.getValue("imgUrlLarge")
                        },
                                {
                                        "financial_company_name", myCreditCard.getValue("financial_company_name")
                                }, {
                                "financial_company_code", myCreditCard.getValue("financial_company_code")
                        },
                                {
                                        "payment_type", myCreditCard.getValue("payment_type")
                                }, {
                                "server_type", serverType
                        }
                        };

                        insertRecord("ta_my_transportcard", queryColumn);
                    }

                    // Transport cards join the same P/T/PN numbering as credit cards.
                    String[][] queryColumn1 = new String[][] {
                            {
                                    "OrderIndex",
                                    "(select count(*) from ta_my_card_order where OrderItemType = 'P' or OrderItemType = 'T' or OrderItemType = 'PN')"
                            }, {
                            "ItemId", myCreditCard.getValue("service_aid")
                    }, {
                            "OrderItemType", transportType
                    }
                    };
                    insertRecord("ta_my_card_order", queryColumn1, "OrderIndex");
                }
            }
                break;

            case RequestTypeDb.insertHipass: {
                // The list needs three elements: index 0 the card aid, used as ItemId, index 1 the
                // name and index 2 the active state. An empty list passes the null check and fails
                // at get(0).
                ArrayList cardInfo = (ArrayList) request.requestData;
                if (cardInfo == null) {
                    break;
                }

                String[][] queryColumn = new String[][] {
                        {
                                "ItemId", (String) cardInfo.get(0)
                        }, {
                        "HiPassCardAid", (String) cardInfo.get(0)
                },
                        {
                                "HiPassCardName", (String) cardInfo.get(1)
                        }, {
                        "ActiveState", (String) cardInfo.get(2)
                }
                };

                insertRecord("ta_my_hipass", queryColumn);

                // Unlike the other item types, the count has no type filter. The card is placed
                // after every existing order row; with seven rows present it gets index 7.
                queryColumn = new String[][] {
                        {
                                "OrderIndex", "(select count(*) from ta_my_card_order)"
                        }, {
                        "ItemId", (String) cardInfo.get(0)
                }, {
                        "OrderItemType", hipassType
                }
                };

                insertRecord("ta_my_card_order", queryColumn, "OrderIndex");
            }
                break;

            // list of lists holding membership, coupon and stamp entries
            case RequestTypeDb.insertSyncData: {
                // The payload is a list of lists, each holding entries of any of the five types
                // handled below. Null or empty inner lists are skipped, and items of other types
                // are ignored.
                ArrayList mainData = (ArrayList) request.requestData;
                if (mainData == null || mainData.size() <= 0) {
                    break;
                }
                // The DatabaseManager is fetched once. Its widget flag is read again for each
                // membership item.
                DatabaseManager dbm = DatabaseManager.getSingleton(UsimsvcmApplication.getContext());

                for (int i = 0; i < mainData.size(); i++) {
                    ArrayList itemList = (ArrayList) mainData.get(i);
                    if (itemList == null || itemList.size() <= 0) {
                        continue;
                    }
                    for (int j = 0; j < itemList.size(); j++) {
                        Object item = itemList.get(j);
                        // Each item is matched to one type in turn, and its rows are built the
                        // same way as in the single-item insert cases, with the differences noted
                        // below.
                        if (item instanceof SgwVGQ02Entry) {
                            SgwVGQ02Entry myMembership = (SgwVGQ02Entry) item;
                            String RecordNum = "";
                            // Same RecordNum rule as insertMembership: characters 4 and 5 of an
                            // Apdu longer than 6 characters.
                            if (myMembership.getValue("Apdu") != null && myMembership.getValue("Apdu").length() > 6) {
                                RecordNum = myMembership.getValue("Apdu").substring(4, 6);
                            }
                            String NowOK = myMembership.getValue("RegisterYn");
                            if (NowOK == null || NowOK.isEmpty()) {
                                NowOK = "N"; //NowOK default
                            }

                            String[][] queryColumn = new String[][] {
                                    {"ItemId", myMembership.getValue("CardId")},
                                    {"CardId", myMembership.getValue("CardId")},
                                    {"CardName", myMembership.getValue("CardName")},
                                    {"ViewType", myMembership.getValue("ViewType")},
                                    {"StoreId", myMembership.getValue("StoreId")},
                                    {"StoreName", myMembership.getValue("StoreName")},
                                    {"CardChangeType", myMembership.getValue("CardChangeType")},
                                    {"NfcType", myMembership.getValue("NfcType")},
                                    {"ImageUrl", myMembership.getValue("ImageUrl")},
                                    {"ThumbnailUrl", myMembership.getValue("ThumbnailUrl")},
                                    {"Barcode", myMembership.getValue("Barcode")},
                                    {"BarcodeType", myMembership.getValue("BarcodeType")},
                                    {"ContentNo", myMembership.getValue("ContentNo")},
                                    {"StartDate", myMembership.getValue("StartDate")},
                                    {"EndDate", myMembership.getValue("EndDate")},
                                    {"RegisterYn", NowOK},
                                    {"RecordNum", RecordNum},
                                    {"CardLevel", ""},
                                    {"BGColor", myMembership.getValue("BGColor")},
                                    {"LogImgPath", myMembership.getValue("LogImgPath")}
                            };
                            insertRecord("ta_my_membership", queryColumn);

                            // In this sync path every OrderIndex counts the whole ta_my_card_order
                            // table, with no type filter. Items are numbered in the order they
                            // appear across all lists: if five rows exist, the next three items
                            // get 5, 6 and 7.
                            queryColumn = new String[][] {
                                    {"OrderIndex", "(select count(*) from ta_my_card_order)"},
                                    {"ItemId", myMembership.getValue("CardId")},
                                    {"OrderItemType", membershipType}
                            };
                            insertRecord("ta_my_card_order", queryColumn, "OrderIndex");

                            // The widget row depends on the stored flag, not on a widget count.
                            // Its index counts every widget row.
                            if (dbm.getIsWidgetAttached()) {
                                queryColumn = new String[][] {
                                        {"OrderIndex", "(select count(*) from ta_widget_order)"},
                                        {"ItemId", myMembership.getValue("CardId")},
                                        {"OrderItemType", membershipType}
                                };
                                insertRecord("ta_widget_order", queryColumn, "OrderIndex");
                            }
                        } else if (item instanceof SgwVGQ03Entry) {
                            SgwVGQ03Entry myCoupon = (SgwVGQ03Entry) item;
                            String itemId;
                            // Same id rule as insertCoupon: CouponId, or CouponId_CouponKey when a
                            // key is present.
                            if (myCoupon.getValue("CouponKey") != null && !myCoupon.getValue("CouponKey").isEmpty()) {
                                itemId = myCoupon.getValue("CouponId") + "_" + myCoupon.getValue("CouponKey");
                            } else {
                                itemId = myCoupon.getValue("CouponId");
                            }
                            String NowOK = myCoupon.getValue("RegisterYn");
                            String couponNickname = myCoupon.getValue("Memo");
                            if (NowOK == null || NowOK.isEmpty()) {
                                NowOK = "N"; //NowOK default
                            }
                            String ReIssueType = myCoupon.getValue("ReIssueType");
                            if (TextUtils.isEmpty(ReIssueType)) {
                                ReIssueType = "10";      //ReIssueType default
                            }

                            // UseYn is taken from the entry, matching the SgwVGQ03Entry branch of
                            // insertCoupon.
                            String[][] queryColumn = new String[][] {
                                    {"ItemId", itemId},
                                    {"CouponId", myCoupon.getValue("CouponId")},
                                    {"CouponKey", myCoupon.getValue("CouponKey")},
                                    {"CouponName", myCoupon.getValue("CouponName")},
                                    {"ViewType", myCoupon.getValue("ViewType")},
                                    {"StoreId", myCoupon.getValue("StoreId")},
                                    {"StoreName", myCoupon.getValue("StoreName")},
                                    {"CouponNo", myCoupon.getValue("CouponNo")},
                                    {"NfcType", myCoupon.getValue("NfcType")},
                                    {"ImageUrl", myCoupon.getValue("ImageUrl")},
                                    {"ThumbnailUrl", myCoupon.getValue("ThumbnailUrl")},
                                    {"Rate", myCoupon.getValue("Rate")},
                                    {"Barcode", myCoupon.getValue("Barcode")},
                                    {"BarcodeType", myCoupon.getValue("BarcodeType")},
                                    {"ContentNo", myCoupon.getValue("ContentNo")},
                                    {"StartDate", myCoupon.getValue("StartDate")},
                                    {"EndDate", myCoupon.getValue("EndDate")},
                                    {"RecordNum", myCoupon.getValue("RecordNum")},
                                    {"UseYn", myCoupon.getValue("UseYn")},
                                    {"RegisterYn", NowOK},
                                    {"Memo", couponNickname},
                                    {"CouponType", myCoupon.getValue("CouponType")},
                                    {"ReIssueType", ReIssueType},
                                    {"ExpirationYn", "N"}
                            };
                            insertRecord("ta_my_coupon", queryColumn);

                            queryColumn = new String[][] {
                                    {"OrderIndex", "(select count(*) from ta_my_card_order)"},
                                    {"ItemId", itemId},
                                    {"OrderItemType", couponType}
                            };
                            insertRecord("ta_my_card_order", queryColumn, "OrderIndex");
                        } else if (item instanceof SgwVGQ04Entry) {
                            SgwVGQ04Entry myStamp = (SgwVGQ04Entry) item;

                            String[][] queryColumn = new String[][] {
                                    {"ItemId", myStamp.getValue("StampId")},
                                    {"StampId", myStamp.getValue("StampId")},
                                    {"StampName", myStamp.getValue("StampName")},
                                    {"ViewType", myStamp.getValue("ViewType")},
                                    {"StoreId", myStamp.getValue("StoreId")},
                                    {"StoreName", myStamp.getValue("StoreName")},
                                    {"StampNo", myStamp.getValue("StampNo")},
                                    {"ImageUrl", myStamp.getValue("ImageUrl")},
                                    {"ThumbnailUrl", myStamp.getValue("ThumbnailUrl")},
                                    {"ConfirmType", myStamp.getValue("ConfirmType")},
                                    {"StartDate", myStamp.getValue("StartDate")},
                                    {"EndDate", myStamp.getValue("EndDate")},
                                    {"StampType", myStamp.getValue("StampType")},
                                    {"ExpirationYn", "N"}
                            };
                            insertRecord("ta_my_stamp", queryColumn);

                            queryColumn = new String[][] {
                                    {"OrderIndex", "(select count(*) from ta_my_card_order)"},
                                    {"ItemId", myStamp.getValue("StampId")},
                                    {"OrderItemType", stampType}
                            };
                            insertRecord("ta_my_card_order", queryColumn, "OrderIndex");
                        } else if (item instanceof SgwVGQ40Entry) {
                            // This membership type gets no "N" default for RegisterYn, so a
                            // missing value is written as an empty string. It also writes fewer
                            // columns than the other membership types.
                            SgwVGQ40Entry myMembership = (SgwVGQ40Entry) item;
                            String NowOK = myMembership.getValue("RegisterYn");
                            String Nickname = myMembership.getValue("Memo");

                            String[][] queryColumn = new String[][] {
                                    {"ItemId", myMembership.getValue("CardId")},
                                    {"CardId", myMembership.getValue("CardId")},
                                    {"CardName", myMembership.getValue("CardName")},
                                    {"NfcType", myMembership.getValue("NfcType")},
                                    {"Barcode", myMembership.getValue("Barcode")},
                                    {"BarcodeType", myMembership.getValue("BarcodeType")},
                                    {"ContentNo", myMembership.getValue("ContentNo")},
                                    {"ImageUrl", myMembership.getValue("ImageUrl")},
                                    {"ThumbnailUrl", myMembership.getValue("ThumbnailUrl")},
                                    {"Memo", Nickname},
                                    {"RegisterYn", NowOK},
                                    {"DirectMembershipType", myMembership.getValue("DirectMembershipType")},
                                    {"RegisterSyncStatus", myMembership.getValue("RegisterSyncStatus")}
                            };
                            insertRecord("ta_my_membership", queryColumn);

                            queryColumn = new String[][] {
                                    {"OrderIndex", "(select count(*) from ta_my_card_order)"},
                                    {"ItemId", myMembership.getValue("CardId")},
                                    {"OrderItemType", membershipType}
                            };
                            insertRecord("ta_my_card_order", queryColumn, "OrderIndex");

                            if (dbm.getIsWidgetAttached()) {
                                queryColumn = new String[][] {
                                        {"OrderIndex", "(select count(*) from ta_widget_order)"},
                                        {"ItemId", myMembership.getValue("CardId")},
                                        {"OrderItemType", membershipType}
                                };
                                insertRecord("ta_widget_order", queryColumn, "OrderIndex");
                            }
                        } else if (item instanceof SgwVGQ41Entry) {
                            // The id rule is the same as for the other coupon types.
                            SgwVGQ41Entry myCoupon = (SgwVGQ41Entry) item;
                            String itemId;
                            if (myCoupon.getValue("CouponKey") != null && !myCoupon.getValue("CouponKey").isEmpty()) {
                                itemId = myCoupon.getValue("CouponId") + "_" + myCoupon.getValue("CouponKey");
                            } else {
                                itemId = myCoupon.getValue("CouponId");
                            }
                            String NowOK = myCoupon.getValue("RegisterYn");
                            String couponNickname = myCoupon.getValue("Memo");

                            // CouponNo is filled from the Barcode value. RecordNum and CouponType
                            // are written empty, and ReIssueType is fixed to "10" rather than read
                            // from the entry.
                            String[][] queryColumn = new String[][] {
                                    {"ItemId", itemId},
                                    {"CouponId", myCoupon.getValue("CouponId")},
                                    {"CouponKey", myCoupon.getValue("CouponKey")},
                                    {"CouponName", myCoupon.getValue("CouponName")},
                                    {"NfcType", myCoupon.getValue("NfcType")},
                                    {"Barcode", myCoupon.getValue("Barcode")},
                                    {"BarcodeType", myCoupon.getValue("BarcodeType")},
                                    {"ContentNo", myCoupon.getValue("ContentNo")},
                                    {"CouponNo", myCoupon.getValue("Barcode")},
                                    {"ImageUrl", myCoupon.getValue("ImageUrl")},
                                    {"ThumbnailUrl", myCoupon.getValue("ThumbnailUrl")},
                                    {"EndDate", myCoupon.getValue("EndDate")},
                                    {"Memo", couponNickname},
                                    {"RegisterYn", NowOK},
                                    {"RecordNum", ""},
                                    {"UseYn", "N"},
                                    {"CouponType", ""},
                                    {"ReIssueType", "10"},
                                    {"Origin", myCoupon.getValue("Origin")},
                                    {"StartDate", myCoupon.getValue("StartDate")},
                                    {"UsePlace", myCoupon.getValue("UsePlace")},
                                    {"CouponMenual", myCoupon.getValue("CouponMenual")},
                                    {"RegisterSyncStatus", myCoupon.getValue("RegisterSyncStatus")},
                                    {"ExpirationYn", "N"}
                            };
                            insertRecord("ta_my_coupon", queryColumn);

                            queryColumn = new String[][] {
                                    {"OrderIndex", "(select count(*) from ta_my_card_order)"},
                                    {"ItemId", itemId},
                                    {"OrderItemType", couponType}
                            };
                            insertRecord("ta_my_card_order", queryColumn, "OrderIndex");
                        }
                    }
                }
            }
                break;

            case RequestTypeDb.insertPaymentService: {
                ArrayList paymentService = (ArrayList) request.requestData;

                if (paymentService == null || paymentService.size() == 0) {
                    break;
                }

                // Each element must be an SgwVPQ01Entry and becomes one INSERT. Payment services
                // get no order row. The cast is repeated for every column, so a wrong element type
                // throws at the first column.
                for (int i = 0; i < paymentService.size(); i++) {
                    String[][] queryColumn = new String[][] {
                            {
                                    "ServiceType", ((SgwVPQ01Entry) paymentService.get(i)).getValue("ServiceType")
                            }, {
                            "CategoryName", ((SgwVPQ01Entry) paymentService.get(i)).getValue("CategoryName")
                    },
                            {
                                    "ServiceName", ((SgwVPQ01Entry) paymentService.get(i)).getValue("ServiceName")
                            }, {
                            "ServiceUrl", ((SgwVPQ01Entry) paymentService.get(i)).getValue("ServiceUrl")
                    },
                            {
                                    "ServiceVersion", ((SgwVPQ01Entry) paymentService.get(i)).getValue("ServiceVersion")
                            }, {
                            "ServiceImage", ((SgwVPQ01Entry) paymentService.get(i)).getValue("ServiceImage")
                    },
                            {
                                    "PackageName", ((SgwVPQ01Entry) paymentService.get(i)).getValue("PackageName")
                            }, {
                            "MarketType", ((SgwVPQ01Entry) paymentService.get(i)).getValue("MarketType")
                    },
                            {
                                    "MarketDetail", ((SgwVPQ01Entry) paymentService.get(i)).getValue("MarketDetail")
                            }, {
                            "AppLinkYn", ((SgwVPQ01Entry) paymentService.get(i)).getValue("AppLinkYn")
                    }
                    };

                    insertRecord("ta_my_payment_service", queryColumn);
                }
            }
                break;

            // index 0 thumbnails, 1 memberships, 2 coupons, 3 stamps, 4 user pass
            case RequestTypeDb.insertOldDatabaseTableAll: {
                // Slot i of the list holds one old table as a list of HashMaps keyed by old column
                // names. Null or empty slots are skipped, and slots past index 4 fall to default.
                ArrayList mainData = (ArrayList) request.requestData;
                if (mainData == null || mainData.size() == 0) {
                    break;
                }

                for (int i = 0; i < mainData.size(); i++) {
                    if (mainData.get(i) == null || ((ArrayList) mainData.get(i)).size() == 0) {
                        continue;
                    }
                    switch (i) {
                        case 0: {
                            for (int j = 0; j < ((ArrayList) mainData.get(i)).size(); j++) {
                                // Old thumbnail rows carry their URL under card_url and their path
                                // under card_path.
                                HashMap<String, String> thumbnail = (HashMap<String, String>) ((ArrayList) mainData.get(i)).get(j);

                                String[][] queryColumn = new String[][] {
                                        {
                                                "ThumbnailUrl", thumbnail.get("card_url")
                                        }, {
                                        "ThumbnailPath", thumbnail.get("card_path")
                                }
                                };

                                insertRecord("ta_thumbnail", queryColumn);
                            }
                        }
                            break;

                        case 1: {
                            for (int j = 0; j < ((ArrayList) mainData.get(i)).size(); j++) {
                                HashMap<String, String> membership = (HashMap<String, String>) ((ArrayList) mainData.get(i)).get(j);

                                // Old memberships have no CardChangeType, view type or store id,
                                // so these are filled with "N" and empty strings. ContentNo is
                                // copied from the barcode.
                                String[][] queryColumn = new String[][] {
                                        {
                                                "ItemId", membership.get("card_id")
                                        }, {
                                        "CardId", membership.get("card_id")
                                },
                                        {
                                                "CardName", membership.get("card_name")
                                        }, {
                                        "StoreName", membership.get("store_name")
                                }, {
                                        "NfcType", membership.get("nfc_type")
                                }, {
                                        "ThumbnailUrl", membership.get("thumbnail_url")
                                },
                                        {
                                                "Barcode", membership.get("barcode")
                                        }, {
                                        "BarcodeType", membership.get("barcode_type")
                                }, {
                                        "StartDate", membership.get("start_date")
                                },
                                        {
                                                "EndDate", membership.get("end_date")
                                        }, {
                                        "Memo", membership.get("memo")
                                }, {
                                        "RegisterYn", membership.get("register_yn")
                                },
                                        {
                                                "RecordNum", membership.get("record_num")
                                        }, {
                                        "CardChangeType", "N"
                                }, {
                                        "ContentNo", membership.get("barcode")
                                },
                                        {
                                                "ViewType", ""
                                        }, {
                                        "StoreId", ""
                                }
                                };

                                insertRecord("ta_my_membership", queryColumn);

                                // The two-argument insertRecord writes "0" as a quoted value.
                                // Every migrated membership, coupon and stamp therefore starts at
                                // the same OrderIndex 0, rather than being appended with a count.
                                queryColumn = new String[][] {
                                        {
                                                "OrderIndex", "0"
                                        }, {
                                        "ItemId", membership.get("card_id")
                                }, {
                                        "OrderItemType", membershipType
                                }
                                };
                                insertRecord("ta_my_card_order", queryColumn);
                            }
                        }
                            break;

                        case 2: {
                            for (int j = 0; j < ((ArrayList) mainData.get(i)).size(); j++) {
                                HashMap<String, String> coupon = (HashMap<String, String>) ((ArrayList) mainData.get(i)).get(j);

                                // Same id rule as for new coupons, applied to the old keys
                                // coupon_id and coupon_key.
                                String itemId = coupon.get("coupon_id"); //ItemId default
                                if (coupon.get("coupon_key") != null && !coupon.get("coupon_key").isEmpty()) {
                                    itemId = coupon.get("coupon_id") + "_" + coupon.get("coupon_key"); //ItemId default
                                }

                                // Migrated coupons start unused and unregistered, with an empty
                                // memo.
                                String[][] queryColumn = new String[][] {
                                        {
                                                "ItemId", itemId
                                        }, {
                                        "CouponId", coupon.get("coupon_id")
                                },
                                        {
                                                "CouponKey", coupon.get("coupon_key")
                                        }, {
                                        "CouponName", coupon.get("coupon_name")
                                },
                                        {
                                                "StoreName", coupon.get("store_name")
                                        }, {
                                        "CouponNo", coupon.get("coupon_no")
                                }, {
                                        "NfcType", coupon.get("nfc_type")
                                },
                                        {
                                                "ThumbnailUrl", coupon.get("thumbnail_url")
                                        }, {
                                        "Rate", coupon.get("rate")
                                }, {
                                        "Barcode", coupon.get("barcode")
                                },
                                        {
                                                "BarcodeType", coupon.get("barcode_type")
                                        }, {
                                        "StartDate", coupon.get("start_date")
                                }, {
                                        "EndDate", coupon.get("end_date")
                                },
                                        {
                                                "RecordNum", coupon.get("record_num")
                                        }, {
                                        "ContentNo", ""
                                }, {
                                        "ViewType", ""
                                },
                                        {
                                                "StoreId", ""
                                        }, {
                                        "UseYn", "N"
                                }, {
                                        "RegisterYn", "N"
                                },
                                        {
                                                "Memo", ""
                                        }
                                };

                                insertRecord("ta_my_coupon", queryColumn);

                                queryColumn = new String[][] {
                                        {
                                                "OrderIndex", "0"
                                        }, {
                                        "ItemId", itemId
                                }, {
                                        "OrderItemType", couponType
                                }
                                };
                                insertRecord("ta_my_card_order", queryColumn);
                            }
                        }
                            break;

                        case 3: {
                            for (int j = 0; j < ((ArrayList) mainData.get(i)).size(); j++) {
                                HashMap<String, String> stamp = (HashMap<String, String>) ((ArrayList) mainData.get(i)).get(j);

                                // ConfirmType is read from the old key comfirm_type, spelled that
                                // way. ViewType, StoreId and StampType are written empty.
                                String[][] queryColumn = new String[][] {
                                        {
                                                "ItemId", stamp.get("stamp_id")
                                        }, {
                                        "StampId", stamp.get("stamp_id")
                                },
                                        {
                                                "StampName", stamp.get("stamp_name")
                                        }, {
                                        "StoreName", stamp.get("store_name")
                                }, {
                                        "StampNo", stamp.get("stamp_no")
                                }, {
                                        "ThumbnailUrl", stamp.get("thumbnail_url")
                                },
                                        {
                                                "ConfirmType", stamp.get("comfirm_type")
                                        }, {
                                        "StartDate", stamp.get("start_date")
                                }, {
                                        "EndDate", stamp.get("end_date")
                                },
                                        {
                                                "ViewType", ""
                                        }, {
                                        "StoreId", ""
                                }, {
                                        "StampType", ""
                                }
                                };

                                insertRecord("ta_my_stamp", queryColumn);

                                queryColumn = new String[][] {
                                        {
                                                "OrderIndex", "0"
                                        }, {
                                        "ItemId", stamp.get("stamp_id")
                                }, {
                                        "OrderItemType", stampType
                                }
                                };
                                insertRecord("ta_my_card_order", queryColumn);
                            }
                        }
                            break;

                        case 4: {
                            // Only the first map of the user-pass slot is read; any further maps
                            // are ignored.
                            String[][] queryColumn = new String[][] {
                                    {
                                            "UserPass", ((HashMap<String, String>) ((ArrayList) mainData.get(i)).get(0)).get("user_p")
                                    }
                            };
                            insertRecord("ta_user_pass", queryColumn);
                        }
                            break;

                        default:
                            break;
                    }
                }
            }
                break;

            case RequestTypeDb.insertOldDatabaseTableMembership: {
                // Unlike slot 1 of insertOldDatabaseTableAll, this case also fills ImageUrl from
                // thumbnail_url. Each order row is appended with a count of the whole order table
                // instead of a fixed 0.
                ArrayList membership = (ArrayList) request.requestData;
                if (membership == null || membership.isEmpty()) {
                    break;
                }

                for (int i = 0; i < membership.size(); i++) {
                    HashMap<String, String> oldMembership = (HashMap<String, String>) membership.get(i);

                    String[][] queryColumn = new String[][] {
                            {
                                    "ItemId", oldMembership.get("card_id")
                            }, {
                            "CardId", oldMembership.get("card_id")
                    },
                            {
                                    "CardName", oldMembership.get("card_name")
                            }, {
                            "StoreName", oldMembership.get("store_name")
                    }, {
                            "NfcType", oldMembership.get("nfc_type")
                    }, {
                            "ImageUrl", oldMembership.get("thumbnail_url")
                    },
                            {
                                    "ThumbnailUrl", oldMembership.get("thumbnail_url")
                            }, {
                            "Barcode", oldMembership.get("barcode")
                    }, {
                            "BarcodeType", oldMembership.get("barcode_type")
                    },
                            {
                                    "StartDate", oldMembership.get("start_date")
                            }, {
                            "EndDate", oldMembership.get("end_date")
                    }, {
                            "Memo", oldMembership.get("memo")
                    },
                            {
                                    "RegisterYn", oldMembership.get("register_yn")
                            }, {
                            "RecordNum", oldMembership.get("record_num")
                    }, {
                            "CardChangeType", "N"
                    },
                            {
                                    "ContentNo", oldMembership.get("barcode")
                            }, {
                            "ViewType", ""
                    }, {
                            "StoreId", ""
                    }
                    };

                    insertRecord("ta_my_membership", queryColumn);

                    queryColumn = new String[][] {
                            {
                                    "OrderIndex", "(select count(*) from ta_my_card_order)"
                            }, {
                            "ItemId", oldMembership.get("card_id")
                    }, {
                            "OrderItemType", membershipType
                    }
                    };

                    insertRecord("ta_my_card_order", queryColumn, "OrderIndex");
                }
            }
                break;

            case RequestTypeDb.insertWidgetOrder: {
                // Index 0 is the order index and index 1 the item id, both written quoted. No
                // OrderItemType is set on this row.
                ArrayList widget = (ArrayList) request.requestData;

                if (widget == null || widget.size() == 0) {
                    break;
                }

                insertRecord("ta_widget_order", new String[][] {
                        {
                                "OrderIndex", (String) widget.get(0)
                        }, {
                        "ItemId", (String) widget.get(1)
                }
                });
            }
                break;

            // rebuild the widget order from the memberships in the list
            case RequestTypeDb.syncWidgetOrderFromMyOrder: {
                // The delete is queued before the payload check. A null or empty list therefore
                // still clears the whole widget order.
                deleteRecord("ta_widget_order", null);

                ArrayList widgetList = (ArrayList) request.requestData;
                if (widgetList == null || widgetList.size() <= 0) {
                    break;
                }
                DebugMsg.i("CHECKS", "data.size() : "+widgetList.size());

                // Rebuilds the widget order from the list in its given order. Each map needs an
                // OrderItemType key, because equals is called on that value directly.
                for (int i = 0; i < widgetList.size(); i++) {
                    HashMap<String, String> widget = (HashMap<String, String>) widgetList.get(i);
                    DebugMsg.i("CHECKS", "data number "+i);

                    // Only membership entries are kept. Each insert counts the rows already in the
                    // rebuilt table, so the kept entries are numbered 0, 1, 2 in list order. For
                    // the entries [M a, C b, M c], a gets 0 and c gets 1.
                    if (widget.get("OrderItemType").equals("M")) {
                        DebugMsg.i("CHECKS", "data has membership");
                        String[][] queryColumn = new String[][] {
                                {
                                        "OrderIndex", "(select count(*) from ta_widget_order)"
                                }, {
                                "ItemId", widget.get("ItemId")
                        }, {
                                "OrderItemType", "M"
                        }
                        };

                        insertRecord("ta_widget_order", queryColumn, "OrderIndex");
                    }
                }
            }
                break;

            case RequestTypeDb.insertPaynow: {
                // Only null stops this case. An empty aid still queues both statements.
                String paynowAid = (String) request.requestData;
                if (paynowAid == null) {
                    break;
                }

                String[][] queryColumn = new String[][] {
                        {
                                "ItemId", paynowAid
                        }, {
                        "PaynowAid", paynowAid
                }
                };
                insertRecord("ta_my_paynow", queryColumn);

                // "0" is named as the unquoted column, so the paynow item is stored with the
                // integer OrderIndex 0, ahead of or tied with the others, rather than appended.
                queryColumn = new String[][] {
                        {
                                "OrderIndex", "0"
                        }, {
                        "ItemId", paynowAid
                }, {
                        "OrderItemType", paynowType
                }
                };
                insertRecord("ta_my_card_order", queryColumn, "OrderIndex");
            }
                break;

            case RequestTypeDb.insertGiftU: {
                // Anything other than an SgwVGU01Entry, including null, stops the case.
                Object giftU = request.requestData;
                if (giftU == null || !(giftU instanceof SgwVGU01Entry)) {
                    break;
                }

                SgwVGU01Entry giftUCoupon = (SgwVGU01Entry) giftU;

                String itemId = giftUCoupon.getValue("GiftUCouponId");

                // Same id pattern as coupons: GiftUCouponId, or GiftUCouponId_GiftUCouponKey when
                // a key is present.
                if (giftUCoupon.getValue("GiftUCouponKey") != null && !giftUCoupon.getValue("GiftUCouponKey").isEmpty()) {
                    itemId = giftUCoupon.getValue("GiftUCouponId") + "_" + giftUCoupon.getValue("GiftUCouponKey");
                }

                String ReIssueType = giftUCoupon.getValue("ReIssueType");
                if (TextUtils.isEmpty(ReIssueType)) {
                    ReIssueType = "10";      //ReIssueType default
                }

                // A new gift starts with ExpirationYn "N". updateGiftU sets it to "Y" when a
                // HashMap payload is sent.
                String[][] queryColumn = new String[][] {
                        {
                                "ItemId", itemId
                        }, {
                        "GiftUCouponId", giftUCoupon.getValue("GiftUCouponId")
                },
                        {
                                "GiftUCouponKey", giftUCoupon.getValue("GiftUCouponKey")
                        }, {
                        "CouponNo", giftUCoupon.getValue("CouponNo")
                },
                        {
                                "CouponName", giftUCoupon.getValue("CouponName")
                        }, {
                        "StoreName", giftUCoupon.getValue("StoreName")
                },
                        {
                                "ThumbnailUrl", giftUCoupon.getValue("ThumbnailUrl")
                        }, {
                        "NfcType", giftUCoupon.getValue("NfcType")
                },
                        {
                                "Rate", giftUCoupon.getValue("Rate")
                        }, {
                        "Barcode", giftUCoupon.getValue("Barcode")
                },
                        {
                                "BarcodeType", giftUCoupon.getValue("BarcodeType")
                        }, {
                        "StartDate", giftUCoupon.getValue("StartDate")
                },
                        {
                                "EndDate", giftUCoupon.getValue("EndDate")
                        }, {
                        "IssueCode", giftUCoupon.getValue("IssueCode")
                },
                        {
                                "ContentStatus", giftUCoupon.getValue("ContentStatus")
                        }, {
                        "Price", giftUCoupon.getValue("Price")
                },
                        {
                                "DiscountPrice", giftUCoupon.getValue("DiscountPrice")
                        }, {
                        "ReIssueType", ReIssueType
                },
                        {
                                "ExpirationYn", "N"
                        }
                };

                insertRecord("ta_my_giftu", queryColumn);

                // Gifts and tickets share one numbering. The sub-select is built from the giftType
                // and ticketType constants and reads "... OrderItemType = 'G' or OrderItemType =
                // 'TK')".
                queryColumn = new String[][] {
                        {
                                "OrderIndex",
                                "(select count(*) from ta_my_card_order where OrderItemType = '" + giftType + "' or OrderItemType = '" +
                                        ticketType + "')"
                        }, {
                        "ItemId", itemId
                }, {
                        "OrderItemType", giftType
                }
                };

                insertRecord("ta_my_card_order", queryColumn, "OrderIndex");
            }
                break;

            case RequestTypeDb.insertTicket: {
                // Only an SgwVTQ01Entry produces statements.
                Object Ticket = request.requestData;
                if (Ticket == null || !(Ticket instanceof SgwVTQ01Entry)) {
                    break;
                }

                SgwVTQ01Entry Movie = (SgwVTQ01Entry) Ticket;

                // OrderNo serves as both ItemId and OrderNo, and updateTicket and deleteTicket
                // find the row by it. The entry's ReceiveSeatNo value goes into the column named
                // ReciveSeatNo.
                String[][] queryColumn = new String[][] {
                        {
                                "ItemId", Movie.getValue("OrderNo")
                        }, {
                        "TicketId", Movie.getValue("TicketId")
                },
                        {
                                "OrderNo", Movie.getValue("OrderNo")
                        }, {
                        "MemberName", Movie.getValue("MemberName")
                },
                        {
                                "IssueCount", Movie.getValue("IssueCount")
                        }, {
                        "TicketName", Movie.getValue("TicketName")
                },
                        {
                                "ContentStatus", Movie.getValue("ContentStatus")
                        }, {
                        "OpeningHours", Movie.getValue("OpeningHours")
                },
                        {
                                "IssueDate", Movie.getValue("IssueDate")
                        }, {
                        "BeyondRevokeStartDate", Movie.getValue("BeyondRevokeStartDate")
                },
                        {
                                "ValidEndDate", Movie.getValue("ValidEndDate")
                        }, {
                        "PlaceInfo", Movie.getValue("PlaceInfo")
                },
                        {
                                "TicketImgUrl", Movie.getValue("TicketImgUrl")
                        }, {
                        "Lat", Movie.getValue("Lat")
                },
                        {
                                "Lng", Movie.getValue("Lng")
                        }, {
                        "Tel", Movie.getValue("Tel")
                },
                        {
                                "Address", Movie.getValue("Address")
                        }, {
                        "ReciveSeatNo", Movie.getValue("ReceiveSeatNo")
                },
                        {
                                "ExpirationYn", "N"
                        }
                };

                insertRecord("ta_my_ticket", queryColumn);

                // The ticket is numbered after all existing gifts and tickets, using the same G/TK
                // count as insertGiftU.
                queryColumn = new String[][] {
                        {
                                "OrderIndex",
                                "(select count(*) from ta_my_card_order where OrderItemType = '" + giftType + "' or OrderItemType = '" +
                                        ticketType + "')"
                        }, {
                        "ItemId", Movie.getValue("OrderNo")
                }, {
                        "OrderItemType", ticketType
                }
                };

                insertRecord("ta_my_card_order", queryColumn, "OrderIndex");
            }
                break;

            case RequestTypeDb.insertSimpleCoupon: {
                // Builds the same coupon row as the SgwVCA03Entry branch of insertCoupon. The rows
                // go to the separate simple tables, and other payload types append nothing.
                Object coupon = request.requestData;

                if (coupon == null) {
                    break;
                }

                if (coupon instanceof SgwVCA03Entry) {

                SgwVCA03Entry myCoupon = (SgwVCA03Entry) request.requestData;
                String itemId = myCoupon.getValue("CouponId"); //ItemId default

                    if (myCoupon.getValue("CouponKey") != null && !myCoupon.getValue("CouponKey").isEmpty()) {
                        itemId = myCoupon.getValue("CouponId") + "_" + myCoupon.getValue("CouponKey"); //ItemId default
                    }

                    String NowOK = myCoupon.getValue("RegisterYn");
                    String couponNickname = myCoupon.getValue("Memo");
                    if (NowOK == null || NowOK.isEmpty()) {
                        NowOK = "N"; //NowOK default
                    }

                    String ReIssueType = myCoupon.getValue("ReIssueType");
                    if (TextUtils.isEmpty(ReIssueType)) {
                        ReIssueType = "10";      //ReIssueType default
                    }

                String[][] queryColumn = new String[][] {
                        {
                                "ItemId", itemId
                        }, {
                        "CouponId", myCoupon.getValue("CouponId")
                },
                        {
                                "CouponKey", myCoupon.getValue("CouponKey")
                        }, {
                        "CouponName", myCoupon.getValue("CouponName")
                },
                        {
                                "ViewType", myCoupon.getValue("ViewType")
                        }, {
                        "StoreId", myCoupon.getValue("StoreId")
                }, {
                        "StoreName", myCoupon.getValue("StoreName")
                },
                        {
                                "CouponNo", myCoupon.getValue("CouponNo")
                        }, {
                        "NfcType", myCoupon.getValue("NfcType")
                }, {
                        "ImageUrl", myCoupon.getValue("ImageUrl")
                },
                        {
                                "ThumbnailUrl", myCoupon.getValue("ThumbnailUrl")
                        }, {
                        "Rate", myCoupon.getValue("Rate")
                }, {
                        "Barcode", myCoupon.getValue("Barcode")
                },
                        {
                                "BarcodeType", myCoupon.getValue("BarcodeType")
                        }, {
                        "ContentNo", myCoupon.getValue("ContentNo")
                }, {
                        "StartDate", myCoupon.getValue("StartDate")
                },
                        {
                                "EndDate", myCoupon.getValue("EndDate")
                        }, {
                        "RecordNum", myCoupon.getValue("RecordNum")
                }, {
                        "UseYn", "N"
                },
                        {
                                "RegisterYn", NowOK
                        }, {
                        "Memo", couponNickname
                }, {
                        "RegisterSyncStatus", myCoupon.getValue("RegisterSyncStatus")
                },
                        {
                                "CouponType", myCoupon.getValue("CouponType")
                        }, {
                        "ReIssueType", ReIssueType
                }, {
                        "Origin", myCoupon.getValue("Origin")
                },
                        {
                                "UsePlace", myCoupon.getValue("UsePlace")
                        }, {
                        "CouponMenual", myCoupon.getValue("CouponMenual")
                }, {
                        "ExpirationYn", "N"
                }
                };

                insertRecord("ta_my_simple_coupon", queryColumn);

                // The count runs over ta_my_simple_card_order only, so simple coupons are numbered
                // apart from coupons in the main order table.
                queryColumn = new String[][] {
                        {
                                "OrderIndex", "(select count(*) from ta_my_simple_card_order where OrderItemType = 'C')"
                        }, {
                        "ItemId", itemId
                }, {
                        "OrderItemType", couponType
                }
                };

                insertRecord("ta_my_simple_card_order", queryColumn, "OrderIndex");

                }
            }
                break;

            case RequestTypeDb.insertUsePlaceNotice: {
                // The list needs six elements: id, name, address, latitude, longitude and
                // thumbnail URL, at indices 0 to 5.
                ArrayList placeNoti = (ArrayList) request.requestData;
                if (placeNoti == null || placeNoti.size() == 0) {
                    break;
                }

                String[][] queryColumn = new String[][] {
                        {
                                "UsePlaceId", (String) placeNoti.get(0)
                        },
                        {
                                "UsePlaceName", (String) placeNoti.get(1)
                        },
                        {
                                "UsePlaceAddr", (String) placeNoti.get(2)
                        },
                        {
                                "UsePlaceLat", (String) placeNoti.get(3)
                        },
                        {
                                "UsePlaceLng", (String) placeNoti.get(4)
                        },
                        {
                                "ThumbnailUrl", (String) placeNoti.get(5)
                        },
                };

                insertRecord("ta_use_place_notice", queryColumn);
            }
                break;

            case RequestTypeDb.insertUsePlaceWidget: {
                // The list needs three elements: id, name and thumbnail URL. The new place gets an
                // OrderIndex equal to the number of places already stored.
                ArrayList widgetPlace = (ArrayList) request.requestData;
                if (widgetPlace == null || widgetPlace.size() == 0) {
                    break;
                }

                String[][] queryColumn = new String[][] {
                        {
                                "OrderIndex", "(select count(*) from ta_use_place_widget)"
                        },
                        {
                                "UsePlaceId", (String) widgetPlace.get(0)
                        },
                        {
                                "UsePlaceName", (String) widgetPlace.get(1)
                        },
                        {
                                "ThumbnailUrl", (String) widgetPlace.get(2)
                        },
                };

                insertRecord("ta_use_place_widget", queryColumn, "OrderIndex");
            }
                break;

            case RequestTypeDb.insertRecommendContents: {
                Object recomm = request.requestData;
                if (recomm == null || !(recomm instanceof SgwVGQ52Entry)) {
                    break;
                }
                SgwVGQ52Entry recommContents = (SgwVGQ52Entry) recomm;

                // gift contents carry their id and name in the coupon fields
                String recommId;
                String recommName;
                // TextUtils.equals accepts null, so a missing ContentType falls to the Id/Name
                // branch instead of throwing.
                if (TextUtils.equals(recommContents.getValue("ContentType"), "G")) {
                    recommId = recommContents.getValue("CouponId");
                    recommName = recommContents.getValue("CouponName");
                } else {
                    recommId = recommContents.getValue("Id");
                    recommName = recommContents.getValue("Name");
                }

                // recommId fills both ItemId and RecommId. Recommended contents get no order row.
                String[][] queryColumn = new String[][] {
                        {"ItemId", recommId},
                        {"RecommId", recommId},
                        {"RecommContentType", recommContents.getValue("ContentType")},
                        {"RecommName", recommName},
                        {"ThumbnailUrl", recommContents.getValue("ThumbnailUrl")},
                        {"StartDate", recommContents.getValue("StartDate")},
                        {"EndDate", recommContents.getValue("EndDate")},
                        {"PeriodType", recommContents.getValue("PeriodType")},
                        {"Period", recommContents.getValue("Period")},
                        {"BGColor", recommContents.getValue("BGColor")},
                        {"Price", recommContents.getValue("Price")},
                        {"DiscountPrice", recommContents.getValue("DiscountPrice")},
                        {"Rate", recommContents.getValue("Rate")},
                        {"BrandName", recommContents.getValue("BrandName")}
                };
                insertRecord("ta_my_recomm_contents", queryColumn);
            }
                break;

            // updates
            case RequestTypeDb.updateUserPass: {
                // A null where clause makes updateRecord rewrite UserPass in every row of
                // ta_user_pass.
                String passData = (String) request.requestData;

                if (passData == null || passData.isEmpty()) {
                    break;
                }

                String[][] queryColumn = new String[][] {
                        {
                                "UserPass", passData
                        },
                };

                updateRecord("ta_user_pass", queryColumn, null);
            }
                break;

            case RequestTypeDb.updateThumbnailUrlPath: {
                // Index 0 is the URL that selects the row, and index 1 is the new local path.
                ArrayList thumbnail = (ArrayList) request.requestData;
                if (thumbnail == null || thumbnail.size() == 0) {
                    break;
                }

                String[][] queryColumn = new String[][] {
                        {
                                "ThumbnailPath", (String) thumbnail.get(1)
                        },
                };
                String whereStr = "ThumbnailUrl = '" + (String) thumbnail.get(0) + "'";

                updateRecord("ta_thumbnail", queryColumn, whereStr);
            }
                break;

            case RequestTypeDb.updateMyOrder: {
                // Index 0 is the item id and index 1 the new order index. This is the reverse of
                // insertMyOrder, where index 0 is the order index.
                ArrayList order = (ArrayList) request.requestData;
                if (order == null || order.size() == 0) {
                    break;
                }

                String[][] queryColumn = new String[][] {
                        {
                                "OrderIndex", (String) order.get(1)
                        }
                };
                String whereStr = "ItemId = '" + (String) order.get(0) + "'";

                updateRecord("ta_my_card_order", queryColumn, whereStr);
            }
                break;

            case RequestTypeDb.updateMembership: {
                // Three membership payload types are handled. Each finds the row by ItemId =
                // CardId, since inserts store CardId as the ItemId.
                Object membership = request.requestData;
                if (membership == null) {
                    break;
                }

                if (membership instanceof SgwVMA05Entry) {
                    SgwVMA05Entry myMembership = (SgwVMA05Entry) request.requestData;

                    // Same RecordNum rule as on insert. Because the value is "" rather than null
                    // when Apdu is short, the stored RecordNum is overwritten with an empty
                    // string, not kept.
                    String RecordNum = "";
                    if (myMembership.getValue("Apdu") != null && myMembership.getValue("Apdu").length() > 6) {
                        RecordNum = myMembership.getValue("Apdu").substring(4, 6);
                    }

                    String NowOK = myMembership.getValue("RegisterYn");
                    String Nickname = myMembership.getValue("Memo");
                    if (NowOK == null || NowOK.isEmpty()) {
                        NowOK = "N"; //NowOK default
                    }

                    String DirectType = myMembership.getValue("DirectMembershipType");
                    if (DirectType == null) {
                        DirectType = "";
                    }

                    // updateRecord skips null values, so columns the entry leaves unset keep their
                    // stored values. Defaulted values such as RegisterYn "N" and DirectType "" are
                    // not null and do overwrite.
                    String[][] queryColumn = new String[][] {
                            {
                                    "CardName", myMembership.getValue("CardName")
                            }, {
                            "ViewType", myMembership.getValue("ViewType")
                    },
                            {
                                    "StoreId", myMembership.getValue("StoreId")
                            }, {
                            "StoreName", myMembership.getValue("StoreName")
                    }, {
                            "CardChangeType", myMembership.getValue("CardChangeType")
                    },
                            {
                                    "CardNickname", myMembership.getValue("CardNickname")
                            }, {
                            "NfcType", myMembership.getValue("NfcType")
                    }, {
                            "ImageUrl", myMembership.getValue("ImageUrl")
                    },
                            {
                                    "ThumbnailUrl", myMembership.getValue("ThumbnailUrl")
                            }, {
                            "Barcode", myMembership.getValue("Barcode")
                    }, {
                            "BarcodeType", myMembership.getValue("BarcodeType")
                    },
                            {
                                    "ContentNo", myMembership.getValue("ContentNo")
                            }, {
                            "StartDate", myMembership.getValue("StartDate")
                    }, {
                            "EndDate", myMembership.getValue("EndDate")
                    },
                            {
                                    "Memo", Nickname
                            }, {
                            "RegisterYn", NowOK
                    }, {
                            "DirectMembershipType", DirectType
                    },
                            {
                                    "RecordNum", RecordNum
                            }, {
                            "RegisterSyncStatus", myMembership.getValue("RegisterSyncStatus")
                    }
                    };

                    String whereStr = "ItemId = '" + myMembership.getValue("CardId") + "'";

                    updateRecord("ta_my_membership", queryColumn, whereStr);
                } else if (membership instanceof SgwVMA16Entry) {
                    // This type resets ViewType to "50" and RegisterYn to "N" on every update,
                    // whatever the stored row held.
                    SgwVMA16Entry myMembership = (SgwVMA16Entry) request.requestData;

                    String RecordNum = "";
                    if (myMembership.getValue("Apdu") != null && myMembership.getValue("Apdu").length() > 6) {
                        RecordNum = myMembership.getValue("Apdu").substring(4, 6);
                    }

                    String[][] queryColumn = new String[][] {
                            {
                                    "CardName", myMembership.getValue("CardName")
                            }, {
                            "ViewType", "50"
                    },              //ViewType default
                            {
                                    "StoreId", myMembership.getValue("StoreId")
                            }, {
                            "StoreName", myMembership.getValue("StoreName")
                    }, {
                            "CardChangeType", myMembership.getValue("CardChangeType")
                    },
                            {
                                    "NfcType", myMembership.getValue("NfcType")
                            }, {
                            "ImageUrl", myMembership.getValue("ImageUrl")
                    },
                            {
                                    "ThumbnailUrl", myMembership.getValue("ThumbnailUrl")
                            }, {
                            "Barcode", myMembership.getValue("Barcode")
                    }, {
                            "BarcodeType", myMembership.getValue("BarcodeType")
                    },
                            {
                                    "ContentNo", myMembership.getValue("ContentNo")
                            }, {
                            "StartDate", myMembership.getValue("StartDate")
                    }, {
                            "EndDate", myMembership.getValue("EndDate")
                    },
                            {
                                    "RegisterYn", "N"
                            }, {
                            "RecordNum", RecordNum
                    },
                    };

                    String whereStr = "ItemId = '" + myMembership.getValue("CardId") + "'";

                    updateRecord("ta_my_membership", queryColumn, whereStr);
                } else if (membership instanceof SgwVMQ07Entry) {
                    SgwVMQ07Entry myMembership = (SgwVMQ07Entry) request.requestData;

                    // ThumbnailUrl is filled from ImageUrl, and CardLevel is written only by this
                    // type among the membership updates.
                    String[][] queryColumn = new String[][] {
                            {
                                    "CardName", myMembership.getValue("CardName")
                            }, {
                            "ViewType", myMembership.getValue("ViewType")
                    },
                            {
                                    "StoreId", myMembership.getValue("StoreId")
                            }, {
                            "StoreName", myMembership.getValue("StoreName")
                    }, {
                            "CardChangeType", myMembership.getValue("CardChangeType")
                    },
                            {
                                    "NfcType", myMembership.getValue("NfcType")
                            }, {
                            "ImageUrl", myMembership.getValue("ImageUrl")
                    },
                            {
                                    "ThumbnailUrl", myMembership.getValue("ImageUrl")
                            }, {
                            "Barcode", myMembership.getValue("Barcode")
                    }, {
                            "BarcodeType", myMembership.getValue("BarcodeType")
                    },
                            {
                                    "ContentNo", myMembership.getValue("ContentNo")
                            }, {
                            "StartDate", myMembership.getValue("StartDate")
                    }, {
                            "EndDate", myMembership.getValue("EndDate")
                    },
                            {
                                    "CardLevel", myMembership.getValue("CardLevel")
                            }
                    };

                    String whereStr = "ItemId = '" + myMembership.getValue("CardId") + "'";

                    updateRecord("ta_my_membership", queryColumn, whereStr);
                }
            }
                break;

            case RequestTypeDb.updateCoupon: {
                // Four payload shapes are handled: a full coupon entry, two forms that change only
                // UseYn, and any other object, which is cast to HashMap to mark the coupon
                // expired.
                Object coupon = request.requestData;
                if (coupon == null) {
                    break;
                }

                if (coupon instanceof SgwVCA03Entry) {
                    SgwVCA03Entry myCoupon = (SgwVCA03Entry) request.requestData;

                    String itemId = myCoupon.getValue("CouponId"); //ItemId default

                    if (myCoupon.getValue("CouponKey") != null && !myCoupon.getValue("CouponKey").isEmpty()) {
                        itemId = myCoupon.getValue("CouponId") + "_" + myCoupon.getValue("CouponKey"); //ItemId default
                    }

                    // RegisterYn gets no "N" default here; a missing value is null and leaves the
                    // stored one unchanged.
                    String NewOK = myCoupon.getValue("RegisterYn");
                    String couponNickname = myCoupon.getValue("Memo");

                    String ReIssueType = myCoupon.getValue("ReIssueType");
                    if (TextUtils.isEmpty(ReIssueType)) {
                        ReIssueType = "10";      //ReIssueType default
                    }

                    String[][] queryColumn = new String[][] {
                            {
                                    "CouponName", myCoupon.getValue("CouponName")
                            }, {
                            "ViewType", myCoupon.getValue("ViewType")
                    },
                            {
                                    "StoreId", myCoupon.getValue("StoreId")
                            }, {
                            "StoreName", myCoupon.getValue("StoreName")
                    }, {
                            "ImageUrl", myCoupon.getValue("ImageUrl")
                    },
                            {
                                    "ThumbnailUrl", myCoupon.getValue("ThumbnailUrl")
                            }, {
                            "CouponNo", myCoupon.getValue("CouponNo")
                    }, {
                            "NfcType", myCoupon.getValue("NfcType")
                    },
                            {
                                    "Rate", myCoupon.getValue("Rate")
                            }, {
                            "Barcode", myCoupon.getValue("Barcode")
                    }, {
                            "BarcodeType", myCoupon.getValue("BarcodeType")
                    },
                            {
                                    "ContentNo", myCoupon.getValue("ContentNo")
                            }, {
                            "StartDate", myCoupon.getValue("StartDate")
                    }, {
                            "EndDate", myCoupon.getValue("EndDate")
                    },
                            {
                                    "RecordNum", myCoupon.getValue("RecordNum")
                            }, {
                            "RegisterYn", NewOK
                    }, {
                            "Memo", couponNickname
                    },
                            {
                                    "RegisterSyncStatus", myCoupon.getValue("RegisterSyncStatus")
                            }, {
                            "CouponType", myCoupon.getValue("CouponType")
                    }, {
                            "ReIssueType", ReIssueType
                    },
                    };

                    String whereStr = "ItemId = '" + itemId + "'";
                    updateRecord("ta_my_coupon", queryColumn, whereStr);
                } else if (coupon instanceof MyWalletEntry) {
                    // The wallet entry carries the composed ItemId itself, so no id is rebuilt
                    // from CouponId and CouponKey.
                    MyWalletEntry myCoupon = (MyWalletEntry) request.requestData;

                    String[][] queryColumn = new String[][] {
                            {
                                    "UseYn", myCoupon.getValue("UseYn")
                            },
                    };
                    String whereStr = "ItemId = '" + myCoupon.getValue("ItemId") + "'";

                    updateRecord("ta_my_coupon", queryColumn, whereStr);
                } else if (coupon instanceof SgwVCQ15Entry) {
                    // The id is rebuilt from CouponId and CouponKey with the same rule used on
                    // insert, so it matches the stored ItemId.
                    SgwVCQ15Entry sgwVCQ15 = (SgwVCQ15Entry) request.requestData;

                    String itemId = sgwVCQ15.getValue("CouponId"); //ItemId default

                    if (sgwVCQ15.getValue("CouponKey") != null && !sgwVCQ15.getValue("CouponKey").isEmpty()) {
                        itemId = sgwVCQ15.getValue("CouponId") + "_" + sgwVCQ15.getValue("CouponKey"); //ItemId default
                    }

                    String[][] queryColumn = new String[][] {
                            {
                                    "UseYn", sgwVCQ15.getValue("UseYn")
                            },
                    };
                    String whereStr = "ItemId = '" + itemId + "'";

                    updateRecord("ta_my_coupon", queryColumn, whereStr);
                } else {
                    // Any remaining non-null payload must be a HashMap with an ItemId; another
                    // type throws ClassCastException here.
                    HashMap coupon1 = (HashMap) request.requestData;

                    String[][] queryColumn = new String[][] {
                            {
                                    "ExpirationYn", "Y"
                            },
                    };
                    String whereStr = "ItemId = '" + (String) coupon1.get("ItemId") + "'";

                    updateRecord("ta_my_coupon", queryColumn, whereStr);
                }
            }
                break;

            case RequestTypeDb.updateStamp: {
                // A full stamp entry refreshes the stamp's columns; any other payload is cast to
                // HashMap and marks the stamp expired.
                Object stamp = request.requestData;
                if (stamp == null) {
                    break;
                }

                if (stamp instanceof SgwVSA10Entry) {
                    SgwVSA10Entry myStamp = (SgwVSA10Entry) stamp;

                    String[][] queryColumn = new String[][] {
                            {
                                    "StampName", myStamp.getValue("StampName")
                            }, {
                            "ViewType", myStamp.getValue("ViewType")
                    },
                            {
                                    "StoreId", myStamp.getValue("StoreId")
                            }, {
                            "StoreName", myStamp.getValue("StoreName")
                    }, {
                            "ImageUrl", myStamp.getValue("ImageUrl")
                    },
                            {
                                    "ThumbnailUrl", myStamp.getValue("ThumbnailUrl")
                            }, {
                            "StampNo", myStamp.getValue("StampNo")
                    }, {
                            "ConfirmType", myStamp.getValue("ConfirmType")
                    },
                            {
                                    "StartDate", myStamp.getValue("StartDate")
                            }, {
                            "EndDate", myStamp.getValue("EndDate")
                    }, {
                            "StampType", myStamp.getValue("StampType")
                    }
                    };
                    String whereStr = "ItemId = '" + myStamp.getValue("StampId") + "'";

                    updateRecord("ta_my_stamp", queryColumn, whereStr);
                } else {
                    HashMap stamp1 = (HashMap) request.requestData;

                    String[][] queryColumn = new String[][] {
                            {
                                    "ExpirationYn", "Y"
                            },
                    };
                    String whereStr = "ItemId = '" + (String) stamp1.get("ItemId") + "'";

                    updateRecord("ta_my_stamp", queryColumn, whereStr);
                }
            }
                break;

            case RequestTypeDb.updateCreditcard: {
                Object CreditCard = request.requestData;
                if (CreditCard == null) {
                    break;
                }

                if (CreditCard instanceof MessageCreditcardEntry) {
                    MessageCreditcardEntry myCreditCard = (MessageCreditcardEntry) request.requestData;

                    if (myCreditCard == null) {
                        break;
                    }

                    // Same TSM-only rule as insertCreditcard. MainState is written as received,
                    // without the "1"/"0" normalisation the insert applies.
                    String serverType = myCreditCard.getValue("creditcard_server_type");
                    String itemId = myCreditCard.getValue("service_aid");

                    if (serverType.equals("TSM")) { //TSM
                        itemId = myCreditCard.getValue("service_aid");    //ItemId default

                        // ItemId is set to the same aid that selects the row, so the key does not
                        // change.
                        String[][] queryColumn = new String[][] {
                                {
                                        "ItemId", itemId
                                }, {
                                "service_aid", itemId
                        },
                                {
                                        "service_name", myCreditCard.getValue("service_name")
                                }, {
                                "MainState", myCreditCard.getValue("maincard_state")
                        },
                                {
                                        "service_status_code", myCreditCard.getValue("service_status_code")
                                }, {
                                "ThumbnailUrl", myCreditCard.getValue("imgUrlLarge")
                        },
                                {
                                        "financial_company_name", myCreditCard.getValue("financial_company_name")
                                }, {
                                "financial_company_code", myCreditCard.getValue("financial_company_code")
                        },
                                {
                                        "server_type", serverType
                                }
                        };
                        String whereStr = "ItemId = '" + myCreditCard.getValue("service_aid") + "'";

                        updateRecord("ta_my_creditcard", queryColumn, whereStr);
                    }
                }
            }
                break;

            case RequestTypeDb.updateTransportcard: {
                // Two shapes are handled: a list that changes only the name and main state, or a
                // full TSM card entry.
                Object CreditCard = request.requestData;
                if (CreditCard == null) {
                    break;
                }

                // The list needs three elements: item id at index 0, name at 1 and main state at
                // 2.
                if (CreditCard instanceof ArrayList) {
                    ArrayList mainState = (ArrayList) request.requestData;
                    if (mainState == null) {
                        break;
                    }

                    String[][] queryColumn = new String[][] {
                            {
                                    "TransportCardName", (String) mainState.get(1)
                            }, {
                            "MainState", (String) mainState.get(2)
                    },
                    };
                    String whereStr = "ItemId = '" + (String) mainState.get(0) + "'";

                    updateRecord("ta_my_transportcard", queryColumn, whereStr);
                } else if (CreditCard instanceof MessageCreditcardEntry) {
                    MessageCreditcardEntry myCreditCard = (MessageCreditcardEntry) request.requestData;

                    if (myCreditCard == null) {
                        break;
                    }

                    String serverType = myCreditCard.getValue("creditcard_server_type");

                    if (serverType.equals("TSM")) { //TSM
                        String itemId = myCreditCard.getValue("service_aid");    //ItemId default

                        // Unlike the list form, the full entry leaves MainState untouched and
                        // refreshes the descriptive columns.
                        String[][] queryColumn = new String[][] {
                                {
                                        "TransportCardName", myCreditCard.getValue("service_name")
                                }, {
                                "service_status_code", myCreditCard.getValue("service_status_code")
                        },
                                {
                                        "service_code", ""
                                }, {
                                "ThumbnailUrl", myCreditCard.getValue("imgUrlLarge")
                        },
                                {
                                        "financial_company_name", myCreditCard.getValue("financial_company_name")
                                }, {
                                "financial_company_code", myCreditCard.getValue("financial_company_code")
                        },
                                {
                                        "payment_type", myCreditCard.getValue("payment_type")
                                }, {
                                "server_type", serverType
                        }
                        };
                        String whereStr = "ItemId = '" + myCreditCard.getValue("service_aid") + "'";

                        updateRecord("ta_my_transportcard", queryColumn, whereStr);
                    }
                }
            }
                break;

            case RequestTypeDb.updateHipass: {
                // Index 0 is the aid and index 1 the new state. This differs from insertHipass,
                // where the state is at index 2.
                ArrayList cardInfo = (ArrayList) request.requestData;
                if (cardInfo == null) {
                    break;
                }

                String[][] queryColumn = new String[][] {
                        {
                                "ActiveState", (String) cardInfo.get(1)
                        }
                };
                String whereStr = "ItemId = '" + (String) cardInfo.get(0) + "'";

                updateRecord("ta_my_hipass", queryColumn, whereStr);
            }
                break;

            case RequestTypeDb.updateCreditcardMainCard: {
                // Each element is a HashMap with ItemId and MainState, and optionally
                // service_name; one UPDATE is queued per element.
                ArrayList mainCard = (ArrayList) request.requestData;
                if (mainCard == null) {
                    break;
                }

                for (int i = 0; i < mainCard.size(); i++) {
                    // An empty name is not null, so updateRecord would write it and blank the
                    // stored name. This branch therefore leaves the name out when it is null or
                    // empty, and changes only MainState.
                    if (((HashMap) mainCard.get(i)).get("service_name") == null ||
                            ((String) (((HashMap) mainCard.get(i)).get("service_name"))).isEmpty()) {
                        String[][] queryColumn = new String[][] {
                                {
                                        "MainState", (String) ((HashMap) mainCard.get(i)).get("MainState")
                                }
                        };

                        String whereStr = "ItemId = '" + (String) ((HashMap) mainCard.get(i)).get("ItemId") + "'";
                        updateRecord("ta_my_creditcard", queryColumn, whereStr);
                    } else {
                        String[][] queryColumn = new String[][] {
                                {
                                        "MainState", (String) ((HashMap) mainCard.get(i)).get("MainState")
                                },
                                {
                                        "service_name", (String) ((HashMap) mainCard.get(i)).get("service_name")
                                }
                        };

                        String whereStr = "ItemId = '" + (String) ((HashMap) mainCard.get(i)).get("ItemId") + "'";
                        updateRecord("ta_my_creditcard", queryColumn, whereStr);
                    }
                }
            }
                break;

            case RequestTypeDb.updateMyOrderAllList: {
                // Each map supplies ItemId and the new OrderIndex as strings. The order is written
                // as given; no renumbering is done here.
                ArrayList orderList = (ArrayList) request.requestData;
                if (orderList == null || orderList.size() == 0) {
                    break;
                }

                for (int i = 0; i < orderList.size(); i++) {
                    String[][] queryColumn = new String[][] {
                            {
                                    "OrderIndex", (String) ((HashMap) orderList.get(i)).get("OrderIndex")
                            }
                    };
                    String whereStr = "ItemId = '" + (String) ((HashMap) orderList.get(i)).get("ItemId") + "'";
                    updateRecord("ta_my_card_order", queryColumn, whereStr);
                }
            }
                break;

            case RequestTypeDb.updateNewPolicy: {
                // The row is found by CardId, and CardId is set to that same value along with the
                // four notice columns.
                MembershipNewPolicyEntry newPolicy = (MembershipNewPolicyEntry) request.requestData;
                if (newPolicy == null) {
                    break;
                }

                String[][] queryColumn = new String[][] {
                        {
                                "CardId", newPolicy.getValue("CardId")
                        },
                        {
                                "NewAlarmNoticeType", newPolicy.getValue("NewAlarmNoticeType")
                        },
                        {
                                "NewAlarmNoticeDate", newPolicy.getValue("NewAlarmNoticeDate")
                        },
                        {
                                "NewCouponNoticeType", newPolicy.getValue("NewCouponNoticeType")
                        },
                        {
                                "NewCouponNoticeDate", newPolicy.getValue("NewCouponNoticeDate")
                        },
                };
                String whereStr = "CardId = '" + newPolicy.getValue("CardId") + "'";
                updateRecord("ta_membership_new_policy", queryColumn, whereStr);
            }
                break;

            case RequestTypeDb.updateTransportcardMainCard: {
                // One UPDATE per map, changing only MainState of the transport card named by
                // ItemId.
                ArrayList transportService = (ArrayList) request.requestData;
                if (transportService == null) {
                    break;
                }

                for (int i = 0; i < transportService.size(); i++) {
                    String[][] queryColumn = new String[][] {
                            {
                                    "MainState", (String) ((HashMap) transportService.get(i)).get("MainState")
                            }
                    };

                    String whereStr = "ItemId = '" + (String) ((HashMap) transportService.get(i)).get("ItemId") + "'";
                    updateRecord("ta_my_transportcard", queryColumn, whereStr);
                }
            }
                break;

            case RequestTypeDb.updateWidgetOrder: {
                // Index 0 is the item id and index 1 the new order index.
                ArrayList widget = (ArrayList) request.requestData;
                if (widget == null || widget.size() == 0) {
                    break;
                }

                String[][] queryColumn = new String[][] {
                        {"OrderIndex", (String) widget.get(1)}
                };
                String whereStr = "ItemId = '" + (String) widget.get(0) + "'";
                updateRecord("ta_widget_order", queryColumn, whereStr);
            }
                break;

            // the widget order follows the position in the list
            case RequestTypeDb.updateWidgetOrderAllList: {
                ArrayList widgetList = (ArrayList) request.requestData;
                if (widgetList == null || widgetList.size() == 0) {
                    break;
                }

                // The position in the list becomes the OrderIndex. For three items the values 0, 1
                // and 2 are written, whatever indices they held before.
                for (int i = 0; i < widgetList.size(); i++) {
                    String[][] queryColumn = new String[][] {
                            {"OrderIndex", Integer.toString(i)}
                    };
                    String whereStr = "ItemId = '" + (String) ((HashMap) widgetList.get(i)).get("ItemId") + "'";
                    updateRecord("ta_widget_order", queryColumn, whereStr);
                }
            }
                break;

            case RequestTypeDb.updateMembershipSyncStatus: {
                // Each element must be an SgwVMA06Entry; only RegisterSyncStatus changes, on the
                // row whose ItemId is the CardId.
                ArrayList membership = (ArrayList) request.requestData;
                if (membership == null || membership.size() == 0) {
                    break;
                }
                for (int i = 0; i < membership.size(); i++) {
                    String[][] queryColumn = new String[][] {
                            {
                                    "RegisterSyncStatus", ((SgwVMA06Entry) membership.get(i)).getValue("RegisterSyncStatus")
                            },
                    };

                    String whereStr = "ItemId = '" + ((SgwVMA06Entry) membership.get(i)).getValue("CardId") + "'";

                    updateRecord("ta_my_membership", queryColumn, whereStr);
                }
            }
                break;

            case RequestTypeDb.updateCouponSyncStatus: {
                // Each element must be an SgwVCA04Entry. Its id is rebuilt with the usual
                // CouponId/CouponKey rule, and ImageUrl and RegisterSyncStatus are changed.
                ArrayList couponList = (ArrayList) request.requestData;
                if (couponList == null || couponList.size() == 0) {
                    break;
                }
                for (int i = 0; i < couponList.size(); i++) {
                    SgwVCA04Entry myCoupon = (SgwVCA04Entry) couponList.get(i);

                    String itemId = myCoupon.getValue("CouponId"); //ItemId default
                    if (myCoupon.getValue("CouponKey") != null && !myCoupon.getValue("CouponKey").isEmpty()) {
                        itemId = myCoupon.getValue("CouponId") + "_" + myCoupon.getValue("CouponKey");
                    }

                    String[][] queryColumn = new String[][] {
                            {"ImageUrl", myCoupon.getValue("ImageUrl")},
                            {"RegisterSyncStatus", myCoupon.getValue("RegisterSyncStatus")}
                    };
                    String whereStr = "ItemId = '" + itemId + "'";
                    updateRecord("ta_my_coupon", queryColumn, whereStr);
                }
            }
                break;

            case RequestTypeDb.updateThumbnail: {
                // Index 0 is the stored URL that selects the row, index 1 the new URL and index 2
                // the new path. This lets the URL itself change.
                ArrayList reconcile = (ArrayList) request.requestData;
                if (reconcile == null || reconcile.size() == 0) {
                    break;
                }

                String[][] queryColumn = new String[][] {
                        {
                                "ThumbnailUrl", (String) reconcile.get(1)
                        }, {
                        "ThumbnailPath", (String) reconcile.get(2)
                }
                };
                String whereStr = "ThumbnailUrl = '" + (String) reconcile.get(0) + "'";
                updateRecord("ta_thumbnail", queryColumn, whereStr);
            }
                break;

            case RequestTypeDb.updateGiftU: {
                // Three shapes are handled: a full SgwVGU01Entry refreshes the gift's columns, and
                // a list holds id, end date and status at indices 0 to 2.
                Object giftU = request.requestData;
                if (giftU == null) {
                    break;
                }

                if (giftU instanceof SgwVGU01Entry) {
                    SgwVGU01Entry giftUCoupon = (SgwVGU01Entry) giftU;

                    String itemId = giftUCoupon.getValue("GiftUCouponId");
                    if (giftUCoupon.getValue("GiftUCouponKey") != null && !giftUCoupon.getValue("GiftUCouponKey").isEmpty()) {
                        itemId = giftUCoupon.getValue("GiftUCouponId") + "_" + giftUCoupon.getValue("GiftUCouponKey");
                    }

                    String ReIssueType = giftUCoupon.getValue("ReIssueType");
                    if (TextUtils.isEmpty(ReIssueType)) {
                        ReIssueType = "10";      //ReIssueType default
                    }

                    String[][] queryColumn = new String[][] {
                            {"CouponNo", giftUCoupon.getValue("CouponNo")},
                            {"CouponName", giftUCoupon.getValue("CouponName")},
                            {"StoreName", giftUCoupon.getValue("StoreName")},
                            {"ThumbnailUrl", giftUCoupon.getValue("ThumbnailUrl")},
                            {"NfcType", giftUCoupon.getValue("NfcType")},
                            {"Rate", giftUCoupon.getValue("Rate")},
                            {"Barcode", giftUCoupon.getValue("Barcode")},
                            {"BarcodeType", giftUCoupon.getValue("BarcodeType")},
                            {"StartDate", giftUCoupon.getValue("StartDate")},
                            {"EndDate", giftUCoupon.getValue("EndDate")},
                            {"IssueCode", giftUCoupon.getValue("IssueCode")},
                            {"ContentStatus", giftUCoupon.getValue("ContentStatus")},
                            {"Price", giftUCoupon.getValue("Price")},
                            {"DiscountPrice", giftUCoupon.getValue("DiscountPrice")},
                            {"ReIssueType", ReIssueType}
                    };
                    String whereStr = "ItemId = '" + itemId + "'";
                    updateRecord("ta_my_giftu", queryColumn, whereStr);
                } else if (giftU instanceof ArrayList) {
                    ArrayList giftUInfo = (ArrayList) giftU;

                    String[][] queryColumn = new String[][] {
                            {"EndDate", (String) giftUInfo.get(1)},
                            {"ContentStatus", (String) giftUInfo.get(2)}
                    };
                    String whereStr = "ItemId = '" + (String) giftUInfo.get(0) + "'";
                    updateRecord("ta_my_giftu", queryColumn, whereStr);
                } else {
                    // Any other non-null payload is cast to HashMap and its ItemId marks the gift
                    // expired.
                    HashMap giftU1 = (HashMap) giftU;

                    String[][] queryColumn = new String[][] {
                            {"ExpirationYn", "Y"}
                    };
                    String whereStr = "ItemId = '" + (String) giftU1.get("ItemId") + "'";
                    updateRecord("ta_my_giftu", queryColumn, whereStr);
                }
            }
                break;

            case RequestTypeDb.updateGiftUStatus: {
                // Both entry types update only CouponNo, IssueCode and ContentStatus. Other
                // payload types append nothing.
                Object giftU = request.requestData;
                if (giftU == null) {
                    break;
                }

                if (giftU instanceof SgwVGU01Entry) {
                    SgwVGU01Entry giftUCoupon = (SgwVGU01Entry) giftU;

                    String itemId = giftUCoupon.getValue("GiftUCouponId");
                    if (giftUCoupon.getValue("GiftUCouponKey") != null && !giftUCoupon.getValue("GiftUCouponKey").isEmpty()) {
                        itemId = giftUCoupon.getValue("GiftUCouponId") + "_" + giftUCoupon.getValue("GiftUCouponKey");
                    }

                    String[][] queryColumn = new String[][] {
                            {"CouponNo", giftUCoupon.getValue("CouponNo")},
                            {"IssueCode", giftUCoupon.getValue("IssueCode")},
                            {"ContentStatus", giftUCoupon.getValue("ContentStatus")}
                    };
                    String whereStr = "ItemId = '" + itemId + "'";
                    updateRecord("ta_my_giftu", queryColumn, whereStr);
                } else if (giftU instanceof SgwVGU02Entry) {
                    SgwVGU02Entry giftUCoupon = (SgwVGU02Entry) giftU;

                    String itemId = giftUCoupon.getValue("GiftUCouponId");
                    if (giftUCoupon.getValue("GiftUCouponKey") != null && !giftUCoupon.getValue("GiftUCouponKey").isEmpty()) {
                        itemId = giftUCoupon.getValue("GiftUCouponId") + "_" + giftUCoupon.getValue("GiftUCouponKey");
                    }

                    String[][] queryColumn = new String[][] {
                            {"CouponNo", giftUCoupon.getValue("CouponNo")},
                            {"IssueCode", giftUCoupon.getValue("IssueCode")},
                            {"ContentStatus", giftUCoupon.getValue("ContentStatus")}
                    };
                    String whereStr = "ItemId = '" + itemId + "'";
                    updateRecord("ta_my_giftu", queryColumn, whereStr);
                }
            }
                break;

            case RequestTypeDb.updateTicket: {
                // A full ticket entry refreshes every column except the keys. An SgwVTQ02Entry
                // changes only ContentStatus. Both find the row by OrderNo.
                Object Ticket = request.requestData;
                if (Ticket == null) {
                    break;
                }

                if (Ticket instanceof SgwVTQ01Entry) {
                    SgwVTQ01Entry Movie = (SgwVTQ01Entry) Ticket;

                    String[][] queryColumn = new String[][] {
                            {"MemberName", Movie.getValue("MemberName")},
                            {"IssueCount", Movie.getValue("IssueCount")},
                            {"TicketId", Movie.getValue("TicketId")},
                            {"TicketName", Movie.getValue("TicketName")},
                            {"ContentStatus", Movie.getValue("ContentStatus")},
                            {"OpeningHours", Movie.getValue("OpeningHours")},
                            {"IssueDate", Movie.getValue("IssueDate")},
                            {"BeyondRevokeStartDate", Movie.getValue("BeyondRevokeStartDate")},
                            {"ValidEndDate", Movie.getValue("ValidEndDate")},
                            {"PlaceInfo", Movie.getValue("PlaceInfo")},
                            {"TicketImgUrl", Movie.getValue("TicketImgUrl")},
                            {"Lat", Movie.getValue("Lat")},
                            {"Lng", Movie.getValue("Lng")},
                            {"Tel", Movie.getValue("Tel")},
                            {"Address", Movie.getValue("Address")},
                            {"ReciveSeatNo", Movie.getValue("ReceiveSeatNo")}
                    };
                    String whereStr = "ItemId = '" + Movie.getValue("OrderNo") + "'";
                    updateRecord("ta_my_ticket", queryColumn, whereStr);
                } else if (Ticket instanceof SgwVTQ02Entry) {
                    SgwVTQ02Entry Movie = (SgwVTQ02Entry) Ticket;

                    String[][] queryColumn = new String[][] {
                            {"ContentStatus", Movie.getValue("ContentStatus")}
                    };
                    String whereStr = "ItemId = '" + Movie.getValue("OrderNo") + "'";
                    updateRecord("ta_my_ticket", queryColumn, whereStr);
                }
            }
                break;

            case RequestTypeDb.updateSimpleCoupon: {
                // Mirrors updateCoupon's four shapes, applied to ta_my_simple_coupon.
                Object coupon = request.requestData;
                if (coupon == null) {
                    break;
                }

                if (coupon instanceof SgwVCA03Entry) {
                    SgwVCA03Entry myCoupon = (SgwVCA03Entry) coupon;

                    String itemId = myCoupon.getValue("CouponId"); //ItemId default
                    if (myCoupon.getValue("CouponKey") != null && !myCoupon.getValue("CouponKey").isEmpty()) {
                        itemId = myCoupon.getValue("CouponId") + "_" + myCoupon.getValue("CouponKey");
                    }

                    String NewOK = myCoupon.getValue("RegisterYn");
                    String couponNickname = myCoupon.getValue("Memo");

                    String ReIssueType = myCoupon.getValue("ReIssueType");
                    if (TextUtils.isEmpty(ReIssueType)) {
                        ReIssueType = "10";      //ReIssueType default
                    }

                    String[][] queryColumn = new String[][] {
                            {"CouponName", myCoupon.getValue("CouponName")},
                            {"ViewType", myCoupon.getValue("ViewType")},
                            {"StoreId", myCoupon.getValue("StoreId")},
                            {"StoreName", myCoupon.getValue("StoreName")},
                            {"ImageUrl", myCoupon.getValue("ImageUrl")},
                            {"ThumbnailUrl", myCoupon.getValue("ThumbnailUrl")},
                            {"CouponNo", myCoupon.getValue("CouponNo")},
                            {"NfcType", myCoupon.getValue("NfcType")},
                            {"Rate", myCoupon.getValue("Rate")},
                            {"Barcode", myCoupon.getValue("Barcode")},
                            {"BarcodeType", myCoupon.getValue("BarcodeType")},
                            {"ContentNo", myCoupon.getValue("ContentNo")},
                            {"StartDate", myCoupon.getValue("StartDate")},
                            {"EndDate", myCoupon.getValue("EndDate")},
                            {"RecordNum", myCoupon.getValue("RecordNum")},
                            {"RegisterYn", NewOK},
                            {"Memo", couponNickname},
                            {"RegisterSyncStatus", myCoupon.getValue("RegisterSyncStatus")},
                            {"CouponType", myCoupon.getValue("CouponType")},
                            {"ReIssueType", ReIssueType}
                    };
                    String whereStr = "ItemId = '" + itemId + "'";
                    updateRecord("ta_my_simple_coupon", queryColumn, whereStr);
                } else if (coupon instanceof MyWalletEntry) {
                    MyWalletEntry myCoupon = (MyWalletEntry) coupon;

                    String[][] queryColumn = new String[][] {
                            {"UseYn", myCoupon.getValue("UseYn")}
                    };
                    String whereStr = "ItemId = '" + myCoupon.getValue("ItemId") + "'";
                    updateRecord("ta_my_simple_coupon", queryColumn, whereStr);
                } else if (coupon instanceof SgwVCQ15Entry) {
                    SgwVCQ15Entry sgwVCQ15 = (SgwVCQ15Entry) coupon;

                    String itemId = sgwVCQ15.getValue("CouponId"); //ItemId default
                    if (sgwVCQ15.getValue("CouponKey") != null && !sgwVCQ15.getValue("CouponKey").isEmpty()) {
                        itemId = sgwVCQ15.getValue("CouponId") + "_" + sgwVCQ15.getValue("CouponKey");
                    }

                    String[][] queryColumn = new String[][] {
                            {"UseYn", sgwVCQ15.getValue("UseYn")}
                    };
                    String whereStr = "ItemId = '" + itemId + "'";
                    updateRecord("ta_my_simple_coupon", queryColumn, whereStr);
                } else {
                    HashMap coupon1 = (HashMap) coupon;

                    String[][] queryColumn = new String[][] {
                            {"ExpirationYn", "Y"}
                    };
                    String whereStr = "ItemId = '" + (String) coupon1.get("ItemId") + "'";
                    updateRecord("ta_my_simple_coupon", queryColumn, whereStr);
                }
            }
                break;

            case RequestTypeDb.updateUsePlaceWidget: {
                // Index 0 is the place id and index 1 the new order index.
                ArrayList widgetPlace = (ArrayList) request.requestData;
                if (widgetPlace == null || widgetPlace.size() == 0) {
                    break;
                }

                String[][] queryColumn = new String[][] {
                        {"OrderIndex", (String) widgetPlace.get(1)}
                };
                String whereStr = "UsePlaceId = '" + (String) widgetPlace.get(0) + "'";
                updateRecord("ta_use_place_widget", queryColumn, whereStr);
            }
                break;

            // updates a mixed list of membership, coupon, stamp, gift and ticket entries
            case RequestTypeDb.updateSyncData: {
                ArrayList itemList = (ArrayList) request.requestData;
                if (itemList == null || itemList.size() <= 0) {
                    break;
                }

                // Membership, coupon and stamp entries are matched in one if/else chain. Gift and
                // ticket entries are checked by separate ifs after it. Items of other types are
                // passed over.
                for (int i = 0; i < itemList.size(); i++) {
                    if (itemList.get(i) instanceof SgwVGQ02Entry) {
                        SgwVGQ02Entry myMembership = (SgwVGQ02Entry) itemList.get(i);
                        String NowOK = myMembership.getValue("RegisterYn");
                        if (NowOK == null || NowOK.isEmpty()) {
                            NowOK = "N"; //NowOK default
                        }

                        // CardLevel is written empty, replacing any stored level. RecordNum is not
                        // part of this update.
                        String[][] queryColumn = new String[][] {
                                {"CardName", myMembership.getValue("CardName")},
                                {"ViewType", myMembership.getValue("ViewType")},
                                {"StoreId", myMembership.getValue("StoreId")},
                                {"StoreName", myMembership.getValue("StoreName")},
                                {"CardChangeType", myMembership.getValue("CardChangeType")},
                                {"CardNickname", myMembership.getValue("CardNickname")},
                                {"NfcType", myMembership.getValue("NfcType")},
                                {"ImageUrl", myMembership.getValue("ImageUrl")},
                                {"ThumbnailUrl", myMembership.getValue("ThumbnailUrl")},
                                {"Barcode", myMembership.getValue("Barcode")},
                                {"BarcodeType", myMembership.getValue("BarcodeType")},
                                {"ContentNo", myMembership.getValue("ContentNo")},
                                {"StartDate", myMembership.getValue("StartDate")},
                                {"EndDate", myMembership.getValue("EndDate")},
                                {"RegisterYn", NowOK},
                                {"CardLevel", ""},
                                {"BGColor", myMembership.getValue("BGColor")},
                                {"LogImgPath", myMembership.getValue("LogImgPath")}
                        };
                        String whereStr = "ItemId = '" + myMembership.getValue("CardId") + "'";
                        updateRecord("ta_my_membership", queryColumn, whereStr);
                    } else if (itemList.get(i) instanceof SgwVGQ03Entry) {
                        SgwVGQ03Entry myCoupon = (SgwVGQ03Entry) itemList.get(i);
                        String itemId = myCoupon.getValue("CouponId"); //ItemId default
                        if (myCoupon.getValue("CouponKey") != null && !myCoupon.getValue("CouponKey").isEmpty()) {
                            itemId = myCoupon.getValue("CouponId") + "_" + myCoupon.getValue("CouponKey");
                        }
                        String NowOK = myCoupon.getValue("RegisterYn");
                        if (NowOK == null || NowOK.isEmpty()) {
                            NowOK = "N"; //NowOK default
                        }
                        String ReIssueType = myCoupon.getValue("ReIssueType");
                        if (TextUtils.isEmpty(ReIssueType)) {
                            ReIssueType = "10";      //ReIssueType default
                        }

                        String[][] queryColumn = new String[][] {
                                {"CouponName", myCoupon.getValue("CouponName")},
                                {"ViewType", myCoupon.getValue("ViewType")},
                                {"StoreId", myCoupon.getValue("StoreId")},
                                {"StoreName", myCoupon.getValue("StoreName")},
                                {"ImageUrl", myCoupon.getValue("ImageUrl")},
                                {"ThumbnailUrl", myCoupon.getValue("ThumbnailUrl")},
                                {"CouponNo", myCoupon.getValue("CouponNo")},
                                {"NfcType", myCoupon.getValue("NfcType")},
                                {"Rate", myCoupon.getValue("Rate")},
                                {"Barcode", myCoupon.getValue("Barcode")},
                                {"BarcodeType", myCoupon.getValue("BarcodeType")},
                                {"ContentNo", myCoupon.getValue("ContentNo")},
                                {"StartDate", myCoupon.getValue("StartDate")},
                                {"EndDate", myCoupon.getValue("EndDate")},
                                {"UseYn", myCoupon.getValue("UseYn")},
                                {"RegisterYn", NowOK},
                                {"CouponType", myCoupon.getValue("CouponType")},
                                {"ReIssueType", ReIssueType}
                        };
                        String whereStr = "ItemId = '" + itemId + "'";
                        updateRecord("ta_my_coupon", queryColumn, whereStr);
                    } else if (itemList.get(i) instanceof SgwVGQ04Entry) {
                        SgwVGQ04Entry myStamp = (SgwVGQ04Entry) itemList.get(i);

                        String[][] queryColumn = new String[][] {
                                {"StampName", myStamp.getValue("StampName")},
                                {"ViewType", myStamp.getValue("ViewType")},
                                {"StoreId", myStamp.getValue("StoreId")},
                                {"StoreName", myStamp.getValue("StoreName")},
                                {"StampNo", myStamp.getValue("StampNo")},
                                {"ImageUrl", myStamp.getValue("ImageUrl")},
                                {"ThumbnailUrl", myStamp.getValue("ThumbnailUrl")},
                                {"ConfirmType", myStamp.getValue("ConfirmType")},
                                {"StartDate", myStamp.getValue("StartDate")},
                                {"EndDate", myStamp.getValue("EndDate")},
                                {"StampType", myStamp.getValue("StampType")}
                        };
                        String whereStr = "ItemId = '" + myStamp.getValue("StampId") + "'";
                        updateRecord("ta_my_stamp", queryColumn, whereStr);
                    }
                    // Same columns and id rule as the SgwVGU01Entry branch of updateGiftU.
                    if (itemList.get(i) instanceof SgwVGU01Entry) {
                        SgwVGU01Entry giftUCoupon = (SgwVGU01Entry) itemList.get(i);
                        String itemId = giftUCoupon.getValue("GiftUCouponId");
                        if (giftUCoupon.getValue("GiftUCouponKey") != null && !giftUCoupon.getValue("GiftUCouponKey").isEmpty()) {
                            itemId = giftUCoupon.getValue("GiftUCouponId") + "_" + giftUCoupon.getValue("GiftUCouponKey");
                        }
                        String ReIssueType = giftUCoupon.getValue("ReIssueType");
                        if (TextUtils.isEmpty(ReIssueType)) {
                            ReIssueType = "10";      //ReIssueType default
                        }

                        String[][] queryColumn = new String[][] {
                                {"CouponNo", giftUCoupon.getValue("CouponNo")},
                                {"CouponName", giftUCoupon.getValue("CouponName")},
                                {"StoreName", giftUCoupon.getValue("StoreName")},
                                {"ThumbnailUrl", giftUCoupon.getValue("ThumbnailUrl")},
                                {"NfcType", giftUCoupon.getValue("NfcType")},
                                {"Rate", giftUCoupon.getValue("Rate")},
                                {"Barcode", giftUCoupon.getValue("Barcode")},
                                {"BarcodeType", giftUCoupon.getValue("BarcodeType")},
                                {"StartDate", giftUCoupon.getValue("StartDate")},
                                {"EndDate", giftUCoupon.getValue("EndDate")},
                                {"IssueCode", giftUCoupon.getValue("IssueCode")},
                                {"ContentStatus", giftUCoupon.getValue("ContentStatus")},
                                {"Price", giftUCoupon.getValue("Price")},
                                {"DiscountPrice", giftUCoupon.getValue("DiscountPrice")},
                                {"ReIssueType", ReIssueType}
                        };
                        String whereStr = "ItemId = '" + itemId + "'";
                        updateRecord("ta_my_giftu", queryColumn, whereStr);
                    }
                    if (itemList.get(i) instanceof SgwVTQ01Entry) {
                        SgwVTQ01Entry Movie = (SgwVTQ01Entry) itemList.get(i);

                        String[][] queryColumn = new String[][] {
                                {"MemberName", Movie.getValue("MemberName")},
                                {"IssueCount", Movie.getValue("IssueCount")},
                                {"TicketId", Movie.getValue("TicketId")},
                                {"TicketName", Movie.getValue("TicketName")},
                                {"ContentStatus", Movie.getValue("ContentStatus")},
                                {"OpeningHours", Movie.getValue("OpeningHours")},
                                {"IssueDate", Movie.getValue("IssueDate")},
                                {"BeyondRevokeStartDate", Movie.getValue("BeyondRevokeStartDate")},
                                {"ValidEndDate", Movie.getValue("ValidEndDate")},
                                {"PlaceInfo", Movie.getValue("PlaceInfo")},
                                {"TicketImgUrl", Movie.getValue("TicketImgUrl")},
                                {"Lat", Movie.getValue("Lat")},
                                {"Lng", Movie.getValue("Lng")},
                                {"Tel", Movie.getValue("Tel")},
                                {"Address", Movie.getValue("Address")},
                                {"ReciveSeatNo", Movie.getValue("ReceiveSeatNo")}
                        };
                        String whereStr = "ItemId = '" + Movie.getValue("OrderNo") + "'";
                        updateRecord("ta_my_ticket", queryColumn, whereStr);
                    }
                }
            }
                break;

            case RequestTypeDb.updateMembershipPoint: {
                // Either entry type sets TotalPoint on the membership whose ItemId is its CardId;
                // other types append nothing.
                Object point = request.requestData;
                if (point == null) {
                    break;
                }

                if (point instanceof SgwVMQ32Entry) {
                    SgwVMQ32Entry myMembership = (SgwVMQ32Entry) point;
                    String[][] queryColumn = new String[][] {
                            {"TotalPoint", myMembership.getValue("TotalPoint")}
                    };
                    String whereStr = "ItemId = '" + myMembership.getValue("CardId") + "'";
                    updateRecord("ta_my_membership", queryColumn, whereStr);
                } else if (point instanceof SgwVMQ07Entry) {
                    SgwVMQ07Entry myMembership = (SgwVMQ07Entry) point;
                    String[][] queryColumn = new String[][] {
                            {"TotalPoint", myMembership.getValue("TotalPoint")}
                    };
                    String whereStr = "ItemId = '" + myMembership.getValue("CardId") + "'";
                    updateRecord("ta_my_membership", queryColumn, whereStr);
                }
            }
                break;

            // selects
            case RequestTypeDb.readUserPass: {
                // A non-empty pass selects only the rows equal to it; otherwise every row is read.
                String passData = (String) request.requestData;
                if (passData != null && !passData.isEmpty()) {
                    readDbRecord("ta_user_pass", DatabaseValue.COLUMN_LIST_USER_PASS, "UserPass = '" + passData + "'");
                    break;
                }
                readDbRecord("ta_user_pass", DatabaseValue.COLUMN_LIST_USER_PASS, null);
            }
                break;

            case RequestTypeDb.readThumbnailUrlPath: {
                // readDbRecord reads only the first slot of each column row, so the type and key
                // slots here only fill the expected three-slot shape. A null URL is concatenated
                // as the text null.
                String thumbnailUrl = (String) request.requestData;
                readDbRecord("ta_thumbnail", new String[][] {
                        {"ThumbnailPath", "TEXT", "N"}, {"ThumbnailUrl", "TEXT", "N"}
                }, "ThumbnailUrl= '" + thumbnailUrl + "'");
            }
                break;

            case RequestTypeDb.readMyOrder: {
                // The query text comes from string resources, and data is passed as its bound
                // value rather than spliced in. Nothing is queued when data is null or empty.
                String data = (String) request.requestData;
                if (data != null && !data.isEmpty()) {
                    byPassQuery(UsimsvcmApplication.getContext().getString(R.string.bypass_query_read_my_order), data);
                }
            }
                break;

            case RequestTypeDb.readMembership: {
                String cardId = (String) request.requestData;
                if (cardId != null && !cardId.isEmpty()) {
                    readDbRecord("ta_my_membership", DatabaseValue.COLUMN_LIST_MEMBERSHIP, "CardId = '" + cardId + "'");
                    break;
                }
                readDbRecord("ta_my_membership", DatabaseValue.COLUMN_LIST_MEMBERSHIP, null);
            }
                break;

            case RequestTypeDb.readCoupon: {
                // A null list reads every coupon. Otherwise index 0 is the coupon id and an
                // optional index 1 the key. [C1] filters on CouponId = 'C1', [C1, K9] on both
                // columns, and an empty id reads all coupons.
                ArrayList couponKeys = (ArrayList) request.requestData;
                if (couponKeys == null) {
                    readDbRecord("ta_my_coupon", DatabaseValue.COLUMN_LIST_COUPON, null);
                    break;
                }
                String couponId = (String) couponKeys.get(0);
                String couponKey;
                if (couponKeys.size() > 1) {
                    couponKey = (String) couponKeys.get(1);
                } else {
                    couponKey = "";
                }
                if (!TextUtils.isEmpty(couponId) && !TextUtils.isEmpty(couponKey)) {
                    readDbRecord("ta_my_coupon", DatabaseValue.COLUMN_LIST_COUPON,
                            "CouponId = '" + couponId + "' AND CouponKey= '" + couponKey + "'");
                } else if (!TextUtils.isEmpty(couponId)) {
                    readDbRecord("ta_my_coupon", DatabaseValue.COLUMN_LIST_COUPON, "CouponId = '" + couponId + "'");
                } else {
                    readDbRecord("ta_my_coupon", DatabaseValue.COLUMN_LIST_COUPON, null);
                }
            }
                break;

            case RequestTypeDb.readStamp: {
                String stampId = (String) request.requestData;
                if (stampId != null && !stampId.isEmpty()) {
                    readDbRecord("ta_my_stamp", DatabaseValue.COLUMN_LIST_STAMP, "StampId = '" + stampId + "'");
                    break;
                }
                readDbRecord("ta_my_stamp", DatabaseValue.COLUMN_LIST_STAMP, null);
            }
                break;

            case RequestTypeDb.readCreditcard: {
                // The aid is lowercased before it is placed into the WHERE clause.
                String serviceAid = (String) request.requestData;
                if (serviceAid != null && !serviceAid.isEmpty()) {
                    readDbRecord("ta_my_creditcard", DatabaseValue.COLUMN_LIST_CREDITCARD,
                            "service_aid = '" + serviceAid.toLowerCase() + "'");
                    break;
                }
                readDbRecord("ta_my_creditcard", DatabaseValue.COLUMN_LIST_CREDITCARD, null);
            }
                break;

            case RequestTypeDb.readTransportcard: {
                String transportAid = (String) request.requestData;
                if (transportAid != null && !transportAid.isEmpty()) {
                    readDbRecord("ta_my_transportcard", DatabaseValue.COLUMN_LIST_TRANSPORTCARD,
                            "TransportCardAid = '" + transportAid + "'");
                    break;
                }
                readDbRecord("ta_my_transportcard", DatabaseValue.COLUMN_LIST_TRANSPORTCARD, null);
            }
                break;

            case RequestTypeDb.readHipass:
                readDbRecord("ta_my_hipass", DatabaseValue.COLUMN_LIST_HIPASS, null);
                break;

            case RequestTypeDb.readMyOrderAllList:
                // Queues a fixed resource query with no bound values.
                byPassQuery(UsimsvcmApplication.getContext().getString(R.string.bypass_query_read_my_order_list));
                break;

            case RequestTypeDb.readNewPolicy: {
                String cardId = (String) request.requestData;
                if (cardId != null && !cardId.isEmpty()) {
                    readDbRecord("ta_membership_new_policy", DatabaseValue.COLUMN_LIST_NEW_POLICY,
                            "CardId = '" + cardId + "'");
                    break;
                }
                readDbRecord("ta_membership_new_policy", DatabaseValue.COLUMN_LIST_NEW_POLICY, null);
            }
                break;

            case RequestTypeDb.readPaymentService:
                readDbRecord("ta_my_payment_service", DatabaseValue.COLUMN_LIST_PAYMENT_SERVICE, null);
                break;

            // tables of the former database layout
            case RequestTypeDb.readOldDatabaseTableThumbnail:
                // A null column array makes readDbRecord select every column with *. The old
                // tables are read without a known column list.
                readDbRecord("creditcard_info", null, null);
                break;
            case RequestTypeDb.readOldDatabaseTableMembership:
                // The payload string is placed as the register_yn value to match.
                readDbRecord("t_my_membership", null, "register_yn = '" + (String) request.requestData + "'");
                break;
            case RequestTypeDb.readOldDatabaseTableCoupon:
                readDbRecord("t_my_coupon", null, null);
                break;
            case RequestTypeDb.readOldDatabaseTableStamp:
                readDbRecord("t_my_stamp", null, null);
                break;
            case RequestTypeDb.readOldDatabaseTableUserPassword:
                readDbRecord("user_p_info", null, null);
                break;

            case RequestTypeDb.readMainCreditcard: {
                // Only rows with MainState '1' are read, optionally narrowed to one ItemId.
                String itemId = (String) request.requestData;
                if (itemId != null && !itemId.isEmpty()) {
                    readDbRecord("ta_my_creditcard", DatabaseValue.COLUMN_LIST_CREDITCARD,
                            "MainState = '1' AND ItemId = '" + itemId + "'");
                    break;
                }
                readDbRecord("ta_my_creditcard", DatabaseValue.COLUMN_LIST_CREDITCARD, "MainState = '1'");
            }
                break;

            case RequestTypeDb.readMainTransportcard:
                readDbRecord("ta_my_transportcard", DatabaseValue.COLUMN_LIST_TRANSPORTCARD, "MainState = '1'");
                break;

            case RequestTypeDb.readTransportcardPayType: {
                // A non-empty value filters the rows by payment_type; otherwise every transport
                // card is read.
                String paymentTypeValue = (String) request.requestData;
                if (paymentTypeValue != null && !paymentTypeValue.isEmpty()) {
                    readDbRecord("ta_my_transportcard", DatabaseValue.COLUMN_LIST_TRANSPORTCARD,
                            "payment_type = '" + paymentTypeValue + "'");
                    break;
                }
                readDbRecord("ta_my_transportcard", DatabaseValue.COLUMN_LIST_TRANSPORTCARD, null);
            }
                break;

            case RequestTypeDb.readWidgetOrder: {
                String data = (String) request.requestData;
                if (data != null && !data.isEmpty()) {
                    byPassQuery(UsimsvcmApplication.getContext().getString(R.string.bypass_query_read_widget_order), data);
                }
            }
                break;

            case RequestTypeDb.readWidgetOrderAllList:
                byPassQuery(UsimsvcmApplication.getContext().getString(R.string.bypass_query_read_widget_order_list));
                break;

            case RequestTypeDb.readNfcMembership:
                // Reads every column of memberships whose NfcType is '10' or '20'.
                readDbRecord("ta_my_membership", null, "NfcType = '10' OR NfcType = '20'");
                break;

            case RequestTypeDb.readNfcCoupon:
                readDbRecord("ta_my_coupon", null, "NfcType = '10' OR NfcType = '20'");
                break;

            case RequestTypeDb.readMembershipCouponStamp:
                byPassQuery(UsimsvcmApplication.getContext().getString(R.string.bypass_query_read_membership_coupon_stamp_thumbnail_list));
                break;

            case RequestTypeDb.readUnnecessaryThumbnail: {
                String data = (String) request.requestData;
                if (data != null && !data.isEmpty()) {
                    byPassQuery(UsimsvcmApplication.getContext().getString(R.string.bypass_query_unnecessary_thumbnail_list), data);
                }
            }
                break;

            case RequestTypeDb.readQuickCircleAllList:
                byPassQuery(UsimsvcmApplication.getContext().getString(R.string.bypass_query_read_quickcircle_order_list));
                break;

            case RequestTypeDb.readPaynow:
                readDbRecord("ta_my_paynow", DatabaseValue.COLUMN_LIST_PAYNOW, null);
                break;

            case RequestTypeDb.readDirectMembership:
                // "is null" is needed because in SQL a comparison with = NULL never matches. This
                // picks registered memberships whose sync status was never set.
                readDbRecord("ta_my_membership", DatabaseValue.COLUMN_LIST_MEMBERSHIP,
                        "RegisterYn = 'Y' and RegisterSyncStatus is null");
                break;

            case RequestTypeDb.readDirectCoupon:
                readDbRecord("ta_my_coupon", DatabaseValue.COLUMN_LIST_COUPON, "RegisterYn = 'Y'");
                break;

            case RequestTypeDb.readCouponSync:
                // Under SQL's null rules, != 'Y' is not true for a NULL value. Registered coupons
                // with no sync status at all are therefore not returned.
                readDbRecord("ta_my_coupon", DatabaseValue.COLUMN_LIST_COUPON,
                        "RegisterSyncStatus != 'Y' and RegisterYn = 'Y'");
                break;

            case RequestTypeDb.readWatchMembershipList:
                byPassQuery(UsimsvcmApplication.getContext().getString(R.string.bypass_query_read_all_watch_membership_list));
                break;

            case RequestTypeDb.readWatchCouponList:
                byPassQuery(UsimsvcmApplication.getContext().getString(R.string.bypass_query_read_all_watch_coupon_list));
                break;

            // "|" separated service ids become a quoted, comma separated list
            case RequestTypeDb.readMembershipThumbnail: {
                // The HashMap payload must hold a ServiceId; a null id throws at split.
                String serviceId = (String) ((HashMap) request.requestData).get("ServiceId");
                // split takes a regular expression, so the bar is escaped; an unescaped "|" would
                // split between every character.
                String[] serviceIds = serviceId.split("\\|");
                String serviceIdList;
                // Several ids are quoted and joined with commas. "A|B|C" becomes 'A','B','C', and
                // a single id A becomes 'A'. The result is formatted into the resource query,
                // which decides how the list is used.
                if (serviceIds.length > 1) {
                    String joined = "";
                    for (String id : serviceIds) {
                        joined = joined + "'" + id + "'" + ",";
                    }
                    // Cuts the text at the last comma, dropping the one after the final id.
                    serviceIdList = joined.substring(0, joined.lastIndexOf(",")).trim();
                } else {
                    serviceIdList = "'" + serviceId + "'";
                }
                byPassQuery(String.format(UsimsvcmApplication.getContext().getString(R.string.bypass_query_read_membership_thumbnail), serviceIdList));
            }
                break;

            case RequestTypeDb.readCouponThumbnail: {
                HashMap serviceInfo = (HashMap) request.requestData;
                String serviceId = (String) serviceInfo.get("ServiceId");
                String[] serviceIds = serviceId.split("\\|");
                String serviceIdList;
                if (serviceIds.length > 1) {
                    String joined = "";
                    for (String id : serviceIds) {
                        joined = joined + "'" + id + "'" + ",";
                    }
                    serviceIdList = joined.substring(0, joined.lastIndexOf(",")).trim();
                } else {
                    serviceIdList = "'" + serviceId + "'";
                }

                // The HashMap must also hold a CouponKey; a null key throws at split.
                String couponKey = (String) serviceInfo.get("CouponKey");
                String[] couponKeys = couponKey.split("\\|");
                String couponKeyCondition;
                // Several keys produce a full condition. "K1|K2" becomes AND CouponKey IN
                // ('K1','K2'), and a single key K1 becomes AND CouponKey IN ('K1').
                if (couponKeys.length > 1) {
                    String joined = "AND CouponKey IN (";
                    for (String key : couponKeys) {
                        joined = joined + "'" + key + "'" + ",";
                    }
                    couponKeyCondition = joined.substring(0, joined.lastIndexOf(",")).trim() + ")";
                } else if (couponKey.isEmpty()) {
                    couponKeyCondition = "";
                } else {
                    couponKeyCondition = "AND CouponKey IN (" + "'" + couponKey + "')";
                }
                // The resource text takes two format arguments: the quoted id list first and the
                // key condition second.
                byPassQuery(String.format(UsimsvcmApplication.getContext().getString(R.string.bypass_query_read_coupon_thumbnail), serviceIdList,
                        couponKeyCondition));
            }
                break;

            case RequestTypeDb.readGiftU: {
                String itemId = (String) request.requestData;
                if (itemId != null && !itemId.isEmpty()) {
                    readDbRecord("ta_my_giftu", DatabaseValue.COLUMN_LIST_GIFTU, "ItemId = '" + itemId + "'");
                    break;
                }
                readDbRecord("ta_my_giftu", DatabaseValue.COLUMN_LIST_GIFTU, null);
            }
                break;

            case RequestTypeDb.readTicket: {
                String orderNo = (String) request.requestData;
                // The filter column is OrderNo, which insertTicket also stores as ItemId.
                if (!TextUtils.isEmpty(orderNo)) {
                    readDbRecord("ta_my_ticket", DatabaseValue.COLUMN_LIST_TICKET, "OrderNo = '" + orderNo + "'");
                    break;
                }
                readDbRecord("ta_my_ticket", DatabaseValue.COLUMN_LIST_TICKET, null);
            }
                break;

            case RequestTypeDb.readMyWalletMembershipTabList:
                // These tab-list queries come from string resources and take no bound values.
                byPassQuery(UsimsvcmApplication.getContext().getString(R.string.bypass_query_read_my_wallet_membership_tab_order_list));
                break;
            case RequestTypeDb.readMyWalletCouponTabList:
                byPassQuery(UsimsvcmApplication.getContext().getString(R.string.bypass_query_read_my_wallet_coupon_tab_order_list));
                break;
            case RequestTypeDb.readMyWalletStoreTabList:
                byPassQuery(UsimsvcmApplication.getContext().getString(R.string.bypass_query_read_my_wallet_store_tab_order_list));
                break;
            case RequestTypeDb.readMyWalletPaymentTabList:
                byPassQuery(UsimsvcmApplication.getContext().getString(R.string.bypass_query_read_my_wallet_payment_tab_order_list));
                break;
            case RequestTypeDb.readMyWalletSimpleCouponTabList:
                byPassQuery(UsimsvcmApplication.getContext().getString(R.string.bypass_query_read_my_wallet_simple_coupon_tab_order_list));
                break;

            case RequestTypeDb.readSimpleCoupon: {
                // Same index rules as readCoupon, applied to ta_my_simple_coupon, with explicit
                // null checks instead of TextUtils.
                ArrayList couponKeys = (ArrayList) request.requestData;
                if (couponKeys == null) {
                    readDbRecord("ta_my_simple_coupon", DatabaseValue.COLUMN_LIST_SIMPLE_COUPON, null);
                    break;
                }
                String couponId = (String) couponKeys.get(0);
                String couponKey;
                if (couponKeys.size() > 1) {
                    couponKey = (String) couponKeys.get(1);
                } else {
                    couponKey = "";
                }
                if (couponId != null && !couponId.isEmpty() && couponKey != null && !couponKey.isEmpty()) {
                    readDbRecord("ta_my_simple_coupon", DatabaseValue.COLUMN_LIST_SIMPLE_COUPON,
                            "CouponId = '" + couponId + "' AND CouponKey= '" + couponKey + "'");
                } else if (couponId != null && !couponId.isEmpty()) {
                    readDbRecord("ta_my_simple_coupon", DatabaseValue.COLUMN_LIST_SIMPLE_COUPON,
                            "CouponId = '" + couponId + "'");
                } else {
                    readDbRecord("ta_my_simple_coupon", DatabaseValue.COLUMN_LIST_SIMPLE_COUPON, null);
                }
            }
                break;

            case RequestTypeDb.readUsePlaceNotice: {
                String usePlaceId = (String) request.requestData;
                if (!TextUtils.isEmpty(usePlaceId)) {
                    readDbRecord("ta_use_place_notice", DatabaseValue.COLUMN_LIST_USE_PLACE_NOTICE,
                            "UsePlaceId = '" + usePlaceId + "'");
                    break;
                }
                readDbRecord("ta_use_place_notice", DatabaseValue.COLUMN_LIST_USE_PLACE_NOTICE, null);
            }
                break;

            case RequestTypeDb.readUsePlaceWidget: {
                String usePlaceId = (String) request.requestData;
                // Uses the four-argument readDbRecord, so rows come back sorted by OrderIndex,
                // whether or not an id filter is applied.
                if (usePlaceId != null && !usePlaceId.isEmpty()) {
                    readDbRecord("ta_use_place_widget", DatabaseValue.COLUMN_LIST_USE_PLACE_WIDGET,
                            "UsePlaceId = '" + usePlaceId + "'", "OrderIndex ASC");
                    break;
                }
                readDbRecord("ta_use_place_widget", DatabaseValue.COLUMN_LIST_USE_PLACE_WIDGET, null, "OrderIndex ASC");
            }
                break;

            case RequestTypeDb.readMyWalletMembershipTabListOrder: {
                String data = (String) request.requestData;
                if (data != null && !data.isEmpty()) {
                    byPassQuery(UsimsvcmApplication.getContext().getString(R.string.bypass_query_read_my_membership_tap_order), data);
                }
            }
                break;

            case RequestTypeDb.readMyWalletCouponTabListOrder: {
                String data = (String) request.requestData;
                if (data != null && !data.isEmpty()) {
                    byPassQuery(UsimsvcmApplication.getContext().getString(R.string.bypass_query_read_my_coupon_tap_order), data);
                }
            }
                break;

            case RequestTypeDb.readMyWalletStoreTabListOrder: {
                String data = (String) request.requestData;
                if (data != null && !data.isEmpty()) {
                    byPassQuery(UsimsvcmApplication.getContext().getString(R.string.bypass_query_read_my_store_tap_order), data);
                }
            }
                break;

            case RequestTypeDb.readMyWalletPaymentTabListOrder: {
                String data = (String) request.requestData;
                if (data != null && !data.isEmpty()) {
                    // Unlike the sibling tab-order cases, data is formatted into the query text
                    // here instead of being bound as a value, and no queryArgs entry is made.
                    byPassQuery(String.format(UsimsvcmApplication.getContext().getString(R.string.bypass_query_read_my_payment_tap_order), data));
                }
            }
                break;

            case RequestTypeDb.readMyWalletSimpleCouponTabListOrder: {
                String data = (String) request.requestData;
                if (data != null && !data.isEmpty()) {
                    byPassQuery(UsimsvcmApplication.getContext().getString(R.string.bypass_query_read_my_simple_coupon_tap_order), data);
                }
            }
                break;

            case RequestTypeDb.readRecommendConents: {
                // An empty type reads every recommendation; otherwise only rows whose
                // RecommContentType matches are read.
                String contentType = (String) request.requestData;
                if (TextUtils.isEmpty(contentType)) {
                    readDbRecord("ta_my_recomm_contents", DatabaseValue.COLUMN_LIST_RECOMM_CONTENTS, null);
                    break;
                }
                readDbRecord("ta_my_recomm_contents", DatabaseValue.COLUMN_LIST_RECOMM_CONTENTS,
                        "RecommContentType = '" + contentType + "'");
            }
                break;

            case RequestTypeDb.readMyWalletUnUsableList:
                byPassQuery(UsimsvcmApplication.getContext().getString(R.string.bypass_query_read_my_wallet_unusable_list));
                break;

            case RequestTypeDb.readMyWalletSimpleUnUsableList:
                byPassQuery(UsimsvcmApplication.getContext().getString(R.string.bypass_query_read_my_wallet_simple_unusable_list));
                break;

            case RequestTypeDb.readMyWalletPaymentTypeOrder: {
                String data = (String) request.requestData;
                if (data != null && !data.isEmpty()) {
                    byPassQuery(UsimsvcmApplication.getContext().getString(R.string.bypass_query_read_my_payment_type_order), data);
                }
            }
                break;

            case RequestTypeDb.readMembershipSync:
                byPassQuery(UsimsvcmApplication.getContext().getString(R.string.bypass_query_read_direct_membership));
                break;

            case RequestTypeDb.readDatabaseVersion:
                // Reads the version columns listed in DatabaseValue from ta_database_info.
                readDbRecord("ta_database_info", DatabaseValue.COLUMN_LIST_DB_VERSION, null);
                break;

            // deletes of single records
            case RequestTypeDb.deleteThumbnailUrlPath: {
                // The payload is the thumbnail URL; a null or empty URL queues nothing.
                String thumbnailUrl = (String) request.requestData;
                if (thumbnailUrl == null || thumbnailUrl.isEmpty()) {
                    break;
                }
                deleteRecord("ta_thumbnail", "ThumbnailUrl = '" + thumbnailUrl + "'");
            }
                break;

            case RequestTypeDb.deleteMyOrder: {
                String itemId = (String) request.requestData;
                if (itemId == null || itemId.isEmpty()) {
                    break;
                }
                deleteRecord("ta_my_card_order", "ItemId = '" + itemId + "'");
            }
                break;

            case RequestTypeDb.deleteMembership: {
                // The payload is the ItemId; a null or empty value queues nothing.
                String itemId = (String) request.requestData;
                if (itemId == null || itemId.isEmpty()) {
                    break;
                }
                // Insert stores CardId as ItemId in all three tables, so the same id removes the
                // membership, its card order row and its widget order row.
                deleteRecord("ta_my_membership", "ItemId = '" + itemId + "'");
                deleteRecord("ta_my_card_order", "ItemId = '" + itemId + "'");
                deleteRecord("ta_widget_order", "ItemId = '" + itemId + "'");
            }
                break;

            case RequestTypeDb.deleteCoupon: {
                // Each item delete below also removes the item's row from the order table it was
                // inserted into, using the same ItemId.
                String itemId = (String) request.requestData;
                if (itemId == null || itemId.isEmpty()) {
                    break;
                }
                deleteRecord("ta_my_coupon", "ItemId = '" + itemId + "'");
                deleteRecord("ta_my_card_order", "ItemId = '" + itemId + "'");
            }
                break;

            case RequestTypeDb.deleteStamp: {
                String itemId = (String) request.requestData;
                if (itemId == null || itemId.isEmpty()) {
                    break;
                }
                deleteRecord("ta_my_stamp", "ItemId = '" + itemId + "'");
                deleteRecord("ta_my_card_order", "ItemId = '" + itemId + "'");
            }
                break;

            case RequestTypeDb.deleteCreditcard: {
                String itemId = (String) request.requestData;
                if (itemId == null || itemId.isEmpty()) {
                    break;
                }
                deleteRecord("ta_my_creditcard", "ItemId = '" + itemId + "'");
                deleteRecord("ta_my_card_order", "ItemId = '" + itemId + "'");
            }
                break;

            case RequestTypeDb.deleteTransportcard: {
                String itemId = (String) request.requestData;
                if (itemId == null || itemId.isEmpty()) {
                    break;
                }
                deleteRecord("ta_my_transportcard", "ItemId = '" + itemId + "'");
                deleteRecord("ta_my_card_order", "ItemId = '" + itemId + "'");
            }
                break;

            case RequestTypeDb.deleteNewPolicy: {
                // New-policy rows are keyed by CardId, not ItemId.
                String cardId = (String) request.requestData;
                if (cardId == null || cardId.isEmpty()) {
                    break;
                }
                deleteRecord("ta_membership_new_policy", "CardId = '" + cardId + "'");
            }
                break;

            case RequestTypeDb.deleteWidgetOrder: {
                String itemId = (String) request.requestData;
                if (itemId == null || itemId.isEmpty()) {
                    break;
                }
                deleteRecord("ta_widget_order", "ItemId = '" + itemId + "'");
            }
                break;

            case RequestTypeDb.deleteGiftU: {
                String itemId = (String) request.requestData;
                if (itemId == null || itemId.isEmpty()) {
                    break;
                }
                deleteRecord("ta_my_giftu", "ItemId = '" + itemId + "'");
                deleteRecord("ta_my_card_order", "ItemId = '" + itemId + "'");
            }
                break;

            case RequestTypeDb.deleteTicket: {
                String itemId = (String) request.requestData;
                if (itemId == null || itemId.isEmpty()) {
                    break;
                }
                deleteRecord("ta_my_ticket", "ItemId = '" + itemId + "'");
                deleteRecord("ta_my_card_order", "ItemId = '" + itemId + "'");
            }
                break;

            case RequestTypeDb.deleteSimpleCoupon: {
                // Simple coupons are removed from the simple coupon and simple order tables,
                // matching where insertSimpleCoupon puts them.
                String itemId = (String) request.requestData;
                if (itemId == null || itemId.isEmpty()) {
                    break;
                }
                deleteRecord("ta_my_simple_coupon", "ItemId = '" + itemId + "'");
                deleteRecord("ta_my_simple_card_order", "ItemId = '" + itemId + "'");
            }
                break;

            case RequestTypeDb.deleteUsePlaceNotice: {
                String usePlaceId = (String) request.requestData;
                if (TextUtils.isEmpty(usePlaceId)) {
                    break;
                }
                deleteRecord("ta_use_place_notice", "UsePlaceId = '" + usePlaceId + "'");
            }
                break;

            case RequestTypeDb.deleteUsePlaceWidget: {
                String usePlaceId = (String) request.requestData;
                if (usePlaceId == null || usePlaceId.isEmpty()) {
                    break;
                }
                deleteRecord("ta_use_place_widget", "UsePlaceId = '" + usePlaceId + "'");
            }
                break;

            // drop the tables of the former database layout
            case RequestTypeDb.dropOldDatabaseTableAll:
                // IF EXISTS lets the drops run on a database where some of the old tables were
                // never created.
                droupTable("creditcard_info");
                droupTable("t_my_membership");
                droupTable("t_my_coupon");
                droupTable("t_my_stamp");
                droupTable("user_p_info");
                droupTable("sorting_info");
                droupTable("ubitouch_record_num");
                break;

            case RequestTypeDb.dropTableAll:
                // Removes the twelve tables listed, structure and rows together; a later
                // createTableAll request is what builds them again.
                droupTable("ta_user_pass");
                droupTable("ta_my_card_order");
                droupTable("ta_my_membership");
                droupTable("ta_my_coupon");
                droupTable("ta_my_stamp");
                droupTable("ta_my_creditcard");
                droupTable("ta_my_transportcard");
                droupTable("ta_my_hipass");
                droupTable("ta_my_payment_service");
                droupTable("ta_thumbnail");
                droupTable("ta_membership_new_policy");
                droupTable("ta_widget_order");
                break;

            default:
                break;
        }
    }

    /**
     * Queues a DELETE for tableName. A null or empty where clause deletes every row. For example,
     * ("ta_my_coupon", "ItemId = 'C1_K9'") gives DELETE FROM ta_my_coupon WHERE ItemId = 'C1_K9'.
     */
    public void deleteRecord(String tableName, String whereString) {
        StringBuffer query = new StringBuffer();
        query.append("DELETE FROM " + tableName);

        // The where text is appended as given; callers build it with the values already quoted.
        if (whereString != null && !whereString.equals("")) {
            query.append(" WHERE " + whereString);
        }
        queries.add(query.toString());
    }

    /**
     * Queues DROP TABLE IF EXISTS for the name given, so a missing table does not make the
     * statement fail.
     */
    public void droupTable(String table) {
        StringBuffer query = new StringBuffer();
        query.append("DROP TABLE IF EXISTS " + table);
        queries.add(query.toString());
    }

    /**
     * Returns the list object itself, not a copy. Changes the caller makes to it shift the
     * positions that getQueryArgs relies on.
     */
    public ArrayList getRequestQuery() {
        return queries;
    }

    /**
     * Builds the column list in one pass and the value list in a second, both in array order. For
     * {{"A","x"},{"B",null}} and table t it queues INSERT INTO t (A, B) VALUES ("x", "") , with a
     * trailing space after the last parenthesis.
     */
    public void insertRecord(String tableName, String itemArray[][]) {
        StringBuffer query = new StringBuffer();
        query.append("INSERT INTO " + tableName + " (");

        // A comma follows every name except the last, which closes the column list.
        for (int i = 0; i < itemArray.length; i++) {
            query.append(itemArray[i][0]);
            if (i != itemArray.length - 1) {
                query.append(", ");
            } else {
                query.append(") ");
            }
        }

        query.append("VALUES (");
        for (int i = 0; i < itemArray.length; i++) {

            // Both null and the literal text null are stored as an empty string. The replacement
            // is written back into the caller's array, so the array holds "" afterwards.
            if (itemArray[i][1] == null || itemArray[i][1].equals("null")) {
                itemArray[i][1] = "";
            }
            // replaceAll takes a regex pattern and replacement; a double quote and &quot have no
            // special characters in either, so each quote is replaced literally.
            if (itemArray[i][1].indexOf("\"") != -1) {
                itemArray[i][1] = itemArray[i][1].replaceAll("\"", SPECIAL_CHARACTER_QUOT);
            }

            // Every value is wrapped in double quotes, including numbers, so all of them are sent
            // as text.
            query.append("\"" + itemArray[i][1] + "\"");
            if (i != itemArray.length - 1) {
                query.append(", ");
            } else {
                query.append(") ");
            }
        }
        // Queues exactly one statement per call, whatever the number of columns.
        queries.add(query.toString());
    }

    /**
     * Insert where the value of the column columnOnlyNum is written without quotes
     * (for example a sub-select).
     */
    public void insertRecord(String tableName, String itemArray[][], String columnOnlyNum) {
        // Works like the two-argument insertRecord, except that the value of the column named
        // columnOnlyNum is written without quotes. Passing null for that name leaves every value
        // quoted.
        StringBuffer query = new StringBuffer();
        query.append("INSERT INTO " + tableName + " (");

        for (int i = 0; i < itemArray.length; i++) {
            query.append(itemArray[i][0]);

            if (i != itemArray.length - 1) {
                query.append(", ");
            } else {
                query.append(") ");
            }
        }

        query.append("VALUES (");
        for (int i = 0; i < itemArray.length; i++) {

            // Same null and quote handling as the two-argument form, including writing the changes
            // back into the caller's array.
            if (itemArray[i][1] == null || itemArray[i][1].equals("null")) {
                itemArray[i][1] = "";
            }
            if (itemArray[i][1].indexOf("\"") != -1) {
                itemArray[i][1] = itemArray[i][1].replaceAll("\"", SPECIAL_CHARACTER_QUOT);
            }

            // For {{"OrderIndex","(select count(*) from
            // ta_widget_order)"},{"ItemId","C1"},{"OrderItemType","M"}} this writes VALUES
            // ((select count(*) from ta_widget_order), "C1", "M"). The count therefore runs as SQL
            // rather than being stored as text.
            if (itemArray[i][0].equals(columnOnlyNum)) {
                query.append(itemArray[i][1]);
            } else {
                query.append("\"" + itemArray[i][1] + "\"");
            }

            if (i != itemArray.length - 1) {
                query.append(", ");
            } else {
                query.append(") ");
            }
        }

        queries.add(query.toString());
    }

    /**
     * Queues a SELECT. Only the first slot of each row of itemArray is used, as the column name,
     * and a null array selects *. For column rows {A,...},{B,...} on table t with where x = 1, the
     * result is SELECT A, B FROM t WHERE x = 1.
     */
    public void readDbRecord(String tableName, String itemArray[][], String whereString) {
        StringBuffer query = new StringBuffer();

        query.append("SELECT ");
        // Column names are joined with ", " and there is no comma after the last one.
        if (itemArray != null) {
            for (int i = 0; i < itemArray.length; i++) {
                if (i < itemArray.length - 1) {
                    query.append(itemArray[i][0] + ", ");
                } else {
                    query.append(itemArray[i][0]);
                }
            }
        } else {
            query.append("*");
        }

        // An empty or null table name leaves out FROM entirely; only the SELECT list and any WHERE
        // are written.
        if (tableName != null && !tableName.equals("")) {
            query.append(" FROM " + tableName);
        }
        if (whereString != null && !whereString.equals("")) {
            query.append(" WHERE " + whereString);
        }

        queries.add(query.toString());
    }

    /**
     * Same as the three-argument readDbRecord, with ORDER BY added when orderStr is non-empty;
     * readUsePlaceWidget passes "OrderIndex ASC".
     */
    public void readDbRecord(String tableName, String itemArray[][], String whereString, String orderStr) {
        StringBuffer query = new StringBuffer();

        query.append("SELECT ");
        if (itemArray != null) {
            for (int i = 0; i < itemArray.length; i++) {
                if (i < itemArray.length - 1) {
                    query.append(itemArray[i][0] + ", ");
                } else {
                    query.append(itemArray[i][0]);
                }
            }
        } else {
            query.append("*");
        }

        if (tableName != null && !tableName.equals("")) {
            query.append(" FROM " + tableName);
        }
        if (whereString != null && !whereString.equals("")) {
            query.append(" WHERE " + whereString);
        }
        // The order text is appended as given after any WHERE, so it may hold several columns or
        // directions.
        if (orderStr != null && !orderStr.equals("")) {
            query.append(" ORDER BY " + orderStr);
        }
        queries.add(query.toString());
    }

    /**
     * Queues one UPDATE built from the pairs that carry a value. For
     * {{"A","1"},{"B",null},{"C","2"}} and where ItemId = 'x' on table t, it gives UPDATE t SET A
     * = "1", C = "2" WHERE ItemId = 'x'. Unlike insertRecord, the text null is written as it
     * stands, not cleared.
     */
    public void updateRecord(String tableName, String itemArray[][], String whereString) {
        StringBuffer query = new StringBuffer();
        query.append("UPDATE " + tableName + " SET ");

        for (int i = 0; i < itemArray.length; i++) {
            // A missing value leaves its column as stored.
            if (itemArray[i][1] == null) {
                continue;
            }
            // Same double-quote replacement as insertRecord, also written back into the caller's
            // array.
            if (itemArray[i][1].indexOf("\"") != -1) {
                itemArray[i][1] = itemArray[i][1].replaceAll("\"", SPECIAL_CHARACTER_QUOT);
            }

            // A comma goes before every assignment except the first one written. Checking the text
            // instead of the index keeps the commas right when the leading pairs were skipped as
            // null.
            if (!query.toString().endsWith(" SET ")) {
                query.append(", ");
            }
            // Every value is written inside double quotes, after the column name and an equals
            // sign.
            query.append(itemArray[i][0] + " = \"" + itemArray[i][1] + "\"");
        }

        // A null or empty where clause applies the update to every row in the table, as
        // updateUserPass relies on.
        if (whereString != null && !whereString.equals("")) {
            query.append(" WHERE " + whereString);

        }
        queries.add(query.toString());
    }

}
