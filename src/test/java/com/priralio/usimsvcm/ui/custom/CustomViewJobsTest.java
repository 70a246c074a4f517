package com.priralio.usimsvcm.ui.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.ui.AppHost;
import com.priralio.usimsvcm.ui.HostApplication;
import com.priralio.usimsvcm.ui.MainActivity;
import com.priralio.usimsvcm.ui.MembershipDirectActivity;
import com.priralio.usimsvcm.ui.MembershipDirectListActivity;
import com.priralio.usimsvcm.ui.MenuTests;
import com.priralio.usimsvcm.ui.OptionMenuFavoriteUsePlaceActivity;
import com.priralio.usimsvcm.ui.OptionMenuTotalPointActivity;
import com.priralio.usimsvcm.ui.RecommendCountentListActivity;
import com.priralio.usimsvcm.ui.crop.Crop;
import com.priralio.usimsvcm.ui.crop.CropImageActivity;
import com.priralio.usimsvcm.ui.custom.horizontallistview.HorizontalListView;
import com.priralio.usimsvcm.ui.database.DatabaseManager;
import com.priralio.usimsvcm.ui.database.RequestTypeDb;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * The app's own list and image views doing their work on the screens that use them, for the user
 * who has joined on the replacement server: the wallet list reorders by drag, the favourite stores'
 * list shows its delete menu under a swipe, the crop screen hands the framed part of a photo back,
 * and the points list refreshes when pulled.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = HostApplication.class, qualifiers = "w360dp-h640dp-mdpi")
public class CustomViewJobsTest {

    private static final long WAIT = MenuTests.WAIT;

    private AppHost host;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        host = new AppHost(true);
        main = MenuTests.join(host);
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void draggingAWalletCardByItsHandleStoresTheNewOrder() {
        ListView list = (ListView) main.findViewById(R.id.main_my_wallet_listview);
        assertTrue(host.waitFor(() -> AppHost.walletTitles(list).size() >= 2, WAIT));
        List<String> before = AppHost.walletTitles(list);
        List<Object> ids = itemIds();
        MenuTests.click(host, main.findViewById(R.id.main_btn_my_wallet_edit));
        layout(main);

        View first = list.getChildAt(list.getHeaderViewsCount() - list.getFirstVisiblePosition());
        View second = list.getChildAt(list.getHeaderViewsCount() + 1 - list.getFirstVisiblePosition());
        float[] handle = centre(list, first.findViewById(R.id.main_mywallet_membership_child_info_dragHandle));
        touch(list, MotionEvent.ACTION_DOWN, handle[0], handle[1]);
        touch(list, MotionEvent.ACTION_MOVE, handle[0], handle[1] + (second.getTop() - first.getTop()));
        touch(list, MotionEvent.ACTION_UP, handle[0], handle[1] + (second.getTop() - first.getTop()));
        host.pump();

        List<String> after = AppHost.walletTitles(list);
        assertEquals(before.get(0), after.get(1));
        assertEquals(before.get(1), after.get(0));
        assertEquals(ids.get(0), itemIds().get(1));
        assertEquals(ids.get(1), itemIds().get(0));
    }

    @Test
    public void theStampConfirmDialogHandsBothTypedNumbersToItsListener() {
        CustomDialog dialog = new CustomDialog();
        List<Object> given = new ArrayList<Object>();
        dialog.setBtnListener((shown, which, checked, selected, values) -> given.add(values));
        dialog.setTypeWithData("stamp", dialog.STAMP_CONFIRM, "ok", "cancel");
        dialog.show(main.getSupportFragmentManager(), "stamp_confirm");
        host.pump();

        View confirm = dialog.getDialog().findViewById(R.id.btn_bottom_left);
        ((TextView) dialog.getDialog().findViewById(R.id.include_popup_stamp_confirm_num_edittext)).setText("12");
        assertFalse(confirm.isEnabled());
        ((TextView) dialog.getDialog().findViewById(R.id.include_popup_stamp_confirm_stamp_ea_edittext)).setText("3");
        confirm.performClick();
        assertEquals(Arrays.asList("12", "3"), given.get(0));
    }

