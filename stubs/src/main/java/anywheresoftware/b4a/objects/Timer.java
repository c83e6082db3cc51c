// Stand-in for the BASIC-for-Android runtime's Timer: raises "<eventname>_tick" on its BA every interval
// (ms) while enabled, on the main thread's handler.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

/**
 * Unlike the runtime's Timer, this stub has no Interval property, so the interval stays as
 * Initialize set it.
 */
public class Timer {
    private BA ba;
    private String event;
    private long interval;
    private boolean enabled;
    private Runnable tick;

    public void Initialize(BA ba, String eventName, long interval) {
        setEnabled(false);
        this.ba = ba;
        this.event = eventName.toLowerCase(BA.cul) + "_tick";
        this.interval = interval;
    }
    public boolean IsInitialized() { return ba != null; }
    public boolean getEnabled() { return enabled; }
    public void setEnabled(boolean value) {
        if (value == enabled) return;
        enabled = value;
        if (value) {
            final Runnable r = new Runnable() {
                public void run() {
                    if (!enabled || tick != this) return;
                    BA.handler.postDelayed(this, Math.max(1, interval));
                    ba.raiseEvent(Timer.this, event);
                }
            };
            tick = r;
            BA.handler.postDelayed(r, Math.max(1, interval));
        } else if (tick != null) {
            BA.handler.removeCallbacks(tick);
            tick = null;
        }
    }
}
