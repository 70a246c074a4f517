/*
 * Stand-in for the Naver NMap SDK's NMapActivity (com.nhn.android.maps): an Activity that looks
 * up the address at a point. The Naver address service is not rebuilt: the platform's
 * android.location.Geocoder answers, on a worker thread, and the result is reported on the main
 * thread.
 */
package com.nhn.android.maps;

import android.app.Activity;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.nhn.android.maps.nmapmodel.NMapError;
import com.nhn.android.maps.nmapmodel.NMapPlacemark;

import java.util.List;

public class NMapActivity extends Activity {

    public interface OnDataProviderListener {
        void onReverseGeocoderResponse(NMapPlacemark placemark, NMapError errInfo);
    }

    private OnDataProviderListener dataProviderListener;

    public void setMapDataProviderListener(OnDataProviderListener listener) {
        dataProviderListener = listener;
    }

    public void findPlacemarkAtLocation(final double longitude, final double latitude) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                NMapPlacemark placemark = null;
                NMapError error = null;
                try {
                    List<Address> found = new Geocoder(NMapActivity.this).getFromLocation(latitude, longitude, 1);
                    if (found != null && !found.isEmpty() && found.get(0).getMaxAddressLineIndex() >= 0) {
                        placemark = new NMapPlacemark(found.get(0).getAddressLine(0));
                    } else {
                        error = new NMapError("no address found");
                    }
                } catch (Exception e) {
                    error = new NMapError(String.valueOf(e.getMessage()));
                }
                final NMapPlacemark resultPlacemark = placemark;
                final NMapError resultError = error;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (dataProviderListener != null) {
                            dataProviderListener.onReverseGeocoderResponse(resultPlacemark, resultError);
                        }
                    }
                });
            }
        }).start();
    }
}
