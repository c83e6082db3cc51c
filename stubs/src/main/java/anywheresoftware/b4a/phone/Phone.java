// Stand-in for the BASIC-for-Android Phone library's Phone type and its nested helpers (ContentChooser,
// PhoneAccelerometer, PhoneCalls, PhoneId, PhoneIntents, PhoneVibrate): device facts and actions on the
// real Android services (Build, TelephonyManager, SensorManager, Vibrator, intents).
package anywheresoftware.b4a.phone;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.IOnActivityResult;
import anywheresoftware.b4a.objects.ActivityWrapper;

public class Phone {
    static Context ctx() { return BA.applicationContext; }
    static TelephonyManager tm() { return (TelephonyManager) ctx().getSystemService(Context.TELEPHONY_SERVICE); }

    private static final String[] NETWORK_TYPES = {"UNKNOWN", "GPRS", "EDGE", "UMTS", "CDMA", "EVDO_0", "EVDO_A", "1xRTT",
            "HSDPA", "HSUPA", "HSPA", "IDEN", "EVDO_B", "LTE", "EHRPD", "HSPAP", "GSM", "TD_SCDMA", "IWLAN", "LTE_CA", "NR"};
    private static final String[] DATA_STATES = {"DISCONNECTED", "CONNECTING", "CONNECTED", "SUSPENDED", "DISCONNECTING"};

    public String GetDataState() {
        int s = tm().getDataState();
        return s >= 0 && s < DATA_STATES.length ? DATA_STATES[s] : "UNKNOWN";
    }
    public String GetNetworkType() {
        int t;
        try { t = tm().getNetworkType(); } catch (SecurityException e) { return "UNKNOWN"; }
        return t >= 0 && t < NETWORK_TYPES.length ? NETWORK_TYPES[t] : "UNKNOWN";
    }
    public boolean IsNetworkRoaming() { return tm().isNetworkRoaming(); }
    public static void HideKeyboard(ActivityWrapper activity) {
        View v = activity.getObject();
        ((InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), 0);
    }
    /** -1 = both (unspecified), 0 = landscape, 1 = portrait: the ActivityInfo.SCREEN_ORIENTATION_* values. */
    public static void SetScreenOrientation(BA ba, int orientation) {
        Activity a = ba.activity;
        if (a == null) { // an activity's process BA: its current activity
            BA pb = ba.processBA != null ? ba.processBA : ba;
            BA ab = pb.sharedProcessBA.activityBA == null ? null : pb.sharedProcessBA.activityBA.get();
            a = ab == null ? null : ab.activity;
        }
        if (a != null) a.setRequestedOrientation(orientation);
    }
    public String getManufacturer() { return Build.MANUFACTURER; }
    public String getModel() { return Build.MODEL; }
    public String getProduct() { return Build.PRODUCT; }
    public static int getSdkVersion() { return Build.VERSION.SDK_INT; }

    /** Lets the user pick content; raises "<event>_result"(success, dir, fileName) with fileName the content URI. */
    public static class ContentChooser {
        private String eventName;
        public void Initialize(String eventName) { this.eventName = eventName.toLowerCase(BA.cul); }
        public void Show(final BA ba, String mimeType, String title) {
            Intent i = new Intent(Intent.ACTION_GET_CONTENT).setType(mimeType).addCategory(Intent.CATEGORY_OPENABLE);
            ba.startActivityForResult(new IOnActivityResult() {
                public void ResultArrived(int resultCode, Intent data) {
                    boolean ok = resultCode == Activity.RESULT_OK && data != null && data.getData() != null;
                    // delivered once the activity has resumed
                    ba.raiseEventFromDifferentThread(ContentChooser.this, null, 0, eventName + "_result", false,
                            new Object[] {ok, ok ? "ContentDir" : "", ok ? data.getData().toString() : ""});
                }
            }, Intent.createChooser(i, title));
        }
    }

    /** Raises "<event>_accelerometerchanged"(x, y, z) from the accelerometer sensor. */
    public static class PhoneAccelerometer {
        private SensorEventListener listener;
        public void StartListening(final BA ba, String eventName) {
            StopListening(ba);
            final String ev = eventName.toLowerCase(BA.cul) + "_accelerometerchanged";
            SensorManager sm = (SensorManager) ctx().getSystemService(Context.SENSOR_SERVICE);
            Sensor s = sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            if (s == null) return;
            listener = new SensorEventListener() {
                public void onSensorChanged(SensorEvent e) { ba.raiseEvent(PhoneAccelerometer.this, ev, e.values[0], e.values[1], e.values[2]); }
                public void onAccuracyChanged(Sensor sensor, int accuracy) { }
            };
            sm.registerListener(listener, s, SensorManager.SENSOR_DELAY_NORMAL);
        }
        public void StopListening(BA ba) {
            if (listener == null) return;
            ((SensorManager) ctx().getSystemService(Context.SENSOR_SERVICE)).unregisterListener(listener);
            listener = null;
        }
    }

    public static class PhoneCalls {
        /** An intent that calls the number (start it with StartActivity). */
        public static Intent Call(String phoneNumber) { return new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber)); }
    }

    public static class PhoneId {
        /** A stable id of this device (Settings.Secure.ANDROID_ID), "" when the device has none. */
        public String GetDeviceId() {
            // This stub returns Settings.Secure.ANDROID_ID. The BASIC-for-Android
            // PhoneId.GetDeviceId reads the telephony device id (IMEI, MEID or ESN) through
            // TelephonyManager and needs the phone-state permission, so the two can return
            // different strings on the same device.
            String id = Settings.Secure.getString(ctx().getContentResolver(), Settings.Secure.ANDROID_ID);
            return id == null ? "" : id;
        }
    }

    public static class PhoneIntents {
        public Intent OpenBrowser(String uri) { return new Intent(Intent.ACTION_VIEW, Uri.parse(uri)); }
    }

    public static class PhoneVibrate {
        public static void Vibrate(BA ba, long timeMs) {
            Vibrator v = (Vibrator) ctx().getSystemService(Context.VIBRATOR_SERVICE);
            if (v != null) v.vibrate(VibrationEffect.createOneShot(timeMs, VibrationEffect.DEFAULT_AMPLITUDE));
        }
    }
}
