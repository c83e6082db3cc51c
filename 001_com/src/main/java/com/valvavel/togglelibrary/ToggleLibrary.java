/*
 * Wraps Android system services so a caller can read, set or flip device states: GPS, Wi-Fi,
 * Bluetooth, airplane mode, mobile data, ringer mode, music volume, screen brightness and power.
 * Readers return the current state from a system service or setting. Toggle methods other than
 * ToggleGPS read that same state first and then request the opposite. Apart from the three GPS
 * broadcast methods, calls reach the system through BA.applicationContext or the default Bluetooth
 * adapter, looked up on every call, so no state is kept between calls. Setters return nothing and
 * report no success.
 */
package com.valvavel.togglelibrary;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.PowerManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import anywheresoftware.b4a.BA;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

@BA.Author("ExampleDev")
@BA.ShortName("Toggle")
@BA.Version(1.00f)

/* ToggleLibrary
 * This library contains functions to turn
 * on/off or toggle
 * Gps, Wifi, AirplaneMode, DataConnection,
 * Ringermode
 */
public class ToggleLibrary {

	private boolean isEnabled;
	/**
	 * Copies of the AudioManager ringer constants, exposed as fields so a caller can pass them to
	 * TurnRingerMode; they hold 0 until Initialize assigns them.
	 */
	public	int RINGER_MODE_NORMAL;
	public int RINGER_MODE_SILENT;
	public int RINGER_MODE_VIBRATE;
	
	/**
	 * Set by Initialize and read only by ToggleGPS, TurnGPSOn and TurnGPSOff through ba.context;
	 * until Initialize runs it is null and those three calls throw.
	 */
	private BA ba;
	public void Initialize(BA ba)
	{
		this.ba = ba;
		RINGER_MODE_NORMAL = AudioManager.RINGER_MODE_NORMAL;
	 	RINGER_MODE_SILENT = AudioManager.RINGER_MODE_SILENT;
	 	RINGER_MODE_VIBRATE = AudioManager.RINGER_MODE_VIBRATE;
	}
	
	/**
	 * Sends the same broadcast that TurnGPSOn and TurnGPSOff send, but without checking the
	 * provider setting first, so every call fires it.
	 */
	public void ToggleGPS()
	{
	 final Intent poke = new Intent();
	 poke.setClassName("com.android.settings", "com.android.settings.widget.SettingsAppWidgetProvider"); 
	 poke.addCategory(Intent.CATEGORY_ALTERNATIVE);
	 poke.setData(Uri.parse("3")); 
	 ba.context.sendBroadcast(poke);
	}
	
