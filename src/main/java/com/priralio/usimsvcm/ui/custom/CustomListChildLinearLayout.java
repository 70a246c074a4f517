package com.priralio.usimsvcm.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Button area inside a list row. A pressed row passes its pressed state to all its children; this
 * layout ignores that and shows pressed only when it is touched itself.
 */
public class CustomListChildLinearLayout extends LinearLayout {

    public CustomListChildLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setPressed(boolean pressed) {
        if (pressed && getParent() instanceof View && ((View) getParent()).isPressed()) {
            return;
        }
        super.setPressed(pressed);
    }
}
