package com.priralio.usimsvcm.ui.custom.floatingactionbutton;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;

import com.priralio.usimsvcm.R;

/**
 * Floating menu: an add button, which this menu makes, and the action buttons given as children in
 * the layout. The add button opens and closes the menu; closed, the actions are hidden. In view
 * type 1 the add button shows a text (the current choice); otherwise it shows a plus that turns
 * into a cross while open.
 */
public class FloatingActionsMenu extends LinearLayout implements View.OnClickListener {

    private static final int EXPAND_UP = 0;
    private static final int EXPAND_DOWN = 1;
    private static final int EXPAND_LEFT = 2;
    private static final int EXPAND_RIGHT = 3;

    private final Button addButton;
    private final int expandDirection;
    private boolean expanded;
    private boolean clickFlag = true;
    private int viewType;
    private OnFloatingActionsMenuUpdateListener listener;
    private Context listenerContext;

    public FloatingActionsMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FloatingActionsMenu);
        expandDirection = a.getInt(R.styleable.FloatingActionsMenu_fab_expandDirection, EXPAND_UP);
        int colorNormal = a.getColor(R.styleable.FloatingActionsMenu_fab_addButtonColorNormal, 0xff2196f3);
        int textColor = a.getColor(R.styleable.FloatingActionsMenu_fab_addButtonTextColor,
                a.getColor(R.styleable.FloatingActionsMenu_fab_addButtonPlusIconColor, 0xffffffff));
        float textSize = a.getDimension(R.styleable.FloatingActionsMenu_fab_addButtonTextSize, 0);
        int background = a.getResourceId(R.styleable.FloatingActionsMenu_fab_addButtonBackground, 0);
        a.recycle();

        setOrientation(expandDirection == EXPAND_LEFT || expandDirection == EXPAND_RIGHT ? HORIZONTAL : VERTICAL);
        addButton = new Button(context);
        addButton.setGravity(Gravity.CENTER);
        addButton.setTextColor(textColor);
        if (textSize > 0) {
            addButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        if (background != 0) {
            addButton.setBackgroundResource(background);
        } else {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(colorNormal);
            addButton.setBackgroundDrawable(circle);
        }
        addButton.setOnClickListener(this);
        updateAddButton();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        boolean addLast = expandDirection == EXPAND_UP || expandDirection == EXPAND_LEFT;
        addView(addButton, addLast ? getChildCount() : 0);
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != addButton) {
                getChildAt(i).setVisibility(GONE);
            }
        }
    }

    /** The context goes with the listener; the actions fade in with its animation. */
    public void setOnFloatingActionsMenuUpdateListener(OnFloatingActionsMenuUpdateListener listener, Context context) {
        this.listener = listener;
        this.listenerContext = context;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
        updateAddButton();
    }

    /** While false, the add button does nothing (the menu is sliding in or out). */
    public void setClickFlag(boolean clickFlag) {
        this.clickFlag = clickFlag;
    }

    public void setAddButtonText(String text) {
        addButton.setText(text);
    }

    public void setCurrentText(String text) {
        addButton.setText(text);
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void toggle() {
        if (expanded) {
            collapse();
        } else {
            expand();
        }
    }

    private void expand() {
        if (expanded) {
            return;
        }
        expanded = true;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != addButton) {
                child.setVisibility(VISIBLE);
                if (listenerContext != null) {
                    child.startAnimation(AnimationUtils.loadAnimation(listenerContext, android.R.anim.fade_in));
                }
            }
        }
        updateAddButton();
        if (listener != null) {
            listener.onMenuExpanded();
        }
    }

    public void collapse() {
        if (!expanded) {
            return;
        }
        expanded = false;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != addButton) {
                child.setVisibility(GONE);
            }
        }
        updateAddButton();
        if (listener != null) {
            listener.onMenuCollapsed();
        }
    }

    private void updateAddButton() {
        if (viewType != 1) {
            addButton.setText("+");
            addButton.setRotation(expanded ? 45 : 0);
        } else {
            addButton.setRotation(0);
        }
    }

    @Override
    public void onClick(View v) {
        if (clickFlag) {
            toggle();
        }
    }

    public interface OnFloatingActionsMenuUpdateListener {
        void onMenuExpanded();

        void onMenuCollapsed();
    }
}
