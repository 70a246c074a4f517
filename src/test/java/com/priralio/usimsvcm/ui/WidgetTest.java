package com.priralio.usimsvcm.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.ui.database.DatabaseManager;
import com.priralio.usimsvcm.ui.database.RequestTypeDb;
import com.priralio.usimsvcm.ui.widgetprovider.SmartwalletUsePlaceWidgetProvider2By2AtLeastHoneycomb;
import com.priralio.usimsvcm.ui.widgetprovider.SmartwalletWidgetProvider2By2AtLeastHoneycomb;
import com.priralio.usimsvcm.ui.widgetprovider.SmartwalletWidgetProviderKeyguard;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Home-screen widgets added by the launcher, whose part Robolectric's AppWidgetManager plays, on
 * the phone of a member at Seoul City Hall: the membership widget shows the cards of the wallet,
 * the places widget's refresh asks the replacement server for the places near the phone, and its
 * button opens the places map through the app's start (caller WIDGET).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = HostApplication.class, qualifiers = "w360dp-h640dp-mdpi")
public class WidgetTest {

    private StorePages pages;
    private ShadowAppWidgetManager launcher;

    @Before
    public void setUp() throws Exception {
        pages = new StorePages();
        pages.open();
        launcher = shadowOf(AppWidgetManager.getInstance(pages.host.app));
    }

    @After
    public void tearDown() {
        pages.stop();
    }

    /** Adds a widget; the launcher shows its views in an AppWidgetHostView, which collections need. */
    private int add(Class<? extends android.appwidget.AppWidgetProvider> provider, int layout) {
        int id = launcher.createWidget(provider, layout);
        AppWidgetHostView frame = new AppWidgetHostView(pages.host.app);
        frame.setAppWidget(id, null);
        frame.addView(launcher.getViewFor(id));
        return id;
    }

    /**
     * Taps a widget view as the launcher does: its PendingIntent goes to the component it names,
     * and Android creates that receiver anew for the broadcast (Robolectric would hand an explicit
     * broadcast to every receiver whose filter matches, the disabled ones too). An activity is
     * started by the activity manager, with no screen waiting for its result (Robolectric would
     * record the PendingIntent's request code as one).
     */
    private void tap(View view) throws Exception {
        int tag = Resources.getSystem().getIdentifier("pending_intent_tag", "id", "android");
        PendingIntent pending = (PendingIntent) view.getTag(tag);
        Intent intent = shadowOf(pending).getSavedIntent();
        if (shadowOf(pending).isBroadcast()) {
            ((BroadcastReceiver) Class.forName(intent.getComponent().getClassName()).newInstance())
                    .onReceive(pages.host.app, intent);
        } else {
            pages.host.open(intent);
        }
        pages.host.pump();
    }

    /** The collection of the widget once its section is shown and its service has items. */
    private GridView grid(int id, int gridId) {
        pages.host.waitFor(() -> {
            gpsFix();
            GridView grid = (GridView) launcher.getViewFor(id).findViewById(gridId);
            return ((View) grid.getParent()).getVisibility() == View.VISIBLE && grid.getAdapter() != null
                    && grid.getAdapter().getCount() > 0;
        }, StorePages.WAIT);
        return (GridView) launcher.getViewFor(id).findViewById(gridId);
    }

