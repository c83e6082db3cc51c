// Stand-in for the RSTween class of the RSTweenEngine add-on library of the BASIC-for-Android runtime:
// builds one aurelienribon.tweenengine.Tween at a time (PanelTo, then its target, easing and callback)
// for an RSTweenManager to run; registerPanelAccessor registers the library's PanelAccessor (it sits with
// the app's sources, so it is found by name) for PanelWrapper targets.
package com.valvavel.tweenengine;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.PanelWrapper;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenAccessor;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquation;

public class RSTween {
	private Tween tween;
	BA ba;
	String eventName;

	public void Initialize(BA ba, String eventName) {
		this.ba = ba;
		this.eventName = eventName.toLowerCase(BA.cul);
	}

	public void registerPanelAccessor() throws Exception {
		Tween.registerAccessor(PanelWrapper.class, (TweenAccessor<?>) Class.forName("com.valvavel.tweenengine.PanelAccessor").getDeclaredConstructor().newInstance());
	}

	/** A new tween of the panel's tween type (PanelAccessor codes) over duration (manager update units). */
	public void PanelTo(PanelWrapper panel, int tweenType, float duration) { tween = Tween.to(panel, tweenType, duration); }

	public void setTarget(float a, float b) { tween.target(a, b); }

	public void Ease(Object equation) { tween.ease((TweenEquation) equation); }

	public void setCallback(Object callback) { tween.setCallback((TweenCallback) callback); }

	public Object getTween() { return tween; }
}
