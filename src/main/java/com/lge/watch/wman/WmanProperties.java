/*
 * Client-side access to properties stored behind a content provider. Getters build a local or peer
 * URI from topic and key and query it with a typed default. Setters update or delete local
 * entries. One shared observer reports changes on registered topics to the ICbWatchProperty
 * callback on the main looper.
 */
package com.lge.watch.wman;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

public class WmanProperties {
    private ContentObserver contentObserver = null;
    ICbWatchProperty propertyListener = null;

    public WmanProperties() {
        // A main-looper handler makes change callbacks arrive on the main thread, whichever thread
        // registered the observer.
        contentObserver = new PropertyObserver(this, new Handler(Looper.getMainLooper()));
    }

    private Object queryWormholeProperty(Context context, Uri uri, Object defaultValue) {
        return WormholeProperties.queryProperty(context, uri, defaultValue);
    }

    public Object getLocalProperty(Context context, String topic, String key, Object defaultValue) {
        Uri uri = Uri.parse(WormholeProperties.LOCAL_PROPERTY_PREFIX + topic + "/" + key);
        return queryWormholeProperty(context, uri, defaultValue);
    }

    /**
     * Reads under the fixed LOCAL_WORMHOLE_PROPERTY_PREFIX instead of a caller-supplied topic.
     */
    public Object getLocalWmanProperty(Context context, String key, Object defaultValue) {
        Uri uri = Uri.parse(WormholeProperties.LOCAL_WORMHOLE_PROPERTY_PREFIX + key);
        return queryWormholeProperty(context, uri, defaultValue);
    }

    public Object getPeerProperty(Context context, String topic, String key, Object defaultValue) {
        Uri uri = Uri.parse(WormholeProperties.PEER_PROPERTY_PREFIX + topic + "/" + key);
        return queryWormholeProperty(context, uri, defaultValue);
    }

    public Object getPeerWmanProperty(Context context, String key, Object defaultValue) {
        Uri uri = Uri.parse(WormholeProperties.PEER_WORMHOLE_PROPERTY_PREFIX + key);
        return queryWormholeProperty(context, uri, defaultValue);
    }

    /**
     * Registers the same observer on both the local and peer trees of the topic, including
     * descendants, so a change to any key beneath either one reaches PropertyObserver. Calling
     * this for several topics adds more URIs to the one observer.
     */
    public void registerObserver(Context context, String topic) {
        ContentResolver contentResolver = context.getContentResolver();
        contentResolver.registerContentObserver(
                Uri.parse(WormholeProperties.LOCAL_PROPERTY_PREFIX + topic),
                true, contentObserver);
        contentResolver.registerContentObserver(
                Uri.parse(WormholeProperties.PEER_PROPERTY_PREFIX + topic),
                true, contentObserver);
    }

    /**
     * Removes the observer from every URI it was registered on, across all topics.
     */
    public void unregisterObserver(Context context) {
        ContentResolver contentResolver = context.getContentResolver();
        contentResolver.unregisterContentObserver(contentObserver);
    }

    public boolean removeLocalProperty(Context context, String topic, String key) {
        Uri uri = Uri.parse(WormholeProperties.LOCAL_PROPERTY_PREFIX + topic + "/" + key);
        return WormholeProperties.deleteProperty(context, uri) > 0;
    }

    public boolean setLocalProperty(Context context, String topic, String key, ContentValues value) {
        Uri uri = Uri.parse(WormholeProperties.LOCAL_PROPERTY_PREFIX + topic + "/" + key);
        return WormholeProperties.updateProperty(context, uri, value) > 0;
    }

    public void setICbWatchProperty(ICbWatchProperty cb) {
        propertyListener = cb;
    }

    public abstract interface ICbWatchProperty
    {
      public abstract void onPropertyChange(boolean isLocal, String key);
    }
}// class end
