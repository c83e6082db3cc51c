/*
 * Shows map markers where at most one item has the focus, plus a balloon view for that item. The
 * focus is kept as an index into mItemList, with Integer.MIN_VALUE meaning none. Taps reach
 * onSingleTapUpHelper, which passes them to the gesture listener; when none is supplied, the
 * constructor installs one that toggles focus and asks the map to redraw. Each non-shadow draw
 * hides the balloon when nothing is focused, or else anchors it above the focused marker. Only
 * when the focus moves to a different item does the map animate there and the balloon get shown;
 * the balloon's close click clears the focus.
 */
package uk.co.jalmevik.b4a.osmdroid.views.overlays;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.BA;

import java.util.List;

import org.osmdroid.ResourceProxy;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.ItemizedIconOverlay;
import org.osmdroid.views.overlay.OverlayItem;

/**
 * ItemizedOverlay displaying a number of Markers on a map, with generics and a balloon
 * shown above the focused item. It offers some tap/focus handling: <br>
 * * with the default listener, a tap on a marker gives it the focus and a tap on the focused marker removes it<br>
 * * a click on the balloon removes the focus<br><br>
 * @see org.osmdroid.ResourceProxy
 * @see org.osmdroid.views.MapView
 * @see uk.co.jalmevik.b4a.osmdroid.views.overlays.MyBalloonOverlayView
 */
public class MyItemizedOverlayWithFocus<Item extends MyOverlayItem> extends MyItemizedIconOverlay<Item> {
	/**
	 * Holds the focused item's index or Integer.MIN_VALUE; setFocusedItem(int) stores any value
	 * unchecked, so an index outside the list fails later in getFocusedItem or draw.
	 */
	protected int mFocusedItemIndex;
	protected MyBalloonOverlayView mBalloonOverlayView;
	/**
	 * Its intrinsic height lifts the balloon whenever the focused item has no focused-state marker
	 * of its own.
	 */
	protected Drawable mMarkerFocusedBase;
	/**
	 * Starts false, so taps change focus only through the gesture listener until this is enabled.
	 */
	protected boolean mFocusItemsOnTap;

	public MyItemizedOverlayWithFocus(final BA ba, final List<Item> aList, final MapView pMapView, final Drawable pMarker, final ItemizedIconOverlay.OnItemGestureListener<Item> pOnItemGestureListener, final String layoutName, final String titleName, final String snippetName) {
		super(aList, pMarker, pOnItemGestureListener, pMapView.getResourceProxy());
		// With no marker given, the resource proxy's focused default is used, bound to a
		// bottom-centre hotspot; otherwise the plain marker also serves as the focused base.
		if (pMarker == null) {
			this.mMarkerFocusedBase = boundToHotspot(mResourceProxy.getDrawable(ResourceProxy.bitmap.marker_default_focused_base), OverlayItem.HotspotPlace.BOTTOM_CENTER);
		} else {
			this.mMarkerFocusedBase = pMarker;
		}

        //Default listener: a tap on an item focuses it, a tap on the focused item removes the focus
		if (pOnItemGestureListener == null) {
			// Installed only when the caller passes no listener.
			this.setOnItemGestureListener(new ItemizedIconOverlay.OnItemGestureListener<Item>(){
				@Override public boolean onItemSingleTapUp(final int index, final Item item) {
					// Compares by reference: with item 3 focused, tapping item 3 clears the focus
					// and tapping item 5 moves it to 5.
					if(item != MyItemizedOverlayWithFocus.this.getFocusedItem())
						setFocusedItem(index);
                    else
                        unSetFocusedItem();

					// The redraw lets draw() hide, move or show the balloon for the new focus.
					pMapView.postInvalidate();
					return true;
				}
                @Override public boolean onItemLongPress(int index, Item item) {
                    return false;
                }
            });
		}

        //Create and setup the MyBalloonOverlayView for this overlay
        final View.OnClickListener closeListener = new View.OnClickListener() {
            @Override public void onClick(final View v) {
                MyItemizedOverlayWithFocus.this.unSetFocusedItem();
                pMapView.postInvalidate();
            }
        };
        // The balloon is added as a child of the map, so the MapView.LayoutParams set in draw()
        // can place it at a geo point.
        this.mBalloonOverlayView = new MyBalloonOverlayView(ba, layoutName, titleName, closeListener, snippetName);
        pMapView.addView(this.mBalloonOverlayView);

		// Starting with no focus keeps the balloon from being shown until an item is focused.
		unSetFocusedItem();
	}

