// Stand-in for the MyItemizedOverlayControlView of the OSMDroid wrapper library of the BASIC-for-Android
// runtime: the root of the app layout "my_itemized_overlay_control_view" (added to a MapView), whose
// buttons with the ids controlview_previous and controlview_next step through an overlay's items by
// telling its listener.
package uk.co.jalmevik.b4a.osmdroid.views.overlays;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import anywheresoftware.b4a.BA;

public class MyItemizedOverlayControlView extends LinearLayout {
	public interface ItemizedOverlayControlViewListener {
		void onPrevious();
		void onNext();
	}

	private ItemizedOverlayControlViewListener listener;

	public MyItemizedOverlayControlView(Context context, AttributeSet attrs) { super(context, attrs); }

	public void setItemizedOverlayControlViewListener(ItemizedOverlayControlViewListener l) { listener = l; }

	@Override protected void onFinishInflate() {
		super.onFinishInflate();
		View prev = findViewById(getResources().getIdentifier("controlview_previous", "id", BA.packageName));
		View next = findViewById(getResources().getIdentifier("controlview_next", "id", BA.packageName));
		if (prev != null) prev.setOnClickListener(v -> { if (listener != null) listener.onPrevious(); });
		if (next != null) next.setOnClickListener(v -> { if (listener != null) listener.onNext(); });
	}
}
