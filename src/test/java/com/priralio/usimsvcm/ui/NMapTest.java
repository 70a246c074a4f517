package com.priralio.usimsvcm.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import com.nhn.android.maps.NMapOverlay;
import com.nhn.android.maps.overlay.NMapPOIdata;
import com.nhn.android.mapviewer.overlay.NMapOverlayManager;
import com.nhn.android.mapviewer.overlay.NMapPOIdataOverlay;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The store map of a membership card: on the phone's first fix it asks the server for the card's
 * store (VMQ10), searches the store's name near the phone and marks each store found, the nearest
 * one focused.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = HostApplication.class, qualifiers = "w360dp-h640dp-mdpi", shadows = NMapTest.SeoulGeocoder.class)
public class NMapTest {

    /** The phone's geocoder: every point is at Seoul City Hall, and it knows three stores. */
    @Implements(Geocoder.class)
    public static class SeoulGeocoder {
        private static final Object[][] STORES = { { "Coffee Club", "Gwanghwamun", 37.5716, 126.9769 },
                { "Coffee Club", "City Hall", 37.5663, 126.9780 }, { "Book Mall", "Gwanghwamun", 37.5710, 126.9768 } };

        private static Address at(String line, double latitude, double longitude) {
            Address a = new Address(Locale.KOREA);
            a.setAddressLine(0, line);
            a.setFeatureName(line);
            a.setLatitude(latitude);
            a.setLongitude(longitude);
            return a;
        }

        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            return Collections.singletonList(at("110 Sejong-daero, Jung-gu, Seoul", latitude, longitude));
        }

        @Implementation
        protected List<Address> getFromLocationName(String query, int maxResults) {
            List<Address> found = new ArrayList<Address>();
            for (Object[] s : STORES) {
                if (query.contains((String) s[0])) {
                    found.add(at(s[0] + " " + s[1], (Double) s[2], (Double) s[3]));
                }
            }
            return found;
        }
    }

    private StorePages pages;

    @Before
    public void setUp() throws Exception {
        pages = new StorePages();
        pages.open();
    }

    @After
    public void tearDown() {
        pages.stop();
    }

    private static NMapPOIdataOverlay stores(NMapMainActivity map) {
        NMapOverlayManager overlays = ReflectionHelpers.getField(map, "mOverlayManager");
        for (NMapOverlay overlay : overlays.getOverlays()) {
            if (overlay instanceof NMapPOIdataOverlay) {
                return (NMapPOIdataOverlay) overlay;
            }
        }
        return null;
    }

    @Test
    public void aCardsMapMarksItsStoresNearThePhone() throws Exception {
        Intent intent = new Intent(pages.host.app, NMapMainActivity.class).putExtra("cardId", "M001").putExtra("caller", "M")
                .putExtra("storeName", "Coffee Club");
        NMapMainActivity map = (NMapMainActivity) pages.host.open(intent);
        // the phone's GPS reports its position at City Hall once the map listens
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(37.5662952);
        here.setLongitude(126.9779451);
        here.setAccuracy(10);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) map.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        assertTrue(pages.host.waitFor(() -> stores(map) != null, StorePages.WAIT));

        NMapPOIdata points = stores(map).getPOIdata();
        List<String> marked = new ArrayList<String>();
        for (int i = 0; i < points.count(); i++) {
            marked.add(points.getPOIitem(i).getTitle());
        }
        assertEquals(java.util.Arrays.asList("Coffee Club Gwanghwamun", "Coffee Club City Hall"), marked);
        assertEquals(126.9780, points.getPOIitem(1).getPoint().getLongitude(), 1e-9);
        // the one nearest the phone is focused
        assertEquals("Coffee Club City Hall", stores(map).getFocusedItem().getTitle());
        pages.screenshot(map, "nmap-main");
    }
}
