// Stand-in for the AHPageContainer of the AHViewPager add-on library of the BASIC-for-Android runtime:
// the pages (a view and a title each) an AHViewPager shows; the pager and its tabs follow its changes.
package de.amberhome.viewpager;

import android.view.View;
import anywheresoftware.b4a.BA;
import java.util.ArrayList;

public class AHPageContainer {
	final ArrayList<View> pages = new ArrayList<View>();
	final ArrayList<String> titles = new ArrayList<String>();
	final ArrayList<Runnable> listeners = new ArrayList<Runnable>();

	public void Initialize(BA ba) {
		pages.clear();
		titles.clear();
		listeners.clear();
	}

	public void AddPage(View page, String title) {
		pages.add(page);
		titles.add(title);
		for (Runnable r : new ArrayList<Runnable>(listeners)) r.run();
	}
}
