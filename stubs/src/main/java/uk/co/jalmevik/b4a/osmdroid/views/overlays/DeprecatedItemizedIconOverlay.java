// Stand-in for the DeprecatedItemizedIconOverlay of the OSMDroid wrapper library of the
// BASIC-for-Android runtime: osmdroid 4.1's ItemizedIconOverlay with the default marker.
package uk.co.jalmevik.b4a.osmdroid.views.overlays;

import java.util.List;
import org.osmdroid.ResourceProxy;
import org.osmdroid.views.overlay.ItemizedIconOverlay;
import org.osmdroid.views.overlay.OverlayItem;

public class DeprecatedItemizedIconOverlay<Item extends OverlayItem> extends ItemizedIconOverlay<Item> {
	public DeprecatedItemizedIconOverlay(List<Item> items, ItemizedIconOverlay.OnItemGestureListener<Item> listener, ResourceProxy proxy) {
		super(items, listener, proxy);
	}
}