	public void TurnGPSOn()
	{
		// The broadcast goes out only when the allowed-providers string lacks the substring "gps",
		// e.g. "network" sends it while "network,gps" makes the call do nothing.
		String provider = Settings.Secure.getString(ba.context.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
		    if(!provider.contains("gps"))
		    { 
		    	final Intent poke = new Intent();
		    	poke.setClassName("com.android.settings", "com.android.settings.widget.SettingsAppWidgetProvider"); 
		    	poke.addCategory(Intent.CATEGORY_ALTERNATIVE);
		    	poke.setData(Uri.parse("3")); 
		    	ba.context.sendBroadcast(poke);
		    }
	}
	
	public void TurnGPSOff()
	{
		// Mirror of TurnGPSOn: the broadcast is sent only when "gps" appears in the
		// allowed-providers string, so a call with GPS already absent does nothing.
		String provider = Settings.Secure.getString(ba.context.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
		if(provider.contains("gps"))
		{ //if gps is enabled
		 final Intent poke = new Intent();
		 poke.setClassName("com.android.settings", "com.android.settings.widget.SettingsAppWidgetProvider"); 
		 poke.addCategory(Intent.CATEGORY_ALTERNATIVE);
		 poke.setData(Uri.parse("3")); 
		 ba.context.sendBroadcast(poke);
		}
	}
	
	public boolean getGPS()
	{
	
		// Asks LocationManager directly instead of the secure setting that TurnGPSOn and
		// TurnGPSOff check, and returns its flag unchanged.
		LocationManager service = (LocationManager) BA.applicationContext.getSystemService(Context.LOCATION_SERVICE);
		boolean enabled = service.isProviderEnabled(LocationManager.GPS_PROVIDER);
		if (!enabled) {
		return false;
		}
		return true;
	}

	public boolean getWiFi()
	{
		
		WifiManager wifiManager = (WifiManager) BA.applicationContext.getSystemService(Context.WIFI_SERVICE);

		if (wifiManager.isWifiEnabled()) {
		return true;
		}
		return false;
	}
	
	public void ToggleWiFi()
	{
	// Reads the enabled flag once and requests the opposite; the boolean returned by
	// setWifiEnabled is dropped, so the caller cannot tell whether the change was applied.
	WifiManager wifiManager = (WifiManager) BA.applicationContext.getSystemService(Context.WIFI_SERVICE);
	if (wifiManager.isWifiEnabled()) {
		   wifiManager.setWifiEnabled(false);
		  }else{
		   wifiManager.setWifiEnabled(true);
		  }
	}
	
	public void TurnWiFiOn()
	{
		// Requests the state without reading it first, so a repeat call just asks again;
		// TurnWiFiOff does the same with false.
		WifiManager wifiManager = (WifiManager) BA.applicationContext.getSystemService(Context.WIFI_SERVICE);
		wifiManager.setWifiEnabled(true);
	}
	
	public void TurnWiFiOff()
	{
		WifiManager wifiManager = (WifiManager) BA.applicationContext.getSystemService(Context.WIFI_SERVICE);
		wifiManager.setWifiEnabled(false);
	}
	
	public void TurnBluetoothOff()
	{
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		adapter.disable();
	}
	
	public void TurnBluetoothOn()
	{
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		adapter.enable();
	}
	
	public void ToggleBluetooth()
	{
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		// Flips whatever isEnabled reports at the moment of the call.
		if (adapter.isEnabled())
			adapter.disable();
		else
			adapter.enable();
	}
	
	public boolean getBluetooth()
	{
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		return adapter.isEnabled();
	}
	
	public boolean getAirplaneMode()
	{
		// Missing setting defaults to 0 and reads as off; any non-zero value reads as on.
		int result=Settings.System.getInt(BA.applicationContext.getContentResolver(),
		      Settings.System.AIRPLANE_MODE_ON, 0);
		 
		  return (result!=0);
	}
	
	public void TurnAirplaneModeOn()
	{
		// The setting is written before the broadcast, so a receiver that reads it back sees the
		// new value; the "state" extra carries 1 here and 0 in TurnAirplaneModeOff.
		Settings.System.putInt(BA.applicationContext.getContentResolver(),
			      Settings.System.AIRPLANE_MODE_ON, 1);
			 
			  Intent intent=new Intent("android.intent.action.AIRPLANE_MODE");
			  intent.putExtra("state", 1);
			  BA.applicationContext.sendBroadcast(intent);
	}
	
	public void TurnAirplaneModeOff()
	{
		Settings.System.putInt(BA.applicationContext.getContentResolver(),
			      Settings.System.AIRPLANE_MODE_ON, 0);
			 
			  Intent intent=new Intent("android.intent.action.AIRPLANE_MODE");
			  intent.putExtra("state", 0);
			  BA.applicationContext.sendBroadcast(intent);
	}
	
	public void ToggleAirplaneMode()
	{
		// Repeats the Off or On steps inline based on the current setting; e.g. when the setting
		// reads 1 it writes 0 and broadcasts state 0.
		if (this.getAirplaneMode() == true)
		{
			Settings.System.putInt(BA.applicationContext.getContentResolver(),
				      Settings.System.AIRPLANE_MODE_ON, 0);
				 
				  Intent intent=new Intent("android.intent.action.AIRPLANE_MODE");
				  intent.putExtra("state", 0);
				  BA.applicationContext.sendBroadcast(intent);
		}
		
		else
		{
		Settings.System.putInt(BA.applicationContext.getContentResolver(),
			      Settings.System.AIRPLANE_MODE_ON, 1);
			 
			  Intent intent=new Intent("android.intent.action.AIRPLANE_MODE");
			  intent.putExtra("state", 1);
			  BA.applicationContext.sendBroadcast(intent);
		}
	}
	
	public void ToggleDataConnection()
	{
		ConnectivityManager dataManager;
		dataManager  = (ConnectivityManager) BA.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE);


		// Only DATA_CONNECTED counts as on, so a connecting or suspended link reads as off and
		// this call tries to enable data.
		Boolean dataMobileState  = getDataConnection();

		try
		{
			if(dataMobileState) {
				// setMobileDataEnabled is looked up by reflection with getDeclaredMethod on the
				// runtime class of the ConnectivityManager, so it is found only if that exact
				// class declares it.
				Method dataMtd = dataManager.getClass().getDeclaredMethod("setMobileDataEnabled", boolean.class);
				if(dataMtd != null){
					dataMtd.invoke(dataManager, false); // true to enable and false to disable
				}
		    
		    }
		    else {
		    	Method dataMtd = dataManager.getClass().getDeclaredMethod("setMobileDataEnabled", boolean.class);
		    	if(dataMtd != null){
		    		dataMtd.invoke(dataManager, true);
		    	}
		    }
		}
		catch(Exception e){}
	}
	
	public boolean getDataConnection()
	{
		 
	  TelephonyManager telephonyManager = (TelephonyManager) BA.applicationContext.getSystemService(Context.TELEPHONY_SERVICE);
	  if(telephonyManager.getDataState() == TelephonyManager.DATA_CONNECTED) return true;
	  else
		  return false;
	}
	
	/**
	 * Calls the same reflective setter with a fixed true, without reading the current state;
	 * errors are ignored as in ToggleDataConnection.
	 */
	public void TurnDataConnectionOn()
	{
		ConnectivityManager dataManager;
		dataManager  = (ConnectivityManager) BA.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE);

		try{
			Method dataMtd = dataManager.getClass().getDeclaredMethod("setMobileDataEnabled", boolean.class);
			if(dataMtd != null){
				dataMtd.invoke(dataManager, true); // true to enable and false to disable
			}
		}
		catch(Exception e){}
	}
	
