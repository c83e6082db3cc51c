package com.mo.mam;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.sql.SQL;

/**
 * Builds list entries inside _svlist; _svposition is the running y offset where the next entry is
 * placed in the scroll panel.
 */
public class clistbuilder extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public anywheresoftware.b4a.objects.ScrollViewWrapper _svlist = null;
    public int _itemheight = 0;
    public int _svposition = 0;
    public int _panelwidth = 0;
    public int _iconouterwidth = 0;
    public int _iconwidth = 0;
    public int _spaceused = 0;
    /**
     * Tag of the navigation panel and its arrow icon; Value holds the entry's _stoptag.
     */
    public static class _navigattag{
        public boolean IsInitialized;
        public String EventName;
        public Object Value;
        public void Initialize() {
            IsInitialized = true;
            EventName = "";
            Value = new Object();
        }
        @Override
		public String toString() {
            return BA.TypeToString(this, false);
        }}
    public int _smalliconspace = 0;
    public int _smalliconwidth = 0;
    public int _halfrow = 0;
    /**
     * Identifies a stop by id and direction; used as the Value of both the entry tag and the
     * navigation tag.
     */
    public static class _stoptag{
        public boolean IsInitialized;
        public String StopId;
        public String StopDirection;
        public void Initialize() {
            IsInitialized = true;
            StopId = "";
            StopDirection = "";
        }
        @Override
		public String toString() {
            return BA.TypeToString(this, false);
        }}
    public int _spacerleft = 0;
    public int _spacertop = 0;
    public float _textsize18 = 0f;
    public float _textsize20 = 0f;
    public float _textsize22 = 0f;
    public anywheresoftware.b4a.objects.StringUtils _su = null;
    public String  _addnveentry() throws Exception{
return "";
}
/** Adds one stop entry to the list: labels, stop supplement rows, status icons and an optional navigation area. */
public String  _addorder(String _category,String _title,String _detail,String _eventname,boolean _highlight,String _stopid,String _stopdirection,boolean _attachment,boolean _document,boolean _settings,String _icon,boolean _navigation,String _tournummer,boolean _showcall,String _routeinfo) throws Exception{
PanelWrapper _element = new PanelWrapper();
PanelWrapper _navigate = new PanelWrapper();
LabelWrapper _lblsep = new LabelWrapper();
LabelWrapper _lbltitle = new LabelWrapper();
LabelWrapper _lbldetail = new LabelWrapper();
LabelWrapper _lblcategory = new LabelWrapper();
LabelWrapper _lbltime = new LabelWrapper();
LabelWrapper _lblinfo = new LabelWrapper();
LabelWrapper _lblsupptype = new LabelWrapper();
LabelWrapper _lblsuppvalue = new LabelWrapper();
clistbuilder._paneltag _tag = new clistbuilder._paneltag();
ImageViewWrapper _lblicon = new ImageViewWrapper();
CanvasWrapper.BitmapWrapper _bmpicon = new CanvasWrapper.BitmapWrapper();
clistbuilder._stoptag _tagstop = new clistbuilder._stoptag();
com.mo.mam.csupplement _csuppl = new com.mo.mam.csupplement();
_csuppl._initialize(ba);
SQL.CursorWrapper _csuppl_names = new SQL.CursorWrapper();
// Supplement rows for this stop and direction; the cursor is closed once the rows have been turned
// into labels.
_csuppl_names = _csuppl._getstopcursor("DBStopSupp",_stopid,_stopdirection);
_tagstop.StopId = _stopid;
_tagstop.StopDirection = _stopdirection;
_element.Initialize(ba,"Element");
// The entry is inset by _spacerleft on both sides; _itemheight is only a start height, replaced
// once the text has been measured.
_svlist.getPanel().AddView((android.view.View)(_element.getObject()),_spacerleft,(int)(_svposition+_spacertop),(int)(_panelwidth-_spacerleft*2),_itemheight);
_tag.EventName = _eventname;
_tag.Title = _title;
_tag.EventName = _eventname;
_tag.Highlight = _highlight;
_tag.Value = _tagstop;
_element.setTag(_tag);
_bmpicon.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_icon);
_lblicon.Initialize(ba,"");
_lblicon.setBitmap((android.graphics.Bitmap)(_bmpicon.getObject()));
_lblicon.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_element.AddView((android.view.View)(_lblicon.getObject()),(int) (0),_spacertop,_smalliconwidth,_smalliconwidth);
_lblcategory.Initialize(ba,"lblCategory");
// _lblicon.getWidth() is the _smalliconwidth just given by AddView, so the category starts right
// of the icon.
_element.AddView((android.view.View)(_lblcategory.getObject()),_spacerleft+_lblicon.getWidth(),(int) (0),(int)(_element.getWidth()-_smalliconwidth*3-_spacerleft),_smalliconwidth);
_lblcategory.setText(BA.ObjectToCharSequence(_category));
_lblcategory.setTextSize(_textsize20);
_lblcategory.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
_lblcategory.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
_lblcategory.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
// The category label only grows when its text needs more room than the icon; the icon is then centred beside it
int _categoryheight = _su.MeasureMultilineTextHeight((android.widget.TextView)(_lblcategory.getObject()),BA.ObjectToCharSequence(_lblcategory.getText()));
if (_categoryheight>_smalliconwidth) { 
_lblcategory.setHeight(_categoryheight);
// The icon is centred on the taller label, e.g. height 60 and icon 40 give top 30 - 20 = 10.
_lblicon.setTop((int) (_categoryheight/(double)2-_smalliconwidth/(double)2));
 }else {
// A shorter category still reserves the full icon row, so the title never overlaps the icon.
_categoryheight = _smalliconwidth;
 };
