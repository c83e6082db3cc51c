/*
 * Drives a smart card reader service for a B4A app and reports progress as status strings through
 * the event <eventName>_readevent. init binds the service, and 3 seconds after binding it either
 * takes the default reader or stores a chooser intent; ConnectReader connects that reader after
 * another 3 seconds. ReadInstituteId waits 3 seconds, resets the card, selects files by APDU,
 * reads one record, then calls ReadAcountId. ReadAcountId tries two application selects and, if
 * one succeeds, reads account and PAN via ReadData. Results stay in fields for the getters, and
 * the reader is disconnected after every read attempt.
 */
package com.mo.myreader;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.RemoteException;

import anywheresoftware.b4a.BA;

import com.reinersct.cyberjack.Data;
import com.reinersct.cyberjack.SmartCardReader;
import com.reinersct.cyberjack.SmartCardReaderService;
import com.reinersct.cyberjack.exceptions.NotConnectedException;
import com.reinersct.cyberjack.listeners.ServiceBindCallback;

@BA.ShortName("mOBTCardReaderLib")
@BA.Version(1.1f)

public class CReadData {

	Context appContext;

	/**
	 * Set true at the start of each read and cleared by reset().
	 */
	boolean running = false;

	private SmartCardReaderService smartCardReaderService;
	private SmartCardReader smartCardReader;
	
	/**
	 * Stays null until init finds no default reader; GetJackIntent returns it.
	 */
	Intent jackFinder;
	private String myInstituteId = "";
	private String myAcountId = "";
	private String myPAN = "";
	
	String eName = "";
	BA myBA;
	

	
	/**
	 * Only stores the context and event name. init() must run before any reader method.
	 */
	public void initialize(anywheresoftware.b4a.BA ba, String eventName)
	{
		appContext = ba.context;
		myBA = ba;
		eName = eventName.toLowerCase(BA.cul) + "_readevent";
	}

	public void init()
	{
		appContext = myBA.context.getApplicationContext();
		try {
			smartCardReaderService = SmartCardReaderService.getInstance(appContext);
		} catch (Exception e) { }
		
		// If the service app is missing, this opens its download screen and returns without
		// binding, so init has to be called again later.
		if (!smartCardReaderService.isServiceAvaliable())
		{
			smartCardReaderService.startDownloadActivity();
			return;
		}
		
		smartCardReaderService.bind(new ServiceBindCallback()
		{
			@Override
			public void onBound()
			{
				// Handler() attaches to the current thread's looper. The default reader is queried
				// 3000 ms after binding.
				Handler h = new Handler();
				h.postDelayed(new Runnable()
				{
					
					@Override
					public void run() {
						try
						{
							if (smartCardReaderService.isDefaultReaderSet())
							{
								smartCardReader = smartCardReaderService.getDefaultReader();
								if (myBA.subExists(eName)) { myBA.raiseEvent(this, eName, "DONEINIT"); }
							}
							else
							{
								jackFinder = smartCardReaderService.getDeviceChooserActivityIntent();
								if (myBA.subExists(eName)) { myBA.raiseEvent(this, eName, "NO_DEFAULT_READER"); }
							}
						} catch (Exception ex)
						{
							if (myBA.subExists(eName)) { myBA.raiseEvent(this, eName, "ON_BIND_FAILD"); }
						}
						
					}
				},3000);
				
				
			}

			@Override
			public void onBindFailed()
			{
				if (myBA.subExists(eName)) { myBA.raiseEvent(this, eName, "ON_BIND_FAILD"); }
			}
		});
		setTimeOut();
	}
	
	/**
	 * Liest Acount-id
	 */
	public void ReadAcountId()
	{
		try {
			// Deactivating and then resetting starts a fresh card session before the application
			// selects.
			smartCardReader.cardDeactivate();
			smartCardReader.cardReset();

			// If neither select ends in 90 00, nothing is read and no event is raised, but the
			// reader is still disconnected below.
			if (GetIsMaestro(smartCardReader))
			{
				ReadData(smartCardReader);
			} 
			else if (GetIsVpay(smartCardReader))
			{ 
				ReadData(smartCardReader); 
			} 
		} catch (Exception e) {
			if (myBA.subExists(eName)) { myBA.raiseEvent(this, eName, "READ_FAILED"); }
		}

		// Runs after both success and failure, so a later read needs ConnectReader first.
		reset();
		DisconnectReader();
	}
	
	/**
	* Liest Kartendaten
	*/
	public void ReadData(SmartCardReader reader)
	{
		running = true;
		
		Data data;
		
		try
		{
			// Every step checks the status word at the end of the hex response; "90 00" means
			// success.
			data = reader.transmit("00 a4 02 0c 02 04 01");
			if (data.getHexMessage().endsWith("90 00"))
			{
				data = reader.transmit("00 b2 03 04 00");
				if (data.getHexMessage().endsWith("90 00"))
				{
					String s = data.getHexMessage();
					
					// Positions count characters of the spaced hex text. A response shorter than
					// 158 characters throws here, and the catch below raises no event.
					SetAcountId(s.substring(144, 158)); 
					SetPAN(s.substring(136, 144));
					
					if (myBA.subExists(eName)) { myBA.raiseEvent(this, eName, "READY"); }
				}
			}
		} catch (Exception e) { e.printStackTrace(); }
	}


