/*
 * Draws the image through a Matrix and passes every touch to a ScaleGestureDetector. Each scale
 * step multiplies the matrix by that step's factor around the fingers' focus point, so the zoom
 * accumulates across gestures.
 */
package com.zalrevel.page.view;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * A picture that two fingers zoom.
 */
public class ZoomImageView extends ImageView {
	private Matrix matrix = new Matrix();
	private ScaleGestureDetector detector;

	public ZoomImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.MATRIX);
		detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				// Factors compound: steps of 1.1 and then 1.2 give 1.32 times the previous scale,
				// and no minimum or maximum is applied.
				matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
				setImageMatrix(matrix);
				return true;
			}
		});
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return detector.onTouchEvent(event);
	}
}
