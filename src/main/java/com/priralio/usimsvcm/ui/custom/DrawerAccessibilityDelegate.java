/*
 * Exposes a drawer layout to accessibility services so that, while a drawer is open, the other
 * children are hidden from them. Node info is built from a temporary node that the default
 * delegate fills; chosen fields are copied across, and then the layout's children are added,
 * except those covered by the open drawer. Events from covered children are refused by the same
 * test.
 */
package com.priralio.usimsvcm.ui.custom;

import android.graphics.Rect;
import android.support.v4.view.AccessibilityDelegateCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.accessibility.AccessibilityNodeInfoCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityEvent;

class DrawerAccessibilityDelegate extends AccessibilityDelegateCompat {
    /**
     * Scratch rect reused by copyNodeInfo for both bounds, so no rect is allocated on each call.
     */
    private final Rect tempRect = new Rect();
    
    final CustomBottomBarDrawerLayout drawerLayout;
    
    DrawerAccessibilityDelegate(CustomBottomBarDrawerLayout v) {
    	drawerLayout = v;
    }

    private void copyNodeInfo(AccessibilityNodeInfoCompat info,
            AccessibilityNodeInfoCompat source) {
        Rect rect = this.tempRect;
        source.getBoundsInParent(rect);
        info.setBoundsInParent(rect);
        source.getBoundsInScreen(rect);
        info.setBoundsInScreen(rect);
        info.setVisibleToUser(source.isVisibleToUser());
        info.setPackageName(source.getPackageName());
        info.setClassName(source.getClassName());
        info.setContentDescription(source.getContentDescription());
        info.setEnabled(source.isEnabled());
        info.setClickable(source.isClickable());
        info.setFocusable(source.isFocusable());
        info.setFocused(source.isFocused());
        info.setAccessibilityFocused(source.isAccessibilityFocused());
        info.setSelected(source.isSelected());
        info.setLongClickable(source.isLongClickable());
        info.addAction(source.getActions());
    }

    public boolean isObscuredByOpenDrawer(View view) {
        View openDrawer = this.drawerLayout.findOpenDrawer();
        // The open drawer itself is never obscured, and with no drawer open nothing is. For
        // example, with drawer D open, D gives false and a content child gives true.
        return (openDrawer != null && openDrawer != view);
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host,
            AccessibilityNodeInfoCompat info) {
        // The default delegate fills a separate node, so its own parent and children never reach
        // info. Only the fields copied below carry over, and the temporary node is recycled once
        // it has been read.
        AccessibilityNodeInfoCompat superNode =
                AccessibilityNodeInfoCompat.obtain(info);
        super.onInitializeAccessibilityNodeInfo(host, superNode);
        info.setSource(host);

        ViewParent parent = ViewCompat.getParentForAccessibility(host);
        if (parent instanceof View) {
            info.setParent((View) parent);
        }
        copyNodeInfo(info, superNode);

        superNode.recycle();
        int childCount = this.drawerLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = this.drawerLayout.getChildAt(i);
            // Only children not hidden behind the open drawer become accessibility children of the
            // layout.
            if (!isObscuredByOpenDrawer(child)) {
                info.addChild(child);
            }
        }
    }

    @Override
    public boolean onRequestSendAccessibilityEvent(ViewGroup host, View child,
            AccessibilityEvent event) {
        // Returning false keeps an event from a covered child from reaching accessibility
        // services.
        return isObscuredByOpenDrawer(child)?false:super.onRequestSendAccessibilityEvent(host, child, event);
    }
}
