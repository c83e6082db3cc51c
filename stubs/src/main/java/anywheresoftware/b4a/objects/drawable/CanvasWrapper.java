// Stand-in for the BASIC-for-Android runtime's CanvasWrapper (with BitmapWrapper and RectWrapper): draws on a
// mutable bitmap; a canvas on a view draws on a bitmap that becomes the view's background (shown after
// Invalidate). Text sizes are in the same units as a Label's TextSize.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.io.InputStream;
import java.io.OutputStream;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.streams.File;

public class CanvasWrapper {
    private Canvas canvas;
    private Bitmap bitmap;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public void Initialize(View view) {
        bitmap = Bitmap.createBitmap(Math.max(1, ViewWrapper.size(view, true)), Math.max(1, ViewWrapper.size(view, false)), Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
        Drawable bg = view.getBackground();
        if (bg != null) {
            bg.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
            bg.draw(canvas);
        }
        view.setBackground(new android.graphics.drawable.BitmapDrawable(view.getResources(), bitmap));
    }
    public void Initialize2(Bitmap bmp) {
        bitmap = bmp;
        canvas = new Canvas(bmp);
    }
    public BitmapWrapper getBitmap() {
        BitmapWrapper w = new BitmapWrapper();
        w.setObject(bitmap);
        return w;
    }
    public void DrawColor(int color) { canvas.drawColor(color); }
    public void DrawBitmap(Bitmap bmp, Rect src, Rect dest) { canvas.drawBitmap(bmp, src, dest, null); }
    public void DrawLine(float x1, float y1, float x2, float y2, int color, float strokeWidth) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);
        paint.setStrokeWidth(strokeWidth);
        canvas.drawLine(x1, y1, x2, y2, paint);
    }
    public void DrawText(BA ba, String text, float x, float y, Typeface tf, float textSize, int color, Paint.Align align) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        paint.setTextAlign(align);
        paint.setTypeface(tf);
        paint.setTextSize(textSize * Common.Density);
        canvas.drawText(text, x, y, paint);
    }
    public float MeasureStringWidth(String text, Typeface tf, float textSize) {
        Paint p = new Paint(paint);
        p.setTypeface(tf);
        p.setTextSize(textSize * Common.Density);
        return p.measureText(text);
    }

    public static class BitmapWrapper extends AbsObjectWrapper<Bitmap> {
        public void Initialize(String dir, String fileName) {
            try {
                InputStream in = File.OpenInput(dir, fileName).getObject();
                try {
                    Bitmap b = BitmapFactory.decodeStream(in);
                    if (b == null) throw new RuntimeException("Error loading bitmap: " + fileName);
                    setObject(b);
                } finally {
                    in.close();
                }
            } catch (java.io.IOException e) {
                throw new RuntimeException(e);
            }
        }
        public void Initialize3(Bitmap bmp) { setObject(bmp); }
        public void InitializeMutable(int width, int height) { setObject(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)); }
        public int getWidth() { return getObject().getWidth(); }
        public int getHeight() { return getObject().getHeight(); }
        public BitmapWrapper Rotate(float degrees) {
            Matrix m = new Matrix();
            m.postRotate(degrees);
            Bitmap b = getObject();
            BitmapWrapper w = new BitmapWrapper();
            w.setObject(Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), m, true));
            return w;
        }
        public void WriteToStream(OutputStream out, int quality, Bitmap.CompressFormat format) {
            getObject().compress(format, quality, out);
        }
    }
    public static class RectWrapper extends AbsObjectWrapper<Rect> {
        public void Initialize(int left, int top, int right, int bottom) { setObject(new Rect(left, top, right, bottom)); }
    }
}
