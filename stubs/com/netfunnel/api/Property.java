/*
 * Stand-in for the NetFUNNEL client's settings (com.netfunnel.api). It keeps the server address
 * the app sets; the stand-in never connects to it.
 */
package com.netfunnel.api;

public class Property {

    private static final Property defaultInstance = new Property();

    private String protocol = "http";
    private String host = "";
    private int port = 80;

    public static Property getDefaultInstance() {
        return defaultInstance;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public int getUiWaitTimeLimit() {
        return 0;
    }

    public int getUiWaitCountLimit() {
        return 0;
    }

    public int getUiNextCountLimit() {
        return 0;
    }
}
