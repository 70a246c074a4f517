package com.priralio.usimsvcm.ui.database;

/**
 * IDatabaseListener.
 * DBMS 처리완료 Event Listner Interface
 * 
 *
 */
public interface IDatabaseListener {

    /**
     * DBMS완료에 따른 Java callback 선언부
     * 
     * @param result 실행 결과
     */
    void dbAccessResult(ResponseDataEntry result);
}
