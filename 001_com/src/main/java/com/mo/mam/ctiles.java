package com.mo.mam;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class ctiles extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static HashMap<String, Method> htSubs;
/**
 * htSubs is static and is loaded by the first instance, then shared by all later ones.
 * class_globals runs on every call, not only the first. Calling Initialize again on an instance
 * therefore resets blocksize to 0, creates a new scroll view wrapper and clears ScrollViewHeight.
 */
private void innerInitialize(BA _ba) throws Exception {
    if (ba == null) {
        ba = new BA(_ba, this, htSubs, "com.mo.mam.ctiles");
        if (htSubs == null) {
            ba.loadHtSubs(this.getClass());
            htSubs = ba.htSubs;
        }
        
    }
    // In shell mode class_globals is reached by reflection; otherwise it is raised as an event
    // through ba.
    if (BA.isShellModeRuntimeCheck(ba)) 
            this.getClass().getMethod("_class_globals", com.mo.mam.ctiles.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
}

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * The gap between tiles. The left margin is twice this and the top margin once.
 */
public int _borderwith = 0;
public int _maxborders = 0;
public int _maxblocks = 0;
public int _widthref = 0;
public int _smallblockwidth = 0;
public int _smallblockheight = 0;
public int _blocksize = 0;
public anywheresoftware.b4a.objects.collections.Map _rowmap = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scrollview = null;
/**
 * Starts at the area height and only grows as tiles are added lower down.
 */
public int _scrollviewheight = 0;
public anywheresoftware.b4a.objects.ActivityWrapper _theactivity = null;
public Object _theobject = null;
public uk.co.jalmevik.b4a.androidresources.AndroidResources _stockdrawable = null;
public int _backgroundcolor = 0;
public anywheresoftware.b4a.object.RippleViewWrapper _rv = null;
/**
 * True from the first non-zero scroll position until the view is back at position 0.
 */
public boolean _isscrollstartsend = false;
public anywheresoftware.b4a.objects.PanelWrapper _thepanel = null;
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
public com.mo.mam.signaturecapture _signaturecapture = null;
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
public String  _addbackground(String _filename,anywheresoftware.b4a.objects.PanelWrapper _target) throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _iw = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _img = null;
 //BA.debugLineNum = 397;BA.debugLine="Sub AddBackground(Filename As String, target As Pa";
 //BA.debugLineNum = 398;BA.debugLine="If File.Exists(File.DirAssets, Filename) Or Files";
if (__c.File.Exists(__c.File.getDirAssets(),_filename) || _filename.contains("/")) { 
 //BA.debugLineNum = 399;BA.debugLine="Dim iw As ImageView";
_iw = new anywheresoftware.b4a.objects.ImageViewWrapper();
 //BA.debugLineNum = 400;BA.debugLine="Dim img As Bitmap";
_img = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
 //BA.debugLineNum = 401;BA.debugLine="img.Initialize(File.DirAssets, Filename)";
_img.Initialize(__c.File.getDirAssets(),_filename);
 //BA.debugLineNum = 402;BA.debugLine="iw.Initialize(\"\")";
_iw.Initialize(ba,"");
 //BA.debugLineNum = 403;BA.debugLine="iw.Bitmap = img";
_iw.setBitmap((android.graphics.Bitmap)(_img.getObject()));
 //BA.debugLineNum = 404;BA.debugLine="iw.Gravity = Gravity.FILL";
_iw.setGravity(__c.Gravity.FILL);
 //BA.debugLineNum = 405;BA.debugLine="target.AddView(iw,0,0,target.Width,target.Height)";
_target.AddView((android.view.View)(_iw.getObject()),(int) (0),(int) (0),_target.getWidth(),_target.getHeight());
 };
 //BA.debugLineNum = 409;BA.debugLine="End Sub";
return "";
}
public String  _addbackground2(String _filename,anywheresoftware.b4a.objects.PanelWrapper _target) throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _iw = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _img = null;
 //BA.debugLineNum = 411;BA.debugLine="Sub AddBackground2(Filename As String, target As P";
 //BA.debugLineNum = 412;BA.debugLine="If File.Exists(File.DirInternal & \"/moMail\", File";
if (__c.File.Exists(__c.File.getDirInternal()+"/moMail",_filename)) { 
 //BA.debugLineNum = 413;BA.debugLine="Dim iw As ImageView";
_iw = new anywheresoftware.b4a.objects.ImageViewWrapper();
 //BA.debugLineNum = 414;BA.debugLine="Dim img As Bitmap";
_img = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
 //BA.debugLineNum = 415;BA.debugLine="img.Initialize3(LoadBitmap(File.DirInternal";
_img.Initialize3((android.graphics.Bitmap)(__c.LoadBitmap(__c.File.getDirInternal()+"/moMail",_filename).getObject()));
 //BA.debugLineNum = 416;BA.debugLine="iw.Initialize(\"\")";
_iw.Initialize(ba,"");
 //BA.debugLineNum = 417;BA.debugLine="iw.Bitmap = img";
_iw.setBitmap((android.graphics.Bitmap)(_img.getObject()));
 //BA.debugLineNum = 418;BA.debugLine="iw.Gravity = Gravity.FILL";
_iw.setGravity(__c.Gravity.FILL);
 //BA.debugLineNum = 419;BA.debugLine="target.AddView(iw,0,0,target.Width,target.Height)";
_target.AddView((android.view.View)(_iw.getObject()),(int) (0),(int) (0),_target.getWidth(),_target.getHeight());
 };
 //BA.debugLineNum = 421;BA.debugLine="End Sub";
return "";
}
/**
 * Places one tile on the grid and returns its panel. The first argument sets the tile's height in
 * grid cells and the second its width. startblock is the 1-based row and pos the 1-based column.
 * It needs blocksize from CalcScale, so call CreateTileArea or CreateTileAreaClear first. While
 * blocksize is still 0, width and height both come out as -borderwith.
 */
public anywheresoftware.b4a.objects.PanelWrapper  _addblock(int _blocksy,int _blocksx,int _startblock,int _pos,String _tilename) throws Exception{
// The x position is (pos-1)*blocksize + 2*borderwith. With blocksize 88 and borderwith 8, column 1
// starts at 16 and column 2 at 104. The left margin is therefore two borders, while the top margin
// is one: y is (startblock-1)*blocksize + borderwith, so row 1 starts at 8.
int _startxpos = 0;
// A tile spanning n cells also covers the n-1 borders between them. Its size is n*blocksize -
// borderwith, so two cells of 80 with blocksize 88 give 168.
int _blockheight = 0;
int _blockwidth = 0;
// The tile's bottom edge plus one border is (startblock+BlocksY-1)*blocksize + borderwith. Row 1,
// two cells high, gives 184, while the tile itself ends at 8+168 = 176. ScrollViewHeight only ever
// grows to this value, and the inner panel height is set from it on every call. The scrollable
// area therefore always covers the lowest tile so far, whatever order tiles are added in.
anywheresoftware.b4a.objects.PanelWrapper _p = null;
// The panel is created with event prefix "Tile", so touches go to Tile_Click and Tile_LongClick.
// Those cast the tag to _tileblock, so a tile panel must keep a _tileblock as its tag.
com.mo.mam.ctiles._tileblock _blockinfo;
 //BA.debugLineNum = 68;BA.debugLine="Sub AddBlock(BlocksY As Int,  BlocksX As Int, Star";
 //BA.debugLineNum = 70;BA.debugLine="Dim StartXpos As Int";
_startxpos = 0;
 //BA.debugLineNum = 72;BA.debugLine="startxpos = (pos-1)*blocksize + borderwith + borderwith";
_startxpos = (int) ((_pos-1)*_blocksize+_borderwith+_borderwith);
 //BA.debugLineNum = 75;BA.debugLine="Dim BlockHeight As Int = BlocksY * blocksize - bo";
_blockheight = (int) (_blocksy*_blocksize-_borderwith);
 //BA.debugLineNum = 76;BA.debugLine="Dim BlockWidth As Int = BlocksX * blocksize - bor";
_blockwidth = (int) (_blocksx*_blocksize-_borderwith);
 //BA.debugLineNum = 77;BA.debugLine="Dim blockbottom As Int = (startblock + BlocksY-1)";
int _blockbottom = (int) ((_startblock+_blocksy-1)*_blocksize+_borderwith);
 //BA.debugLineNum = 79;BA.debugLine="If ScrollViewHeight < blockbottom Then";
if (_scrollviewheight<_blockbottom) { 
 //BA.debugLineNum = 80;BA.debugLine="ScrollViewHeight = blockbottom";
_scrollviewheight = _blockbottom;
 };
 //BA.debugLineNum = 83;BA.debugLine="Dim p As Panel";
_p = new anywheresoftware.b4a.objects.PanelWrapper();
 //BA.debugLineNum = 85;BA.debugLine="p.Initialize(\"Tile\")";
_p.Initialize(ba,"Tile");
 //BA.debugLineNum = 86;BA.debugLine="p.Color = Colors.White";
_p.setColor(__c.Colors.White);
 //BA.debugLineNum = 87;BA.debugLine="scrollview.Panel.AddView(p, startxpos, startblock";
_scrollview.getPanel().AddView((android.view.View)(_p.getObject()),_startxpos,(int) ((_startblock-1)*_blocksize+_borderwith),_blockwidth,_blockheight);
 //BA.debugLineNum = 92;BA.debugLine="p.Color = Colors.RGB(45, 45, 45)";
_p.setColor(__c.Colors.RGB((int) (45),(int) (45),(int) (45)));
 //BA.debugLineNum = 94;BA.debugLine="scrollview.Panel.Height = ScrollViewHeight";
_scrollview.getPanel().setHeight(_scrollviewheight);
 //BA.debugLineNum = 98;BA.debugLine="Dim blockinfo As tileblock";
_blockinfo = new com.mo.mam.ctiles._tileblock();
 //BA.debugLineNum = 99;BA.debugLine="blockinfo.Initialize";
_blockinfo.Initialize();
 //BA.debugLineNum = 100;BA.debugLine="blockinfo.TileName = TileName";
_blockinfo.TileName = _tilename;
 //BA.debugLineNum = 101;BA.debugLine="p.Tag = blockinfo";
_p.setTag((Object)(_blockinfo));
 //BA.debugLineNum = 103;BA.debugLine="Return p";
if (true) return _p;
 //BA.debugLineNum = 104;BA.debugLine="End Sub";
return null;
}
/**
 * Adds a tile for a file name and picks its image by extension. It uses the last three characters
 * uppercased, with ".jpeg" mapped to "JPEG". "scan.png" gives PNG, and "Photo.JPEG" gives JPEG. A
 * name of four characters or fewer gets no image at all. An unlisted extension such as "DOC" also
 * gets no image, but every case still gets the sub-caption. No ripple overlay is added here.
 */
