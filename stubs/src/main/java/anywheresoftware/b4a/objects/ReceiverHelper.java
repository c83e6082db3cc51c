// Stand-in for the BASIC-for-Android runtime's ReceiverHelper: kept by a receiver module for its receive.
package anywheresoftware.b4a.objects;

import android.content.BroadcastReceiver;

public class ReceiverHelper {
    public final BroadcastReceiver receiver;
    public ReceiverHelper(BroadcastReceiver receiver) { this.receiver = receiver; }
}
