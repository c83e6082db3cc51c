// Stand-in for the RSImageEffects class of the RSImageProcessing add-on library of the
// BASIC-for-Android runtime: bitmap colour effects on android.graphics.
package com.valvavel.imageprocessing;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

public class RSImageEffects {
	/** A new bitmap: the source in shades of grey. */
	public Bitmap GreyScale(Bitmap bmp) {
		Bitmap out = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), Bitmap.Config.ARGB_8888);
		ColorMatrix cm = new ColorMatrix();
		cm.setSaturation(0);
		Paint p = new Paint();
		p.setColorFilter(new ColorMatrixColorFilter(cm));
		new Canvas(out).drawBitmap(bmp, 0, 0, p);
		return out;
	}
}