public anywheresoftware.b4a.objects.PanelWrapper  _addblockattachment(int _blocksx,int _blocksy,int _startblock,int _pos,String _tilename,String _subcaption,String _filename) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
// tiledata is the same object as p.Tag, so setting Filename changes the tag in place. The
// following setTag stores that same reference again.
com.mo.mam.ctiles._tileblock _tiledata;
String _filetype = "";
 //BA.debugLineNum = 179;BA.debugLine="Sub AddBlockAttachment(BlocksX As Int,  BlocksY As";
 //BA.debugLineNum = 181;BA.debugLine="Dim p As Panel";
_p = new anywheresoftware.b4a.objects.PanelWrapper();
 //BA.debugLineNum = 182;BA.debugLine="p = AddBlock(blocksx, blocksy, startblock, pos, t";
_p.setObject((android.view.ViewGroup)(_addblock(_blocksx,_blocksy,_startblock,_pos,_tilename).getObject()));
 //BA.debugLineNum = 183;BA.debugLine="Dim tiledata As tileblock";
_tiledata = new com.mo.mam.ctiles._tileblock();
 //BA.debugLineNum = 184;BA.debugLine="tiledata = p.Tag";
_tiledata = (com.mo.mam.ctiles._tileblock)(_p.getTag());
 //BA.debugLineNum = 185;BA.debugLine="tiledata.Filename = Filename";
_tiledata.Filename = _filename;
 //BA.debugLineNum = 186;BA.debugLine="p.Tag = tiledata";
_p.setTag((Object)(_tiledata));
 //BA.debugLineNum = 193;BA.debugLine="Dim filetype As String";
_filetype = "";
 //BA.debugLineNum = 195;BA.debugLine="If Filename.Length > 4 Then";
if (_filename.length()>4) { 
 //BA.debugLineNum = 196;BA.debugLine="filetype = Filename.SubString2(Filename.Length-3,";
_filetype = _filename.substring((int) (_filename.length()-3),_filename.length()).toUpperCase();
// a four-letter extension does not fit into the last three characters
if (_filename.toUpperCase().endsWith(".JPEG")) {
_filetype = "JPEG";}
 //BA.debugLineNum = 197;BA.debugLine="Select filetype";
switch (BA.switchObjectToInt(_filetype,"PNG","JPEG","JPG","PDF")) {
// PNG, JPEG and JPG share one branch that loads the file from DirInternal/moMail as the tile
// background. AddBackground2 adds nothing if the file is not there.
case 0: 
case 1: 
case 2: 
 //BA.debugLineNum = 199;BA.debugLine="AddBackground2(Filename, p)";
_addbackground2(_filename,_p);
 break;
// For a PDF, a bundled asset icon is shown instead of the file's content.
case 3: 
 //BA.debugLineNum = 201;BA.debugLine="AddIconCenter(File.DirAssets, \"pdf-red.png\", p)";
_addiconcenter(__c.File.getDirAssets(),"pdf-red.png",_p);
 break;
}
;
 };
 //BA.debugLineNum = 207;BA.debugLine="AddSubCaption(p, SubCaption)";
_addsubcaption(_p,_subcaption);
 //BA.debugLineNum = 210;BA.debugLine="Return p";
if (true) return _p;
 //BA.debugLineNum = 211;BA.debugLine="End Sub";
return null;
}
public anywheresoftware.b4a.objects.PanelWrapper  _addblockiconandsubcaption(int _blocksx,int _blocksy,int _startblock,int _pos,String _tilename,String _path,String _iconfilename,String _subcaption,String _backgroundfile) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
 //BA.debugLineNum = 122;BA.debugLine="Sub AddBlockIconAndSubCaption(BlocksX As Int,  Blo";
 //BA.debugLineNum = 123;BA.debugLine="Dim p As Panel";
_p = new anywheresoftware.b4a.objects.PanelWrapper();
 //BA.debugLineNum = 124;BA.debugLine="p = AddBlock(blocksx, blocksy, startblock, pos, t";
_p.setObject((android.view.ViewGroup)(_addblock(_blocksx,_blocksy,_startblock,_pos,_tilename).getObject()));
 //BA.debugLineNum = 126;BA.debugLine="If BackroundFile.Length > 0 Then";
if (_backgroundfile.length()>0) { 
 //BA.debugLineNum = 127;BA.debugLine="AddBackground(BackroundFile, p)";
_addbackground(_backgroundfile,_p);
 };
 //BA.debugLineNum = 130;BA.debugLine="AddIcon(Path, IconFileName, p)";
_addicon(_path,_iconfilename,_p);
 //BA.debugLineNum = 131;BA.debugLine="AddSubCaption(p, SubCaption)";
_addsubcaption(_p,_subcaption);
 //BA.debugLineNum = 133;BA.debugLine="Return p";
if (true) return _p;
 //BA.debugLineNum = 134;BA.debugLine="End Sub";
return null;
}
public anywheresoftware.b4a.objects.PanelWrapper  _addblockiconandsubcaptioncount(int _blocksx,int _blocksy,int _startblock,int _pos,String _tilename,String _path,String _iconfilename,String _subcaption,int _count,String _backgroundfile) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
 //BA.debugLineNum = 137;BA.debugLine="Sub AddBlockIconAndSubCaptionCount(BlocksX As Int,";
 //BA.debugLineNum = 138;BA.debugLine="Dim p As Panel";
_p = new anywheresoftware.b4a.objects.PanelWrapper();
 //BA.debugLineNum = 139;BA.debugLine="p = AddBlock(blocksx, blocksy, startblock, pos, t";
_p.setObject((android.view.ViewGroup)(_addblock(_blocksx,_blocksy,_startblock,_pos,_tilename).getObject()));
 //BA.debugLineNum = 141;BA.debugLine="If BackroundFile.Length > 0 Then";
if (_backgroundfile.length()>0) { 
 //BA.debugLineNum = 142;BA.debugLine="AddBackground(BackroundFile, p)";
_addbackground(_backgroundfile,_p);
 };
 //BA.debugLineNum = 145;BA.debugLine="AddIcon(Path, IconFileName, p)";
_addicon(_path,_iconfilename,_p);
 //BA.debugLineNum = 146;BA.debugLine="AddSubCaption(p, SubCaption)";
_addsubcaption(_p,_subcaption);
 //BA.debugLineNum = 147;BA.debugLine="AddCounter(p, count)";
_addcounter(_p,_count);
 //BA.debugLineNum = 148;BA.debugLine="AddRippleEfect(p)";
_addrippleefect(_p);
 //BA.debugLineNum = 150;BA.debugLine="Return p";
if (true) return _p;
 //BA.debugLineNum = 151;BA.debugLine="End Sub";
return null;
}
public anywheresoftware.b4a.objects.PanelWrapper  _addblockiconandsubcaptionfms(int _blocksx,int _blocksy,int _startblock,int _pos,String _tilename,String _path,String _iconfilename,String _subcaption,String _backgroundfile,String _val,boolean _rippleefect) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
 //BA.debugLineNum = 227;BA.debugLine="Sub AddBlockIconAndSubCaptionFms(BlocksX As Int,  ";
 //BA.debugLineNum = 228;BA.debugLine="Dim p As Panel";
_p = new anywheresoftware.b4a.objects.PanelWrapper();
 //BA.debugLineNum = 229;BA.debugLine="p = AddBlock(blocksx, blocksy, startblock, pos, t";
_p.setObject((android.view.ViewGroup)(_addblock(_blocksx,_blocksy,_startblock,_pos,_tilename).getObject()));
 //BA.debugLineNum = 231;BA.debugLine="If BackroundFile.Length > 0 Then";
if (_backgroundfile.length()>0) { 
 //BA.debugLineNum = 232;BA.debugLine="AddBackground(BackroundFile, p)";
_addbackground(_backgroundfile,_p);
 };
 //BA.debugLineNum = 235;BA.debugLine="AddIconFMS(Path, IconFileName, p)";
_addiconfms(_path,_iconfilename,_p);
 //BA.debugLineNum = 236;BA.debugLine="AddSubCaption(p, SubCaption)";
_addsubcaption(_p,_subcaption);
 //BA.debugLineNum = 237;BA.debugLine="AddValueFMS(p, val)";
_addvaluefms(_p,_val);
 //BA.debugLineNum = 239;BA.debugLine="If rippleefect Then AddRippleEfect(p)";
if (_rippleefect) { 
_addrippleefect(_p);};
 //BA.debugLineNum = 241;BA.debugLine="Return p";
if (true) return _p;
 //BA.debugLineNum = 242;BA.debugLine="End Sub";
