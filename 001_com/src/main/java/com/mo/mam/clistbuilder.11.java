package com.mo.mam;
import android.view.View;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;

/**
 * Builds the rows of a scrolling list inside _svlist. Each row is a panel placed at _svposition,
 * and _svposition then moves below it, so rows stack in call order.
 */
public class clistbuilder extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Tag for the navigate panel and its arrow icon. Value holds the row's _stoptag and EventName
     * holds the caller's event name.
     */
    public static class _navigattag {
        public boolean IsInitialized;
        public String EventName;
        public Object Value;

        public void Initialize() {
            IsInitialized = true;
            Value = new Object();
            EventName = "";
        }

        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }
    }

    /**
     * Identifies a stop by both id and direction. The same pair is used to query its supplements.
     */
    public static class _stoptag {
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
        }
    }

    /**
     * Tag for the call panel and its phone icon. It carries the number to dial and the caller's
     * event name.
     */
    public static class _contacttag {
        public boolean IsInitialized;
        public String nummber;
        public String EventName;

        public void Initialize() {
            IsInitialized = true;
            nummber = "";
            EventName = "";
        }

        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }
    }

    public ScrollViewWrapper _svlist = null;
    public int _itemheight = 0;
    /**
     * Y offset inside the scroll panel where the next row starts. Each added row advances it by
     * the row height plus _spacertop.
     */
    public int _svposition = 0;
    public int _panelwidth = 0;
    public int _iconouterwidth = 0;
    public int _iconwidth = 0;
    public int _spaceused = 0;
    public int _smalliconspace = 0;
    public int _smalliconwidth = 0;
    public int _halfrow = 0;
    public int _spacerleft = 0;
    public int _spacertop = 0;
    public float _textsize18 = 0f;
    public float _textsize20 = 0f;
    public float _textsize22 = 0f;
    public StringUtils _su = null;

    // Adds a stop entry with contact person, stop supplements and route info to the list
    public String _addorderwithconntact(String _category, String _title, String _subtitle, String _eventname, boolean _highlight, String _stopid, String _stopdirection, boolean _hassupplement, boolean _hasdocument, boolean _hasgear, String _iconfilename, boolean _hasnavigate, String _tournummer, boolean _hascall, String _detail, String _contactperson, String _nummber) throws Exception {
        // _top is the running y inside the row panel. Each section is added at _top with a
        // placeholder height of _halfrow, then resized to its measured text height, and _top moves
        // past it.
        PanelWrapper _pnl = new PanelWrapper();
        PanelWrapper _pnlnavigate = new PanelWrapper();
        PanelWrapper _pnlcall = new PanelWrapper();
        LabelWrapper _lblelement = new LabelWrapper();
        LabelWrapper _lblsubtitle = new LabelWrapper();
        LabelWrapper _lblcategory = new LabelWrapper();
        LabelWrapper _lblstops_supps = new LabelWrapper();
        LabelWrapper _lbldetail = new LabelWrapper();
        LabelWrapper _lbldestination = new LabelWrapper();
        LabelWrapper _lblsupplement_name = new LabelWrapper();
        LabelWrapper _lblsupplement_value = new LabelWrapper();
        LabelWrapper _lblsupplement = new LabelWrapper();
        LabelWrapper _lblrouteinfotitel = new LabelWrapper();
        LabelWrapper _lbltelcontact = new LabelWrapper();
        LabelWrapper _lblcontactnummber = new LabelWrapper();
        LabelWrapper _lblcontactperson = new LabelWrapper();
        clistbuilder._paneltag _paneltag1 = new clistbuilder._paneltag();
        ImageViewWrapper _imgiconintern = new ImageViewWrapper();
        CanvasWrapper.BitmapWrapper _bmp = new CanvasWrapper.BitmapWrapper();
        clistbuilder._stoptag _stop_tag = new clistbuilder._stoptag();
        csupplement _mysql = new csupplement();
        _mysql._initialize(ba);
        SQL.CursorWrapper _stopsuppscursor = new SQL.CursorWrapper();
        _stopsuppscursor = _mysql._getstopcursor("DBStopSupp", _stopid, _stopdirection);
        _stop_tag.StopId = _stopid;
        _stop_tag.StopDirection = _stopdirection;
        _pnl.Initialize(ba, "Element");
        PanelWrapper _pnlsv = _svlist.getPanel();
        // The panel must be added before its children, because later positions read
        // _pnl.getWidth(). For example, with _panelwidth 400 and _spacerleft 8, the row is 384
        // wide.
        _pnlsv.AddView((View)(_pnl.getObject()), _spacerleft, _svposition + _spacertop, _panelwidth - 2 * _spacerleft, _itemheight);
        _paneltag1.EventName = _eventname;
        _paneltag1.Title = _title;
        _paneltag1.EventName = _eventname;
        _paneltag1.Highlight = _highlight;
        _paneltag1.Value = _stop_tag;
        _pnl.setTag((Object)(_paneltag1));
        // _bmp and _imgiconintern are reused for every icon. Initialize binds the wrapper to a new
        // view, and views already added stay in the panel.
        _bmp.Initialize(File.getDirAssets(), _iconfilename);
        _imgiconintern.Initialize(ba, "");
        _imgiconintern.setBitmap((android.graphics .Bitmap)(_bmp.getObject()));
        _imgiconintern.setGravity(Gravity.FILL);
        _pnl.AddView((View)(_imgiconintern.getObject()), 0, _spacertop, _smalliconwidth, _smalliconwidth);
        _lblcategory.Initialize(ba, "lblCategory");
        // The category label's width leaves room for three small icons at the right edge.
        _pnl.AddView((View)(_lblcategory.getObject()), _imgiconintern.getWidth() + _spacerleft, 0, _pnl.getWidth() - 3 * _smalliconwidth - _spacerleft, _smalliconwidth);
        _lblcategory.setText(BA.ObjectToCharSequence(_category));
        _lblcategory.setTextSize(_textsize20);
        _lblcategory.setTextColor(Colors.Gray);
        _lblcategory.setTypeface(TypefaceWrapper.DEFAULT_BOLD);
        _lblcategory.setGravity(Gravity.CENTER_VERTICAL);
        // If the category text is taller than the icon, the label grows and the icon is re-centred
        // on it. For example, with texth 60 and icon 40, the icon's top becomes 30 - 20 = 10.
        int _texth = _su.MeasureMultilineTextHeight(_lblcategory.getObject(), BA.ObjectToCharSequence(_lblcategory.getText()));
        if (_texth > _smalliconwidth) {
            _lblcategory.setHeight(_texth);
            _imgiconintern.setTop((int) (_texth / (double)2 - _smalliconwidth / (double)2));
        }
        else
            _texth = _smalliconwidth;
        int _top = _spacertop + _texth;
        _lblelement.Initialize(ba, "");
        _lblelement.setText(BA.ObjectToCharSequence(_title));
        _lblelement.setTypeface(TypefaceWrapper.DEFAULT_BOLD);
        _lblelement.setTextSize(_textsize20);
        _lblelement.setTextColor(Colors.White);
        this._setlines(_lblelement, 2);
        // Height is measured after AddView, so the label has its width to wrap against.
        _pnl.AddView((View)(_lblelement.getObject()), 0, _top, _panelwidth - _iconouterwidth - _spacerleft * 2, _halfrow);
        _lblelement.setHeight(_su.MeasureMultilineTextHeight(_lblelement.getObject(), BA.ObjectToCharSequence(_lblelement.getText())));
        _top = _top + _lblelement.getHeight();
        // The detail block is left out entirely for the MLM build configuration.
        if (buildconfig._currentbuildconfiguration != buildconfig._buildconfiguration.MLM) {
            _lbldetail.Initialize(ba, "");
            _lbldetail.setText(BA.ObjectToCharSequence(_detail));
            // A non-empty tour number is appended on its own line. It gets the "Tournummer: "
            // prefix only for the _portalglomb portal.
            if (_tournummer != null && _tournummer.length() > 0) {
                if (database._getportal(ba).equals(buildconfig._portalglomb))
                    _lbldetail.setText(BA.ObjectToCharSequence(_detail + "\n" + "Tournummer: " + _tournummer));
                else
                    _lbldetail.setText(BA.ObjectToCharSequence(_detail + "\n" + _tournummer));
            }
            _lbldetail.setTypeface(TypefaceWrapper.DEFAULT_BOLD);
            _lbldetail.setTextSize(_textsize20);
            _lbldetail.setTextColor(Colors.White);
            _pnl.AddView((View)(_lbldetail.getObject()), 0, _top, _panelwidth - _iconouterwidth - _spacerleft * 2, _halfrow);
            _lbldetail.setHeight(_su.MeasureMultilineTextHeight(_lbldetail.getObject(), BA.ObjectToCharSequence(_lbldetail.getText())));
            _top = _top + _lbldetail.getHeight();
        }
        _lblsubtitle.Initialize(ba, "");
        _lblsubtitle.setText(BA.ObjectToCharSequence(_subtitle));
        _lblsubtitle.setTypeface(TypefaceWrapper.DEFAULT_BOLD);
        _lblsubtitle.setTextSize(_textsize18);
        _lblsubtitle.setTextColor(Colors.Gray);
        _pnl.AddView((View)(_lblsubtitle.getObject()), 0, _top, _panelwidth - _iconouterwidth - _spacerleft * 2, _halfrow);
        _lblsubtitle.setHeight(_su.MeasureMultilineTextHeight(_lblsubtitle.getObject(), BA.ObjectToCharSequence(_lblsubtitle.getText())));
        _top = _top + _lblsubtitle.getHeight();
        this._setlines(_lblsubtitle, 2);
        // The row height is fixed here, before the navigate panel, because that panel's height is
        // taken from it.
        _pnl.setHeight(_top);
        if (_hasnavigate == true) {
            clistbuilder._navigattag _navigate_tag = new clistbuilder._navigattag();
            _navigate_tag.Value = _stop_tag;
            _navigate_tag.EventName = _eventname;
            _pnlnavigate.Initialize(ba, "Navigate");
            // The navigate panel sits right of the text column, with height equal to the row
            // height so far minus _smalliconwidth. For example, 200 - 40 gives 160. It does not
            // grow with the sections added later.
            _pnl.AddView((View)(_pnlnavigate.getObject()), _lblelement.getWidth(), _iconwidth, _iconouterwidth, _pnl.getHeight() - _smalliconwidth);
            _pnlnavigate.setTag((Object)(_navigate_tag));
            _bmp.Initialize((File.getDirAssets()), "ic_action_arrow_right.png");
            _imgiconintern.Initialize(ba, "");
            _imgiconintern.setBitmap((android.graphics .Bitmap)(_bmp.getObject()));
            _imgiconintern.setGravity(Gravity.FILL);
            // Centres the icon in the panel. With an outer width of 60, an icon of 32 and a height
            // of 160, x = 30 - 16 = 14 and y = (160 - 32) / 2 = 64.
            _pnlnavigate.AddView((View)(_imgiconintern.getObject()), (int) (_iconouterwidth / (double)2 - _smalliconwidth / (double)2), (int) ((_pnlnavigate.getHeight() - _smalliconwidth) / (double)2), _smalliconwidth, _smalliconwidth);
            // The same tag goes on the panel and the icon, so a tap on either carries the stop
            // data.
            _imgiconintern.setTag((Object)(_navigate_tag));
        }
        _lblcontactperson.Initialize(ba, "");
        _lblcontactperson.setText(BA.ObjectToCharSequence(backgroundservice._trans._gettext("Stop_contactperson")));
        _lblcontactperson.setTypeface(TypefaceWrapper.DEFAULT_BOLD);
        _lblcontactperson.setTextSize(_textsize20);
        _lblcontactperson.setTextColor(Colors.White);
        _pnl.AddView((View)(_lblcontactperson.getObject()), 0, _top, _panelwidth - _iconouterwidth - _spacerleft * 2, _halfrow);
        _lblcontactperson.setHeight(_su.MeasureMultilineTextHeight(_lblcontactperson.getObject(), BA.ObjectToCharSequence(_lblcontactperson.getText())));
        _top = _top + _lblcontactperson.getHeight();
        this._setlines(_lblcontactperson, 1);
        _pnl.setHeight(_top);
        _lbltelcontact.Initialize(ba, "");
        _lbltelcontact.setText(BA.ObjectToCharSequence(_contactperson));
        _lbltelcontact.setTypeface(TypefaceWrapper.DEFAULT_BOLD);
        _lbltelcontact.setTextSize(_textsize18);
        _lbltelcontact.setTextColor(Colors.Gray);
        _pnl.AddView((View)(_lbltelcontact.getObject()), 0, _top, _panelwidth - _iconouterwidth - _spacerleft * 2, _halfrow);
        _lbltelcontact.setHeight(_su.MeasureMultilineTextHeight(_lbltelcontact.getObject(), BA.ObjectToCharSequence(_lbltelcontact.getText())));
        _top = _top + _lbltelcontact.getHeight();
        this._setlines(_lbltelcontact, 1);
        _pnl.setHeight(_top);
        _lblcontactnummber.Initialize(ba, "");
        _lblcontactnummber.setText(BA.ObjectToCharSequence(_nummber));
        _lblcontactnummber.setTypeface(TypefaceWrapper.DEFAULT_BOLD);
        _lblcontactnummber.setTextSize(_textsize18);
        _lblcontactnummber.setTextColor(Colors.Gray);
        _pnl.AddView((View)(_lblcontactnummber.getObject()), 0, _top, _panelwidth - _iconouterwidth - _spacerleft * 2, _halfrow);
        _lblcontactnummber.setHeight(_su.MeasureMultilineTextHeight(_lblcontactnummber.getObject(), BA.ObjectToCharSequence(_lblcontactnummber.getText())));
        _top = _top + _lblcontactnummber.getHeight();
        this._setlines(_lblcontactnummber, 1);
        _pnl.setHeight(_top);
        // An empty number adds no call button. A null number throws here.
        if (_nummber.length() > 0) {
            clistbuilder._contacttag _contact_tag = new clistbuilder._contacttag();
            _contact_tag.EventName = _eventname;
            _contact_tag.nummber = _nummber;
            _pnlcall.Initialize(ba, "DoCall");
            // The call panel spans the contact person, contact and number labels, starting at the
            // top of the first one.
            _pnl.AddView((View)(_pnlcall.getObject()), _lblelement.getWidth(), _lblcontactperson.getTop(), _iconouterwidth, _lblcontactnummber.getHeight() + _lbltelcontact.getHeight() + _lblcontactperson.getHeight());
            _pnlcall.setTag((Object)(_contact_tag));
            _bmp.Initialize((File.getDirAssets()), "phone_pick_up.png");
            _imgiconintern.Initialize(ba, "");
            _imgiconintern.setBitmap((android.graphics .Bitmap)(_bmp.getObject()));
            _imgiconintern.setGravity(Gravity.FILL);
            _pnlcall.AddView((View)(_imgiconintern.getObject()), (int) (_iconouterwidth / (double)2 - _smalliconwidth / (double)2), (int) ((_pnlcall.getHeight() - _smalliconwidth) / (double)2), _smalliconwidth, _smalliconwidth);
            _imgiconintern.setTag((Object)(_contact_tag));
        }
        _lblsupplement.Initialize(ba, "");
        _lblsupplement.setText(BA.ObjectToCharSequence(backgroundservice._trans._gettext("Stop_Supp_Titel")));
        _pnl.AddView((View)(_lblsupplement.getObject()), 0, _top, _panelwidth - _iconouterwidth - _spacerleft * 2, _halfrow);
        _lblsupplement.setTag((Object)("StopSupps"));
        _lblsupplement.setTextSize(_textsize20);
        _lblsupplement.setTextColor(Colors.White);
        _lblsupplement.setGravity(Gravity.CENTER_VERTICAL);
        _lblsupplement.setHeight(_su.MeasureMultilineTextHeight(_lblsupplement.getObject(), BA.ObjectToCharSequence(_lblsupplement.getText())));
        _top = _top + _lblsupplement.getHeight();
        // Only supplement rows whose "view" column equals "1" are shown. All others are skipped.
        if (_stopsuppscursor.getRowCount() > 0) {
            for (int _i = 0; _i <= _stopsuppscursor.getRowCount() - 1; _i++) {
                _stopsuppscursor.setPosition(_i);
                switch (BA.switchObjectToInt(_stopsuppscursor.GetString("view"),"1")) {
                    case 0:
                        _lblsupplement_name.Initialize(ba, "");
                        _lblsupplement_value.Initialize(ba, "");
                        Reflection _r = new Reflection();
                        _r.Target = _lblsupplement_name.getObject();
                        // Forces the supplement name onto a single line.
                        _r.RunMethod2("setSingleLine", BA.ObjectToString(true), "java.lang.boolean");
                        _lblsupplement_name.setText(BA.ObjectToCharSequence(_stopsuppscursor.GetString("name")));
                        // Supplement labels are indented 12dip. The name's placeholder is 5dip
                        // taller than _halfrow, but the measured height replaces it.
                        _pnl.AddView((View)(_lblsupplement_name.getObject()), Common.DipToCurrent(12), _top, _panelwidth - _iconouterwidth - _spacerleft * 2 - Common.DipToCurrent(12), _halfrow + Common.DipToCurrent(5));
                        _lblsupplement_name.setTag((Object)("StopSuppsName"));
                        _lblsupplement_name.setTextSize(_textsize20);
                        _lblsupplement_name.setTextColor(Colors.Gray);
                        _lblsupplement_name.setGravity(Gravity.CENTER_VERTICAL);
                        _lblsupplement_name.setHeight(_su.MeasureMultilineTextHeight(_lblsupplement_name.getObject(), BA.ObjectToCharSequence(_lblsupplement_name.getText())));
                        _top = _top + _lblsupplement_name.getHeight();
                        _pnl.setHeight(_top);
                        _lblsupplement_value.setText(BA.ObjectToCharSequence(_stopsuppscursor.GetString("value")));
                        _pnl.AddView((View)(_lblsupplement_value.getObject()), Common.DipToCurrent(12), _top, _panelwidth - _iconouterwidth - _spacerleft * 2 - Common.DipToCurrent(12), _halfrow);
                        _lblsupplement_value.setTag((Object)("StopSuppsValue"));
                        _lblsupplement_value.setTextSize(_textsize22);
                        _lblsupplement_value.setTextColor(Colors.LightGray);
                        _lblsupplement_value.setGravity(Gravity.CENTER_VERTICAL);
                        _lblsupplement_value.setHeight(_su.MeasureMultilineTextHeight(_lblsupplement_value.getObject(), BA.ObjectToCharSequence(_lblsupplement_value.getText())));
                        _top = _top + _lblsupplement_value.getHeight();
                        _pnl.setHeight(_top);
                        break;
                    default:
                        break;
                }
            }
            _stopsuppscursor.Close();
        }
        // The route info title and the destination label are added whether or not any supplements
        // exist.
        _lblrouteinfotitel.Initialize(ba, "");
        _lblrouteinfotitel.setText(BA.ObjectToCharSequence(backgroundservice._trans._gettext("Rout_Info_Titel")));
        _pnl.AddView((View)(_lblrouteinfotitel.getObject()), 0, _top, _panelwidth - _iconouterwidth - _spacerleft * 2, _halfrow);
        _lblrouteinfotitel.setTextSize(_textsize20);
        _lblrouteinfotitel.setTextColor(Colors.White);
        _lblrouteinfotitel.setGravity(Gravity.CENTER_VERTICAL);
        _lblrouteinfotitel.setHeight(_su.MeasureMultilineTextHeight(_lblrouteinfotitel.getObject(), BA.ObjectToCharSequence(_lblrouteinfotitel.getText())));
        _top = _top + _lblrouteinfotitel.getHeight();
        _lbldestination.Initialize(ba, "lblDestination");
        _pnl.AddView((View)(_lbldestination.getObject()), Common.DipToCurrent(12), _top, _panelwidth - _iconouterwidth - _spacerleft * 2 - Common.DipToCurrent(12), _halfrow);
        // The destination label starts empty and is not measured, so it keeps the _halfrow height.
        _lbldestination.setText(BA.ObjectToCharSequence(""));
        _lbldestination.setTag((Object)("DestinationLabel"));
        _lbldestination.setTextSize(_textsize20);
        _lbldestination.setTextColor(Colors.LightGray);
        _lbldestination.setGravity(Gravity.CENTER_VERTICAL);
        // Status icons are placed right to left along the top edge. _spaceused is the distance
        // from the right edge to the next icon's left side. For example, with a width of 384, an
        // icon of 32, _spacerleft 8 and _smalliconspace 6, the first icon sits at x 344 and the
        // second at 384 - 78 = 306.
        _spaceused = _smalliconwidth + _spacerleft;
        if (_hassupplement == true) {
            csupplement _ds = new csupplement();
            _ds._initialize(ba);
            // Shows the checked attachment icon when the stop has at least one filled supplement.
            if (_ds._getstopsupplementfilledcount(_stopid) > 0)
                _bmp.Initialize((File.getDirAssets()), "ic_action_attachment_checked_grey.png");
            else
                _bmp.Initialize((File.getDirAssets()), "ic_action_attachment_2_grey.png");
            _imgiconintern.Initialize(ba, "");
            _imgiconintern.setBitmap((android.graphics .Bitmap)(_bmp.getObject()));
            _imgiconintern.setGravity(Gravity.FILL);
            // Icon order from the right is supplement, gear, document, call. A missing icon lets
            // the next one take its place.
            _pnl.AddView((View)(_imgiconintern.getObject()), _pnl.getWidth() - _spaceused, _spacertop, _smalliconwidth, _smalliconwidth);
            _spaceused = _spaceused + _smalliconspace + _smalliconwidth;
        }
        if (_hasgear == true) {
            _bmp.Initialize((File.getDirAssets()), "gear_grey.png");
            _imgiconintern.Initialize(ba, "");
            _imgiconintern.setBitmap((android.graphics .Bitmap)(_bmp.getObject()));
            _imgiconintern.setGravity(Gravity.FILL);
            _pnl.AddView((View)(_imgiconintern.getObject()), _pnl.getWidth() - _spaceused, _spacertop, _smalliconwidth, _smalliconwidth);
            _spaceused = _spaceused + _smalliconspace + _smalliconwidth;
        }
        if (_hasdocument == true) {
            _bmp.Initialize((File.getDirAssets()), "ic_action_document_grey.png");
            _imgiconintern.Initialize(ba, "");
            _imgiconintern.setBitmap((android.graphics .Bitmap)(_bmp.getObject()));
            _imgiconintern.setGravity(Gravity.FILL);
            _pnl.AddView((View)(_imgiconintern.getObject()), _pnl.getWidth() - _spaceused, _spacertop, _smalliconwidth, _smalliconwidth);
            _spaceused = _spaceused + _smalliconspace + _smalliconwidth;
        }
        if (_hascall == true) {
            _bmp.Initialize((File.getDirAssets()), "ic_action_call_grey.png");
            _imgiconintern.Initialize(ba, "");
            _imgiconintern.setBitmap((android.graphics .Bitmap)(_bmp.getObject()));
            _imgiconintern.setGravity(Gravity.FILL);
            _pnl.AddView((View)(_imgiconintern.getObject()), _pnl.getWidth() - _spaceused, _spacertop, _smalliconwidth, _smalliconwidth);
            _spaceused = _spaceused + _smalliconspace + _smalliconwidth;
        }
        // The next row starts one spacer below this row's final height. The helpers that follow
        // run with this updated position.
        _svposition = _svposition + _pnl.getHeight() + _spacertop;
        this._addseparator();
        this._checkscrollview();
        this._addreflection(_pnl, "Element");
        // Always returns an empty string.
        return "";
    }
}
