/*
 * Holds four corner radii both in dp and in pixels. Each constructor fills the pixel values once
 * through ConvertDpToPixelKt.convertDpToPixel. Nothing recomputes one unit from the other
 * afterwards, so the setters can leave the dp and px values describing different sizes.
 */
package com.zoho.mobile.aklist.model;

import com.zoho.mobile.aklist.util.ConvertDpToPixelKt;

public final class AKLCornerRadius {

	/**
	 * Corner order in the constructor is clockwise from top-left: top-left, top-right,
	 * bottom-right, bottom-left.
	 */
	private float topLeftInDp;
	private float topRightInDp;
	private float bottomRightInDp;
	private float bottomLeftInDp;

	/**
	 * Derived from the matching dp field only inside the constructors.
	 */
	private float topLeftInPx;
	private float topRightInPx;
	private float bottomRightInPx;
	private float bottomLeftInPx;

	public final float getBottomLeftInDp() {
		return this.bottomLeftInDp;
	}

	public final float getBottomLeftInPx() {
		return this.bottomLeftInPx;
	}

	public final float getBottomRightInDp() {
		return this.bottomRightInDp;
	}

	public final float getBottomRightInPx() {
		return this.bottomRightInPx;
	}

	public final float getTopLeftInDp() {
		return this.topLeftInDp;
	}

	public final float getTopLeftInPx() {
		return this.topLeftInPx;
	}

	public final float getTopRightInDp() {
		return this.topRightInDp;
	}

	public final float getTopRightInPx() {
		return this.topRightInPx;
	}

	/**
	 * Each setter writes only its own field. Calling setBottomLeftInDp does not update
	 * bottomLeftInPx, so callers who change dp must also set px themselves.
	 */
	public final void setBottomLeftInDp(float bottomLeftInDp) {
		this.bottomLeftInDp = bottomLeftInDp;
	}

	public final void setBottomLeftInPx(float bottomLeftInPx) {
		this.bottomLeftInPx = bottomLeftInPx;
	}

	public final void setBottomRightInDp(float bottomRightInDp) {
		this.bottomRightInDp = bottomRightInDp;
	}

	public final void setBottomRightInPx(float bottomRightInPx) {
		this.bottomRightInPx = bottomRightInPx;
	}

	public final void setTopLeftInDp(float topLeftInDp) {
		this.topLeftInDp = topLeftInDp;
	}

	public final void setTopLeftInPx(float topLeftInPx) {
		this.topLeftInPx = topLeftInPx;
	}

	public final void setTopRightInDp(float topRightInDp) {
		this.topRightInDp = topRightInDp;
	}

	public final void setTopRightInPx(float topRightInPx) {
		this.topRightInPx = topRightInPx;
	}

	/**
	 * Converts each corner separately, so four equal arguments call convertDpToPixel four times.
	 */
	public AKLCornerRadius(float topLeftInDp, float topRightInDp, float bottomRightInDp, float bottomLeftInDp) {
		super();

		this.topLeftInDp = topLeftInDp;
		this.topRightInDp = topRightInDp;
		this.bottomRightInDp = bottomRightInDp;
		this.bottomLeftInDp = bottomLeftInDp;
		this.topLeftInPx = ConvertDpToPixelKt.convertDpToPixel(topLeftInDp);
		this.topRightInPx = ConvertDpToPixelKt.convertDpToPixel(topRightInDp);
		this.bottomRightInPx = ConvertDpToPixelKt.convertDpToPixel(bottomRightInDp);
		this.bottomLeftInPx = ConvertDpToPixelKt.convertDpToPixel(bottomLeftInDp);
	}

	/**
	 * Despite its name, the single argument is the radius for all four corners. For example, new
	 * AKLCornerRadius(8f) sets every dp field to 8, calls convertDpToPixel once and copies that
	 * one result into all four px fields.
	 */
	public AKLCornerRadius(float topLeftInDp) {
		super();

		this.topLeftInDp = topLeftInDp;
		this.topRightInDp = topLeftInDp;
		this.bottomRightInDp = topLeftInDp;
		this.bottomLeftInDp = topLeftInDp;
		float radiusInPx = ConvertDpToPixelKt.convertDpToPixel(topLeftInDp);
		this.topLeftInPx = radiusInPx;
		this.topRightInPx = radiusInPx;
		this.bottomRightInPx = radiusInPx;
		this.bottomLeftInPx = radiusInPx;
	}
}