return null;
}
public anywheresoftware.b4a.objects.PanelWrapper  _addblockimageandsubcaption(int _blocksx,int _blocksy,int _startblock,int _pos,String _tilename,String _subcaption,String _backgroundfile) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
 //BA.debugLineNum = 154;BA.debugLine="Sub AddBlockImageAndSubCaption(BlocksX As Int,  Bl";
 //BA.debugLineNum = 155;BA.debugLine="Dim p As Panel";
_p = new anywheresoftware.b4a.objects.PanelWrapper();
 //BA.debugLineNum = 156;BA.debugLine="p = AddBlock(blocksx, blocksy, startblock, pos, t";
_p.setObject((android.view.ViewGroup)(_addblock(_blocksx,_blocksy,_startblock,_pos,_tilename).getObject()));
 //BA.debugLineNum = 158;BA.debugLine="If BackroundFile.Length > 0 Then";
if (_backgroundfile.length()>0) { 
 //BA.debugLineNum = 159;BA.debugLine="AddBackground(BackroundFile, p)";
_addbackground(_backgroundfile,_p);
 };
 //BA.debugLineNum = 162;BA.debugLine="AddSubCaption(p, SubCaption)";
_addsubcaption(_p,_subcaption);
 //BA.debugLineNum = 164;BA.debugLine="AddRippleEfect(p)";
_addrippleefect(_p);
 //BA.debugLineNum = 165;BA.debugLine="Return p";
if (true) return _p;
 //BA.debugLineNum = 166;BA.debugLine="End Sub";
return null;
}
public anywheresoftware.b4a.objects.PanelWrapper  _addblockimageandsubcaptioncount(int _blocksx,int _blocksy,int _startblock,int _pos,String _tilename,String _subcaption,int _count,String _backgroundfile) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
 //BA.debugLineNum = 169;BA.debugLine="Sub AddBlockImageAndSubCaptionCount(BlocksX As Int";
 //BA.debugLineNum = 170;BA.debugLine="Dim p As Panel";
_p = new anywheresoftware.b4a.objects.PanelWrapper();
 //BA.debugLineNum = 171;BA.debugLine="p = AddBlock(blocksx, blocksy, startblock, pos, t";
_p.setObject((android.view.ViewGroup)(_addblock(_blocksx,_blocksy,_startblock,_pos,_tilename).getObject()));
 //BA.debugLineNum = 173;BA.debugLine="If BackroundFile.Length > 0 Then";
if (_backgroundfile.length()>0) { 
 //BA.debugLineNum = 174;BA.debugLine="AddBackground(BackroundFile, p)";
_addbackground(_backgroundfile,_p);
 };
 //BA.debugLineNum = 177;BA.debugLine="AddSubCaption(p, SubCaption)";
_addsubcaption(_p,_subcaption);
 //BA.debugLineNum = 178;BA.debugLine="AddCounterCenter(p, count)";
_addcountercenter(_p,_count);
 //BA.debugLineNum = 179;BA.debugLine="AddRippleEfect(p)";
_addrippleefect(_p);
 //BA.debugLineNum = 181;BA.debugLine="Return p";
if (true) return _p;
 //BA.debugLineNum = 182;BA.debugLine="End Sub";
return null;
}
public anywheresoftware.b4a.objects.PanelWrapper  _addblocktextonly(int _blocksx,int _blocksy,int _startblock,int _pos,String _tilename,String _val,String _backgroundfile) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
 //BA.debugLineNum = 248;BA.debugLine="Sub AddBlockTextOnly(BlocksX As Int,  BlocksY As I";
 //BA.debugLineNum = 249;BA.debugLine="Dim p As Panel";
_p = new anywheresoftware.b4a.objects.PanelWrapper();
 //BA.debugLineNum = 250;BA.debugLine="p = AddBlock(blocksx, blocksy, startblock, pos, t";
_p.setObject((android.view.ViewGroup)(_addblock(_blocksx,_blocksy,_startblock,_pos,_tilename).getObject()));
 //BA.debugLineNum = 252;BA.debugLine="If BackroundFile.Length > 0 Then";
if (_backgroundfile.length()>0) { 
 //BA.debugLineNum = 253;BA.debugLine="AddBackground(BackroundFile, p)";
_addbackground(_backgroundfile,_p);
 };
 //BA.debugLineNum = 257;BA.debugLine="AddValueCenter(p, val)";
_addvaluecenter(_p,_val);
 //BA.debugLineNum = 259;BA.debugLine="Return p";
if (true) return _p;
 //BA.debugLineNum = 262;BA.debugLine="End Sub";
return null;
}
/**
 * The counter label is placed at 50% across and 60% down and is 20% of the tile height tall. Its
 * width is then replaced by the measured text width, padding spaces included. Its rounded
 * background has a radius of 10% of the tile height. A 168-high tile gives a label at (84,100), 33
 * tall, with radius 16. Text size uses Double.parseDouble on the scale string, which throws
 * NumberFormatException if that string is not numeric.
 */
public String  _addcounter(anywheresoftware.b4a.objects.PanelWrapper _p,int _count) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lblcounter = null;
// The canvas is used only for MeasureStringWidth on the label's text, typeface and size.
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cv = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
 //BA.debugLineNum = 213;BA.debugLine="Sub AddCounter(p As Panel, Count As Int)";
 //BA.debugLineNum = 214;BA.debugLine="Dim lblcounter As Label";
_lblcounter = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLineNum = 215;BA.debugLine="lblcounter.Initialize(\"LabelCounter\")";
_lblcounter.Initialize(ba,"LabelCounter");
 //BA.debugLineNum = 216;BA.debugLine="lblcounter.TextSize = 16 * scalehelper.GetTextSca";
_lblcounter.setTextSize((float) (16*(double)(Double.parseDouble(_scalehelper._gettextscalepercent(ba)))));
 //BA.debugLineNum = 217;BA.debugLine="lblcounter.Text = \" \" & Count & \" \"";
_lblcounter.setText(BA.ObjectToCharSequence(" "+BA.NumberToString(_count)+" "));
 //BA.debugLineNum = 218;BA.debugLine="lblcounter.Color = Colors.Transparent";
_lblcounter.setColor(__c.Colors.Transparent);
 //BA.debugLineNum = 219;BA.debugLine="lblcounter.TextColor = Colors.White";
_lblcounter.setTextColor(__c.Colors.White);
 //BA.debugLineNum = 220;BA.debugLine="lblcounter.Gravity = Gravity.CENTER";
_lblcounter.setGravity(__c.Gravity.CENTER);
 //BA.debugLineNum = 221;BA.debugLine="p.AddView(lblcounter, p.Width*0.5, p.Height*0.6,";
_p.AddView((android.view.View)(_lblcounter.getObject()),(int) (_p.getWidth()*0.5),(int) (_p.getHeight()*0.6),(int) (_p.getHeight()*0.5),(int) (_p.getHeight()*0.2));
 //BA.debugLineNum = 223;BA.debugLine="Dim cv As Canvas";
_cv = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
 //BA.debugLineNum = 224;BA.debugLine="cv.Initialize(lblcounter)";
_cv.Initialize((android.view.View)(_lblcounter.getObject()));
 //BA.debugLineNum = 225;BA.debugLine="lblcounter.Width = cv.MeasureStringWidth(lblcounte";
_lblcounter.setWidth((int) (_cv.MeasureStringWidth(_lblcounter.getText(),_lblcounter.getTypeface(),_lblcounter.getTextSize())));
 //BA.debugLineNum = 227;BA.debugLine="Dim cd As ColorDrawable";
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
 //BA.debugLineNum = 228;BA.debugLine="cd.Initialize(BackgroundColor, 0.1 * p.Height)";
_cd.Initialize(_backgroundcolor,(int) (0.1*_p.getHeight()));
 //BA.debugLineNum = 229;BA.debugLine="lblcounter.Background = cd";
_lblcounter.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
 //BA.debugLineNum = 230;BA.debugLine="End Sub";
return "";
}
/**
 * Black bold counter with the same rounded background. After measuring the text width w, Left =
 * W/2 - w/2 centres it horizontally: W=168 and w=40 give 64.
 */
public String  _addcountercenter(anywheresoftware.b4a.objects.PanelWrapper _p,int _count) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lblcounter = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cv = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
 //BA.debugLineNum = 264;BA.debugLine="Sub AddCounterCenter(p As Panel, count As Int)";
 //BA.debugLineNum = 265;BA.debugLine="Dim lblcounter As Label";
_lblcounter = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLineNum = 266;BA.debugLine="lblcounter.Initialize(\"LabelCounter\")";
_lblcounter.Initialize(ba,"LabelCounter");
 //BA.debugLineNum = 267;BA.debugLine="lblcounter.TextSize = 16 * scalehelper.GetTextSca";
_lblcounter.setTextSize((float) (16*(double)(Double.parseDouble(_scalehelper._gettextscalepercent(ba)))));
 //BA.debugLineNum = 268;BA.debugLine="lblcounter.Text = \" \" & count & \" \"";
_lblcounter.setText(BA.ObjectToCharSequence(" "+BA.NumberToString(_count)+" "));
 //BA.debugLineNum = 269;BA.debugLine="lblcounter.Color = Colors.Transparent";
_lblcounter.setColor(__c.Colors.Transparent);
 //BA.debugLineNum = 270;BA.debugLine="lblcounter.TextColor = Colors.Black";
_lblcounter.setTextColor(__c.Colors.Black);
 //BA.debugLineNum = 271;BA.debugLine="lblcounter.Gravity = Gravity.CENTER";
_lblcounter.setGravity(__c.Gravity.CENTER);
 //BA.debugLineNum = 272;BA.debugLine="lblcounter.Typeface = Typeface.DEFAULT_BOLD";
_lblcounter.setTypeface(__c.Typeface.DEFAULT_BOLD);
 //BA.debugLineNum = 273;BA.debugLine="p.AddView(lblcounter, p.Width*0.5, p.Height*0.5,";
