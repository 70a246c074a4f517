package com.priralio.usimsvcm.ui.custom.cache;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that tells each RecyclingBitmapDrawable it shows when it starts and stops showing
 * it, so that the bitmap can be recycled once nothing uses it.
 */
public class RecyclingImageView extends ImageView {

	public RecyclingImageView(Context context) {
		super(context);
	}

	public RecyclingImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDetachedFromWindow() {
		// The view leaves the screen for good (a destroyed page or screen), so it lets go of its
		// image.
		setImageDrawable(null);
		super.onDetachedFromWindow();
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		final Drawable previous = getDrawable();
		super.setImageDrawable(drawable);
		notifyDrawable(drawable, true);
		notifyDrawable(previous, false);
	}

	private static void notifyDrawable(Drawable drawable, boolean isDisplayed) {
		if (drawable instanceof RecyclingBitmapDrawable) {
			((RecyclingBitmapDrawable) drawable).setIsDisplayed(isDisplayed);
		}
	}
}
