/*
 * Draws a bitmap as a nine-slice image: the constructor cuts the source into a 3x3 grid of
 * rectangles once, and draw maps each cell onto a matching destination grid built lazily from the
 * current bounds. Corners keep their size while edges and center stretch; setStretchMode and
 * setBounds discard the destination grid so the next draw rebuilds it.
 */
package framework.query;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;

/**
 * 9-Patch图片的ＦＬＯＡＴ方式替代，ＯＲ非Ｐａｔｃｈ方式
 * <p>
 * 区域划分说明，整个图片分割为9个区域，
 * 其中区域0，2，6，8分别为四个角落，无论什么状态下都不会缩放；
 * 区域1为顶部，可以水平缩放，不可以垂直缩放；
 * 区域3为左侧，可以垂直缩放，不可以水平缩放；
 * 区域4为中部，可以双向放大；
 * 区域5为右侧，可以垂直缩放，不可以水平缩放；
 * 区域7为底部，可以水平缩放，不可以垂直缩放；
 * 
 */
public class StretchedImage extends BitmapDrawable
{
	Rect src[][];
	Rect dst[][];
	Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
	int centerWidth, centerHeight;
    boolean stretchHorizontal;
    boolean stretchVertical;

	public StretchedImage(Bitmap b) {
		super(b);
        // Corner size is half the side minus 5, capped at 40 wide and 75 high; a 100x60 bitmap
        // gives 45, capped to 40, and 25.
        centerWidth = b.getWidth()/2 - 5;
		centerHeight = b.getHeight()/2 - 5;
        if (centerWidth > 40)
        	centerWidth = 40;
        if (centerHeight > 75)
        	centerHeight = 75;
		src = getRect(0, 0, b.getWidth(), b.getHeight(), centerWidth, centerHeight);
	}
	/**
	 * 设置缩放模式
	 */
	public void setStretchMode(boolean h, boolean v)
	{
		stretchVertical = v;
		stretchHorizontal = h;
		dst = null;
	}

	/**
	 * Cuts w by h at (x, y) into rows [0,yc], [yc,h-yc], [h-yc,h] and matching columns; w=200 with
	 * xc=40 gives columns 0-40, 40-160 and 160-200.
	 */
	public static Rect[][] getRect(final int x, final int y, final int w, final int h, 
			int xc, int yc) {
		Rect[][] src = new Rect[3][3];		
		src[0][0] = new Rect(x+0, y+0, x+xc, y+yc); //top left
		src[0][1] = new Rect(x+xc, y+0, x+w-xc, y+yc); //top middle
		src[0][2] = new Rect(x+w-xc, y+0, x+w, y+yc); //top right
		
		src[1][0] = new Rect(x+0, y+yc, x+xc, y+h-yc); //left
		src[1][1] = new Rect(x+xc, y+yc, x+w-xc, y+h-yc); //middle
		src[1][2] = new Rect(x+w-xc, y+yc, x+w, y+h-yc); //right
		
		src[2][0] = new Rect(x+0, y+h-yc, x+xc, y+h); //bottom left
		src[2][1] = new Rect(x+xc, y+h-yc, x+w-xc, y+h); //bottom middle
		src[2][2] = new Rect(x+w-xc, y+h-yc, x+w, y+h); //bottom right
		return src;
	}

	@Override
	public void setBounds(int left, int top, int right, int bottom) {
		super.setBounds(left, top, right, bottom);
		dst = null;
	}
	
	private void buildDst() {
		Rect r = getBounds();
		if (r != null) {
			int x = 0;
			int y = 0;
			// An unstretched axis keeps the bitmap size and centres it; bounds 200 wide with a
			// bitmap 100 wide gives x = 50.
			if(!stretchHorizontal)
				x = (r.width() - getBitmap().getWidth())/2;
			if(!stretchVertical)
				y = (r.height() - getBitmap().getHeight())/2;
			dst = getRect(x,y,(stretchHorizontal?r.width():getBitmap().getWidth()),(stretchVertical?r.height():getBitmap().getHeight()), centerWidth, centerHeight);
		}
		System.out.println("[TNT]stretched image: " + r.width() + ", " + r.height());
	}
	
	public synchronized void draw(Canvas canvas) {
		if (dst == null) {
			buildDst();
		}
		// Skips drawing when the bitmap is missing or recycled; the first index picks the row, the
		// second the column.
		if (dst != null && getBitmap() != null && !getBitmap().isRecycled()) {
			for (int x=0; x<3; ++x)
				for (int y=0; y<3; ++y) {
					canvas.drawBitmap(getBitmap(), src[x][y], dst[x][y], paint);
				}
		}
	}

}