_p.AddView((android.view.View)(_lblcounter.getObject()),(int) (_p.getWidth()*0.5),(int) (_p.getHeight()*0.5),(int) (_p.getHeight()*0.5),(int) (_p.getHeight()*0.2));
 //BA.debugLineNum = 275;BA.debugLine="Dim cv As Canvas";
_cv = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
 //BA.debugLineNum = 276;BA.debugLine="cv.Initialize(lblcounter)";
_cv.Initialize((android.view.View)(_lblcounter.getObject()));
 //BA.debugLineNum = 277;BA.debugLine="Dim w As Int = cv.MeasureStringWidth(lblcounter.T";
float _w = _cv.MeasureStringWidth(_lblcounter.getText(),_lblcounter.getTypeface(),_lblcounter.getTextSize());
 //BA.debugLineNum = 278;BA.debugLine="lblcounter.Width = w";
_lblcounter.setWidth((int) (_w));
 //BA.debugLineNum = 279;BA.debugLine="lblcounter.Left = p.Width/2 - w/2";
_lblcounter.setLeft((int) (_p.getWidth()/(double)2-_w/(double)2));
 //BA.debugLineNum = 280;BA.debugLine="lblcounter.Top = p.Width/2 - p.Height/2 - 0.2*p.H";
_lblcounter.setTop((int) (_p.getWidth()/(double)2-_p.getHeight()/(double)2-0.2*_p.getHeight()));
 //BA.debugLineNum = 281;BA.debugLine="Dim cd As ColorDrawable";
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
 //BA.debugLineNum = 282;BA.debugLine="cd.Initialize(BackgroundColor, 0.1 * p.Height)";
_cd.Initialize(_backgroundcolor,(int) (0.1*_p.getHeight()));
 //BA.debugLineNum = 283;BA.debugLine="lblcounter.Background = cd";
_lblcounter.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
 //BA.debugLineNum = 284;BA.debugLine="End Sub";
return "";
}
/**
 * Does nothing if the file does not exist. On a square tile the icon is 40% of the side at a 20%
 * offset, so a 168 tile gets a 67x67 icon at (33,33). On a wide tile the icon is 40% of the height
 * tall and is placed as if inside a centred square of side H. With W=344 and H=168, x is 33.6 +
 * 88, which truncates to 121.
 */
public String  _addicon(String _path,String _filename,anywheresoftware.b4a.objects.PanelWrapper _target) throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _iw = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _img = null;
// In the wide branch ratio is the bitmap's width/height, so the icon keeps its aspect: a 2:1 image
// in a 168-high tile becomes 134x67.
float _ratio = 0f;
 //BA.debugLineNum = 318;BA.debugLine="Sub AddIcon(path As String, Filename As String, ta";
 //BA.debugLineNum = 319;BA.debugLine="If File.Exists(path, Filename) Then";
if (__c.File.Exists(_path,_filename)) { 
 //BA.debugLineNum = 320;BA.debugLine="Dim iw As ImageView";
_iw = new anywheresoftware.b4a.objects.ImageViewWrapper();
 //BA.debugLineNum = 321;BA.debugLine="Dim img As Bitmap";
_img = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
 //BA.debugLineNum = 322;BA.debugLine="img.Initialize(path, Filename)";
_img.Initialize(_path,_filename);
 //BA.debugLineNum = 323;BA.debugLine="iw.Initialize(\"\")";
_iw.Initialize(ba,"");
 //BA.debugLineNum = 324;BA.debugLine="iw.Bitmap = img";
_iw.setBitmap((android.graphics.Bitmap)(_img.getObject()));
 //BA.debugLineNum = 325;BA.debugLine="iw.Gravity = Gravity.FILL";
_iw.setGravity(__c.Gravity.FILL);
 //BA.debugLineNum = 327;BA.debugLine="If target.Width = target.Height Then";
if (_target.getWidth()==_target.getHeight()) { 
 //BA.debugLineNum = 329;BA.debugLine="target.AddView(iw,target.Width*0.2, target.Wid";
_target.AddView((android.view.View)(_iw.getObject()),(int) (_target.getWidth()*0.2),(int) (_target.getWidth()*0.2),(int) (_target.getWidth()*0.4),(int) (_target.getHeight()*0.4));
 }else if(_target.getWidth()>_target.getHeight()) { 
 //BA.debugLineNum = 332;BA.debugLine="Dim ratio As Float = img.Width / img.Height";
_ratio = (float) (_img.getWidth()/(double)_img.getHeight());
 //BA.debugLineNum = 334;BA.debugLine="target.AddView(iw,target.Height*0.2 + (target.W";
_target.AddView((android.view.View)(_iw.getObject()),(int) (_target.getHeight()*0.2+(_target.getWidth()-_target.getHeight())/(double)2),(int) (_target.getHeight()*0.2),(int) (_target.getHeight()*0.4*_ratio),(int) (_target.getHeight()*0.4));
 }else {
 //BA.debugLineNum = 337;BA.debugLine="Dim ratio As Float = img.Height / img.Width";
_ratio = (float) (_img.getHeight()/(double)_img.getWidth());
 //BA.debugLineNum = 339;BA.debugLine="target.AddView(iw,target.Width*0.2 + (target.He";
_target.AddView((android.view.View)(_iw.getObject()),(int) (_target.getWidth()*0.2+(_target.getHeight()-_target.getWidth())/(double)2),(int) (_target.getWidth()*0.2),(int) (_target.getWidth()*0.4*_ratio),(int) (_target.getWidth()*0.4));
 };
 };
 //BA.debugLineNum = 344;BA.debugLine="End Sub";
return "";
}
/**
 * On a square tile this places the icon at 60% across and 20% down with 30% size, the same spot as
 * AddIconFMS. On a wide tile it is 30% of the height and centred horizontally. A square image in a
 * 344x168 tile becomes 50x50 at (146,58). AddBlockAttachment uses it for the PDF icon.
 */
public String  _addiconcenter(String _path,String _filename,anywheresoftware.b4a.objects.PanelWrapper _target) throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _iw = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _img = null;
float _ratio = 0f;
 //BA.debugLineNum = 432;BA.debugLine="Sub AddIconCenter(path As String, Filename As Stri";
 //BA.debugLineNum = 433;BA.debugLine="If File.Exists(path, Filename) Then";
if (__c.File.Exists(_path,_filename)) { 
 //BA.debugLineNum = 434;BA.debugLine="Dim iw As ImageView";
_iw = new anywheresoftware.b4a.objects.ImageViewWrapper();
 //BA.debugLineNum = 435;BA.debugLine="Dim img As Bitmap";
_img = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
 //BA.debugLineNum = 436;BA.debugLine="img.Initialize(path, Filename)";
_img.Initialize(_path,_filename);
 //BA.debugLineNum = 437;BA.debugLine="iw.Initialize(\"\")";
_iw.Initialize(ba,"");
 //BA.debugLineNum = 438;BA.debugLine="iw.Bitmap = img";
_iw.setBitmap((android.graphics.Bitmap)(_img.getObject()));
 //BA.debugLineNum = 439;BA.debugLine="iw.Gravity = Gravity.FILL";
_iw.setGravity(__c.Gravity.FILL);
 //BA.debugLineNum = 441;BA.debugLine="If target.Width = target.Height Then";
if (_target.getWidth()==_target.getHeight()) { 
 //BA.debugLineNum = 443;BA.debugLine="target.AddView(iw,target.Width*0.6, target.Wid";
_target.AddView((android.view.View)(_iw.getObject()),(int) (_target.getWidth()*0.6),(int) (_target.getWidth()*0.2),(int) (_target.getWidth()*0.3),(int) (_target.getHeight()*0.3));
 }else if(_target.getWidth()>_target.getHeight()) { 
 //BA.debugLineNum = 446;BA.debugLine="Dim ratio As Float = img.Width / img.Height";
_ratio = (float) (_img.getWidth()/(double)_img.getHeight());
 //BA.debugLineNum = 448;BA.debugLine="target.AddView(iw,target.Width/2 - target.Heigh";
_target.AddView((android.view.View)(_iw.getObject()),(int) (_target.getWidth()/(double)2-_target.getHeight()*0.3*_ratio/(double)2),(int) (_target.getHeight()/(double)2-_target.getHeight()*0.3*_ratio/(double)2),(int) (_target.getHeight()*0.3*_ratio),(int) (_target.getHeight()*0.3));
 }else {
 //BA.debugLineNum = 451;BA.debugLine="Dim ratio As Float = img.Height / img.Width";
_ratio = (float) (_img.getHeight()/(double)_img.getWidth());
 //BA.debugLineNum = 453;BA.debugLine="target.AddView(iw,target.Width/2 - target.Width";
_target.AddView((android.view.View)(_iw.getObject()),(int) (_target.getWidth()/(double)2-_target.getWidth()*0.3*_ratio/(double)2),(int) (_target.getHeight()/(double)2-_target.getHeight()*0.3*_ratio/(double)2),(int) (_target.getWidth()*0.3*_ratio),(int) (_target.getWidth()*0.3));
 };
 };
 //BA.debugLineNum = 458;BA.debugLine="End Sub";
return "";
}
/**
 * The icon starts at 60% of the width and is 30% of the side, leaving the left half for the
 * right-aligned value from AddValueFMS. On a 168 square tile it is 50x50 at (100,33).
 */
public String  _addiconfms(String _path,String _filename,anywheresoftware.b4a.objects.PanelWrapper _target) throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _iw = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _img = null;
float _ratio = 0f;
 //BA.debugLineNum = 362;BA.debugLine="Sub AddIconFMS(path As String, Filename As String,";
 //BA.debugLineNum = 363;BA.debugLine="If File.Exists(path, Filename) Then";
