// Stand-in for the AHViewPager view of the AHViewPager add-on library of the BASIC-for-Android runtime:
// shows one page of its AHPageContainer at a time (the current one, the first at start); a change of
// page (GotoPage, a tab click, a horizontal drag) raises <event>_pagechanged(Position As Int).
package de.amberhome.viewpager;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;
import java.util.ArrayList;

public class AHViewPager extends ViewWrapper<FrameLayout> {
	AHPageContainer container;
	int current;
	final ArrayList<Runnable> listeners = new ArrayList<Runnable>();
	private String ev;

	public void Initialize(BA ba, AHPageContainer container, String eventName) {
		this.container = container;
		ev = eventName.toLowerCase(BA.cul) + "_pagechanged";
		current = 0;
		setObject(new FrameLayout(ba.context) {
			float downX;
			/** A horizontal drag turns to the next (leftwards) or previous (rightwards) page. */
			@Override public boolean onInterceptTouchEvent(MotionEvent e) {
				if (e.getActionMasked() == MotionEvent.ACTION_DOWN) downX = e.getX();
				else if (e.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(e.getX() - downX) > 4 * ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
					GotoPage(current + (e.getX() < downX ? 1 : -1), true);
					downX = e.getX();
					return true;
				}
				return false;
			}
			/** Touches no page takes come here: the down is kept so that the drag's moves follow. */
			@Override public boolean onTouchEvent(MotionEvent e) { return onInterceptTouchEvent(e) || e.getActionMasked() == MotionEvent.ACTION_DOWN; }
		});
		container.listeners.add(this::sync);
		sync();
		innerInitialize(ba, eventName.toLowerCase(BA.cul), true);
	}

	/** Adds the container's new pages and shows the current one. */
	private void sync() {
		FrameLayout f = getObject();
		for (View p : container.pages) {
			if (p.getParent() == f) continue;
			if (p.getParent() instanceof ViewGroup) ((ViewGroup) p.getParent()).removeView(p);
			f.addView(p, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		}
		for (int i = 0; i < container.pages.size(); i++) container.pages.get(i).setVisibility(i == current ? View.VISIBLE : View.GONE);
		for (Runnable r : new ArrayList<Runnable>(listeners)) r.run();
	}

	/**
	 * smoothScroll is ignored here: the page is switched at once by visibility, without the
	 * animated scroll that a ViewPager's setCurrentItem(page, true) gives.
	 */
	public void GotoPage(int page, boolean smoothScroll) {
		if (page < 0 || page >= container.pages.size() || page == current) return;
		current = page;
		sync();
		ba.raiseEventFromUI(this, ev, page);
	}
}
