// Stand-in for the Gestures add-on library of the BASIC-for-Android runtime: a multi-touch listener on a
// view that raises Sub <name>(View As Object, PointerId As Int, Action As Int, X As Float, Y As Float) As
// Boolean for each touch event (for a move, once per pointer down); GetX/GetY read a pointer of the last event.
package anywheresoftware.b4a.agraham.gestures;

import android.view.MotionEvent;
import android.view.View;
import anywheresoftware.b4a.BA;

public class Gestures {
	public final int ACTION_DOWN = MotionEvent.ACTION_DOWN;
	public final int ACTION_UP = MotionEvent.ACTION_UP;
	public final int ACTION_POINTER_DOWN = MotionEvent.ACTION_POINTER_DOWN;
	public final int ACTION_POINTER_UP = MotionEvent.ACTION_POINTER_UP;
	private MotionEvent last;

	public void SetOnTouchListener(final BA ba, View view, String sub) {
		final String s = sub.toLowerCase(BA.cul);
		view.setOnTouchListener((v, e) -> {
			if (last != null) last.recycle();
			last = MotionEvent.obtain(e);
			int action = e.getActionMasked();
			boolean r = false;
			if (action == MotionEvent.ACTION_MOVE) {
				for (int i = 0; i < e.getPointerCount(); i++)
					r |= Boolean.TRUE.equals(ba.raiseEvent(v, s, v, e.getPointerId(i), action, e.getX(i), e.getY(i)));
			} else {
				int i = e.getActionIndex();
				r = Boolean.TRUE.equals(ba.raiseEvent(v, s, v, e.getPointerId(i), action, e.getX(i), e.getY(i)));
			}
			return r;
		});
	}

	/** X of the pointer with this id in the last event, 0 when it is not down. */
	public float GetX(int id) {
		int i = last == null ? -1 : last.findPointerIndex(id);
		return i < 0 ? 0 : last.getX(i);
	}

	public float GetY(int id) {
		int i = last == null ? -1 : last.findPointerIndex(id);
		return i < 0 ? 0 : last.getY(i);
	}
}
