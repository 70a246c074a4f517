package com.priralio.usimsvcm.ui.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

import com.priralio.usimsvcm.R;

/**
 * Sliding panel: a handle and a content view, docked at one side (position 0 top, 1 bottom, 2 left,
 * 3 right). Tapping or dragging the handle opens or closes the content. While dragged or flung the
 * whole panel is shifted by trackX/trackY; PanelAnimationRunnable then slides it to its end, and
 * PanelAnimationListener hides the content when it closed. Closed, the content is GONE.
 */
public class Panel extends LinearLayout {

	static final int TOP = 0;
	static final int LEFT = 2;

	boolean bringToFrontEnabled;
	boolean closing;
	boolean linearFlying;
	PanelState state = PanelState.READY;
	View content;
	/** 1 vertical (top and bottom panels), 0 horizontal. */
	int orientation;
	int position;
	int contentWidth;
	int contentHeight;
	int duration;
	int horizontalOffset;
	float velocity;
	float trackX;
	float trackY;
	PanelGestureListener gestureListener;
	GestureDetector gestureDetector;
	Runnable animationRunnable;
	Animation.AnimationListener animationListener;
	Interpolator interpolator;

	private View handle;
	private final int handleId;
	private final int contentId;
	private final float weight;
	private final Drawable openedHandle;
	private final Drawable closedHandle;

	public Panel(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Panel);
		duration = a.getInteger(R.styleable.Panel_animationDuration, 750);
		position = a.getInteger(R.styleable.Panel_position, 1);
		linearFlying = a.getBoolean(R.styleable.Panel_linearFlying, false);
		weight = a.getFloat(R.styleable.Panel_weight, 0f);
		openedHandle = a.getDrawable(R.styleable.Panel_openedHandle);
		closedHandle = a.getDrawable(R.styleable.Panel_closedHandle);
		handleId = a.getResourceId(R.styleable.Panel_handle, 0);
		contentId = a.getResourceId(R.styleable.Panel_content, 0);
		a.recycle();

		orientation = (position == TOP || position == 1) ? 1 : 0;
		setOrientation(orientation == 1 ? VERTICAL : HORIZONTAL);

		gestureListener = new PanelGestureListener(this);
		gestureDetector = new GestureDetector(context, gestureListener);
		gestureDetector.setIsLongpressEnabled(false);
		animationRunnable = new PanelAnimationRunnable(this);
		animationListener = new PanelAnimationListener(this);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		handle = findViewById(handleId);
		content = findViewById(contentId);
		// The content lies on the far side of the handle from the panel's edge.
		removeView(handle);
		removeView(content);
		if (position == TOP || position == LEFT) {
			addView(content);
			addView(handle);
		} else {
			addView(handle);
			addView(content);
		}
		if (closedHandle != null) {
			handle.setBackgroundDrawable(closedHandle);
		}
		handle.setOnTouchListener(new PanelTouchListener(this));
		handle.setOnClickListener(new PanelClickListener(this));
		content.setVisibility(GONE);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (weight > 0 && content != null && getParent() instanceof View) {
			View parent = (View) getParent();
			ViewGroup.LayoutParams lp = content.getLayoutParams();
			if (orientation == 1) {
				lp.height = (int) (parent.getHeight() * weight);
			} else {
				lp.width = (int) (parent.getWidth() * weight);
			}
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		contentWidth = content.getWidth();
		contentHeight = content.getHeight();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		if (state == PanelState.ABOUT_TO_ANIMATE && !closing) {
			// Opening: the content is shown but stays at its closed place until the slide starts.
			int delta = orientation == 1 ? contentHeight : contentWidth;
			if (position == TOP || position == LEFT) {
				delta = -delta;
			}
			canvas.translate(orientation == 1 ? 0 : delta, orientation == 1 ? delta : 0);
		} else if (state == PanelState.TRACKING || state == PanelState.FLYING) {
			canvas.translate(trackX, trackY);
		}
		super.dispatchDraw(canvas);
	}

	/**
	 * Starts a change from a settled panel: it will close if the content shows, or else open, and
	 * the content is made visible for the slide. False while a change is under way.
	 */
	boolean initChange() {
		if (state != PanelState.READY) {
			return false;
		}
		state = PanelState.ABOUT_TO_ANIMATE;
		closing = content.getVisibility() == VISIBLE;
		if (!closing) {
			content.setVisibility(VISIBLE);
		}
		return true;
	}

	/** After a slide: the handle shows whether the panel is now open or closed. */
	void postProcess() {
		Drawable background = closing ? closedHandle : openedHandle;
		if (background != null) {
			handle.setBackgroundDrawable(background);
		}
		invalidate();
	}

	float clamp(float value, float min, float max) {
		return Math.max(min, Math.min(max, value));
	}
}
