// Stand-in for the AHFixedTabs view of the AHViewPager add-on library of the BASIC-for-Android runtime:
// one equally wide tab per page title of an AHViewPager, a line along the bottom and a thicker one under
// the current page's tab; a tab click turns the pager to its page.
package de.amberhome.viewpager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

public class AHFixedTabs extends ViewWrapper<LinearLayout> {
	private int lineColor = Color.GRAY, lineColorSelected = Color.WHITE, lineHeightSelected = 4;
	private AHViewPager pager;

	public void Initialize(BA ba, final AHViewPager pager) {
		this.pager = pager;
		final Paint paint = new Paint();
		LinearLayout l = new LinearLayout(ba.context) {
			@Override protected void dispatchDraw(Canvas c) {
				super.dispatchDraw(c);
				int n = getChildCount(), w = getWidth(), h = getHeight();
				paint.setColor(lineColor);
				c.drawRect(0, h - 1, w, h, paint);
				if (n == 0) return;
				paint.setColor(lineColorSelected);
				c.drawRect(w * pager.current / n, h - lineHeightSelected, w * (pager.current + 1) / n, h, paint);
			}
		};
		l.setOrientation(LinearLayout.HORIZONTAL);
		setObject(l);
		pager.listeners.add(this::sync);
		sync();
		innerInitialize(ba, "", true);
	}

	/** One tab per page title. */
	private void sync() {
		LinearLayout l = getObject();
		Context c = l.getContext();
		for (int i = 0; i < pager.container.titles.size(); i++) {
			TextView t = i < l.getChildCount() ? (TextView) l.getChildAt(i) : null;
			if (t == null) {
				t = new TextView(c);
				t.setGravity(Gravity.CENTER);
				final int page = i;
				t.setOnClickListener(v -> pager.GotoPage(page, true));
				l.addView(t, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
			}
			t.setText(pager.container.titles.get(i));
			t.setSelected(i == pager.current);
		}
		l.invalidate();
	}

	public void setLineColor(int c) { lineColor = c; getObject().invalidate(); }
	public void setLineColorSelected(int c) { lineColorSelected = c; getObject().invalidate(); }
	public void setLineHeightSelected(int h) { lineHeightSelected = h; getObject().invalidate(); }
}
