package com.priralio.usimsvcm.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.priralio.usimsvcm.R;

import net.daum.mf.map.api.MapPOIItem;
import net.daum.mf.map.api.MapView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;
import java.util.List;

/**
 * The places of a membership card on the map: the card detail's Map button, once the user's
 * location agreement is confirmed by the server (VGQ30), opens the map of the card's brand
 * (VBQ01), which marks the brand's places near the phone (VDQ01).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = HostApplication.class, qualifiers = "w360dp-h640dp-mdpi", shadows = MapDetailTest.CityHallGeocoder.class)
public class MapDetailTest {

    /** The phone's geocoder: every point it is asked about is at Seoul City Hall. */
    @Implements(Geocoder.class)
    public static class CityHallGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address here = new Address(Locale.KOREA);
            here.setAddressLine(0, "110 Sejong-daero, Jung-gu, Seoul");
            here.setLatitude(latitude);
            here.setLongitude(longitude);
            return Collections.singletonList(here);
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

    static MapView map(View view) {
        if (view instanceof MapView) {
            return (MapView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                MapView found = map(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static List<String> marked(MapView map) {
        List<String> names = new ArrayList<String>();
        for (MapPOIItem item : map.getPOIItems()) {
            names.add(item.getItemName());
        }
        return names;
    }

    @Test
    public void cardMapMarksTheBrandsPlacesNearThePhone() throws Exception {
        MembershipDetailActivity detail = pages.wallet.openItem("Coffee Club Card", MembershipDetailActivity.class);
        pages.wallet.settle();

        pages.click(detail.findViewById(R.id.button_membership_detail_top_section1));
        MapDetailActivity mapScreen = pages.host.waitForTop(MapDetailActivity.class, StorePages.WAIT);
        MapView map = map(mapScreen.getWindow().getDecorView());
        assertNotNull(map);
        assertTrue(pages.host.waitFor(() -> marked(map).contains("Coffee Club City Hall"), StorePages.WAIT));
        // another brand's place nearby is not the card's
        assertTrue(!marked(map).contains("Book Mall Gwanghwamun"));
        assertEquals(View.VISIBLE, mapScreen.findViewById(R.id.address_layout).getVisibility());
        assertEquals(mapScreen.getString(R.string.event_place), ((TextView) mapScreen.findViewById(R.id.title_tv)).getText().toString());
        TextView address = (TextView) mapScreen.findViewById(R.id.address_tv);
        assertTrue(pages.host.waitFor(() -> address.getText().toString().endsWith("110 Sejong-daero, Jung-gu, Seoul"), StorePages.WAIT));

        // a marker's balloon names the place, and a tap on it opens the place
        MapPOIItem cityHall = null;
        for (MapPOIItem item : map.getPOIItems()) {
            if ("Coffee Club City Hall".equals(item.getItemName())) {
                cityHall = item;
            }
        }
        map.selectPOIItem(cityHall, true);
        pages.host.pump();
        assertEquals(1, map.getChildCount());
        assertTrue(WalletPage.shows(map.getChildAt(0), "Coffee Club City Hall"));
        pages.screenshot(mapScreen, "map-detail");

        // (the place screen itself is the store screens' own; here only what the map asks of it)
        map.getChildAt(0).performClick();
        Intent place = shadowOf(mapScreen).getNextStartedActivity();
        assertEquals(UsePlaceDetailActivity.class.getName(), place.getComponent().getClassName());
        assertEquals("P001", place.getStringExtra("usePlaceId"));
        assertEquals("Coffee Club City Hall", place.getStringExtra("usePlaceName"));
    }
}
