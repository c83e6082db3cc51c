// Stand-in for the BASIC-for-Android runtime's AnimationWrapper: an android view Animation; raises
// <event>_animationend when it ends.
package anywheresoftware.b4a.objects;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class AnimationWrapper extends AbsObjectWrapper<Animation> {
    /**
     * Unlike the BASIC-for-Android Animation, this stub lacks Start and Duration, so the duration
     * stays fixed.
     */
    public void InitializeAlpha(final BA ba, String eventName, float from, float to) {
        final Animation a = new AlphaAnimation(from, to);
        a.setDuration(1000);
        final String event = eventName.toLowerCase(BA.cul) + "_animationend";
        a.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation x) { }
            public void onAnimationRepeat(Animation x) { }
            public void onAnimationEnd(Animation x) { ba.raiseEventFromUI(AnimationWrapper.this, event); }
        });
        setObject(a);
    }
}
