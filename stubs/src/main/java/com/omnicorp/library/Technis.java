// Stand-in for the Technis add-on library of the BASIC-for-Android runtime: the contact name of a phone
// number, looked up in the contacts provider (ContactsContract.PhoneLookup).
package com.omnicorp.library;

import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import anywheresoftware.b4a.BA;

public class Technis {
	/** The display name of the contact with this number, "" when there is none (or no access to contacts). */
	public String GetContactNamebyPhone(String number) {
		if (number == null || number.length() == 0) return "";
		Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
		try (Cursor c = BA.applicationContext.getContentResolver().query(uri, new String[] {ContactsContract.PhoneLookup.DISPLAY_NAME}, null, null, null)) {
			if (c != null && c.moveToFirst()) return c.getString(0);
		} catch (RuntimeException e) {
			BA.LogInfo("contact lookup: " + e);
		}
		return "";
	}
}
