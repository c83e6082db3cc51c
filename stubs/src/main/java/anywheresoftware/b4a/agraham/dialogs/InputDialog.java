// Stand-in for the Dialogs add-on library of the BASIC-for-Android runtime: modal input, date, time and
// custom-view dialogs built on android.app.AlertDialog, shown modally as the runtime's Msgbox shows its
// dialogs (Msgbox.msgbox). Show returns the button pressed as a DialogResponse value: POSITIVE (-1),
// NEGATIVE (-2), CANCEL (-3, also Back or a dialog closed unanswered).
// The button slots are (Positive, Cancel, Negative); an empty text leaves its button out.
package anywheresoftware.b4a.agraham.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TimePicker;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;

public class InputDialog {
	private int inputType = android.text.InputType.TYPE_CLASS_TEXT;
	private String input = "";

	public void setInputType(int t) { inputType = t; }
	public String getInput() { return input; }

	public int Show(String message, String title, String positive, String cancel, String negative, BA ba, Bitmap icon) {
		EditText et = new EditText(context(ba));
		et.setInputType(inputType);
		et.setText(input);
		int r = modal(ba, message, title, positive, cancel, negative, icon, et);
		input = et.getText().toString();
		return r;
	}

	public static class CustomDialog {
		private BALayout layout;

		public void AddView(View v, int left, int top, int width, int height) {
			if (layout == null) layout = new BALayout(v.getContext());
			layout.addView(v, new BALayout.LayoutParams(left, top, width, height));
		}

		public int Show(String title, String positive, String cancel, String negative, BA ba, Bitmap icon) {
			int r = modal(ba, "", title, positive, cancel, negative, icon, layout);
			if (layout != null) layout.removeAllViews();
			layout = null;
			return r;
		}
	}

	public static class DateDialog {
		private int year, month = 1, day = 1;
		private boolean calendar = true;

		public void setYear(int y) { year = y; }
		public int getYear() { return year; }
		/** 1 to 12. */
		public void setMonth(int m) { month = m; }
		public int getMonth() { return month; }
		public void setDayOfMonth(int d) { day = d; }
		public int getDayOfMonth() { return day; }
		public void setShowCalendar(boolean b) { calendar = b; }

		public int Show(String message, String title, String positive, String cancel, String negative, BA ba, Bitmap icon) {
			DatePicker p = new DatePicker(context(ba));
			p.setCalendarViewShown(calendar);
			p.updateDate(year, month - 1, day);
			int r = modal(ba, message, title, positive, cancel, negative, icon, p);
			year = p.getYear(); month = p.getMonth() + 1; day = p.getDayOfMonth();
			return r;
		}
	}

	public static class TimeDialog {
		private int hour, minute;
		private boolean is24;

		public void setHour(int h) { hour = h; }
		public int getHour() { return hour; }
		public void setMinute(int m) { minute = m; }
		public int getMinute() { return minute; }
		public void setIs24Hours(boolean b) { is24 = b; }

		public int Show(String message, String title, String positive, String cancel, String negative, BA ba, Bitmap icon) {
			TimePicker p = new TimePicker(context(ba));
			p.setIs24HourView(is24);
			p.setHour(hour);
			p.setMinute(minute);
			int r = modal(ba, message, title, positive, cancel, negative, icon, p);
			hour = p.getHour(); minute = p.getMinute();
			return r;
		}
	}

	static Context context(BA ba) { return ba.activity != null ? ba.activity : ba.context; }

	static int modal(BA ba, String message, String title, String positive, String cancel, String negative, Bitmap icon, View view) {
		Context c = context(ba);
		Msgbox.DialogResponse l = new Msgbox.DialogResponse(false);
		AlertDialog.Builder b = new AlertDialog.Builder(c);
		if (title != null && title.length() > 0) b.setTitle(title);
		if (message != null && message.length() > 0) b.setMessage(message);
		if (icon != null) b.setIcon(new BitmapDrawable(c.getResources(), icon));
		if (view != null) b.setView(view);
		if (positive != null && positive.length() > 0) b.setPositiveButton(positive, l);
		if (cancel != null && cancel.length() > 0) b.setNeutralButton(cancel, l);
		if (negative != null && negative.length() > 0) b.setNegativeButton(negative, l);
		Msgbox.msgbox(b.create(), false);
		return l.res;
	}
}
