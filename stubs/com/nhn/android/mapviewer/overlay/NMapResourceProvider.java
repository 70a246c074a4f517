/*
 * Stand-in for the Naver NMap viewer's NMapResourceProvider (com.nhn.android.mapviewer.overlay):
 * the base of the app's provider of marker resources. Nothing is drawn by the stand-in, so it
 * only keeps the context.
 */
package com.nhn.android.mapviewer.overlay;

import android.content.Context;

public abstract class NMapResourceProvider {

    protected final Context mContext;

    protected NMapResourceProvider(Context context) {
        mContext = context;
    }
}
