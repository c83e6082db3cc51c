/*
 * Static helpers that capture a finger-drawn signature: drawing strokes onto the canvas of a
 * `_signaturedata` record, wiping it, and saving the drawn bitmap as a JPEG file. Callers own the
 * record, which bundles the panel, its canvas, the stroke color and the stroke width, and pass it
 * into every call. `_panel_touch` joins successive touch points with line segments, keeping the
 * previous point in the static `_px`/`_py`, so all records share one "last point". The canvas must
 * be ready to draw on before touch events arrive; `_clear` and `_save` then work on the same
 * canvas.
 */
package com.mo.mam;

import anywheresoftware.b4a.BA;

public class signaturecapture {
    /**
     * The module's only instance; `getObject` never returns one and always throws.
     */
    private static signaturecapture mostCurrent = new signaturecapture();
public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Last touch position in panel pixels; static and shared across all signature records, so stroke
 * continuity holds for one signature being drawn at a time.
 */
public static int _px = 0;
public static int _py = 0;
public com.mo.mam.main _main = null;
public com.mo.mam.actaddposition _actaddposition = null;
public com.mo.mam.actaddressdetails _actaddressdetails = null;
public com.mo.mam.actaddresslist _actaddresslist = null;
public com.mo.mam.actavailableordersfilter _actavailableordersfilter = null;
public com.mo.mam.actavailablestopdetailglomb _actavailablestopdetailglomb = null;
public com.mo.mam.actavailablestopposdetails _actavailablestopposdetails = null;
public com.mo.mam.actavailablestops _actavailablestops = null;
public com.mo.mam.actavailablestopsglomb _actavailablestopsglomb = null;
public com.mo.mam.actcash _actcash = null;
public com.mo.mam.actchangetrailer _actchangetrailer = null;
public com.mo.mam.actdebuginfos _actdebuginfos = null;
public com.mo.mam.actdeliverscan _actdeliverscan = null;
public com.mo.mam.acteco _acteco = null;
public com.mo.mam.actequipmentadd _actequipmentadd = null;
public com.mo.mam.actequipmentlist _actequipmentlist = null;
public com.mo.mam.actequipmentswap _actequipmentswap = null;
public com.mo.mam.actfinishmultistopselect _actfinishmultistopselect = null;
public com.mo.mam.actfolderlist _actfolderlist = null;
public com.mo.mam.actfuel _actfuel = null;
public com.mo.mam.actinfo _actinfo = null;
public com.mo.mam.actinput _actinput = null;
public com.mo.mam.actinspectionanswers _actinspectionanswers = null;
public com.mo.mam.actinspectionlist _actinspectionlist = null;
public com.mo.mam.actinspectionselectview _actinspectionselectview = null;
public com.mo.mam.actinspectionsig _actinspectionsig = null;
public com.mo.mam.actlicence _actlicence = null;
public com.mo.mam.actlicenceinfo _actlicenceinfo = null;
public com.mo.mam.actlocationmap _actlocationmap = null;
public com.mo.mam.actmailattachments _actmailattachments = null;
public com.mo.mam.actmessage _actmessage = null;
public com.mo.mam.actmocamera _actmocamera = null;
public com.mo.mam.actmoimagelist _actmoimagelist = null;
public com.mo.mam.actmoimageview _actmoimageview = null;
public com.mo.mam.actnve _actnve = null;
public com.mo.mam.actnveadd _actnveadd = null;
public com.mo.mam.actpaymentinfos _actpaymentinfos = null;
public com.mo.mam.actphonebook _actphonebook = null;
public com.mo.mam.actpickupscan _actpickupscan = null;
public com.mo.mam.actpositiondetails _actpositiondetails = null;
public com.mo.mam.actprintdocview _actprintdocview = null;
public com.mo.mam.actremarks _actremarks = null;
public com.mo.mam.actselecttextblock _actselecttextblock = null;
public com.mo.mam.actselectuser _actselectuser = null;
public com.mo.mam.actsignature _actsignature = null;
public com.mo.mam.actstophistory _actstophistory = null;
public com.mo.mam.actstophistorydetail _actstophistorydetail = null;
public com.mo.mam.actstopoverview _actstopoverview = null;
public com.mo.mam.actstoptimes _actstoptimes = null;
public com.mo.mam.actsupplements _actsupplements = null;
public com.mo.mam.actswapchoice _actswapchoice = null;
public com.mo.mam.actvehiclelocationlist _actvehiclelocationlist = null;
public com.mo.mam.animation _animation = null;
public com.mo.mam.autostartservice _autostartservice = null;
public com.mo.mam.backgroundservice _backgroundservice = null;
public com.mo.mam.benchmark _benchmark = null;
public com.mo.mam.buildconfig _buildconfig = null;
public com.mo.mam.calllistener _calllistener = null;
public com.mo.mam.config _config = null;
public com.mo.mam.connect _connect = null;
public com.mo.mam.database _database = null;
public com.mo.mam.datetimefunctions _datetimefunctions = null;
public com.mo.mam.dateutils _dateutils = null;
public com.mo.mam.dbutils _dbutils = null;
public com.mo.mam.debuger _debuger = null;
public com.mo.mam.deletefromlogservice _deletefromlogservice = null;
public com.mo.mam.dialog _dialog = null;
public com.mo.mam.downloadequipmenticonsservice _downloadequipmenticonsservice = null;
public com.mo.mam.downloadservice2 _downloadservice2 = null;
public com.mo.mam.driverstatus _driverstatus = null;
public com.mo.mam.editstop _editstop = null;
public com.mo.mam.filedownloadservice _filedownloadservice = null;
public com.mo.mam.gpsservice _gpsservice = null;
public com.mo.mam.guimethods _guimethods = null;
public com.mo.mam.identification _identification = null;
public com.mo.mam.imagefiledownload _imagefiledownload = null;
public com.mo.mam.inspectionservice _inspectionservice = null;
public com.mo.mam.logger _logger = null;
public com.mo.mam.mailparser _mailparser = null;
public com.mo.mam.media _media = null;
public com.mo.mam.messages _messages = null;
public com.mo.mam.messageservice _messageservice = null;
public com.mo.mam.mmodul _mmodul = null;
public com.mo.mam.multipartpost _multipartpost = null;
public com.mo.mam.navigation _navigation = null;
public com.mo.mam.newmessage _newmessage = null;
public com.mo.mam.phonemethods _phonemethods = null;
public com.mo.mam.phoneservice _phoneservice = null;
public com.mo.mam.sbluetoothcardreader _sbluetoothcardreader = null;
public com.mo.mam.scalehelper _scalehelper = null;
public com.mo.mam.servicebroadcast _servicebroadcast = null;
public com.mo.mam.servicefilldata _servicefilldata = null;
public com.mo.mam.servicenotify _servicenotify = null;
public com.mo.mam.serviceshowkeyboard _serviceshowkeyboard = null;
public com.mo.mam.shortmessagelist _shortmessagelist = null;
public com.mo.mam.socketservice _socketservice = null;
public com.mo.mam.ssygicservice _ssygicservice = null;
public com.mo.mam.starter _starter = null;
public com.mo.mam.statemanager _statemanager = null;
public com.mo.mam.stop _stop = null;
public com.mo.mam.stops _stops = null;
public com.mo.mam.sysnotification _sysnotification = null;
public com.mo.mam.systeminfo _systeminfo = null;
public com.mo.mam.uploadfileservice _uploadfileservice = null;
public com.mo.mam.utils _utils = null;
public com.mo.mam.vehiclelist _vehiclelist = null;
public com.mo.mam.httputils2service _httputils2service = null;
/**
 * Fills the whole canvas with white, covering every stroke, then invalidates the panel so the
 * wiped canvas is redrawn on screen.
 */
public static String  _clear(anywheresoftware.b4a.BA _ba,com.mo.mam.signaturecapture._signaturedata _signature) throws Exception{
_signature.Canvas.DrawColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_signature.Panel.Invalidate();
return "";
}
/**
 * Each action other than a down adds one segment, so an up also draws: down at (10,20) stores the
 * point, a move to (15,22) draws (10,20)→(15,22), and an up at (16,23) draws (15,22)→(16,23).
 */
public static String  _panel_touch(anywheresoftware.b4a.BA _ba,com.mo.mam.signaturecapture._signaturedata _signature,int _x,int _y,int _action) throws Exception{
// A touch down starts a stroke; any other action draws a line from the last point
if (_action==_signature.Panel.TOUCH_ACTION_DOWN) { 
_px = _x;
_py = _y;
 }else {
// Uses the record's color and width, so strokes look as the record was configured when the touch
// happened.
_signature.Canvas.DrawLine((float) (_px),(float) (_py),(float) (_x),(float) (_y),_signature.SignatureColor,(float) (_signature.SignatureWidth));
// The invalidate is what makes the new segment visible; without it the canvas changes but the
// panel shows the old image until something else redraws it.
_signature.Panel.Invalidate();
_px = _x;
_py = _y;
 };
return "";
}
/**
 * Starts the shared last point at (0,0).
 */
public static String  _process_globals() throws Exception{
_px = 0;
_py = 0;
return "";
}
/**
 * Opens the file with append false, so an existing file of that name is overwritten rather than
 * extended. The canvas bitmap is written at JPEG quality 100, the top of the 0–100 range, and the
 * stream is then closed.
 */
public static String  _save(anywheresoftware.b4a.BA _ba,com.mo.mam.signaturecapture._signaturedata _signature,String _dir,String _filename) throws Exception{
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(_dir,_filename,anywheresoftware.b4a.keywords.Common.False);
// The format is resolved from the enum name "JPEG", so it yields `Bitmap.CompressFormat.JPEG`.
_signature.Canvas.getBitmap().WriteToStream((java.io.OutputStream)(_out.getObject()),(int) (100),BA.getEnumFromString(android.graphics.Bitmap.CompressFormat.class,"JPEG"));
_out.Close();
return "";
}
/**
 * Per-signature record passed to every helper. `Panel` is the view shown on screen, `Canvas` draws
 * into its bitmap, and `SignatureColor` and `SignatureWidth` style each new segment.
 */
public static class _signaturedata{
public boolean IsInitialized;
public anywheresoftware.b4a.objects.PanelWrapper Panel;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper Canvas;
public int SignatureColor;
public int SignatureWidth;
/**
 * Creates new, unattached wrappers and zero style values. Callers set a real color and width
 * afterwards, since color 0 is fully transparent in ARGB.
 */
public void Initialize() {
IsInitialized = true;
Panel = new anywheresoftware.b4a.objects.PanelWrapper();
Canvas = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
SignatureColor = 0;
SignatureWidth = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
}
