package com.priralio.usimsvcm.model.parser.network;

import android.location.Address;
import android.location.Geocoder;

import com.priralio.usimsvcm.UsimsvcmApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Address and place search for the map screen. Each result is one map with "address", "latitude"
 * and "longitude" (a place search adds "name" and "phoneNo"); no result, or a failed search, is a
 * one-element list that carries only "error". The platform Geocoder answers the searches.
 */
public class NMapParser {

    private static final int MAX_RESULTS = 10;

    private static NMapParser instance = null;

    public static NMapParser getInstance() {
        if (instance == null) {
            instance = new NMapParser();
        }
        return instance;
    }

    private NMapParser() {
    }

    /**
     * Addresses that match the text the user typed.
     */
    public ArrayList<HashMap<String, String>> searchNaverAddressAPI(String address) {
        ArrayList<HashMap<String, String>> result = new ArrayList<HashMap<String, String>>();
        for (Address a : search(address)) {
            result.add(toMap(a));
        }
        return orError(result);
    }

    /**
     * Places named placeName near the given address. The longitude and latitude of the search
     * origin are not used by the geocoder and are kept only in the call form.
     */
    public ArrayList<HashMap<String, String>> searchNaverAPI(String address, String placeName, String longitude, String latitude) {
        ArrayList<HashMap<String, String>> result = new ArrayList<HashMap<String, String>>();
        String query = (address == null ? "" : address + " ") + (placeName == null ? "" : placeName);
        for (Address a : search(query.trim())) {
            HashMap<String, String> map = toMap(a);
            map.put("name", a.getFeatureName() != null ? a.getFeatureName() : placeName);
            map.put("phoneNo", a.getPhone() != null ? a.getPhone() : "");
            result.add(map);
        }
        return orError(result);
    }

    private List<Address> search(String query) {
        try {
            if (query != null && query.length() > 0 && Geocoder.isPresent()) {
                List<Address> found = new Geocoder(UsimsvcmApplication.getContext(), Locale.KOREA)
                        .getFromLocationName(query, MAX_RESULTS);
                if (found != null) {
                    return found;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<Address>();
    }

    private static HashMap<String, String> toMap(Address a) {
        HashMap<String, String> map = new HashMap<String, String>();
        StringBuilder line = new StringBuilder();
        for (int i = 0; i <= a.getMaxAddressLineIndex(); i++) {
            line.append(i > 0 ? " " : "").append(a.getAddressLine(i));
        }
        map.put("address", line.toString());
        map.put("latitude", Double.toString(a.getLatitude()));
        map.put("longitude", Double.toString(a.getLongitude()));
        return map;
    }

    private static ArrayList<HashMap<String, String>> orError(ArrayList<HashMap<String, String>> result) {
        if (result.isEmpty()) {
            HashMap<String, String> error = new HashMap<String, String>();
            error.put("error", "no result");
            result.add(error);
        }
        return result;
    }
}
