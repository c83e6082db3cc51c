package uk.co.jalmevik.b4a.osmdroid.views.overlays;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.overlay.OverlayItem;

/**
 * A simple overlay item to be displayed in an ItemizedIconOverlay and allows the use of
 * different layouts for each item's balloon
 * @see org.osmdroid.views.overlay.ItemizedIconOverlay
 */
public class MyOverlayItem extends OverlayItem {

    /**
     * Name of the balloon layout for this item. It is null unless set.
     */
    private String mLayoutName = null;

    public MyOverlayItem(final String aTitle, final String aDescription, final GeoPoint aGeoPoint) {
        super(aTitle, aDescription, aGeoPoint);
    }

    public MyOverlayItem(final String aUid, final String aTitle, final String aDescription, final GeoPoint aGeoPoint) {
        super(aUid, aTitle, aDescription, aGeoPoint);
    }

    public String getLayoutName() {
        return this.mLayoutName;
    }

    public void setLayoutName(final String layoutName) {
        this.mLayoutName = layoutName;
    }
}