if (__c.File.Exists(_path,_filename)) { 
 //BA.debugLineNum = 364;BA.debugLine="Dim iw As ImageView";
_iw = new anywheresoftware.b4a.objects.ImageViewWrapper();
 //BA.debugLineNum = 365;BA.debugLine="Dim img As Bitmap";
_img = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
 //BA.debugLineNum = 366;BA.debugLine="img.Initialize(path, Filename)";
_img.Initialize(_path,_filename);
 //BA.debugLineNum = 367;BA.debugLine="iw.Initialize(\"\")";
_iw.Initialize(ba,"");
 //BA.debugLineNum = 368;BA.debugLine="iw.Bitmap = img";
_iw.setBitmap((android.graphics.Bitmap)(_img.getObject()));
 //BA.debugLineNum = 369;BA.debugLine="iw.Gravity = Gravity.FILL";
_iw.setGravity(__c.Gravity.FILL);
 //BA.debugLineNum = 371;BA.debugLine="If target.Width = target.Height Then";
if (_target.getWidth()==_target.getHeight()) { 
 //BA.debugLineNum = 373;BA.debugLine="target.AddView(iw,target.Width*0.6, target.Wid";
_target.AddView((android.view.View)(_iw.getObject()),(int) (_target.getWidth()*0.6),(int) (_target.getWidth()*0.2),(int) (_target.getWidth()*0.3),(int) (_target.getHeight()*0.3));
 }else if(_target.getWidth()>_target.getHeight()) { 
 //BA.debugLineNum = 376;BA.debugLine="Dim ratio As Float = img.Width / img.Height";
_ratio = (float) (_img.getWidth()/(double)_img.getHeight());
 //BA.debugLineNum = 378;BA.debugLine="target.AddView(iw,target.Width*0.6, target.Heig";
_target.AddView((android.view.View)(_iw.getObject()),(int) (_target.getWidth()*0.6),(int) (_target.getHeight()/(double)2-_target.getHeight()*0.3*_ratio/(double)2),(int) (_target.getHeight()*0.3*_ratio),(int) (_target.getHeight()*0.3));
 }else {
 //BA.debugLineNum = 381;BA.debugLine="Dim ratio As Float = img.Height / img.Width";
_ratio = (float) (_img.getHeight()/(double)_img.getWidth());
 //BA.debugLineNum = 383;BA.debugLine="target.AddView(iw,target.Height*0.6, target.Heig";
_target.AddView((android.view.View)(_iw.getObject()),(int) (_target.getHeight()*0.6),(int) (_target.getHeight()/(double)2-_target.getHeight()*0.3*_ratio/(double)2),(int) (_target.getWidth()*0.3*_ratio),(int) (_target.getWidth()*0.3));
 };
 };
 //BA.debugLineNum = 388;BA.debugLine="End Sub";
return "";
}
/**
 * Covers the tile with a transparent panel of the same size. It also uses prefix "Tile" and
 * carries the same tag object, so Tile_Click sees the same _tileblock whichever of the two panels
 * was touched. It is added as the last child so it lies above icon, caption and counter and takes
 * the touches. Calling this before adding other children would put those children on top of it. rv
 * is a single field that is initialized again for each tile.
 */
public String  _addrippleefect(anywheresoftware.b4a.objects.PanelWrapper _p) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _rpexternal = null;
 //BA.debugLineNum = 350;BA.debugLine="Sub AddRippleEfect(p As Panel)";
 //BA.debugLineNum = 351;BA.debugLine="Dim rpExternal As Panel";
_rpexternal = new anywheresoftware.b4a.objects.PanelWrapper();
 //BA.debugLineNum = 352;BA.debugLine="rpExternal.Initialize(\"Tile\") ' Add a tile, for c";
_rpexternal.Initialize(ba,"Tile");
 //BA.debugLineNum = 353;BA.debugLine="rpExternal.Tag = p.Tag";
_rpexternal.setTag(_p.getTag());
 //BA.debugLineNum = 354;BA.debugLine="p.AddView(rpExternal, 0, 0, p.Width, p.Height)";
_p.AddView((android.view.View)(_rpexternal.getObject()),(int) (0),(int) (0),_p.getWidth(),_p.getHeight());
 //BA.debugLineNum = 355;BA.debugLine="rpExternal.Color = Colors.Transparent";
_rpexternal.setColor(__c.Colors.Transparent);
 //BA.debugLineNum = 358;BA.debugLine="rv.Initialize(ba, p, BackgroundColor, 200, False)";
_rv.Initialize(ba,(android.view.View)(_p.getObject()),_backgroundcolor,(int) (200),__c.False);
 //BA.debugLineNum = 360;BA.debugLine="End Sub";
return "";
}
/**
 * Adds a strip over the bottom 20% of the tile, starting at 0.8H+1. H=168 gives top 135 and height
 * 33. The text gets a leading space only. The strip colour is BackgroundColor at the time of the
 * call. The gravity flags are combined with Bit.Or.
 */
public String  _addsubcaption(anywheresoftware.b4a.objects.PanelWrapper _target,String _subcaption) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lblcaption = null;
 //BA.debugLineNum = 292;BA.debugLine="Sub AddSubCaption(target As Panel, SubCaption As S";
 //BA.debugLineNum = 293;BA.debugLine="Dim lblcaption As Label";
_lblcaption = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLineNum = 294;BA.debugLine="lblcaption.Initialize(\"Label\")";
_lblcaption.Initialize(ba,"Label");
 //BA.debugLineNum = 295;BA.debugLine="lblcaption.TextSize = 10 * scalehelper.GetTextSca";
_lblcaption.setTextSize((float) (10*(double)(Double.parseDouble(_scalehelper._gettextscalepercent(ba)))));
 //BA.debugLineNum = 296;BA.debugLine="lblcaption.Text = \" \" & SubCaption";
_lblcaption.setText(BA.ObjectToCharSequence(" "+_subcaption));
 //BA.debugLineNum = 297;BA.debugLine="lblcaption.Color = BackgroundColor";
_lblcaption.setColor(_backgroundcolor);
 //BA.debugLineNum = 298;BA.debugLine="lblcaption.TextColor = Colors.White";
_lblcaption.setTextColor(__c.Colors.White);
 //BA.debugLineNum = 299;BA.debugLine="lblcaption.Gravity = Gravity.CENTER_HORIZONTAL +";
_lblcaption.setGravity(__c.Bit.Or(__c.Gravity.CENTER_HORIZONTAL,__c.Gravity.CENTER_VERTICAL));
 //BA.debugLineNum = 300;BA.debugLine="lblcaption.Typeface = Typeface.DEFAULT_BOLD";
_lblcaption.setTypeface(__c.Typeface.DEFAULT_BOLD);
 //BA.debugLineNum = 301;BA.debugLine="target.AddView(lblcaption, 0, target.Height*0.8+1";
_target.AddView((android.view.View)(_lblcaption.getObject()),(int) (0),(int) (_target.getHeight()*0.8+1),_target.getWidth(),(int) (_target.getHeight()*0.2));
 //BA.debugLineNum = 303;BA.debugLine="End Sub";
return "";
}
/**
 * The value label spans the full width, from 30% to 50% of the tile height, with no measuring of
 * the text.
 */
public String  _addvaluecenter(anywheresoftware.b4a.objects.PanelWrapper _p,String _val) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lblcounter = null;
 //BA.debugLineNum = 286;BA.debugLine="Sub AddValueCenter(p As Panel, val As String)";
 //BA.debugLineNum = 287;BA.debugLine="Dim lblcounter As Label";
_lblcounter = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLineNum = 288;BA.debugLine="lblcounter.Initialize(\"LabelCounter\")";
_lblcounter.Initialize(ba,"LabelCounter");
 //BA.debugLineNum = 289;BA.debugLine="lblcounter.TextSize = 16 * scalehelper.GetTextSca";
_lblcounter.setTextSize((float) (16*(double)(Double.parseDouble(_scalehelper._gettextscalepercent(ba)))));
 //BA.debugLineNum = 290;BA.debugLine="lblcounter.Text = \" \" & val & \" \"";
_lblcounter.setText(BA.ObjectToCharSequence(" "+_val+" "));
 //BA.debugLineNum = 291;BA.debugLine="lblcounter.Color = Colors.Transparent";
_lblcounter.setColor(__c.Colors.Transparent);
 //BA.debugLineNum = 292;BA.debugLine="lblcounter.TextColor = Colors.White";
_lblcounter.setTextColor(__c.Colors.White);
 //BA.debugLineNum = 293;BA.debugLine="lblcounter.Gravity = Gravity.CENTER";
_lblcounter.setGravity(__c.Gravity.CENTER);
 //BA.debugLineNum = 294;BA.debugLine="lblcounter.Typeface = Typeface.DEFAULT_BOLD";
_lblcounter.setTypeface(__c.Typeface.DEFAULT_BOLD);
 //BA.debugLineNum = 295;BA.debugLine="p.AddView(lblcounter,0,p.Height*0.3, p.Width";
_p.AddView((android.view.View)(_lblcounter.getObject()),(int) (0),(int) (_p.getHeight()*0.3),_p.getWidth(),(int) (_p.getHeight()*0.2));
 //BA.debugLineNum = 297;BA.debugLine="End Sub";
return "";
}
/**
 * The value label spans the left half and is right-aligned, so the text ends at mid-width, left of
 * the icon AddIconFMS places at 60%.
 */
public String  _addvaluefms(anywheresoftware.b4a.objects.PanelWrapper _p,String _val) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lblcounter = null;
 //BA.debugLineNum = 305;BA.debugLine="Sub AddValueFMS(p As Panel, val As String)";
 //BA.debugLineNum = 306;BA.debugLine="Dim lblcounter As Label";
_lblcounter = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLineNum = 307;BA.debugLine="lblcounter.Initialize(\"LabelCounter\")";
_lblcounter.Initialize(ba,"LabelCounter");
 //BA.debugLineNum = 308;BA.debugLine="lblcounter.TextSize = 16 * scalehelper.GetTextSca";
