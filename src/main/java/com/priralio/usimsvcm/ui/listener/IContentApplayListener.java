/*
 * Callbacks that report how applying content goes: completion with result data, failure with a
 * map, a bundle and a fail type, and progress-message changes, each tagged with apply type and
 * content type.
 */
package com.priralio.usimsvcm.ui.listener;

import android.os.Bundle;

import java.util.HashMap;

public interface IContentApplayListener {
    public void onContentApplyCompleted(int applyType, Object data, String contentType);
    public void onContentApplyFailed(int applyType, HashMap map, Bundle bundle, int failType, String contentType);
    public void onContentApplyChangeProgressMsg(int applyType, String contentType);
}
