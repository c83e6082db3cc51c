// Stand-in for the BASIC-for-Android runtime's Notification wrapper over android.app.Notification.Builder
// (with a notification channel on SDK 26 and later). getObject() builds the notification.
package anywheresoftware.b4a.objects;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

/**
 * Unlike the runtime's Notification, which also offers Cancel(Id), this stub gives no way to
 * remove a notification it has shown.
 */
public class NotificationWrapper extends AbsObjectWrapper<Notification> {
    private Notification.Builder builder;
    private boolean sound = true, vibrate = true, light = true;
    private int importance;

    public void Initialize() { Initialize2(NotificationManager.IMPORTANCE_DEFAULT); }
    public void Initialize2(int importance) {
        this.importance = importance;
        Context c = BA.applicationContext;
        if (Build.VERSION.SDK_INT >= 26) builder = new Notification.Builder(c, channel(c));
        else builder = new Notification.Builder(c);
        builder.setSmallIcon(android.R.drawable.ic_dialog_info);
        setObject(builder.build());
    }
    private String channel(Context c) {
        String id = "channel_" + importance;
        NotificationManager nm = (NotificationManager) c.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm.getNotificationChannel(id) == null) nm.createNotificationChannel(new NotificationChannel(id, c.getPackageName(), importance));
        return id;
    }
    @Override
    public Notification getObject() {
        int defaults = (sound ? Notification.DEFAULT_SOUND : 0) | (vibrate ? Notification.DEFAULT_VIBRATE : 0) | (light ? Notification.DEFAULT_LIGHTS : 0);
        builder.setDefaults(defaults);
        return builder.build();
    }
    /** The drawable resource of the app with that name. */
    public void setIcon(String name) {
        Context c = BA.applicationContext;
        int id = c.getResources().getIdentifier(name, "drawable", c.getPackageName());
        if (id != 0) builder.setSmallIcon(id);
    }
    public void setSound(boolean b) { sound = b; }
    public void setVibrate(boolean b) { vibrate = b; }
    public void setLight(boolean b) { light = b; }
    public void setAutoCancel(boolean b) { builder.setAutoCancel(b); }
    public void setOnGoingEvent(boolean b) { builder.setOngoing(b); }
    /** Title, body, and the activity (module class or name) that a tap opens. */
    public void SetInfoNew(BA ba, CharSequence title, CharSequence body, Object activity) {
        builder.setContentTitle(title).setContentText(body);
        if (activity != null && !"".equals(activity)) {
            Context c = BA.applicationContext;
            Intent i = new Intent(c, Common.moduleClass(ba, activity));
            i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            builder.setContentIntent(PendingIntent.getActivity(c, 0, i, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
    }
    public void Notify(int id) {
        ((NotificationManager) BA.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE)).notify(id, getObject());
    }
}
