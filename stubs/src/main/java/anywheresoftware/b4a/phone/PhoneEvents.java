// Stand-in for the BASIC-for-Android Phone library's PhoneEvents: real BroadcastReceivers on the application
// context turn the system broadcasts into "<event>_<name>" subs (connectivity, battery, screen, phone state, ...).
// Sticky broadcasts (battery, connectivity) arrive at once on registration, as the platform delivers them.
package anywheresoftware.b4a.phone;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.BatteryManager;
import android.speech.tts.TextToSpeech;
import android.telephony.TelephonyManager;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.IntentWrapper;

public class PhoneEvents {
    private BA ba;
    private String ev;
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) { handle(intent); }
    };

    /** Registers the receivers; the PhoneId is what lets the phone state (calls) be read. */
    public void InitializeWithPhoneState(BA ba, String eventName, Phone.PhoneId phoneId) {
        this.ba = ba;
        this.ev = eventName.toLowerCase(BA.cul) + "_";
        IntentFilter f = new IntentFilter();
        // Only these broadcasts are registered, so this stub never raises the library's
        // DeviceStorageLow, DeviceStorageOk, SmsDelivered or SmsSentStatus events.
        for (String a : new String[] {ConnectivityManager.CONNECTIVITY_ACTION, Intent.ACTION_BATTERY_CHANGED,
                Intent.ACTION_AIRPLANE_MODE_CHANGED, Intent.ACTION_CAMERA_BUTTON, Intent.ACTION_SCREEN_OFF,
                Intent.ACTION_SCREEN_ON, Intent.ACTION_SHUTDOWN, Intent.ACTION_USER_PRESENT,
                TextToSpeech.ACTION_TTS_QUEUE_PROCESSING_COMPLETED, TelephonyManager.ACTION_PHONE_STATE_CHANGED})
            f.addAction(a);
        IntentFilter p = new IntentFilter();
        p.addAction(Intent.ACTION_PACKAGE_ADDED);
        p.addAction(Intent.ACTION_PACKAGE_REMOVED);
        p.addDataScheme("package");
        register(f);
        register(p);
    }

    /**
     * Receivers stay registered until the process ends, because this stub has no StopListening,
     * unlike the library.
     */
    private void register(IntentFilter f) {
        Context c = BA.applicationContext;
        if (Build.VERSION.SDK_INT >= 33) c.registerReceiver(receiver, f, Context.RECEIVER_EXPORTED);
        else c.registerReceiver(receiver, f);
    }

    private void raise(String name, Intent intent, Object... args) {
        IntentWrapper iw = new IntentWrapper();
        iw.setObject(intent);
        Object[] a = new Object[args.length + 1];
        System.arraycopy(args, 0, a, 0, args.length);
        a[args.length] = iw;
        ba.raiseEvent(this, ev + name, a);
    }

    @SuppressWarnings("deprecation")
    private void handle(Intent in) {
        String a = in.getAction();
        if (a == null) return;
        switch (a) {
            case ConnectivityManager.CONNECTIVITY_ACTION: {
                NetworkInfo ni = in.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
                if (ni != null) raise("connectivitychanged", in, ni.getTypeName(), String.valueOf(ni.getState()));
                break;
            }
            case Intent.ACTION_BATTERY_CHANGED:
                raise("batterychanged", in, in.getIntExtra(BatteryManager.EXTRA_LEVEL, 0), in.getIntExtra(BatteryManager.EXTRA_SCALE, 0),
                        in.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0);
                break;
            case Intent.ACTION_AIRPLANE_MODE_CHANGED: raise("airplanemodechanged", in, in.getBooleanExtra("state", false)); break;
            case Intent.ACTION_CAMERA_BUTTON: raise("camerabuttonpressed", in); break;
            case Intent.ACTION_SCREEN_OFF: raise("screenoff", in); break;
            case Intent.ACTION_SCREEN_ON: raise("screenon", in); break;
            case Intent.ACTION_SHUTDOWN: raise("shutdown", in); break;
            case Intent.ACTION_USER_PRESENT: raise("userpresent", in); break;
            case TextToSpeech.ACTION_TTS_QUEUE_PROCESSING_COMPLETED: raise("texttospeechfinish", in); break;
            case TelephonyManager.ACTION_PHONE_STATE_CHANGED: {
                String n = in.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
                raise("phonestatechanged", in, in.getStringExtra(TelephonyManager.EXTRA_STATE), n == null ? "" : n);
                break;
            }
            case Intent.ACTION_PACKAGE_ADDED:
            case Intent.ACTION_PACKAGE_REMOVED:
                raise(a.equals(Intent.ACTION_PACKAGE_ADDED) ? "packageadded" : "packageremoved", in,
                        in.getData() == null ? "" : in.getData().getSchemeSpecificPart());
                break;
        }
    }
}