	/**
	 * Tests if Card is a Maestro Card
	 * @param smartCardReader
	 * @return boolean
	 */
	public boolean GetIsMaestro(SmartCardReader smartCardReader)
	{
		// Selects an application by id; if the response ends in 90 00, the card holds that
		// application.
		String ScriptCommand = "00 a4 04 0c 07 a0 00 00 00 04 30 60";
		Data data;

		try 
		{
			data = smartCardReader.transmit(ScriptCommand);
			if (data.getHexMessage().endsWith("90 00"))
			{
				return true;
			}
			else
			{
				return false;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		} catch (NotConnectedException e) {
			e.printStackTrace();
		}
		// Reached only when transmit throws one of the two caught exceptions.
		return false;
	} 

	/**
	 * <h1>Tests if Card is a V Pay Card</h1>
	 * @param smartCardReader
	 * @return Is VPAY
	 */
	public boolean GetIsVpay(SmartCardReader smartCardReader) 
	{
		String ScriptCommand = "00 a4 04 0c 07 a0 00 00 00 03 20 20";
		Data data;

		try
		{
			data = smartCardReader.transmit(ScriptCommand);
			if (data.getHexMessage().endsWith("90 00"))
			{
				return true;

			}
			else
			{
				return false;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		} catch (NotConnectedException e) {
			e.printStackTrace();
		}
		return false;
	} 

	public void ReadInstituteId()
	{
		
		// The read runs 3000 ms later on the looper of the calling thread.
		Handler h = new Handler();
		
		h.postDelayed(new Runnable() 
		{
			
			@Override
			public void run()
			{
				running = true;

				try
				{
					smartCardReader.cardDeactivate();
					smartCardReader.cardReset();
	 

					// Four APDUs must each end in 90 00, in this order. The first one that fails
					// raises READ_FAILED without checking subExists.
					Data d = smartCardReader.transmit("00 a4 00 0c");
					if (d.getHexMessage().endsWith("90 00"))
					{
						d = smartCardReader.transmit("00 a4 01 0c 02 a2 00");
						if (d.getHexMessage().endsWith("90 00"))
						{
							d = smartCardReader.transmit("00 a4 02 04 02 01 05 00");
							if (d.getHexMessage().endsWith("90 00"))
							{
								d = smartCardReader.transmit("00 b2 01 04 1b");
								if (d.getHexMessage().endsWith("90 00"))
								{
									String s = d.getHexMessage();
									// Takes characters 3 to 13. For "aa bb cc dd ee ff" this gives
									// "bb cc dd ee", the second to fifth bytes.
									String myInstituteId = s.substring(3, 14);
									
									SetInstitueId(myInstituteId);
									
									// Resets the card again, and disconnects the reader when done.
									ReadAcountId();
								} 
								else 
								{										
									myBA.raiseEvent(this, eName, "READ_FAILED");
									reset();
									DisconnectReader();
								}
							} 
							else 
							{										
								myBA.raiseEvent(this, eName, "READ_FAILED");
								reset();
								DisconnectReader();
							}
						}
						else
						{									
							myBA.raiseEvent(this, eName, "READ_FAILED");
							reset();
							DisconnectReader();
						}
					} 
					else 
					{
						myBA.raiseEvent(this, eName, "READ_FAILED");
						reset();
						DisconnectReader();
					}
				} catch (Exception ex) {
					// A reader that was never obtained ends up here through a
					// NullPointerException, so disconnect is skipped.
					if (smartCardReader != null) { DisconnectReader(); }
					if (myBA.subExists(eName)) { myBA.raiseEvent(this, eName, "READ_FAILED"); }
				}
				// Clears running on every path, including the failure branches.
				reset();
			}
		
		}, 3000);
	}	
	
	private void setTimeOut()
	{
		Handler h = new Handler();
		h.postDelayed(new Runnable() {

			@Override
			public void run() 
			{
				smartCardReaderService.isBound();
			}
		}, 3000);
		
	}
	
	private void reset() {
		running = false;
	}
	
	private void SetInstitueId(String data)
	{
		myInstituteId = data;
	}
	
	private void SetAcountId(String data)
	{
		myAcountId = data;
	}
	
	private void SetPAN(String data)
	{
		myPAN = data;
	}
	
	public void ConnectReader()
	{
		// Needs the reader chosen in init; if it is null, the exception is caught and
		// EXCEPTION_CONNECT is raised.
		Handler h = new Handler();
		h.postDelayed(new Runnable() 
		{
			
			@Override
			public void run() 
			{
				
				try {
					smartCardReader.connect();
					if (myBA.subExists(eName)) { myBA.raiseEvent(this, eName, "DONECONNECT"); }
				} catch (Exception e)
				{
					if (myBA.subExists(eName)) { myBA.raiseEvent(this, eName, "EXCEPTION_CONNECT"); }
				}
			}
		}, 3000);
		
		
		
	}
	
	public String GetInstituteId()
	{
		return myInstituteId;
	}
	
	public String GetAcountId()
	{
		return myAcountId;
	}
	
	public String GetPan()
	{
		return myPAN;
	}
	
	public void DisconnectReader()
	{
		try {
			smartCardReader.disconnect();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	
	public Intent GetJackIntent()
	{
		return jackFinder;
	}
}
