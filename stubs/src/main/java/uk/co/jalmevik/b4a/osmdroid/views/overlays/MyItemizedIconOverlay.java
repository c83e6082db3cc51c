// Stand-in for the MyItemizedIconOverlay of the OSMDroid wrapper library of the BASIC-for-Android
// runtime: osmdroid 4.1's ItemizedIconOverlay whose item gesture listener can be replaced.
package uk.co.jalmevik.b4a.osmdroid.views.overlays;

import android.graphics.drawable.Drawable;
import java.util.List;
import org.osmdroid.ResourceProxy;
import org.osmdroid.views.overlay.ItemizedIconOverlay;
import org.osmdroid.views.overlay.OverlayItem;

public class MyItemizedIconOverlay<Item extends OverlayItem> extends ItemizedIconOverlay<Item> {
	public MyItemizedIconOverlay(List<Item> items, ItemizedIconOverlay.OnItemGestureListener<Item> listener, ResourceProxy proxy) {
		super(items, listener, proxy);
	}

	public MyItemizedIconOverlay(List<Item> items, Drawable marker, ItemizedIconOverlay.OnItemGestureListener<Item> listener, ResourceProxy proxy) {
		super(items, marker, listener, proxy);
	}

	public void setOnItemGestureListener(ItemizedIconOverlay.OnItemGestureListener<Item> listener) { mOnItemGestureListener = listener; }
}
