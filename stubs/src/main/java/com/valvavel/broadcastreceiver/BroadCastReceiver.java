// Stand-in for the BroadCastReceiver add-on library of the BASIC-for-Android runtime: an
// android.content.BroadcastReceiver for the actions added, raising <event>_onreceive(Action As String,
// Intent As Object) through the BA. Its fields filter, receiver and isRegistered are read and written
// by name (Reflection) by code that registers the receiver itself.
package com.valvavel.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import anywheresoftware.b4a.BA;

public class BroadCastReceiver {
	private BA ba;
	private String eventName;
	private IntentFilter filter;
	private BroadcastReceiver receiver;
	private boolean isRegistered;

	public void Initialize(final BA ba, String eventName) {
		this.ba = ba;
		this.eventName = eventName.toLowerCase(BA.cul) + "_onreceive";
		filter = new IntentFilter();
		receiver = new BroadcastReceiver() {
			@Override public void onReceive(Context c, Intent intent) {
				BroadCastReceiver.this.ba.raiseEvent(BroadCastReceiver.this, BroadCastReceiver.this.eventName, intent.getAction(), intent);
			}
		};
	}

	public void addAction(String action) { filter.addAction(action); }

	/** Registers for the actions added; a non-empty permission is the one a sender must hold. */
	public void registerReceiver(String permission) {
		if (isRegistered) return;
		ba.context.registerReceiver(receiver, filter, permission == null || permission.length() == 0 ? null : permission, null);
		isRegistered = true;
	}
}
