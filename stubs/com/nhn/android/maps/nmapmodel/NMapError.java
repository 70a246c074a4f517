/*
 * Stand-in for the Naver NMap SDK's NMapError (com.nhn.android.maps.nmapmodel): why a map
 * request failed.
 */
package com.nhn.android.maps.nmapmodel;

public class NMapError {

    private final String message;

    public NMapError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
