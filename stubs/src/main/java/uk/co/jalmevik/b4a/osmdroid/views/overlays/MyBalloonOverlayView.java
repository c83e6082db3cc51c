// Stand-in for the MyBalloonOverlayView of the OSMDroid wrapper library of the BASIC-for-Android runtime:
// the balloon a MyItemizedOverlayWithFocus shows (as a child of the MapView) above its focused item. Its
// content is the app layout named by the item (MyOverlayItem.getLayoutName) or else by the constructor,
// whose TextViews with the title and snippet id names show the item's title and snippet (a plain title
// and snippet when the layout does not exist); a click on it calls the close listener.
package uk.co.jalmevik.b4a.osmdroid.views.overlays;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import anywheresoftware.b4a.BA;
import org.osmdroid.views.overlay.OverlayItem;

public class MyBalloonOverlayView extends FrameLayout {
	private final String layoutName, titleName, snippetName;
	private String shownLayout;
	private TextView title, snippet;

	public MyBalloonOverlayView(BA ba, String layoutName, String titleName, View.OnClickListener closeListener, String snippetName) {
		super(ba.context);
		this.layoutName = layoutName;
		this.titleName = titleName;
		this.snippetName = snippetName;
		setOnClickListener(closeListener);
		setVisibility(GONE);
	}

	private int id(String name, String type) {
		return name == null ? 0 : getResources().getIdentifier(name, type, BA.packageName);
	}

	private void inflate(String layout) {
		if (layout.equals(shownLayout)) return;
		shownLayout = layout;
		removeAllViews();
		int res = id(layout, "layout");
		if (res != 0) {
			View v = LayoutInflater.from(getContext()).inflate(res, this, true);
			title = v.findViewById(id(titleName, "id"));
			snippet = v.findViewById(id(snippetName, "id"));
		} else {
			LinearLayout l = new LinearLayout(getContext());
			l.setOrientation(LinearLayout.VERTICAL);
			l.addView(title = new TextView(getContext()));
			l.addView(snippet = new TextView(getContext()));
			addView(l);
		}
	}

	/** The item is a MyOverlayItem (its class sits with the app's sources, so its layout name is read by name). */
	public void show(OverlayItem item) {
		String layout = null;
		try { layout = (String) item.getClass().getMethod("getLayoutName").invoke(item); } catch (ReflectiveOperationException e) { }
		inflate(layout != null ? layout : layoutName == null ? "" : layoutName);
		if (title != null) title.setText(item.getTitle());
		if (snippet != null) snippet.setText(item.getSnippet());
		setVisibility(VISIBLE);
	}

	public void hide() { setVisibility(GONE); }

	public boolean isVisible() { return getVisibility() == VISIBLE; }
}
