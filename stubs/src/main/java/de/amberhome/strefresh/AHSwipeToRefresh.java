// Stand-in for the AHSwipeToRefresh view of the SwipeToRefresh add-on library of the BASIC-for-Android
// runtime: a container for one content view; pulling the content down while it is scrolled to its top
// (and the view is enabled and not refreshing) shows a spinning progress bar and raises <event>_refresh.
package de.amberhome.strefresh;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

public class AHSwipeToRefresh extends ViewWrapper<FrameLayout> {
	private ProgressBar spinner;
	private View content;

	public void Initialize(final BA ba, String eventName) {
		final String ev = eventName.toLowerCase(BA.cul) + "_refresh";
		final Context c = ba.context;
		FrameLayout f = new FrameLayout(c) {
			float downY;
			/** True once a pull has started the refresh. */
			private boolean pull(MotionEvent e) {
				if (e.getActionMasked() == MotionEvent.ACTION_DOWN) downY = e.getY();
				else if (e.getActionMasked() == MotionEvent.ACTION_MOVE && isEnabled() && spinner.getVisibility() != VISIBLE
						&& (content == null || !content.canScrollVertically(-1))
						&& e.getY() - downY > 4 * ViewConfiguration.get(c).getScaledTouchSlop()) {
					// The spinner appears at once at the top, whereas a SwipeRefreshLayout's
					// indicator follows the finger down during the pull.
					setRefreshing(true);
					ba.raiseEventFromUI(AHSwipeToRefresh.this, ev);
					return true;
				}
				return false;
			}
			@Override public boolean onInterceptTouchEvent(MotionEvent e) { return pull(e); }
			/** Touches no child takes come here: the down is kept so that the pull's moves follow. */
			@Override public boolean onTouchEvent(MotionEvent e) { return pull(e) || (isEnabled() && e.getActionMasked() == MotionEvent.ACTION_DOWN); }
		};
		spinner = new ProgressBar(c);
		spinner.setIndeterminate(true);
		spinner.setVisibility(View.GONE);
		f.addView(spinner, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.TOP));
		setObject(f);
		innerInitialize(ba, eventName.toLowerCase(BA.cul), true);
	}

	/** The content fills the view, below the progress bar. */
	public void AddView(View v) {
		content = v;
		getObject().addView(v, 0, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
	}

	public void SetColorScheme2(int[] colors) {
		// Only the first colour is used, as the spinner's tint; a SwipeRefreshLayout instead
		// cycles its spinner through all the colours given.
		if (colors.length > 0) spinner.setIndeterminateTintList(ColorStateList.valueOf(colors[0]));
	}

	public void setRefreshing(boolean refreshing) {
		spinner.setVisibility(refreshing ? View.VISIBLE : View.GONE);
		if (refreshing) spinner.bringToFront();
	}
}
