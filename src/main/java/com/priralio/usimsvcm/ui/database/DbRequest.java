package com.priralio.usimsvcm.ui.database;

/**
 * DB Request Data.
 * DBMS 동작 정보를 입력받는 클래스.
 *
 */
public class DbRequest {
    /**
     * requestType selects the command and decides what requestData holds. Both stay public and
     * writable after construction.
     */
    public int requestType;       // request command.
    public Object requestData;    // request data.

    /**
     * DbRequest constructor.
     *
     * @param type the type
     * @param dataObject the data object
     */
    public DbRequest(int type, Object dataObject) {
        requestType = type;
        requestData = dataObject;
    }

    /**
     * Gets the request data.
     *
     * @return the request data
     */
    public Object getRequestData() {
        return requestData;
    }

    /**
     * Gets the request type.
     *
     * @return the request type
     */
    public int getRequestType() {
        return requestType;
    }
}