_lblcounter.setTextSize((float) (16*(double)(Double.parseDouble(_scalehelper._gettextscalepercent(ba)))));
 //BA.debugLineNum = 309;BA.debugLine="lblcounter.Text = \" \" & val & \" \"";
_lblcounter.setText(BA.ObjectToCharSequence(" "+_val+" "));
 //BA.debugLineNum = 310;BA.debugLine="lblcounter.Color = Colors.Transparent";
_lblcounter.setColor(__c.Colors.Transparent);
 //BA.debugLineNum = 311;BA.debugLine="lblcounter.TextColor = Colors.White";
_lblcounter.setTextColor(__c.Colors.White);
 //BA.debugLineNum = 312;BA.debugLine="lblcounter.Gravity = Gravity.RIGHT +  Gravity.CEN";
_lblcounter.setGravity(__c.Bit.Or(__c.Gravity.RIGHT,__c.Gravity.CENTER_VERTICAL));
 //BA.debugLineNum = 313;BA.debugLine="lblcounter.Typeface = Typeface.DEFAULT_BOLD";
_lblcounter.setTypeface(__c.Typeface.DEFAULT_BOLD);
 //BA.debugLineNum = 314;BA.debugLine="p.AddView(lblcounter,0,p.Height*0.3, p.Widt";
_p.AddView((android.view.View)(_lblcounter.getObject()),(int) (0),(int) (_p.getHeight()*0.3),(int) (_p.getWidth()*0.5),(int) (_p.getHeight()*0.2));
 //BA.debugLineNum = 316;BA.debugLine="End Sub";
return "";
}
/**
 * Worked example at density 1 with widthref 1080 in the "N" layout: (1080 - 16 - 13*8) / 12 = 80,
 * so blocksize is 88. Twelve columns then end at 12*80 + 13*8 = 1064, which leaves 16 px on the
 * right. That matches the two borders (16dip, since borderwith is 8dip) that AddBlock leaves on
 * the left. maxBorders is always maxblocks+1 here. The division is truncated to int, so leftover
 * pixels widen the right margin.
 */
public String  _calcscale() throws Exception{
 //BA.debugLineNum = 46;BA.debugLine="Sub CalcScale";
 //BA.debugLineNum = 48;BA.debugLine="Select GetOrientation";
switch (BA.switchObjectToInt(_getorientation(),"LS","L")) {
// Landscape with a width/height ratio under 1.4 gets 16 columns, wider landscape gets 24, and
// anything else gets 12. Each column count comes with one more border.
case 0: 
 //BA.debugLineNum = 50;BA.debugLine="widthref = 100%x";
_widthref = (int) (__c.PerXToCurrent((float) (100),ba));
 //BA.debugLineNum = 51;BA.debugLine="maxBorders= 17";
_maxborders = (int) (17);
 //BA.debugLineNum = 52;BA.debugLine="maxblocks= 16";
_maxblocks = (int) (16);
 break;
case 1: 
 //BA.debugLineNum = 54;BA.debugLine="widthref = 100%x";
_widthref = (int) (__c.PerXToCurrent((float) (100),ba));
 //BA.debugLineNum = 55;BA.debugLine="maxBorders= 25";
_maxborders = (int) (25);
 //BA.debugLineNum = 56;BA.debugLine="maxBlocks= 24";
_maxblocks = (int) (24);
 break;
default:
 //BA.debugLineNum = 58;BA.debugLine="widthref = 100%x";
_widthref = (int) (__c.PerXToCurrent((float) (100),ba));
 //BA.debugLineNum = 59;BA.debugLine="maxBorders= 13";
_maxborders = (int) (13);
 //BA.debugLineNum = 60;BA.debugLine="maxBlocks= 12";
_maxblocks = (int) (12);
 break;
}
;
 //BA.debugLineNum = 62;BA.debugLine="smallBlockWidth = (widthref - 16dip - maxBorders*";
_smallblockwidth = (int) ((_widthref-__c.DipToCurrent((int) (16))-_maxborders*_borderwith)/(double)_maxblocks);
 //BA.debugLineNum = 63;BA.debugLine="smallBlockHeight = smallBlockWidth";
_smallblockheight = _smallblockwidth;
 //BA.debugLineNum = 65;BA.debugLine="blocksize = smallBlockWidth+borderwith";
_blocksize = (int) (_smallblockwidth+_borderwith);
 //BA.debugLineNum = 68;BA.debugLine="End Sub";
return "";
}
public String  _changescrollposition(int _pos) throws Exception{
 //BA.debugLineNum = 441;BA.debugLine="Sub ChangeScrollPosition(pos As Int)";
 //BA.debugLineNum = 443;BA.debugLine="scrollview.ScrollToNow(pos)";
_scrollview.ScrollToNow(_pos);
 //BA.debugLineNum = 445;BA.debugLine="End Sub";
return "";
}
/**
 * borderwith is fixed at 8dip. The maxBorders and maxblocks defaults are replaced by CalcScale,
 * and blocksize stays 0 until CalcScale runs.
 */
public String  _class_globals() throws Exception{
 //BA.debugLineNum = 3;BA.debugLine="Private Const borderwith As Int = 8dip";
_borderwith = __c.DipToCurrent((int) (8));
 //BA.debugLineNum = 4;BA.debugLine="Dim maxBorders As Int = 7";
_maxborders = (int) (7);
 //BA.debugLineNum = 5;BA.debugLine="Dim maxblocks As Int = 6";
_maxblocks = (int) (6);
 //BA.debugLineNum = 7;BA.debugLine="Dim widthref As Int = 100%x";
_widthref = (int) (__c.PerXToCurrent((float) (100),ba));
 //BA.debugLineNum = 9;BA.debugLine="Dim smallBlockWidth As Int = 0";
_smallblockwidth = (int) (0);
 //BA.debugLineNum = 10;BA.debugLine="Dim smallBlockHeight As Int = 0";
_smallblockheight = (int) (0);
 //BA.debugLineNum = 11;BA.debugLine="Dim blocksize As Int = 0";
_blocksize = (int) (0);
 //BA.debugLineNum = 14;BA.debugLine="Dim rowmap As Map";
_rowmap = new anywheresoftware.b4a.objects.collections.Map();
 //BA.debugLineNum = 15;BA.debugLine="Dim scrollview As ScrollView";
_scrollview = new anywheresoftware.b4a.objects.ScrollViewWrapper();
 //BA.debugLineNum = 16;BA.debugLine="Dim ScrollViewHeight As Int = 0";
_scrollviewheight = (int) (0);
 //BA.debugLineNum = 17;BA.debugLine="Dim theactivity As Activity";
_theactivity = new anywheresoftware.b4a.objects.ActivityWrapper();
 //BA.debugLineNum = 18;BA.debugLine="Dim theobject As Object";
_theobject = new Object();
 //BA.debugLineNum = 19;BA.debugLine="Private stockdrawable As AndroidResources";
_stockdrawable = new uk.co.jalmevik.b4a.androidresources.AndroidResources();
 //BA.debugLineNum = 20;BA.debugLine="Dim BackgroundColor As Int";
_backgroundcolor = 0;
 //BA.debugLineNum = 22;BA.debugLine="Dim rv As RippleView";
_rv = new anywheresoftware.b4a.object.RippleViewWrapper();
 //BA.debugLineNum = 25;BA.debugLine="Dim IsScrollStartSend As Boolean";
_isscrollstartsend = false;
 //BA.debugLineNum = 26;BA.debugLine="Private thepanel As Panel";
_thepanel = new anywheresoftware.b4a.objects.PanelWrapper();
 //BA.debugLineNum = 27;BA.debugLine="End Sub";
return "";
}
/**
 * Builds the tile area inside panel on theactivity and returns the scroll view. The scroll view is
 * detached first because Android refuses to add a view that already has a parent. A panel that is
 * already initialized is reused and detached, so a second call moves the same panel. The inner
 * panel starts at height 0 and only AddBlock raises it, to at least Height, since ScrollViewHeight
 * starts at Height. CalcScale and the thepanel assignment must happen here before any AddBlock,
 * because tile sizes and svList_ScrollChanged depend on them. The scroll view is 100%x wide
 * whatever Width is.
 */
public anywheresoftware.b4a.objects.ScrollViewWrapper  _createtilearea(int _left,int _top,int _width,int _height,anywheresoftware.b4a.objects.PanelWrapper _panel) throws Exception{
 //BA.debugLineNum = 118;BA.debugLine="Sub CreateTileArea(Left As Int, Top As Int, Width";
 //BA.debugLineNum = 119;BA.debugLine="scrollview.RemoveView";
_scrollview.RemoveView();
 //BA.debugLineNum = 120;BA.debugLine="If panel.IsInitialized = False Then";
if (_panel.IsInitialized()==__c.False) { 
 //BA.debugLineNum = 121;BA.debugLine="panel.Initialize(\"\")";
_panel.Initialize(ba,"");
 }else {
 //BA.debugLineNum = 123;BA.debugLine="panel.RemoveView";
_panel.RemoveView();
 };
 //BA.debugLineNum = 126;BA.debugLine="theactivity.AddView(panel, Left, Top, Width, Heig";
_theactivity.AddView((android.view.View)(_panel.getObject()),_left,_top,_width,_height);
 //BA.debugLineNum = 127;BA.debugLine="panel.AddView(scrollview, 0, 0, 100%x, Height)";
_panel.AddView((android.view.View)(_scrollview.getObject()),(int) (0),(int) (0),(int) (__c.PerXToCurrent((float) (100),ba)),_height);
 //BA.debugLineNum = 130;BA.debugLine="ScrollViewHeight = Height";
_scrollviewheight = _height;
 //BA.debugLineNum = 131;BA.debugLine="scrollview.Panel.Height = 0";
_scrollview.getPanel().setHeight((int) (0));
 //BA.debugLineNum = 132;BA.debugLine="scrollview.Panel.Color = Colors.Black";
_scrollview.getPanel().setColor(__c.Colors.Black);
 //BA.debugLineNum = 135;BA.debugLine="CalcScale";
_calcscale();
 //BA.debugLineNum = 136;BA.debugLine="rowmap.Initialize";
_rowmap.Initialize();
 //BA.debugLineNum = 137;BA.debugLine="thepanel = panel";
_thepanel = _panel;
 //BA.debugLineNum = 138;BA.debugLine="Return scrollview";
if (true) return _scrollview;
 //BA.debugLineNum = 140;BA.debugLine="End Sub";
return null;
}
/**
 * Unlike CreateTileArea, this always initializes panel afresh and sets the inner panel height to
 * Height straight away instead of 0.
 */