    /** The phone's GPS reports where it is, as it does every few seconds. */
    private void gpsFix() {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(37.5662952);
        here.setLongitude(126.9779451);
        here.setAccuracy(10);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) pages.host.app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
    }

    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }

    @Test
    public void theMembershipWidgetShowsTheWalletsCards() throws Exception {
        int id = add(SmartwalletWidgetProvider2By2AtLeastHoneycomb.class, R.layout.smartwallet_widget_2by2_layout);
        GridView grid = grid(id, R.id.membership_grid_view);

        assertEquals(View.GONE, launcher.getViewFor(id).findViewById(R.id.membership_empty_text).getVisibility());
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals("Coffee Club Card|", texts(grid.getAdapter().getView(0, null, grid)));
    }

    @Test
    @Config(qualifiers = "+ldpi")
    public void theLockScreenWidgetShowsTheCardsPictureOnALowDensityPhone() throws Exception {
        int id = add(SmartwalletWidgetProviderKeyguard.class, R.layout.widget_2021430);
        // Android asks a new widget's provider for its views.
        new SmartwalletWidgetProviderKeyguard().onReceive(pages.host.app, new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] { id }));
        GridView grid = grid(id, R.id.grid_membership);

        // The card picture fills the 64 x 40 dp card: 48 x 30 pixels at 120 dpi.
        assertTrue(pages.host.waitFor(() -> {
            ImageView card = (ImageView) grid.getAdapter().getView(0, null, grid).findViewById(R.id.widget_bg);
            return card.getDrawable() instanceof BitmapDrawable
                    && ((BitmapDrawable) card.getDrawable()).getBitmap().getWidth() == 48
                    && ((BitmapDrawable) card.getDrawable()).getBitmap().getHeight() == 30;
        }, StorePages.WAIT));
    }

    @Test
    public void theMembershipWidgetsSettingsSaveANewOrderAndOpacity() throws Exception {
        // A second card, entered by hand from the wallet's add screen.
        pages.click(pages.main.findViewById(R.id.main_btn_my_wallet_add));
        RecommendCountentListActivity add = pages.host.waitForTop(RecommendCountentListActivity.class, StorePages.WAIT);
        pages.click(add.findViewById(R.id.recommend_membership_list_layout_direct_regist_button));
        MembershipDirectListActivity kinds = pages.host.waitForTop(MembershipDirectListActivity.class, StorePages.WAIT);
        GridView kind = (GridView) kinds.findViewById(R.id.gridlist_membership_list_membershipgrid);
        pages.host.waitFor(() -> kind.getAdapter().getCount() > 0, StorePages.WAIT);
        kind.performItemClick(kind.getChildAt(0), 0, 0);
        pages.host.pump();
        MembershipDirectActivity form = pages.host.waitForTop(MembershipDirectActivity.class, StorePages.WAIT);
        form.cardNameEdit.setText("Gym card");
        form.barcodeEdit.setText("12345678");
        pages.click(form.saveButton);
        pages.host.waitFor(form::isFinishing, StorePages.WAIT);

        int id = add(SmartwalletWidgetProvider2By2AtLeastHoneycomb.class, R.layout.smartwallet_widget_2by2_layout);
        grid(id, R.id.membership_grid_view);
        tap(launcher.getViewFor(id).findViewById(R.id.membership_setting_icon));
        WidgetMembershipEditActivity edit = pages.host.waitForTop(WidgetMembershipEditActivity.class, StorePages.WAIT);
        ListView cards = (ListView) edit.findViewById(R.id.widget_membership_edit_listview);
        // (after the pull-to-refresh header with its time)
        assertTrue(texts(cards), texts(cards).endsWith("|Coffee Club Card|Gym card|"));

        // The second card dragged by its handle above the first, the opacity slid to 40%.
        View handle = cards.getChildAt(1 + cards.getHeaderViewsCount()).findViewById(R.id.drag_handle);
        android.graphics.Rect at = new android.graphics.Rect();
        handle.getDrawingRect(at);
        cards.offsetDescendantRectToMyCoords(handle, at);
        long down = android.os.SystemClock.uptimeMillis();
        cards.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, at.centerX(), at.centerY(), 0));
        cards.dispatchTouchEvent(MotionEvent.obtain(down, down + 300, MotionEvent.ACTION_UP, at.centerX(), 1, 0));
        ((SeekBar) edit.findViewById(R.id.seekbar_opacity)).setProgress(40);
        pages.click(edit.findViewById(R.id.right_button));

        assertTrue(edit.isFinishing());
        DatabaseManager db = DatabaseManager.getSingleton(pages.host.app);
        assertEquals(40, db.getWidgetBGOpacity());
        ArrayList<HashMap<String, String>> order = db.requestDataBase(RequestTypeDb.readWidgetOrderAllList, null);
        assertEquals("Gym card", order.get(0).get("ItemName"));
        assertEquals("Coffee Club Card", order.get(1).get("ItemName"));
    }

    @Test
    public void thePlacesWidgetsRefreshAsksTheServerForThePlacesNearThePhone() throws Exception {
        int id = add(SmartwalletUsePlaceWidgetProvider2By2AtLeastHoneycomb.class, R.layout.usemairwallet_remoteviews_jellybean);
        assertEquals(View.VISIBLE, launcher.getViewFor(id).findViewById(R.id.widgetUseSmartWalletEmptyLL).getVisibility());

        tap(launcher.getViewFor(id).findViewById(R.id.widgetUseSmartWalletRefresh));
        GridView grid = grid(id, R.id.widgetUseSmartWalletGridView);

        assertEquals(2, grid.getAdapter().getCount());
        assertEquals("Coffee Club City Hall|", texts(grid.getAdapter().getView(0, null, grid)));
        assertEquals("Book Mall Gwanghwamun|", texts(grid.getAdapter().getView(1, null, grid)));
        // The places are kept numbered in the order the server gave, nearest first.
        ArrayList<HashMap<String, String>> kept = DatabaseManager.getSingleton(pages.host.app).requestDataBase(RequestTypeDb.readUsePlaceWidget, null);
        assertEquals("0", kept.get(0).get("OrderIndex"));
        assertEquals("1", kept.get(1).get("OrderIndex"));
    }

    @Test
    public void thePlacesWidgetsButtonOpensThePlacesMap() throws Exception {
        int id = add(SmartwalletUsePlaceWidgetProvider2By2AtLeastHoneycomb.class, R.layout.usemairwallet_remoteviews_jellybean);

        tap(launcher.getViewFor(id).findViewById(R.id.widgetUseSmartWalletEmptyFunction));

        pages.host.waitForTop(UsePlaceActivity.class, StorePages.WAIT);
        assertEquals("IntroActivity", pages.host.reached.get(pages.host.reached.size() - 3));
    }
}
