// Stand-in for the ABExtDrawing add-on library of the BASIC-for-Android runtime: extra Canvas drawing
// with an ABPaint (an android.graphics.Paint); it draws on the bitmap of the CanvasWrapper.
package com.AB.ABExtDrawing;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

public class ABExtDrawing {
	/** A null source rectangle draws the whole bitmap. */
	public void drawBitmap(CanvasWrapper canvas, Bitmap bitmap, Rect src, Rect dest, ABPaint paint) {
		new Canvas(canvas.getBitmap().getObject()).drawBitmap(bitmap, src, dest, paint.paint);
	}

	/**
	 * Of the library's many paint settings, this stub offers only anti-aliasing and bitmap
	 * filtering.
	 */
	public static class ABPaint {
		Paint paint = new Paint();

		public void Initialize() { paint = new Paint(); }
		public void SetAntiAlias(boolean on) { paint.setAntiAlias(on); }
		public void SetFilterBitmap(boolean on) { paint.setFilterBitmap(on); }
	}
}
