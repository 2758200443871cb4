/*
 * Shows a picture scaled to fill the view, with a white square outline over its middle, and cuts
 * out the pixels inside that square. onDraw and clip both size the square with frameSize, so the
 * outline drawn matches the area returned.
 */
package framework.clip;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The picture to clip, under a square frame in its middle; clip() gives what the frame holds.
 */
public class ClipImageLayout extends ImageView {
	private Paint framePaint = new Paint();

	public ClipImageLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.CENTER_CROP);
		framePaint.setStyle(Paint.Style.STROKE);
		framePaint.setColor(Color.WHITE);
		framePaint.setStrokeWidth(4);
	}

	public void setBitmap(Bitmap bitmap) {
		setImageBitmap(bitmap);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int size = frameSize();
		// Centred square: a 1080x1920 view with size 864 runs from (108, 528) to (972, 1392).
		canvas.drawRect((getWidth() - size) / 2, (getHeight() - size) / 2, (getWidth() + size) / 2, (getHeight() + size) / 2, framePaint);
	}

	public Bitmap clip() {
		Bitmap shown = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
		// Only the picture is drawn off screen, not the outline, so the white frame stays out of
		// the cut.
		super.onDraw(new Canvas(shown));
		int size = frameSize();
		return Bitmap.createBitmap(shown, (getWidth() - size) / 2, (getHeight() - size) / 2, size, size);
	}

	private int frameSize() {
		// Four fifths of the shorter side, e.g. 1080 wide gives 864.
		return Math.min(getWidth(), getHeight()) * 4 / 5;
	}
}
