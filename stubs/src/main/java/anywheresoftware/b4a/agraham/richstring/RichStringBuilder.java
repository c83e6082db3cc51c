// Stand-in for the RichString add-on library of the BASIC-for-Android runtime: RichString is a
// SpannableStringBuilder whose Color2 colours the text between pairs of a marker and drops the markers.
package anywheresoftware.b4a.agraham.richstring;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

public class RichStringBuilder {
	public static class RichString implements CharSequence {
		private SpannableStringBuilder sb = new SpannableStringBuilder();

		public void Initialize(CharSequence text) { sb = new SpannableStringBuilder(text); }

		public void Color2(int color, String marker) {
			int start;
			while ((start = sb.toString().indexOf(marker)) >= 0) {
				sb.delete(start, start + marker.length());
				int end = sb.toString().indexOf(marker, start);
				if (end < 0) break;
				sb.delete(end, end + marker.length());
				sb.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}

		@Override public int length() { return sb.length(); }
		@Override public char charAt(int i) { return sb.charAt(i); }
		@Override public CharSequence subSequence(int s, int e) { return sb.subSequence(s, e); }
		@Override public String toString() { return sb.toString(); }
	}
}
