/*
 * Holds the image preprocessing choices (rounded corners with a stroke, blur, and mask) as bits in
 * one flags int, together with their parameters.
 */
package com.priralio.usimsvcm.cache.manager.thumnailmanager;

public class PreprocessImageOption {
	private static final int FLAG_ROUNDING = 1;
	private static final int FLAG_BLUR = 2;
	private static final int FLAG_MASK = 4;

	private int flags = 0;
	private int blurRadius;
	private int maskImage;
	private int roundPixels;
	private int strokePixels;
	private int strokeColor;
	
	/**
	 * Replaces only the bits in flagMask with the matching bits of flagValues. For example, with
	 * flags 3 (rounding and blur), setEnableBlur(false) calls applyFlags(0, 2), giving (3 & ~2) |
	 * 0 = 1, so only rounding stays set.
	 */
	private void applyFlags(int flagValues, int flagMask) {
		flags = (flags & ~flagMask) | (flagValues & flagMask);
	}

	public int getBlurRadius() {
		return blurRadius;
	}

	public int getMaskImage() {
		return maskImage;
	}

	public int getRoundPixels() {
		return roundPixels;
	}

	public int getStrokeColor() {
		return strokeColor;
	}

	public int getStrokePixels() {
		return strokePixels;
	}

	public boolean isSetBlur() {
		return (flags & FLAG_BLUR) == FLAG_BLUR;
	}

	public boolean isSetMask() {
		return (flags & FLAG_MASK) == FLAG_MASK;
	}

	public boolean isSetRounding() {
		return (flags & FLAG_ROUNDING) == FLAG_ROUNDING;
	}
	
	public void setEnableBlur(boolean enable, int blurRadius) {
		applyFlags(enable ? FLAG_BLUR : 0, FLAG_BLUR);
		this.blurRadius = blurRadius;
	}

	public void setEnableMask(boolean enable, int maskImage) {
		applyFlags(enable ? FLAG_MASK : 0, FLAG_MASK);
		this.maskImage = maskImage;
	}

	public void setEnableRounding(boolean enable, int roundPixels, int strokePixels, int strokeColor) {
		applyFlags(enable ? FLAG_ROUNDING : 0, FLAG_ROUNDING);
		this.roundPixels = roundPixels;
		this.strokePixels = strokePixels;
		this.strokeColor = strokeColor;
	}

	/**
	 * Encodes only which steps are on, as R, B and M in that order, so rounding plus mask gives
	 * "RM". ImageWorker appends this string to cache keys, and the radius, mask and stroke values
	 * do not affect it.
	 */
	@Override
	public String toString() {
		return new StringBuilder()
				.append(isSetRounding() ? "R" : "")
				.append(isSetBlur() ? "B" : "")
				.append(isSetMask() ? "M" : "")
				.toString();
	}
}
