// Stand-in for the PhoneStateListener add-on library (PSL) of the BASIC-for-Android runtime: an
// android.telephony.PhoneStateListener on the TelephonyManager; for LISTEN_CALL_STATE it raises
// <event>_oncallstatechanged(State As Int, IncomingNumber As String) through the BA.
package com.valvavel.phonestatelistener;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import anywheresoftware.b4a.BA;

public class PSL {
	public final int LISTEN_CALL_STATE = PhoneStateListener.LISTEN_CALL_STATE;
	private BA ba;
	private String eventName;
	private PhoneStateListener listener;

	/** The third argument of the library is not used here. */
	public void Initialize(BA ba, String eventName, boolean unused) {
		this.ba = ba;
		this.eventName = eventName.toLowerCase(BA.cul);
		listener = new PhoneStateListener() {
			// the platform calls back on the main thread after listen() returns (the first call reports the current state)
			@Override public void onCallStateChanged(int state, String number) {
				new android.os.Handler(android.os.Looper.getMainLooper()).post(() ->
					PSL.this.ba.raiseEvent(PSL.this, PSL.this.eventName + "_oncallstatechanged", state, number == null ? "" : number));
			}
		};
	}

	public void startListeningForEvent(Object events) {
		((TelephonyManager) ba.context.getSystemService(Context.TELEPHONY_SERVICE)).listen(listener, ((Number) events).intValue());
	}
}
