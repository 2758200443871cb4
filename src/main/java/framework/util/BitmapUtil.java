/*
 * Decodes bitmaps from files or resources, optionally subsampled or scaled to a width, cuts a
 * bitmap into a circle, and writes one as PNG under Path.getRootPath(). The scaled loaders decode
 * the full picture first and then resize it, keeping the aspect ratio.
 */
package framework.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import java.io.FileOutputStream;

/**
 * 图片处理
 */
public class BitmapUtil {

	/**
	 * 圆形图片, cut from the middle of the bitmap
	 */
	public static Bitmap getCircleBitmap(Bitmap bitmap) {
		int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
		Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
		Canvas canvas = new Canvas(output);
		// Shifts the canvas so the centred square lands on the output: a 300x200 bitmap gives size
		// 200, a shift of -50 on x and 0 on y.
		canvas.translate(-(bitmap.getWidth() - size) / 2, -(bitmap.getHeight() - size) / 2);
		// The circle sits at the bitmap's own centre and is painted with its pixels, so only the
		// inscribed circle keeps colour and the corners of the new bitmap stay transparent.
		canvas.drawCircle(bitmap.getWidth() / 2f, bitmap.getHeight() / 2f, size / 2f, paint);
		return output;
	}

	public static Bitmap getBitmap(String path) {
		return BitmapFactory.decodeFile(path);
	}

	/**
	 * 保存到应用根目录
	 */
	public static boolean saveBitmap(String fileName, Bitmap bitmap) {
		try (FileOutputStream out = new FileOutputStream(Path.getRootPath() + fileName)) {
			return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (Exception e) {
			// Failures to open or write the file are logged and reported as false.
			LogUtil.w(e);
			return false;
		}
	}

	public static Bitmap loadBitmap(int imgId, Context context) {
		return BitmapFactory.decodeResource(context.getResources(), imgId);
	}

	public static Bitmap loadBitmap(String imgPath) {
		return BitmapFactory.decodeFile(imgPath);
	}

	public static Bitmap loadBitmap(int imgId, Context context, int sampleSize) {
		return BitmapFactory.decodeResource(context.getResources(), imgId, options(sampleSize));
	}

	public static Bitmap loadBitmap(String imgPath, int sampleSize) {
		return BitmapFactory.decodeFile(imgPath, options(sampleSize));
	}

	public static Bitmap loadScaledBitmap(int imgId, Context context, int dstWidth) {
		return scale(loadBitmap(imgId, context), dstWidth);
	}

	public static Bitmap loadScaledBitmap(String imgPath, int dstWidth) {
		return scale(loadBitmap(imgPath), dstWidth);
	}

	private static BitmapFactory.Options options(int sampleSize) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// A sample size of 4 decodes a quarter of the width and height, so a sixteenth of the
		// pixels.
		options.inSampleSize = sampleSize;
		return options;
	}

	private static Bitmap scale(Bitmap bitmap, int dstWidth) {
		// The height keeps the ratio through integer division: 400x300 scaled to width 200 gives
		// 300*200/400 = 150.
		return Bitmap.createScaledBitmap(bitmap, dstWidth, bitmap.getHeight() * dstWidth / bitmap.getWidth(), true);
	}
}
