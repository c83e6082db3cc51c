// Stand-in for the BASIC-for-Android runtime's ListViewWrapper: a ListView whose items are built from three
// template layouts (SingleLineLayout, TwoLinesLayout, TwoLinesAndBitmap) whose labels the module styles; raises
// <event>_itemclick(position, value) and <event>_itemlongclick(position, value).
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;

public class ListViewWrapper extends ViewWrapper<ListView> {
    private SingleLineLayout single;
    private TwoLinesLayout two;
    private TwoLinesAndBitmapLayout bitmap;
    private final ArrayList<Object[]> items = new ArrayList<Object[]>(); // {layout, text1, text2, value}
    private Adapter adapter;

    @Override
    public void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
        if (!keepOldObject) setObject(new ListView(ba.context));
        Context c = getObject().getContext();
        single = new SingleLineLayout(c);
        two = new TwoLinesLayout(c);
        bitmap = new TwoLinesAndBitmapLayout(c);
        adapter = new Adapter();
        getObject().setAdapter(adapter);
        super.innerInitialize(ba, eventName, true);
        getObject().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                ba.raiseEventFromUI(getObject(), eventName + "_itemclick", position, items.get(position)[3]);
            }
        });
        if (ba.subExists(eventName + "_itemlongclick"))
            getObject().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                public boolean onItemLongClick(AdapterView<?> parent, View v, int position, long id) {
                    ba.raiseEventFromUI(getObject(), eventName + "_itemlongclick", position, items.get(position)[3]);
                    return true;
                }
            });
    }
    public SingleLineLayout getSingleLineLayout() { return single; }
    public TwoLinesLayout getTwoLinesLayout() { return two; }
    /**
     * This template is exposed, but no method here adds an item with it, unlike the
     * BASIC-for-Android ListView, which has AddTwoLinesAndBitmap, so items only use the
     * single-line and two-line templates.
     */
    public TwoLinesAndBitmapLayout getTwoLinesAndBitmap() { return bitmap; }
    /**
     * Only the adders that take a value exist in this stub, while the BASIC-for-Android ListView
     * also has AddSingleLine and AddTwoLines without one.
     */
    public void AddSingleLine2(CharSequence text, Object value) { add(single, text, null, value); }
    public void AddTwoLines2(CharSequence text1, CharSequence text2, Object value) { add(two, text1, text2, value); }
    private void add(Object layout, CharSequence t1, CharSequence t2, Object value) {
        items.add(new Object[] {layout, t1, t2, value});
        adapter.notifyDataSetChanged();
    }
    public void Clear() {
        items.clear();
        adapter.notifyDataSetChanged();
    }
    public void setScrollingBackgroundColor(int color) { getObject().setCacheColorHint(color); }

    /** A template: a BALayout of ItemHeight holding the styled views each item copies. */
    public static class ListLayout {
        final BALayout template;
        int itemHeight;
        public LabelWrapper Label;
        public LabelWrapper SecondLabel;
        public ImageViewWrapper ImageView;
        public Drawable Background;

        ListLayout(Context c, int height) {
            template = new BALayout(c);
            itemHeight = height;
        }
        LabelWrapper label(Context c, int left, int top, int height) {
            LabelWrapper l = new LabelWrapper();
            TextView t = new TextView(c);
            t.setGravity(android.view.Gravity.CENTER_VERTICAL);
            template.addView(t, new BALayout.LayoutParams(left, top, ViewGroup.LayoutParams.MATCH_PARENT, height));
            l.setObject(t);
            return l;
        }
        public int getItemHeight() { return itemHeight; }
        public void setItemHeight(int height) { itemHeight = height; }

        View create(Context c, CharSequence t1, CharSequence t2) {
            BALayout item = new BALayout(c);
            item.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
            if (Background != null && Background.getConstantState() != null) item.setBackground(Background.getConstantState().newDrawable());
            for (int i = 0; i < template.getChildCount(); i++) {
                View tv = template.getChildAt(i);
                View v;
                if (tv instanceof TextView) {
                    TextView src = (TextView) tv, t = new TextView(c);
                    t.setTextSize(TypedValue.COMPLEX_UNIT_PX, src.getTextSize());
                    t.setTextColor(src.getTextColors());
                    t.setGravity(src.getGravity());
                    t.setTypeface(src.getTypeface());
                    t.setText(Label != null && tv == Label.getObject() ? t1 : t2);
                    v = t;
                } else {
                    ImageView im = new ImageView(c);
                    im.setScaleType(((ImageView) tv).getScaleType());
                    v = im;
                }
                v.setVisibility(tv.getVisibility());
                item.addView(v, new BALayout.LayoutParams((BALayout.LayoutParams) tv.getLayoutParams()));
            }
            return item;
        }
    }
    public static class SingleLineLayout extends ListLayout {
        SingleLineLayout(Context c) {
            super(c, Common.DipToCurrent(50));
            Label = label(c, Common.DipToCurrent(5), 0, itemHeight);
        }
    }
    public static class TwoLinesLayout extends ListLayout {
        TwoLinesLayout(Context c) {
            super(c, Common.DipToCurrent(60));
            Label = label(c, Common.DipToCurrent(5), 0, Common.DipToCurrent(35));
            SecondLabel = label(c, Common.DipToCurrent(5), Common.DipToCurrent(35), Common.DipToCurrent(25));
        }
    }
    public static class TwoLinesAndBitmapLayout extends ListLayout {
        TwoLinesAndBitmapLayout(Context c) {
            super(c, Common.DipToCurrent(60));
            ImageView = new ImageViewWrapper();
            ImageView.setObject(new ImageView(c));
            template.addView(ImageView.getObject(), new BALayout.LayoutParams(Common.DipToCurrent(5), Common.DipToCurrent(5),
                    Common.DipToCurrent(50), Common.DipToCurrent(50)));
            Label = label(c, Common.DipToCurrent(60), 0, Common.DipToCurrent(35));
            SecondLabel = label(c, Common.DipToCurrent(60), Common.DipToCurrent(35), Common.DipToCurrent(25));
        }
    }

    private class Adapter extends BaseAdapter {
        public int getCount() { return items.size(); }
        public Object getItem(int position) { return items.get(position)[3]; }
        public long getItemId(int position) { return position; }
        public View getView(int position, View convertView, ViewGroup parent) {
            Object[] it = items.get(position);
            return ((ListLayout) it[0]).create(parent.getContext(), (CharSequence) it[1], (CharSequence) it[2]);
        }
    }
}
