package com.priralio.usimsvcm.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.priralio.usimsvcm.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * Sharing a coupon from its detail screen to KakaoTalk builds the link message and hands it to
 * KakaoTalk.
 */
@RunWith(RobolectricTestRunner.class)
public class CouponShareTest {

    private static final long WAIT = 20000;
    private static final String KAKAOTALK = "com.kakao.talk";

    private AppHost host;

    @After
    public void tearDown() {
        host.stop();
    }

    private CouponDetailActivity openCoupon(String couponId) {
        MainActivity main = host.waitForTop(MainActivity.class, WAIT);
        main.startActivity(new Intent(main, CouponDetailActivity.class)
                .putExtra(CouponDetailActivity.EXTRA_KEY_COUPON_ID, couponId)
                .putExtra(CouponDetailActivity.EXTRA_KEY_OWNER, "10"));
        CouponDetailActivity detail = host.waitForTop(CouponDetailActivity.class, WAIT);
        assertTrue(host.waitFor(() -> shows(detail.getWindow().getDecorView(), "Americano 1+1"), WAIT));
        return detail;
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void installKakaoTalk() {
        PackageInfo info = new PackageInfo();
        info.packageName = KAKAOTALK;
        ShadowPackageManager pm = shadowOf(host.app.getPackageManager());
        pm.installPackage(info);
        ComponentName launcher = new ComponentName(KAKAOTALK, KAKAOTALK + ".activity.SplashActivity");
        pm.addActivityIfNotPresent(launcher);
        pm.addIntentFilterForActivity(launcher, new IntentFilter(Intent.ACTION_MAIN) {
            {
                addCategory(Intent.CATEGORY_LAUNCHER);
            }
        });
    }

    private void pickShareTarget(CouponDetailActivity detail, int position) {
        detail.findViewById(R.id.sns_show_button).performClick();
        host.pump();
        DialogFragment list = host.dialog("sns_list_show");
        assertNotNull(list);
        ListView targets = list.getDialog().findViewById(R.id.dialog_image_icon_list_less_8);
        targets.performItemClick(targets.getChildAt(position), position, position);
        host.pump();
    }

    @Test
    public void kakaoTalkShareSendsTheCouponAsALinkMessage() throws Exception {
        host = new AppHost(true);
        installKakaoTalk();
        host.launch();
        CouponDetailActivity detail = openCoupon("C001");

        pickShareTarget(detail, 1);

        Intent sent = host.outside.get(host.outside.size() - 1);
        assertEquals(Intent.ACTION_VIEW, sent.getAction());
        assertEquals(KAKAOTALK, sent.getPackage());
        Uri link = sent.getData();
        assertEquals("kakaolink", link.getScheme());
        assertTrue(link.getQueryParameter("text").contains("<Coffee Club> Americano 1+1"));
        assertTrue(link.getQueryParameter("image").endsWith("/img/c001.png"));
    }

    @Test
    public void withoutKakaoTalkTheShareOpensItsStorePage() throws Exception {
        host = new AppHost(true);
        host.launch();
        CouponDetailActivity detail = openCoupon("C001");

        pickShareTarget(detail, 1);

        Intent sent = host.outside.get(host.outside.size() - 1);
        assertEquals(Uri.parse("market://details?id=" + KAKAOTALK), sent.getData());
    }
}
