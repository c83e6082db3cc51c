// Stand-in for the RSTweenCallback class of the RSTweenEngine add-on library of the BASIC-for-Android
// runtime: getTweenCallback gives a tween-engine TweenCallback that raises <event>_onevent(Type As Int)
// through the BA (the tween's default trigger: on completion) while the listener is on.
package com.valvavel.tweenengine;

import anywheresoftware.b4a.BA;
import aurelienribon.tweenengine.TweenCallback;

public class RSTweenCallback {
	private BA ba;
	private String eventName;
	private boolean listening;

	public void Initialize(BA ba, String eventName) {
		this.ba = ba;
		this.eventName = eventName.toLowerCase(BA.cul);
	}

	public void setListener(boolean on) { listening = on; }

	public Object getTweenCallback() {
		final BA b = ba;
		final String ev = eventName + "_onevent";
		return (TweenCallback) (type, source) -> {
			if (listening) b.raiseEvent(RSTweenCallback.this, ev, type);
		};
	}
}
