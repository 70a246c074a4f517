package com.priralio.usimsvcm.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.ui.database.DatabaseManager;
import com.priralio.usimsvcm.ui.database.RequestTypeDb;
import com.priralio.usimsvcm.util.LogicCrypto;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The coupon store: the store page of the wallet lists the store's themes, brands and coupons from
 * the server; a theme, a price range or a brand lists its coupons; a coupon for sale shows its
 * price and its brand's other coupons; buying or gifting it opens the gift-U shop page for that
 * product, which gets a number picked from the address book and, once paid, has the app take the
 * coupon.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = HostApplication.class, qualifiers = "w360dp-h640dp-mdpi")
public class StoreTest {

    /** The phone's number as the gateway knows it. */
    private static final String WALLET_CTN = "010012345678";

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

    /** The store page, once its themes have come from the server. */
    private View storePage() {
        pages.click(pages.main.findViewById(R.id.main_layout_tab2));
        ListView themes = (ListView) pages.main.findViewById(R.id.main_store_menu_layout_recommend_theme_list_layout_listview);
        pages.host.waitFor(() -> themes.getAdapter().getCount() == 3, StorePages.WAIT);
        return pages.main.findViewById(R.id.main_store_scrollview);
    }

    /** Taps row {@code position} of a list or grid, as the user does. */
    private void tapRow(AdapterView<?> rows, int position) {
        View row = rows.getAdapter().getView(position, null, rows);
        rows.performItemClick(row, position, rows.getAdapter().getItemId(position));
        pages.host.pump();
    }

