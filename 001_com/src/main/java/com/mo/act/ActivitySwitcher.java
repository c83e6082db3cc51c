/*
 * Brings an existing task to the front for a B4A app. initialize fetches the ActivityManager from
 * the application context, and MoveTaskToFront then moves the task through it on API 11 and later.
 * On older releases it starts a copy of the launcher intent instead. SetIntenOnTop only adds task
 * flags to an intent that the caller starts later.
 */
package com.mo.act;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import anywheresoftware.b4a.BA;

@BA.ShortName("ActivitySwitcher")
public class ActivitySwitcher
    extends Activity
{
	ActivityManager _activityManager = null;
	String _log = "";
    
	/**
	 * Must run before MoveTaskToFront, which uses _activityManager on API 11 and later.
	 */
	public  void initialize(BA _ba) {
        _activityManager = (ActivityManager) BA.applicationContext.getSystemService(Context.ACTIVITY_SERVICE);
    }
	
	public void MoveTaskToFront (int taskID, Intent laucherIntent)
	{
		if (Build.VERSION.SDK_INT >= 11) {
		        _activityManager.moveTaskToFront(taskID, ActivityManager.MOVE_TASK_WITH_HOME);
		    }
		    else {
		        // The intent is copied so the caller's intent keeps its flags. NEW_TASK is needed
		        // because startActivity is called on the application context rather than on an
		        // Activity.
		        Intent reorder = new Intent(laucherIntent);
		        reorder.addFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
		        reorder.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		        try {
		            BA.applicationContext.startActivity(reorder);
		        }
		        catch (ActivityNotFoundException e) {
		            Log.w("MyApp", "Unable to launch recent task", e);
		        }
		    }
		    if (Build.VERSION.SDK_INT >= 11) {
		        _activityManager.moveTaskToFront(taskID, 0);
		    }
	}
	
	public void SetIntenOnTop(Intent mainIntent)
	{
		// The flags are added to the caller's intent in place. Android honours CLEAR_TASK only
		// together with NEW_TASK.
		mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
		mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mainIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
	}

}
