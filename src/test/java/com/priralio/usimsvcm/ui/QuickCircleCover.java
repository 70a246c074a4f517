package com.priralio.usimsvcm.ui;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.provider.Settings;
import android.util.TypedValue;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowResources;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.util.Arrays;

/**
 * Stand-in for the phone's QuickCircle cover, a device (host part, registered in
 * robolectric.properties as the shadow of Resources). The phone's framework holds the platform
 * dimens of package com.lge.internal that give the cover's round window: the window's size, the
 * circle's diameter and the window's place on the screen. Here they are the five dimens below, in
 * dp as platform dimens are, found by getIdentifier and read by getDimensionPixelSize; every other
 * resource is the host's own. attach() puts the cover's settings (quick view on, cover type 3) and
 * setClosed() sends the cover's event as the phone does when the cover is shut or opened.
 */
@Implements(Resources.class)
public class QuickCircleCover extends ShadowResources {

    static final String PACKAGE = "com.lge.internal";
    static final String ACTION_COVER_EVENT = "com.lge.android.intent.action.ACCESSORY_COVER_EVENT";
    static final String EXTRA_COVER_STATE = "com.lge.intent.extra.ACCESSORY_COVER_STATE";

    private static final String[] DIMENS = { "config_circle_window_width", "config_circle_window_height",
            "config_circle_diameter", "config_circle_window_x_pos", "config_circle_window_y_pos" };
    /** The window spans the screen's width below the status bar; the circle is centred in it. */
    private static final int[] DP = { 360, 360, 340, 0, 24 };
    /** The first dimen's id: package 0x02, beside the platform's 0x01 and the app's 0x7f. */
    private static final int FIRST_ID = 0x02050000;

    @RealObject
    private Resources resources;

    /** The phone with the cover on: quick view enabled, cover type 3 (QuickCircle). */
    static void attach(Context context) {
        Settings.Global.putInt(context.getContentResolver(), "quick_view_enable", 1);
        Settings.Global.putInt(context.getContentResolver(), "cover_type", 3);
    }

    /** The cover is shut or opened: the phone tells every app that listens. */
    static void setClosed(Context context, boolean closed) {
        context.sendBroadcast(new Intent(ACTION_COVER_EVENT).putExtra(EXTRA_COVER_STATE, closed ? 1 : 0));
    }

    @Implementation
    protected int getIdentifier(String name, String defType, String defPackage) {
        if (PACKAGE.equals(defPackage) && "dimen".equals(defType)) {
            int index = Arrays.asList(DIMENS).indexOf(name);
            return index < 0 ? 0 : FIRST_ID + index;
        }
        return reflector(ResourcesDirect.class, resources).getIdentifier(name, defType, defPackage);
    }

    @Implementation
    protected int getDimensionPixelSize(int id) {
        int index = id - FIRST_ID;
        if (index >= 0 && index < DIMENS.length) {
            return TypedValue.complexToDimensionPixelSize(
                    TypedValue.createComplexDimension(DP[index], TypedValue.COMPLEX_UNIT_DIP), resources.getDisplayMetrics());
        }
        return reflector(ResourcesDirect.class, resources).getDimensionPixelSize(id);
    }

    @ForType(Resources.class)
    interface ResourcesDirect {
        @Direct
        int getIdentifier(String name, String defType, String defPackage);

        @Direct
        int getDimensionPixelSize(int id);
    }
}
