package com.priralio.usimsvcm.ui;

import android.app.WallpaperManager;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host part (registered in robolectric.properties): the phone's wallpaper service, in place of
 * Robolectric's ShadowWallpaperManager, which needs android.app.wallpaper.WallpaperDescription
 * that SDK 35 does not have. No wallpaper has been set on this phone, so the home screen shows the
 * platform's default wallpaper, and getDrawable hands out that.
 */
@Implements(WallpaperManager.class)
public class ShadowHomeWallpaper {

    @Implementation
    protected Drawable getDrawable() throws ReflectiveOperationException {
        int wallpaper = Class.forName("com.android.internal.R$drawable").getField("default_wallpaper").getInt(null);
        return new BitmapDrawable(RuntimeEnvironment.getApplication().getResources(),
                BitmapFactory.decodeStream(Resources.getSystem().openRawResource(wallpaper)));
    }
}
