// Stand-in for the ActionItem of the QuickAction add-on library of the BASIC-for-Android runtime: one
// entry (id, title, icon) of a quick-action popup.
package de.amberhome.quickaction;

import android.graphics.drawable.Drawable;

public class ActionItem {
	int id;
	String title;
	Drawable icon;
	boolean selected;

	public void Initialize(int id, String title, Drawable icon) {
		this.id = id;
		this.title = title;
		this.icon = icon;
	}

	public void setSelected(boolean selected) { this.selected = selected; }
}