    /** The wallet's card and stamp ids in the order the database keeps. */
    private static List<Object> itemIds() {
        List<Object> ids = new ArrayList<Object>();
        for (Object row : DatabaseManager.getSingleton(null).requestDataBase(RequestTypeDb.readMyWalletMembershipTabList, null)) {
            ids.add(((HashMap) row).get("ItemId"));
        }
        return ids;
    }

    @Test
    public void swipingAFavouriteStoreShowsItsDeleteMenuWhichRemovesIt() throws Exception {
        host.app.startActivity(new Intent(host.app, OptionMenuFavoriteUsePlaceActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        Activity favourites = host.waitForTop(OptionMenuFavoriteUsePlaceActivity.class, WAIT);
        ListView list = (ListView) favourites.findViewById(R.id.lvContents);
        assertTrue(host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1, WAIT));
        layout(favourites);

        ViewGroup row = (ViewGroup) list.getChildAt(0);
        float y = row.getHeight() / 2f;
        touch(list, MotionEvent.ACTION_DOWN, row.getWidth() - 10, y);
        for (int x = row.getWidth() - 30; x > 0; x -= 20) {
            touch(list, MotionEvent.ACTION_MOVE, x, y);
        }
        touch(list, MotionEvent.ACTION_UP, 10, y);
        host.waitFor(() -> false, 500);
        layout(favourites);
        int menuWidth = favourites.getResources().getDimensionPixelOffset(R.dimen.delete_menu_width);
        assertEquals(menuWidth, row.getScrollX());

        float[] delete = { row.getWidth() - menuWidth / 2f, y };
        touch(list, MotionEvent.ACTION_DOWN, delete[0], delete[1]);
        touch(list, MotionEvent.ACTION_UP, delete[0], delete[1]);
        assertTrue(host.waitFor(() -> list.getAdapter().getCount() == 0, WAIT));
        assertTrue(favourites.findViewById(R.id.layContentNull).isShown());
        assertTrue(host.server.wallet("0" + AppHost.LINE_NUMBER, "favoritePlaces").isEmpty());
    }

    @Test
    public void theCropScreenReturnsTheFramedPartOfAPickedPhoto() throws Exception {
        MenuTests.click(host, main.findViewById(R.id.main_btn_my_wallet_add));
        Activity add = host.waitForTop(RecommendCountentListActivity.class, WAIT);
        MenuTests.click(host, add.findViewById(R.id.recommend_membership_list_layout_direct_regist_button));
        Activity cards = host.waitForTop(MembershipDirectListActivity.class, WAIT);
        GridView grid = (GridView) cards.findViewById(R.id.gridlist_membership_list_membershipgrid);
        host.waitFor(() -> grid.getAdapter() != null && grid.getChildCount() > 0, WAIT);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        MembershipDirectActivity form = host.waitForTop(MembershipDirectActivity.class, WAIT);

        // The photo is 400x200: green edges that a 16:10 frame leaves out, red then blue inside it.
        Bitmap photo = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(photo);
        canvas.drawColor(Color.GREEN);
        Paint paint = new Paint();
        paint.setColor(Color.RED);
        canvas.drawRect(40, 0, 200, 200, paint);
        paint.setColor(Color.BLUE);
        canvas.drawRect(200, 0, 360, 200, paint);
        File file = new File(Environment.getExternalStorageDirectory(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        List<Intent> gallery = new ArrayList<Intent>();
        host.outsideUser = gallery::add;

        MenuTests.click(host, form.findViewById(R.id.membership_reg_image_frame));
        ListView choices = find(host.dialog("membership_direct_reg_select").getDialog().getWindow().getDecorView(), ListView.class);
        choices.performItemClick(null, 1, 1);
        host.pump();
        assertEquals(Intent.ACTION_PICK, gallery.get(0).getAction());
        shadowOf(form).receiveResult(gallery.get(0), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        host.pump();

        CropImageActivity crop = host.waitForTop(CropImageActivity.class, WAIT);
        layout(crop);
        ImageView thumbnail = (ImageView) form.findViewById(R.id.membership_reg_card_image);
        android.graphics.drawable.Drawable placeholder = thumbnail.getDrawable();
        crop.findViewById(R.id.btn_done).performClick();
        // What the crop screen hands back, read before the card screen takes (and deletes) it.
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        Bitmap cropped = BitmapFactory.decodeFile(Crop.getOutput(shadowOf(crop).getResultIntent()).getPath());
        assertEquals(320, cropped.getWidth());
        assertEquals(200, cropped.getHeight());
        assertColour(Color.RED, cropped.getPixel(2, 100));
        assertColour(Color.BLUE, cropped.getPixel(317, 100));

        host.waitForTop(MembershipDirectActivity.class, WAIT);
        assertTrue(thumbnail.getDrawable() != placeholder && thumbnail.getDrawable() instanceof BitmapDrawable);
    }

    private static void assertColour(int expected, int actual) {
        assertTrue(Integer.toHexString(actual), Math.abs(Color.red(expected) - Color.red(actual)) < 40
                && Math.abs(Color.green(expected) - Color.green(actual)) < 40
                && Math.abs(Color.blue(expected) - Color.blue(actual)) < 40);
    }

    @Test
    public void pullingThePointsListAsksTheServerAgain() {
        MenuTests.click(host, main.findViewById(R.id.main_btn_my_wallet_point));
        Activity points = host.waitForTop(OptionMenuTotalPointActivity.class, WAIT);
        ListView list = (ListView) points.findViewById(R.id.id_pullListView);
        assertTrue(host.waitFor(() -> pointRefreshes() == 1, WAIT));
        // The refresh time shows for two seconds after a refresh; the header can be pulled after.
        host.waitFor(() -> false, 2500);
        layout(points);

        touch(list, MotionEvent.ACTION_DOWN, 100, 20);
        for (int y = 40; y <= 400; y += 20) {
            touch(list, MotionEvent.ACTION_MOVE, 100, y);
        }
        touch(list, MotionEvent.ACTION_UP, 100, 400);
        assertTrue(host.waitFor(() -> pointRefreshes() == 2, WAIT));
        TextView shown = (TextView) list.getAdapter().getView(list.getHeaderViewsCount(), null, list)
                .findViewById(R.id.textView_settingTotalpoint_list_contents);
        assertEquals("1200", shown.getText().toString());
    }

    /** The broadcasts of fresh points that the points screen sent. */
    private int pointRefreshes() {
        int count = 0;
        for (Intent sent : shadowOf(host.app).getBroadcastIntents()) {
            ArrayList<String> data = sent.getStringArrayListExtra("refreshData");
            if (data != null && "point".equals(data.get(0))) {
                count++;
            }
        }
        return count;
    }

    private void layout(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 360, 640);
        host.pump();
    }

    private static float[] centre(View parent, View view) {
        int[] p = new int[2];
        int[] v = new int[2];
        parent.getLocationInWindow(p);
        view.getLocationInWindow(v);
        return new float[] { v[0] - p[0] + view.getWidth() / 2f, v[1] - p[1] + view.getHeight() / 2f };
    }

    private void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
        host.pump();
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view) && view.isShown()) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void aHorizontalListWhoseItemsChangeTypeMakesViewsOfTheNewType() {
        List<Integer> types = new ArrayList<Integer>(Arrays.asList(0, 0));
        HorizontalListView list = new HorizontalListView(main, null);
        list.setAdapter(new BaseAdapter() {
            public int getCount() { return types.size(); }
            public Object getItem(int position) { return types.get(position); }
            public long getItemId(int position) { return position; }
            public int getViewTypeCount() { return 2; }
            public int getItemViewType(int position) { return types.get(position); }
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView != null) {
                    return convertView;
                }
                TextView text = types.get(position) == 0 ? new TextView(main) : new EditText(main);
                text.setText("item " + position);
                return text;
            }
        });
        Runnable layout = () -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 360, 50);
        };
        layout.run();
        types.set(0, 1);
        types.set(1, 1);
        ((BaseAdapter) list.getAdapter()).notifyDataSetChanged();
        layout.run();
        assertTrue(list.getChildAt(0) instanceof EditText);
        assertTrue(list.getChildAt(1) instanceof EditText);
    }
}