int _textpos = (int) (_spacertop+_categoryheight);
_lbltitle.Initialize(ba,"");
_lbltitle.setText(BA.ObjectToCharSequence(_title));
_lbltitle.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
_lbltitle.setTextSize(_textsize20);
_lbltitle.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_setlines(_lbltitle,(int) (2));
// Each label is added with its final width before it is measured, because the measured height
// depends on that width; _halfrow is only a start height.
_element.AddView((android.view.View)(_lbltitle.getObject()),(int) (0),_textpos,(int) (_panelwidth-_iconouterwidth-_spacerleft*2),_halfrow);
_lbltitle.setHeight(_su.MeasureMultilineTextHeight((android.widget.TextView)(_lbltitle.getObject()),BA.ObjectToCharSequence(_lbltitle.getText())));
_textpos = (int) (_textpos+_lbltitle.getHeight());
// Route info and tour number are shown in every build configuration except MLM.
if (buildconfig._currentbuildconfiguration!=buildconfig._buildconfiguration.MLM) { 
_lblinfo.Initialize(ba,"");
_lblinfo.setText(BA.ObjectToCharSequence(_routeinfo));
// An empty or null tour number leaves only the route info; otherwise it goes on a new line, with a
// "Tournummer: " prefix only for the glomb portal.
if (_tournummer!= null && _tournummer.length()>0) { 
if (database._getportal(ba).equals(buildconfig._portalglomb)) { 
_lblinfo.setText(BA.ObjectToCharSequence(_routeinfo+""+anywheresoftware.b4a.keywords.Common.CRLF+"Tournummer: "+_tournummer));
 }else {
_lblinfo.setText(BA.ObjectToCharSequence(_routeinfo+""+anywheresoftware.b4a.keywords.Common.CRLF+_tournummer));
 };
 };
_lblinfo.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
_lblinfo.setTextSize(_textsize20);
_lblinfo.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_element.AddView((android.view.View)(_lblinfo.getObject()),(int) (0),_textpos,(int) (_panelwidth-_iconouterwidth-_spacerleft*2),_halfrow);
_lblinfo.setHeight(_su.MeasureMultilineTextHeight((android.widget.TextView)(_lblinfo.getObject()),BA.ObjectToCharSequence(_lblinfo.getText())));
_textpos = (int) (_textpos+_lblinfo.getHeight());
 };