	/**
	 * Same reflective call with a fixed false; its catch block takes every exception, so none of
	 * the declared ones reaches the caller.
	 */
	public void TurnDataConnectionOff() throws ClassNotFoundException, SecurityException, NoSuchMethodException, IllegalArgumentException, IllegalAccessException, InvocationTargetException
	{
		ConnectivityManager dataManager;
		dataManager  = (ConnectivityManager) BA.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE);

		try{
			Method dataMtd = dataManager.getClass().getDeclaredMethod("setMobileDataEnabled", boolean.class);
			if(dataMtd != null){
				dataMtd.invoke(dataManager, false); // true to enable and false to disable
			}
		}
		catch(Exception e){}
	}
	
	/**
	 * Passes the int straight to setRingerMode; the RINGER_MODE_ fields supply the accepted values
	 * once Initialize has run.
	 */
	public void TurnRingerMode(int ringer)
	{
		AudioManager am = ((AudioManager) BA.applicationContext.getSystemService(Context.AUDIO_SERVICE));
		am.setRingerMode(ringer);
	}
	
	public void TurnRingerOn()
	{
		AudioManager am = ((AudioManager) BA.applicationContext.getSystemService(Context.AUDIO_SERVICE));
		am.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
	}
	
	public void TurnRingerOff()
	{
		AudioManager am = ((AudioManager) BA.applicationContext.getSystemService(Context.AUDIO_SERVICE));
		am.setRingerMode(AudioManager.RINGER_MODE_SILENT);
	}
	
	public int getRingerMode()
	{
		AudioManager am = ((AudioManager) BA.applicationContext.getSystemService(Context.AUDIO_SERVICE));
		return am.getRingerMode();
	}
	
	public void ToggleAudio()
	{
		AudioManager am = ((AudioManager) BA.applicationContext.getSystemService(Context.AUDIO_SERVICE));
		// Cycles normal to silent to vibrate to normal, e.g. vibrate becomes normal; a mode
		// matching no case is left unchanged.
		switch (am.getRingerMode()) {
		case AudioManager.RINGER_MODE_SILENT:
		{
			am.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
		    break;
		}		    
		case AudioManager.RINGER_MODE_NORMAL:
		{
			am.setRingerMode(AudioManager.RINGER_MODE_SILENT);
			break;
	    }
		case AudioManager.RINGER_MODE_VIBRATE:
		{
			am.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
			break;
		}
		}
	}
	
	public void TurnStreamVolume(int streamType)
	{
		AudioManager managerAudio = ((AudioManager) BA.applicationContext.getSystemService(Context.AUDIO_SERVICE));
		// The streamType argument is used as the volume index for STREAM_MUSIC.
		managerAudio.setStreamVolume(AudioManager.STREAM_MUSIC, streamType, AudioManager.FLAG_ALLOW_RINGER_MODES);
	}
	
	public void TurnStreamVolumeOn()
	{
		AudioManager am = ((AudioManager) BA.applicationContext.getSystemService(Context.AUDIO_SERVICE)); 
		// Uses the stream's own maximum, so the top of the device's range is set whatever its
		// size, e.g. 15 on a stream whose maximum is 15.
		int maxVolume = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		am.setStreamVolume (AudioManager.STREAM_MUSIC, maxVolume, AudioManager.FLAG_ALLOW_RINGER_MODES);
	}
	
	public void TurnStreamVolumeOff()
	{
		AudioManager am = ((AudioManager) BA.applicationContext.getSystemService(Context.AUDIO_SERVICE));
		// Music volume goes to 0, the bottom of the range.
		am.setStreamVolume(AudioManager.STREAM_MUSIC, 0, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
	}
	
	public void TurnBrightnessOff()
	{
	//Set the system brightness to its minimum
	 Settings.System.putInt(BA.applicationContext.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0);
	}
	
	public void TurnBrightnessOn()
	{
	//Set the system brightness to its maximum
	 Settings.System.putInt(BA.applicationContext.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255);
	}
	
	/**
	 * Writes the value unclamped; TurnBrightnessOff and TurnBrightnessOn write the ends 0 and 255.
	 */
	public void TurnBrightness(int value)
	{
	//Set the system brightness using the brightness variable value
	 Settings.System.putInt(BA.applicationContext.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, value);
	}
	
	public void Reboot()
	{
		PowerManager manager = ((PowerManager) BA.applicationContext.getSystemService(Context.POWER_SERVICE));
		// A null reason is passed, so the reboot carries no reason string.
		manager.reboot(null);
	}
	
	public boolean isScreenOn()
	{
		 
		PowerManager powermanager = (PowerManager)BA.applicationContext.getSystemService(Context.POWER_SERVICE); 
		 if (powermanager.isScreenOn()) {
			 return true; 
		 }
		 else 
			 return false;

	}
	
	public void goToSleep(long time)
	{
		PowerManager powermanager = (PowerManager)BA.applicationContext.getSystemService(Context.POWER_SERVICE);
		// The time value is passed through unchanged to PowerManager.
		powermanager.goToSleep(time);
	}

	public void userActivity(long when, boolean noChangeLights)
	{
		PowerManager powermanager = (PowerManager)BA.applicationContext.getSystemService(Context.POWER_SERVICE);
		// Both arguments are passed through unchanged to PowerManager.
		powermanager.userActivity(when, noChangeLights);
	}
}
