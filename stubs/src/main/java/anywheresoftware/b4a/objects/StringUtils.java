// Stand-in for the BASIC-for-Android runtime's StringUtils library: URL encoding and text measuring.
package anywheresoftware.b4a.objects;

import android.text.Layout;
import android.text.StaticLayout;
import android.widget.TextView;

public class StringUtils {
    public String EncodeUrl(String s, String charset) {
        try {
            return java.net.URLEncoder.encode(s, charset.equalsIgnoreCase("UTF8") ? "UTF-8" : charset);
        } catch (java.io.UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }
    /** Height in pixels of text laid out in the view's width with its paint (padding not counted). */
    public int MeasureMultilineTextHeight(TextView view, CharSequence text) {
        int width = Math.max(1, view.getLayoutParams() != null && view.getLayoutParams().width > 0 ? view.getLayoutParams().width : view.getWidth());
        width = Math.max(1, width - view.getPaddingLeft() - view.getPaddingRight());
        StaticLayout l = StaticLayout.Builder.obtain(text, 0, text.length(), view.getPaint(), width)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL).setLineSpacing(view.getLineSpacingExtra(), view.getLineSpacingMultiplier())
                .setIncludePad(view.getIncludeFontPadding()).build();
        return l.getHeight();
    }
}