_lbldetail.Initialize(ba,"");
_lbldetail.setText(BA.ObjectToCharSequence(_detail));
_lbldetail.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
_lbldetail.setTextSize(_textsize18);
_lbldetail.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
_element.AddView((android.view.View)(_lbldetail.getObject()),(int) (0),_textpos,(int) (_panelwidth-_iconouterwidth-_spacerleft*2),_halfrow);
_lbldetail.setHeight(_su.MeasureMultilineTextHeight((android.widget.TextView)(_lbldetail.getObject()),BA.ObjectToCharSequence(_lbldetail.getText())));
_textpos = (int) (_textpos+_lbldetail.getHeight());
_setlines(_lbldetail,(int) (2));
// The entry height follows _textpos so far; the supplement loop grows it as rows are added.
_element.setHeight(_textpos);
_lblsep.Initialize(ba,"");
_lblsep.setText(BA.ObjectToCharSequence(backgroundservice._trans._gettext("Stop_Supp_Titel")));
_element.AddView((android.view.View)(_lblsep.getObject()),(int) (0),_textpos,(int) (_panelwidth-_iconouterwidth-_spacerleft*2),_halfrow);
_lblsep.setTag((Object)("StopSupps"));
_lblsep.setTextSize(_textsize20);
_lblsep.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_lblsep.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
_lblsep.setHeight(_su.MeasureMultilineTextHeight((android.widget.TextView)(_lblsep.getObject()),BA.ObjectToCharSequence(_lblsep.getText())));
_textpos = (int) (_textpos+_lblsep.getHeight());
if (_csuppl_names.getRowCount()>0) { 
final int limit123 = (int) (_csuppl_names.getRowCount()-1);
// The bound is inclusive, so all rows from 0 to count - 1 are visited.
for (int _i = 0;_i <= limit123 ;_i++ ) {
_csuppl_names.setPosition(_i);
// Only supplements with view "1" are shown as name/value rows
switch (BA.switchObjectToInt(_csuppl_names.GetString("view"),"1")) {
case 0: {
_lblsupptype.Initialize(ba,"");
_lblsuppvalue.Initialize(ba,"");
// The name label is forced to a single line through reflection.
Reflection _reflection = new Reflection();
_reflection.Target = _lblsupptype.getObject();
_reflection.RunMethod2("setSingleLine",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True),"java.lang.boolean");
_lblsupptype.setText(BA.ObjectToCharSequence(_csuppl_names.GetString("name")));
// Supplement rows are indented by 12 dip; the extra 5 dip only affects the start height before
// measuring.
_element.AddView((android.view.View)(_lblsupptype.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12)),_textpos,(int) (_panelwidth-_iconouterwidth-_spacerleft*2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12))),_halfrow+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
_lblsupptype.setTag((Object)("StopSuppsName"));
_lblsupptype.setTextSize(_textsize20);
_lblsupptype.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
_lblsupptype.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
_lblsupptype.setHeight(_su.MeasureMultilineTextHeight((android.widget.TextView)(_lblsupptype.getObject()),BA.ObjectToCharSequence(_lblsupptype.getText())));
_textpos = (int) (_textpos+_lblsupptype.getHeight());
_element.setHeight(_textpos);
_lblsuppvalue.setText(BA.ObjectToCharSequence(_csuppl_names.GetString("value")));
_element.AddView((android.view.View)(_lblsuppvalue.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12)),_textpos,(int) (_panelwidth-_iconouterwidth-_spacerleft*2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12))),_halfrow);
_lblsuppvalue.setTag((Object)("StopSuppsValue"));
_lblsuppvalue.setTextSize(_textsize22);
_lblsuppvalue.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
_lblsuppvalue.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
_lblsuppvalue.setHeight(_su.MeasureMultilineTextHeight((android.widget.TextView)(_lblsuppvalue.getObject()),BA.ObjectToCharSequence(_lblsuppvalue.getText())));
_textpos = (int) (_textpos+_lblsuppvalue.getHeight());
_element.setHeight(_textpos);
 break; }
}
;
 }
 };
