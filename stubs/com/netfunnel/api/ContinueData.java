/*
 * Stand-in for the NetFUNNEL client's wait-state data (com.netfunnel.api). With no queue, nobody
 * waits: every figure is zero.
 */
package com.netfunnel.api;

public class ContinueData {

    public float getCurrentWaitTimeSecond() {
        return 0f;
    }

    public int getCurrentWaitCount() {
        return 0;
    }

    public int getCurrentNextCount() {
        return 0;
    }

    public float getCurrentWaitPercent() {
        return 100f;
    }

    public int getUpdateAcount() {
        return 0;
    }

    public int getAcountNotice() {
        return 0;
    }
}
