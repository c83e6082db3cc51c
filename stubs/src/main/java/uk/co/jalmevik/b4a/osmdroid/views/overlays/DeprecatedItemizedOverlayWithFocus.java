// Stand-in for the DeprecatedItemizedOverlayWithFocus of the OSMDroid wrapper library of the
// BASIC-for-Android runtime: osmdroid 4.1's ItemizedOverlayWithFocus whose info window (title and
// wrapped description above the focused marker) takes a settable background colour and maximum width.
package uk.co.jalmevik.b4a.osmdroid.views.overlays;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import java.util.ArrayList;
import java.util.List;
import org.osmdroid.ResourceProxy;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.ItemizedIconOverlay;
import org.osmdroid.views.overlay.ItemizedOverlayWithFocus;
import org.osmdroid.views.overlay.OverlayItem;

public class DeprecatedItemizedOverlayWithFocus<Item extends OverlayItem> extends ItemizedOverlayWithFocus<Item> {
	private static final int PAD = 6;
	private int backgroundColor = mMarkerFocusedBackgroundColor, maxWidth = DESCRIPTION_MAXWIDTH;

	public DeprecatedItemizedOverlayWithFocus(List<Item> items, ItemizedIconOverlay.OnItemGestureListener<Item> listener, ResourceProxy proxy) {
		super(items, listener, proxy);
	}

	public Paint getTitlePaint() { return mTitlePaint; }
	public Paint getDescriptionPaint() { return mDescriptionPaint; }
	public void setInfoWindowBackgroundColor(int color) { backgroundColor = color; }
	public void setInfoWindowMaxWidth(int width) { maxWidth = width; }

	/** The markers as the library draws them, then this overlay's info window over the focused one. */
	@Override public void draw(Canvas c, MapView mapView, boolean shadow) {
		int focused = mFocusedItemIndex;
		mFocusedItemIndex = Integer.MIN_VALUE;
		super.draw(c, mapView, shadow);
		mFocusedItemIndex = focused;
		if (shadow || focused < 0 || focused >= mItemList.size()) return;
		Item item = mItemList.get(focused);
		String title = item.getTitle() == null ? "" : item.getTitle();
		ArrayList<String> lines = new ArrayList<String>();
		for (String s : (item.getSnippet() == null ? "" : item.getSnippet()).split("\n")) {
			while (s.length() > 0) {
				int n = Math.max(1, mDescriptionPaint.breakText(s, true, maxWidth, null));
				lines.add(s.substring(0, n));
				s = s.substring(n);
			}
		}
		float w = Math.min(maxWidth, mTitlePaint.measureText(title));
		for (String l : lines) w = Math.max(w, mDescriptionPaint.measureText(l));
		float th = mTitlePaint.getTextSize(), lh = mDescriptionPaint.getTextSize() * 1.2f;
		Drawable marker = item.getMarker(OverlayItem.ITEM_STATE_FOCUSED_MASK);
		if (marker == null) marker = mMarkerFocusedBase;
		Point p = mapView.getProjection().toMapPixels(item.getPoint(), null);
		float bottom = p.y - (marker == null ? 0 : marker.getIntrinsicHeight());
		RectF r = new RectF(p.x - w / 2 - PAD, bottom - th - lines.size() * lh - 3 * PAD, p.x + w / 2 + PAD, bottom);
		mMarkerBackgroundPaint.setColor(backgroundColor);
		c.drawRoundRect(r, PAD, PAD, mMarkerBackgroundPaint);
		float y = r.top + PAD + th;
		c.drawText(title, r.left + PAD, y, mTitlePaint);
		y += PAD;
		for (String l : lines) c.drawText(l, r.left + PAD, y += lh, mDescriptionPaint);
	}
}