	public MyItemizedOverlayWithFocus(final BA ba, final List<Item> aList, final ItemizedIconOverlay.OnItemGestureListener<Item> pOnItemGestureListener, final MapView mapView, final String layoutName, final String titleName, final String snippetName) {
	        // Passes the proxy's default marker, so on this path the focused base is that same
	        // marker.
	        this(ba, aList, mapView, mapView.getResourceProxy().getDrawable(ResourceProxy.bitmap.marker_default), pOnItemGestureListener, layoutName, titleName, snippetName);
	}

	public Item getFocusedItem() {
		return this.mFocusedItemIndex == Integer.MIN_VALUE ? null : this.mItemList.get(this.mFocusedItemIndex);
	}
	public void setFocusedItem(final int pIndex) {
		this.mFocusedItemIndex = pIndex;
	}

	public void unSetFocusedItem() {
		this.mFocusedItemIndex = Integer.MIN_VALUE;
	}

	public void setFocusedItem(final Item pItem) {
		// indexOf uses equals and takes the first match; an item not in the list throws and leaves
		// the focus unchanged.
		final int pos = this.mItemList.indexOf(pItem);
		if(pos < 0) {
			throw new IllegalArgumentException();
		}
		this.setFocusedItem(pos);
	}

	public void setFocusItemsOnTap(final boolean focusItemsOnTap) {
		this.mFocusItemsOnTap = focusItemsOnTap;
	}

	@Override protected boolean onSingleTapUpHelper(final int index, final Item item, final MapView mapView) {
		// The listener runs first, so with mFocusItemsOnTap on, tapping the focused item under the
		// default listener clears it and then focuses it again.
		final boolean result = this.mOnItemGestureListener.onItemSingleTapUp(index, item);
		if(this.mFocusItemsOnTap) {
			this.mFocusedItemIndex = index;
			mapView.postInvalidate();
		}
		return result;
	}

    /**
     * Item the balloon was last shown for; it limits the animate-and-show step to frames where the
     * focus has changed.
     */
    private Item mLastFocusedItem = null;

    @Override public void draw(final Canvas canvas, final MapView mapView, final boolean shadow) {
        super.draw(canvas, mapView, shadow);
		// The balloon is handled only in the non-shadow pass, so once per frame.
		if(!shadow) {
			if (this.mFocusedItemIndex == Integer.MIN_VALUE) {
		        if (this.mBalloonOverlayView.isVisible()) {
                    this.mBalloonOverlayView.hide();
                    // Clearing it means focusing the same item again later shows the balloon
                    // again.
                    this.mLastFocusedItem = null;
                }
			} else {
                final MyOverlayItem focusedItem = this.mItemList.get(this.mFocusedItemIndex);

                // get the offset to calculate Balloon position
                Drawable marker = focusedItem.getMarker(OverlayItem.ITEM_STATE_FOCUSED_MASK);
                if (marker == null)
                    marker = this.mMarkerFocusedBase;

                // Set the Balloon position
                MapView.LayoutParams params = new MapView.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        focusedItem.getPoint(),
                        MapView.LayoutParams.BOTTOM_CENTER,
                        0,
                        0 - marker.getIntrinsicHeight());
                this.mBalloonOverlayView.setLayoutParams(params);

                // A reference comparison, so redraws for an unchanged focus neither animate the
                // map nor show the balloon again.
                if ((focusedItem != this.mLastFocusedItem)) {
                    mapView.getController().animateTo(focusedItem.getPoint());
                    this.mBalloonOverlayView.show(focusedItem);
                    this.mLastFocusedItem = (Item) focusedItem;
                }                
			}
        }
	}
}