    private static List<String> shown(AdapterView<?> rows, int textId) {
        List<String> texts = new ArrayList<String>();
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            texts.add(((TextView) rows.getAdapter().getView(i, null, rows).findViewById(textId)).getText().toString());
        }
        return texts;
    }

    private StoreCouponDetailActivity couponForSale(Activity from) {
        StoreCouponDetailActivity detail = pages.host.waitForTop(StoreCouponDetailActivity.class, StorePages.WAIT);
        TextView price = (TextView) detail.findViewById(R.id.tv_discount_price);
        pages.host.waitFor(() -> price.getText().length() > 0, StorePages.WAIT);
        return detail;
    }

    @Test
    public void aThemeOfTheStorePageListsItsCouponsAndOneShowsItsPriceAndItsBrandsOthers() throws Exception {
        storePage();
        pages.screenshot(pages.main, "store-page");
        ListView themes = (ListView) pages.main.findViewById(R.id.main_store_menu_layout_recommend_theme_list_layout_listview);
        tapRow(themes, 0); // Coffee break
        StoreThemeListActivity theme = pages.host.waitForTop(StoreThemeListActivity.class, StorePages.WAIT);
        ListView coupons = (ListView) theme.findViewById(R.id.store_coupon_theme_list);
        pages.host.waitFor(() -> coupons.getAdapter() != null && coupons.getAdapter().getCount() == 2, StorePages.WAIT);
        pages.screenshot(theme, "store-theme-list");
        tapRow(coupons, 0);

        StoreCouponDetailActivity detail = couponForSale(theme);
        assertEquals("4,000", ((TextView) detail.findViewById(R.id.tv_discount_price)).getText().toString());
        AdapterView<?> others = (AdapterView<?>) detail.findViewById(R.id.list_content);
        pages.host.waitFor(() -> others.getAdapter().getCount() == 1, StorePages.WAIT);
        assertEquals(1, others.getAdapter().getCount()); // Americano for two; the latte itself is left out
        pages.screenshot(detail, "store-coupon-detail");
    }

    @Test
    public void aPriceRangeListsTheCouponsSoldWithinIt() throws Exception {
        storePage();
        pages.click(pages.main.findViewById(R.id.main_store_menu_layout_recommend_theme_more_show_button));
        StoreThemeActivity themes = pages.host.waitForTop(StoreThemeActivity.class, StorePages.WAIT);
        pages.click(themes.findViewById(R.id.store_theme_tab_menu_amount));
        ListView coupons = (ListView) themes.findViewById(R.id.amount_coupon_list);
        pages.host.waitFor(() -> coupons.getAdapter().getCount() == 1, StorePages.WAIT);
        assertEquals(1, coupons.getAdapter().getCount()); // under 5,000: the latte at 4,000
        tapRow((ListView) themes.findViewById(R.id.store_amount_side_tab_menu), 1);
        pages.host.waitFor(() -> coupons.getAdapter().getCount() == 2, StorePages.WAIT);
        assertEquals(2, coupons.getAdapter().getCount()); // 5,000 to 10,000: Americano for two, the book voucher
        pages.screenshot(themes, "store-theme-amount");
    }

    @Test
    public void aBrandCategoryListsItsBrandsAndABrandItsCoupons() throws Exception {
        storePage();
        pages.click(pages.main.findViewById(R.id.store_brand_category_item_3)); // the third category: noodles
        StoreBrandActivity brands = pages.host.waitForTop(StoreBrandActivity.class, StorePages.WAIT);
        AdapterView<?> grid = (AdapterView<?>) brands.findViewById(R.id.store_brand_category_grid);
        pages.host.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 1, StorePages.WAIT);
        pages.screenshot(brands, "store-brands");
        tapRow(grid, 0);
        StoreBrandCouponListActivity brand = pages.host.waitForTop(StoreBrandCouponListActivity.class, StorePages.WAIT);
        ListView coupons = (ListView) brand.findViewById(R.id.coupon_list);
        pages.host.waitFor(() -> coupons.getAdapter() != null && coupons.getAdapter().getCount() == 1, StorePages.WAIT);
        pages.screenshot(brand, "store-brand-coupons");
        tapRow(coupons, 0);
        StoreCouponDetailActivity detail = couponForSale(brand);
        assertEquals("19,200", ((TextView) detail.findViewById(R.id.tv_discount_price)).getText().toString());
    }

    @Test
    public void theBrandListThatNothingStartsListsEveryBrand() throws Exception {
        StoreBrandListActivity list = (StoreBrandListActivity) pages.host.open(new Intent(pages.host.app, StoreBrandListActivity.class));
        AdapterView<?> grid = (AdapterView<?>) list.findViewById(R.id.category_content_grid);
        pages.host.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 4, StorePages.WAIT);
        assertEquals(4, grid.getAdapter().getCount());
        pages.screenshot(list, "store-brand-list");
    }

    private StoreCouponApplyActivity apply(int button) {
        storePage();
        pages.host.open(new Intent(pages.host.app, StoreCouponDetailActivity.class).putExtra("coupon_id", "SC03")
                .putExtra("coupon_name", "Cake gift").putExtra("content_status", "80"));
        StoreCouponDetailActivity detail = couponForSale(pages.main);
        pages.click(detail.findViewById(button));
        return pages.host.waitForTop(StoreCouponApplyActivity.class, StorePages.WAIT);
    }

    /** The value the shop page gets under this header, decrypted as the shop does. */
    private static String header(Map<String, String> headers, int name) {
        String token = DatabaseManager.getSingleton(null).getTokenKey();
        return LogicCrypto.decrypt(token.substring(token.length() - 16),
                headers.get(RuntimeEnvironment.getApplication().getString(name)));
    }

    @Test
    public void buyingOpensTheShopPageOfTheProductAndTheShopsCompletionHasTheAppTakeTheCoupon() throws Exception {
        StoreCouponApplyActivity buy = apply(R.id.btn_apply_first);
        ShadowWebView page = shadowOf((android.webkit.WebView) buy.findViewById(R.id.giftu_webview));
        assertEquals("https://dev.giftu.example/mobile/store/apply", page.getLastLoadedUrl());
        assertEquals("SC03", header(page.getLastAdditionalHttpHeaders(), R.string.key_gcard_no));
        pages.screenshot(buy, "store-coupon-apply");

        // The user pays on the shop page; the shop issues the coupon and the page reports the order done.
        pages.host.server.giftUShop().paid = true;
        String bought = pages.host.server.giftUShop().order(WALLET_CTN, "SC03");
        Object android = page.getJavascriptInterface("android");
        android.getClass().getMethod("sendComplete", String.class, String.class).invoke(android, "1", "SC03");
        pages.host.waitFor(() -> refreshed(bought + "_GK1"), StorePages.WAIT);
        assertTrue(refreshed(bought + "_GK1"));
        assertEquals(1, DatabaseManager.getSingleton(null).requestDataBase(RequestTypeDb.readGiftU, bought + "_GK1").size());
    }

    @Test
    public void thePaymentAppsReturnOpensItsPaymentPageWithoutTheStoresHeaders() throws Exception {
        StoreCouponApplyActivity buy = apply(R.id.btn_apply_first);
        ShadowWebView page = shadowOf((android.webkit.WebView) buy.findViewById(R.id.giftu_webview));
        // The card payment app hands the user back to the payment page it came from.
        pages.host.open(new Intent(Intent.ACTION_VIEW, Uri.parse("usimwalletstore://goOtherWeb?URL=https%3A%2F%2Fpay.example%2Fisp%2Fdone")));
        assertEquals(buy, pages.host.top());
        assertEquals("https://pay.example/isp/done", page.getLastLoadedUrl());
        Map<String, String> headers = page.getLastAdditionalHttpHeaders();
        assertTrue(headers == null || !headers.containsKey(buy.getString(R.string.key_giftu_session_token)));
    }

    private boolean refreshed(String item) {
        for (Intent sent : shadowOf(pages.host.app).getBroadcastIntents()) {
            ArrayList<String> data = sent.getStringArrayListExtra("refreshData");
            if ("com.priralio.usimsvcm.ACTION_CONTENTS_REFRESH".equals(sent.getAction()) && data != null
                    && data.get(0).equals("issue") && data.get(1).equals(item)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void giftingHandsTheShopPageANumberPickedFromTheAddressBook() throws Exception {
        // The phone's contacts: one person with a number.
        MatrixCursor contact = new MatrixCursor(new String[] { ContactsContract.CommonDataKinds.Phone.NUMBER });
        contact.addRow(new Object[] { "010-9876-5432" });
        Uri picked = Uri.parse("content://com.android.contacts/data/1");
        ShadowContentResolver.registerProviderInternal("com.android.contacts", new ContentProvider() {
            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                return uri.equals(picked) ? contact : null;
            }

            @Override
            public String getType(Uri uri) {
                return null;
            }

            @Override
            public Uri insert(Uri uri, ContentValues values) {
                return null;
            }

            @Override
            public int delete(Uri uri, String selection, String[] args) {
                return 0;
            }

            @Override
            public int update(Uri uri, ContentValues values, String selection, String[] args) {
                return 0;
            }
        });
        StoreCouponApplyActivity gift = apply(R.id.btn_apply_second);
        ShadowWebView page = shadowOf((android.webkit.WebView) gift.findViewById(R.id.giftu_webview));
        assertEquals(gift.getString(R.string.store_coupon_gift_title), ((TextView) gift.findViewById(R.id.actionbar_text)).getText().toString());
        // The contacts app hands back the person the user picks.
        pages.host.outsideUser = pick -> {
            if (Intent.ACTION_PICK.equals(pick.getAction())) {
                shadowOf(gift).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
            }
        };
        Object android = page.getJavascriptInterface("android");
        android.getClass().getMethod("callAddrBook").invoke(android);
        pages.host.pump();
        assertEquals("javascript:setPhoneNum('01098765432')", page.getLastLoadedUrl());
    }
}
