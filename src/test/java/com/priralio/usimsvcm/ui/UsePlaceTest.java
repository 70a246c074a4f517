package com.priralio.usimsvcm.ui;

import static org.junit.Assert.assertEquals;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.model.entry.SgwVDQ01Entry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Stores that take a card: the map opened from the wallet page shows the use places near the
 * phone, nearest first, as markers and as the list under the map.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = HostApplication.class, qualifiers = "w360dp-h640dp-mdpi")
public class UsePlaceTest {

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

    @Test
    public void mapShowsTheStoresNearThePhone() throws Exception {
        pages.click(pages.main.findViewById(R.id.main_btn_use_place));
        UsePlaceActivity map = pages.host.waitForTop(UsePlaceActivity.class, StorePages.WAIT);
        pages.host.waitFor(() -> map.placeEntries != null && !map.placeEntries.isEmpty(), StorePages.WAIT);
        pages.screenshot(map, "use-place-map");
        assertEquals(2, map.placeEntries.size());
        assertEquals("Coffee Club City Hall", ((SgwVDQ01Entry) map.placeEntries.get(0)).getValue("UsePlaceName"));
        assertEquals(java.util.Arrays.asList("My location", "Coffee Club City Hall", "Book Mall Gwanghwamun"),
                MapDetailTest.marked(MapDetailTest.map(map.getWindow().getDecorView())));
    }
}