public anywheresoftware.b4a.objects.ScrollViewWrapper  _createtileareaclear(int _left,int _top,int _width,int _height,anywheresoftware.b4a.objects.PanelWrapper _panel) throws Exception{
 //BA.debugLineNum = 106;BA.debugLine="Sub CreateTileAreaClear(Left As Int, Top As Int, W";
 //BA.debugLineNum = 107;BA.debugLine="scrollview.RemoveView";
_scrollview.RemoveView();
 //BA.debugLineNum = 108;BA.debugLine="panel.Initialize(\"\")";
_panel.Initialize(ba,"");
 //BA.debugLineNum = 109;BA.debugLine="theactivity.AddView(panel, Left, Top, Width, Heig";
_theactivity.AddView((android.view.View)(_panel.getObject()),_left,_top,_width,_height);
 //BA.debugLineNum = 110;BA.debugLine="panel.AddView(scrollview, 0, 0, 100%x, Height)";
_panel.AddView((android.view.View)(_scrollview.getObject()),(int) (0),(int) (0),(int) (__c.PerXToCurrent((float) (100),ba)),_height);
 //BA.debugLineNum = 112;BA.debugLine="ScrollViewHeight = Height";
_scrollviewheight = _height;
 //BA.debugLineNum = 113;BA.debugLine="scrollview.Panel.Height = ScrollViewHeight";
_scrollview.getPanel().setHeight(_scrollviewheight);
 //BA.debugLineNum = 114;BA.debugLine="scrollview.Panel.Color = Colors.Black";
_scrollview.getPanel().setColor(__c.Colors.Black);
 //BA.debugLineNum = 116;BA.debugLine="CalcScale";
_calcscale();
 //BA.debugLineNum = 117;BA.debugLine="rowmap.Initialize";
_rowmap.Initialize();
 //BA.debugLineNum = 118;BA.debugLine="thepanel = panel";
_thepanel = _panel;
 //BA.debugLineNum = 119;BA.debugLine="Return scrollview";
if (true) return _scrollview;
 //BA.debugLineNum = 121;BA.debugLine="End Sub";
return null;
}
/**
 * Returns "LS" for landscape with width/height*100 under 140, for example 1024x800 gives 128.
 * Wider landscape returns "L", for example 1280x800 gives 160. It returns "N" whenever width is
 * not greater than height, which includes a square activity and one not yet laid out at 0x0. It
 * reads theactivity, so Initialize must have run.
 */
public String  _getorientation() throws Exception{
 //BA.debugLineNum = 31;BA.debugLine="Sub GetOrientation As String";
 //BA.debugLineNum = 33;BA.debugLine="If theactivity.width > theactivity.Height Then";
if (_theactivity.getWidth()>_theactivity.getHeight()) { 
 //BA.debugLineNum = 34;BA.debugLine="If theactivity.width/theactivity.Height*100 < 140";
if ((float) (_theactivity.getWidth()/(double)_theactivity.getHeight()*100)<140) { 
 //BA.debugLineNum = 36;BA.debugLine="Return \"LS\"";
if (true) return "LS";
 }else {
 //BA.debugLineNum = 39;BA.debugLine="Return \"L\"";
if (true) return "L";
 };
 }else {
 //BA.debugLineNum = 43;BA.debugLine="Return \"N\"";
if (true) return "N";
 };
 //BA.debugLineNum = 46;BA.debugLine="End Sub";
return "";
}
/**
 * Returns the tracked height, which is the area Height or the lowest tile bottom plus a border,
 * whichever is larger. It is not a measurement of the view.
 */
public int  _getscrollheight() throws Exception{
 //BA.debugLineNum = 438;BA.debugLine="Sub GetScrollHeight As Int";
 //BA.debugLineNum = 439;BA.debugLine="Return ScrollViewHeight";
if (true) return _scrollviewheight;
 //BA.debugLineNum = 440;BA.debugLine="End Sub";
return 0;
}
public anywheresoftware.b4a.objects.ScrollViewWrapper  _getscrollview() throws Exception{
 //BA.debugLineNum = 435;BA.debugLine="Sub GetScrollView As ScrollView";
 //BA.debugLineNum = 436;BA.debugLine="Return scrollview";
if (true) return _scrollview;
 //BA.debugLineNum = 437;BA.debugLine="End Sub";
return null;
}
public int  _getsrollposition() throws Exception{
 //BA.debugLineNum = 447;BA.debugLine="Sub GetSrollPosition As Int";
 //BA.debugLineNum = 448;BA.debugLine="Return scrollview.ScrollPosition";
if (true) return _scrollview.getScrollPosition();
 //BA.debugLineNum = 449;BA.debugLine="End Sub";
return 0;
}
/**
 * eventscreen is the object that receives the HandleTiles calls, and activity becomes the parent
 * of the tile area and the basis of GetOrientation. Both must be set before CreateTileArea. The
 * scroll view's event prefix "svList" ties it to svList_ScrollChanged. Its initial inner height of
 * 100%y is replaced by CreateTileArea.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _eventscreen,anywheresoftware.b4a.objects.ActivityWrapper _activity) throws Exception{
innerInitialize(_ba);
 //BA.debugLineNum = 29;BA.debugLine="Public Sub Initialize(eventscreen As Object, activ";
 //BA.debugLineNum = 30;BA.debugLine="theobject = eventscreen";
_theobject = _eventscreen;
 //BA.debugLineNum = 31;BA.debugLine="theactivity = activity";
_theactivity = _activity;
 //BA.debugLineNum = 33;BA.debugLine="BackgroundColor = Colors.RGB(4,7,72)";
_backgroundcolor = __c.Colors.RGB((int) (4),(int) (7),(int) (72));
 //BA.debugLineNum = 43;BA.debugLine="scrollview.Initialize2(ba, 100%y, \"svList\")";
_scrollview.Initialize2(ba,__c.PerYToCurrent((float) (100),ba),"svList");
 //BA.debugLineNum = 46;BA.debugLine="End Sub";
return "";
}
/**
 * Sets black, while AddBlock paints tiles RGB(45,45,45), so this does not bring back a tile's
 * original colour.
 */
public String  _removehighlight(anywheresoftware.b4a.objects.PanelWrapper _p) throws Exception{
 //BA.debugLineNum = 428;BA.debugLine="Sub RemoveHighlight(p As Panel)";
 //BA.debugLineNum = 429;BA.debugLine="p.Color = Colors.Black";
_p.setColor(__c.Colors.Black);
 //BA.debugLineNum = 432;BA.debugLine="End Sub";
return "";
}
/**
 * Affects only captions, counter backgrounds and ripples created after this call. Labels that
 * already exist keep their colour.
 */
public String  _setlabelcolor(int _color) throws Exception{
 //BA.debugLineNum = 424;BA.debugLine="Sub SetLabelColor(color As Int)";
 //BA.debugLineNum = 425;BA.debugLine="BackgroundColor = color";
_backgroundcolor = _color;
 //BA.debugLineNum = 426;BA.debugLine="End Sub";
return "";
}
/**
 * filename must be a field name in the app's R.drawable class, which is the resource name without
 * extension. A name with no such field makes GetStaticField fail. The package name is read from BA
 * at run time.
 */
public String  _setninepatchdrawable(anywheresoftware.b4a.objects.ConcreteViewWrapper _theview,String _filename) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
int _resid = 0;
 //BA.debugLineNum = 391;BA.debugLine="Sub SetNinePatchDrawable(theview As View, filename";
 //BA.debugLineNum = 392;BA.debugLine="Private r As Reflector";
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
 //BA.debugLineNum = 393;BA.debugLine="' Get the resource ID.";
 //BA.debugLineNum = 394;BA.debugLine="Private resID As Int";
_resid = 0;
 //BA.debugLineNum = 396;BA.debugLine="r.Target = r.GetStaticField(r.GetStaticField(\"anyw";
_r.Target = _r.GetStaticField(BA.ObjectToString(_r.GetStaticField("anywheresoftware.b4a.BA","packageName"))+".R$drawable",_filename);
 //BA.debugLineNum = 397;BA.debugLine="resID = r.Target";
_resid = (int) (BA.ObjectToNumber(_r.Target));
 //BA.debugLineNum = 398;BA.debugLine="r.Target = r.GetContext(ba)";
_r.Target = _r.GetContext(ba);
 //BA.debugLineNum = 399;BA.debugLine="r.Target = r.RunMethod(\"getResources\")";
_r.Target = _r.RunMethod("getResources");
 //BA.debugLineNum = 400;BA.debugLine="theview.Background = r.RunMethod2(\"getDrawable\", r";
_theview.setBackground((android.graphics.drawable.Drawable)(_r.RunMethod2("getDrawable",BA.NumberToString(_resid),"java.lang.int")));
 //BA.debugLineNum = 403;BA.debugLine="End Sub";
return "";
}
/**
 * Runs ChangeScrollPosition from the message queue after the current code returns. Tiles added in
 * the same pass are therefore already in the panel when the scroll happens.
 */
