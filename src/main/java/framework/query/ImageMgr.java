/*
 * Turns bitmaps from BitmapUtil into drawables: each overload loads by resource id or file path,
 * optionally with a sample size or target width, and funnels into loadImage(Bitmap), which wraps
 * the result with the application's resources.
 */
package framework.query;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import framework.Application;
import framework.util.BitmapUtil;

public class ImageMgr
{
	public static Drawable loadImage(Bitmap bitmap)
	{
		// A null bitmap yields null instead of an empty drawable.
		if (bitmap != null)
		{
			// Passing the application's Resources sets the drawable's target density from the
			// device display.
			return new BitmapDrawable(Application.getApplication().getResources(), bitmap);
		}
		return null;
	}

	public static Drawable loadImage(int imgId, Context context)
	{
		return loadImage(BitmapUtil.loadBitmap(imgId, context));
	}

	public static Drawable loadImage(String imgPath)
	{
		return loadImage(BitmapUtil.loadBitmap(imgPath));
	}

	public static Drawable loadImage(int imgId, Context context, int sampleSize)
	{
		return loadImage(BitmapUtil.loadBitmap(imgId, context, sampleSize));
	}

	public static Drawable loadImage(String imgPath, int sampleSize)
	{
		return loadImage(BitmapUtil.loadBitmap(imgPath, sampleSize));
	}

	public static Drawable loadScaledImage(int imgId,Context context,int dstWidth)
	{
		return loadImage(BitmapUtil.loadScaledBitmap(imgId, context, dstWidth));
	}

	public static Drawable loadScaledImage(String imgPath, int dstWidth)
	{
		return loadImage(BitmapUtil.loadScaledBitmap(imgPath, dstWidth));
	}
}