_csuppl_names.Close();
// Initialize creates a new view, so reusing this wrapper leaves the route info label added earlier
// in place.
_lblinfo.Initialize(ba,"");
_lblinfo.setText(BA.ObjectToCharSequence(backgroundservice._trans._gettext("Rout_Info_Titel")));
_element.AddView((android.view.View)(_lblinfo.getObject()),(int) (0),_textpos,(int) (_panelwidth-_iconouterwidth-_spacerleft*2),_halfrow);
_lblinfo.setTextSize(_textsize20);
_lblinfo.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_lblinfo.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
_lblinfo.setHeight(_su.MeasureMultilineTextHeight((android.widget.TextView)(_lblinfo.getObject()),BA.ObjectToCharSequence(_lblinfo.getText())));
_textpos = (int) (_textpos+_lblinfo.getHeight());
// A fresh view with empty text, tagged "DestinationLabel" and raising events as lblDestination.
_lblsuppvalue.Initialize(ba,"lblDestination");
_element.AddView((android.view.View)(_lblsuppvalue.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12)),_textpos,(int) (_panelwidth-_iconouterwidth-_spacerleft*2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12))),_halfrow);
_lblsuppvalue.setText(BA.ObjectToCharSequence(""));
_lblsuppvalue.setTag((Object)("DestinationLabel"));
_lblsuppvalue.setTextSize(_textsize20);
_lblsuppvalue.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
_lblsuppvalue.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
// Status icons are placed from the right edge towards the left
_spaceused = (int) (_smalliconwidth+_spacerleft);
if (_attachment) { 
_csuppl = new com.mo.mam.csupplement();
_csuppl._initialize(ba);
// The checked attachment icon is used only when at least one supplement of the stop is filled.
if (_csuppl._getstopsupplementfilledcount(_stopid)>0) { 
_bmpicon.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_attachment_checked_grey.png");
 }else {
_bmpicon.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_attachment_2_grey.png");
 };
_lblicon.Initialize(ba,"");
_lblicon.setBitmap((android.graphics.Bitmap)(_bmpicon.getObject()));
_lblicon.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_element.AddView((android.view.View)(_lblicon.getObject()),(int) (_element.getWidth()-_spaceused),_spacertop,_smalliconwidth,_smalliconwidth);
_spaceused = (int) (_spaceused+(_smalliconspace+_smalliconwidth));
 };
if (_settings) { 
_bmpicon.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"gear_grey.png");
_lblicon.Initialize(ba,"");
_lblicon.setBitmap((android.graphics.Bitmap)(_bmpicon.getObject()));
_lblicon.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_element.AddView((android.view.View)(_lblicon.getObject()),(int) (_element.getWidth()-_spaceused),_spacertop,_smalliconwidth,_smalliconwidth);
_spaceused = (int) (_spaceused+(_smalliconspace+_smalliconwidth));
 };
if (_document) { 
_bmpicon.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_document_grey.png");
_lblicon.Initialize(ba,"");
_lblicon.setBitmap((android.graphics.Bitmap)(_bmpicon.getObject()));
_lblicon.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_element.AddView((android.view.View)(_lblicon.getObject()),(int) (_element.getWidth()-_spaceused),_spacertop,_smalliconwidth,_smalliconwidth);
_spaceused = (int) (_spaceused+(_smalliconspace+_smalliconwidth));
 };
if (_showcall) { 
_bmpicon.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_call_grey.png");
_lblicon.Initialize(ba,"");
_lblicon.setBitmap((android.graphics.Bitmap)(_bmpicon.getObject()));
_lblicon.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_element.AddView((android.view.View)(_lblicon.getObject()),(int) (_element.getWidth()-_spaceused),_spacertop,_smalliconwidth,_smalliconwidth);
_spaceused = (int) (_spaceused+(_smalliconspace+_smalliconwidth));
 };
if (_navigation) { 
clistbuilder._navigattag _navtag = new clistbuilder._navigattag();
_navtag.Value = _tagstop;
_navtag.EventName = _eventname;
_navigate.Initialize(ba,"Navigate");
// The title width is _panelwidth - _iconouterwidth - 2*_spacerleft and the entry width is
// _panelwidth - 2*_spacerleft, so this panel fills the strip of width _iconouterwidth at the right
// edge, starting _iconwidth below the top.
_element.AddView((android.view.View)(_navigate.getObject()),_lbltitle.getWidth(),_iconwidth,_iconouterwidth,(int) (_element.getHeight()-_iconwidth));
_navigate.setTag(_navtag);
_bmpicon.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_action_arrow_right.png");
_lblicon.Initialize(ba,"");
_lblicon.setBitmap((android.graphics.Bitmap)(_bmpicon.getObject()));
_lblicon.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
// The arrow is centred in the panel, e.g. outer width 80, panel height 120 and icon 32 give x 40 -
// 16 = 24 and y 60 - 16 = 44.
_navigate.AddView((android.view.View)(_lblicon.getObject()),(int) (_iconouterwidth/(double)2-_smalliconwidth/(double)2),(int) (_navigate.getHeight()/(double)2-_smalliconwidth/(double)2),_smalliconwidth,_smalliconwidth);
// The arrow carries the same tag as its panel.
_lblicon.setTag(_navtag);
 };
// The next entry starts below this one's height plus a _spacertop gap; this must happen before the
// separator is added.
_svposition = (int) (_svposition+_element.getHeight()+_spacertop);
_addseparator();
_checkscrollview();
_addreflection(_element,"Element");
return "";
}
}