public String  _setscrollposition(int _pos) throws Exception{
 //BA.debugLineNum = 424;BA.debugLine="Sub SetScrollPosition(pos As Int)";
 //BA.debugLineNum = 427;BA.debugLine="CallSubDelayed2(Me,\"ChangeScrollPosition\", pos)";
__c.CallSubDelayed2(ba,this,"ChangeScrollPosition",(Object)(_pos));
 //BA.debugLineNum = 432;BA.debugLine="End Sub";
return "";
}
/**
 * ScrollEnd fires only when Position exactly equals inner panel height - outer panel height +
 * 2*scrollview.Top. For example, inner 1000, panel 600 and Top 0 give 400; a scroll that never
 * lands on that exact value sends no ScrollEnd. ScrollTop fires at position 0 and clears
 * IsScrollStartSend. ScrollStart then fires once on the first non-zero position after that, not on
 * every move. All three are synchronous calls to HandleTiles(event name, Null) on theobject, each
 * guarded by SubExists. A screen without HandleTiles therefore receives nothing.
 */
public String  _svlist_scrollchanged(int _position) throws Exception{
 //BA.debugLineNum = 407;BA.debugLine="Sub svList_ScrollChanged (Position As Int)";
 //BA.debugLineNum = 412;BA.debugLine="If (scrollview.Panel.Height - thepanel.Height + s";
if ((_scrollview.getPanel().getHeight()-_thepanel.getHeight()+_scrollview.getTop()*2==_position) && (__c.SubExists(ba,_theobject,"HandleTiles"))) { 
 //BA.debugLineNum = 413;BA.debugLine="CallSubNew3(theobject, \"HandleTiles\",\"ScrollEnd\"";
__c.CallSubNew3(ba,_theobject,"HandleTiles",(Object)("ScrollEnd"),__c.Null);
 };
 //BA.debugLineNum = 416;BA.debugLine="If Position = 0 Then ' jetzt war am Aufang";
if (_position==0) { 
 //BA.debugLineNum = 417;BA.debugLine="IsScrollStartSend = False";
_isscrollstartsend = __c.False;
 //BA.debugLineNum = 418;BA.debugLine="If SubExists(ba, theobject, \"HandleTiles\") Then";
if (__c.SubExists(ba,_theobject,"HandleTiles")) { 
 //BA.debugLineNum = 419;BA.debugLine="CallSubNew3(theobject, \"HandleTiles\",\"ScrollTop\"";
__c.CallSubNew3(ba,_theobject,"HandleTiles",(Object)("ScrollTop"),__c.Null);
 };
 };
 //BA.debugLineNum = 421;BA.debugLine="If Position > 0 And IsScrollStartSend = False The";
if (_position>0 && _isscrollstartsend==__c.False) { 
 //BA.debugLineNum = 422;BA.debugLine="IsScrollStartSend = True";
_isscrollstartsend = __c.True;
 //BA.debugLineNum = 423;BA.debugLine="If SubExists(ba, theobject, \"HandleTiles\") Then";
if (__c.SubExists(ba,_theobject,"HandleTiles")) { 
 //BA.debugLineNum = 424;BA.debugLine="CallSubNew3(theobject, \"HandleTiles\",\"ScrollStar";
__c.CallSubNew3(ba,_theobject,"HandleTiles",(Object)("ScrollStart"),__c.Null);
 };
 };
 //BA.debugLineNum = 428;BA.debugLine="End Sub";
return "";
}
/**
 * Tile_Click first busy-waits 200 ms while still processing queued messages. It then posts
 * HandleTiles(TileName, tileblock) with CallSubDelayed3, so the handler runs after this event
 * returns. Without HandleTiles on theobject the click is dropped.
 */
public String  _tile_click() throws Exception{
com.mo.mam.ctiles._tileblock _clickedtile = null;
// Sender can be the base tile panel or its ripple overlay. Both hold the same _tileblock tag.
anywheresoftware.b4a.objects.PanelWrapper _clickedpanel = null;
 //BA.debugLineNum = 151;BA.debugLine="Private Sub Tile_Click";
 //BA.debugLineNum = 152;BA.debugLine="Dim clickedTile As tileblock";
_clickedtile = new com.mo.mam.ctiles._tileblock();
 //BA.debugLineNum = 153;BA.debugLine="Dim p As Panel";
_clickedpanel = new anywheresoftware.b4a.objects.PanelWrapper();
 //BA.debugLineNum = 155;BA.debugLine="p = Sender";
_clickedpanel.setObject((android.view.ViewGroup)(__c.Sender(ba)));
 //BA.debugLineNum = 156;BA.debugLine="clickedTile = p.Tag";
_clickedtile = (com.mo.mam.ctiles._tileblock)(_clickedpanel.getTag());
 //BA.debugLineNum = 159;BA.debugLine="WaitMS(200)";
_waitms((int) (200));
 //BA.debugLineNum = 160;BA.debugLine="If SubExists(ba, theobject, \"HandleTiles\") Then";
if (__c.SubExists(ba,_theobject,"HandleTiles")) { 
 //BA.debugLineNum = 161;BA.debugLine="CallSubDelayed3(theobject, \"HandleTiles\", cl";
__c.CallSubDelayed3(ba,_theobject,"HandleTiles",(Object)(_clickedtile.TileName),(Object)(_clickedtile));
 };
 //BA.debugLineNum = 163;BA.debugLine="End Sub";
return "";
}
/**
 * Sends TileName + "_LongClick" as the event name. A tile actually named "x_LongClick" cannot be
 * told apart from a long click on a tile named "x". This handler always returns False.
 */
public boolean  _tile_longclick() throws Exception{
com.mo.mam.ctiles._tileblock _clickedtile = null;
anywheresoftware.b4a.objects.PanelWrapper _clickedpanel = null;
 //BA.debugLineNum = 165;BA.debugLine="Private Sub Tile_LongClick() As Boolean";
 //BA.debugLineNum = 166;BA.debugLine="Dim clickedTile As tileblock";
_clickedtile = new com.mo.mam.ctiles._tileblock();
 //BA.debugLineNum = 167;BA.debugLine="Dim p As Panel";
_clickedpanel = new anywheresoftware.b4a.objects.PanelWrapper();
 //BA.debugLineNum = 169;BA.debugLine="p = Sender";
_clickedpanel.setObject((android.view.ViewGroup)(__c.Sender(ba)));
 //BA.debugLineNum = 170;BA.debugLine="clickedTile = p.Tag";
_clickedtile = (com.mo.mam.ctiles._tileblock)(_clickedpanel.getTag());
 //BA.debugLineNum = 173;BA.debugLine="WaitMS(200)";
_waitms((int) (200));
 //BA.debugLineNum = 174;BA.debugLine="If SubExists(ba, theobject, \"HandleTiles\") Then";
if (__c.SubExists(ba,_theobject,"HandleTiles")) { 
 //BA.debugLineNum = 175;BA.debugLine="CallSubDelayed3(theobject,\"HandleTiles\", cli";
__c.CallSubDelayed3(ba,_theobject,"HandleTiles",(Object)(_clickedtile.TileName+"_LongClick"),(Object)(_clickedtile));
 };
 //BA.debugLineNum = 180;BA.debugLine="Return False";
if (true) return __c.False;
 //BA.debugLineNum = 181;BA.debugLine="End Sub";
return false;
}
/**
 * Loops until DateTime.Now reaches the start time plus ms, calling DoEvents each pass. With ms 0
 * or negative the loop body never runs. The wait follows the wall clock, so a clock change during
 * the wait lengthens or shortens it.
 */
public String  _waitms(int _ms) throws Exception{
long _starttime = 0L;
 //BA.debugLineNum = 183;BA.debugLine="Private Sub WaitMS(ms As Int)";
 //BA.debugLineNum = 184;BA.debugLine="Dim StartTime As Long";
_starttime = 0L;
 //BA.debugLineNum = 185;BA.debugLine="StartTime = DateTime.Now + ms";
_starttime = (long) (__c.DateTime.getNow()+_ms);
 //BA.debugLineNum = 186;BA.debugLine="Do While DateTime.Now < StartTime";
while (__c.DateTime.getNow()<_starttime) {
 //BA.debugLineNum = 187;BA.debugLine="DoEvents";
__c.DoEvents();
 }
;
 //BA.debugLineNum = 189;BA.debugLine="End Sub";
return "";
}
/**
 * The tag carried by every tile. In this class only TileName is filled by AddBlock, Filename is
 * added by AddBlockAttachment, and TilePanel is never assigned.
 */
public static class _tileblock{
public boolean IsInitialized;
public anywheresoftware.b4a.objects.PanelWrapper TilePanel;
public String TileName;
public String Filename;
/**
 * Sets both strings to "" so that tiles that are not attachments have an empty Filename rather
 * than null.
 */
public void Initialize() {
IsInitialized = true;
TilePanel = new anywheresoftware.b4a.objects.PanelWrapper();
TileName = "";
Filename = "";
}
@Override
 public String toString() {
  return BA.TypeToString(this, false);
}}

    /**
     * Called by the runtime for subs invoked by name, such as the delayed call from
     * SetScrollPosition. Sender is stored first so Sender(ba) works inside the called sub. Names
     * other than the two below are answered with SubNotFound.
     */
    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        if (BA.fastSubCompare(sub, "CHANGESCROLLPOSITION")) {
            // The position arrives boxed. Going through Number accepts any numeric box, not only
            // Integer.
            return _changescrollposition(((Number) args[0]).intValue());
        }
        if (BA.fastSubCompare(sub, "REMOVEHIGHLIGHT")) {
            return _removehighlight((anywheresoftware.b4a.objects.PanelWrapper) args[0]);
        }
        return BA.SubDelegator.SubNotFound;
    }
    
}
