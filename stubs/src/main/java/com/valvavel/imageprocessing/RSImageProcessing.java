// Stand-in for the RSImageProcessing class of the RSImageProcessing add-on library of the
// BASIC-for-Android runtime: bitmap transformations on android.graphics.
package com.valvavel.imageprocessing;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class RSImageProcessing {
	public void Initialize() {
	}

	/** A new bitmap: the source turned clockwise by the degrees. */
	public Bitmap rotate(Bitmap bmp, int degrees) {
		Matrix m = new Matrix();
		m.postRotate(degrees);
		return Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), m, true);
	}
}
