/*
 * Stand-in for the Daum Map SDK's MapReverseGeoCoder (net.daum.mf.map.api). The Daum address
 * service is not rebuilt: the address comes from the platform's android.location.Geocoder, looked
 * up on a worker thread and reported on the main thread (failed when there is none).
 */
package net.daum.mf.map.api;

import android.app.Activity;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class MapReverseGeoCoder {

    public interface ReverseGeoCodingResultListener {
        void onReverseGeoCoderFoundAddress(MapReverseGeoCoder reverseGeoCoder, String address);

        void onReverseGeoCoderFailedToFindAddress(MapReverseGeoCoder reverseGeoCoder);
    }

    private final MapPoint mapPoint;
    private final ReverseGeoCodingResultListener listener;
    private final Activity activity;

    public MapReverseGeoCoder(String apiKey, MapPoint mapPoint, ReverseGeoCodingResultListener listener,
            Activity activity) {
        this.mapPoint = mapPoint;
        this.listener = listener;
        this.activity = activity;
    }

    public void startFindingAddress() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String address = null;
                try {
                    List<Address> found = new Geocoder(activity).getFromLocation(mapPoint.getLatitude(),
                            mapPoint.getLongitude(), 1);
                    if (found != null && !found.isEmpty() && found.get(0).getMaxAddressLineIndex() >= 0) {
                        address = found.get(0).getAddressLine(0);
                    }
                } catch (Exception e) {
                    address = null;
                }
                final String result = address;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null) {
                            listener.onReverseGeoCoderFoundAddress(MapReverseGeoCoder.this, result);
                        } else {
                            listener.onReverseGeoCoderFailedToFindAddress(MapReverseGeoCoder.this);
                        }
                    }
                });
            }
        }).start();
    }
}
