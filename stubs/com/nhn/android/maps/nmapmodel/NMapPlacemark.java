/*
 * Stand-in for the Naver NMap SDK's NMapPlacemark (com.nhn.android.maps.nmapmodel): the address
 * found for a point; toString gives it.
 */
package com.nhn.android.maps.nmapmodel;

public class NMapPlacemark {

    private final String address;

    public NMapPlacemark(String address) {
        this.address = address;
    }

    @Override
    public String toString() {
        return address;
    }
}
