// Stand-in for the RSTweenManager class of the RSTweenEngine add-on library of the BASIC-for-Android
// runtime: collects tweens (addTween), starts them together in a tween-engine TweenManager (StartTween)
// and advances them by the delta the caller gives (Update, from the caller's timer).
package com.valvavel.tweenengine;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenManager;
import java.util.ArrayList;

public class RSTweenManager {
	private TweenManager manager;
	private final ArrayList<BaseTween<?>> added = new ArrayList<BaseTween<?>>();

	public void Initialize() {
		manager = new TweenManager();
		added.clear();
	}

	public void addTween(Object tween) { added.add((BaseTween<?>) tween); }

	public void StartTween() {
		for (BaseTween<?> t : added) manager.add(t);
		added.clear();
	}

	public void Update(float delta) { manager.update(delta); }
}
