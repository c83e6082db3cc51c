/*
 * Gathers static helpers the app shares: bitmap scaling, rotation, letterboxed resizing and JPEG
 * saving; byte-size formatting, character counting and MD5 hex digests; resolving content URIs to
 * file paths; renaming and moving files; and text lookups for download reason and status codes.
 * The two lookup maps and the _isinitialized flag are shared static state. _process_globals must
 * run first to create the maps empty and clear the flag. _initialize then fills them once, and
 * _getreasontext and _getstatustext only read them. The other helpers keep no state between calls
 * and work only on their arguments.
 */
package com.mo.mam;

import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.byteconverter.ByteConverter;
import anywheresoftware.b4a.agraham.encryption.CipherWrapper;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.ContentResolverWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;
import anywheresoftware.b4j.object.JavaObject;

import com.AB.ABExtDrawing.ABExtDrawing;
import com.valvavel.imageprocessing.RSImageProcessing;

import uk.co.jalmevik.b4a.downloadmanager.B4ADownloadManager;

public class utils {
	private static utils mostCurrent = new utils();

	/**
	 * Maps an integer download reason code to its constant name. It is null until _process_globals
	 * creates it, and empty until _initialize fills it.
	 */
	public static Map _reasontextmap = null;
	/**
	 * Maps an integer download status code to its constant name, with the same life cycle as
	 * _reasontextmap.
	 */
	public static Map _statustextmap = null;
	/**
	 * Lets _initialize fill the maps only once. _process_globals resets it to false, so the next
	 * _initialize call after that rebuilds the entries.
	 */
	public static boolean _isinitialized = false;
	public Common __c = null;
	public main _main = null;
	public actaddposition _actaddposition = null;
	public actaddressdetails _actaddressdetails = null;
	public actaddresslist _actaddresslist = null;
	public actavailableordersfilter _actavailableordersfilter = null;
	public actavailablestopdetailglomb _actavailablestopdetailglomb = null;
	public actavailablestopposdetails _actavailablestopposdetails = null;
	public actavailablestops _actavailablestops = null;
	public actavailablestopsglomb _actavailablestopsglomb = null;
	public actcash _actcash = null;
	public actchangetrailer _actchangetrailer = null;
	public actdebuginfos _actdebuginfos = null;
	public actdeliverscan _actdeliverscan = null;
	public acteco _acteco = null;
	public actequipmentadd _actequipmentadd = null;
	public actequipmentlist _actequipmentlist = null;
	public actequipmentswap _actequipmentswap = null;
	public actfinishmultistopselect _actfinishmultistopselect = null;
	public actfolderlist _actfolderlist = null;
	public actfuel _actfuel = null;
	public actinfo _actinfo = null;
	public actinput _actinput = null;
	public actinspectionanswers _actinspectionanswers = null;
	public actinspectionlist _actinspectionlist = null;
	public actinspectionselectview _actinspectionselectview = null;
	public actinspectionsig _actinspectionsig = null;
	public actlicence _actlicence = null;
	public actlicenceinfo _actlicenceinfo = null;
	public actlocationmap _actlocationmap = null;
	public actmailattachments _actmailattachments = null;
	public actmessage _actmessage = null;
	public actmocamera _actmocamera = null;
	public actmoimagelist _actmoimagelist = null;
	public actmoimageview _actmoimageview = null;
	public actnve _actnve = null;
	public actnveadd _actnveadd = null;
	public actpaymentinfos _actpaymentinfos = null;
	public actphonebook _actphonebook = null;
	public actpickupscan _actpickupscan = null;
	public actpositiondetails _actpositiondetails = null;
	public actprintdocview _actprintdocview = null;
	public actremarks _actremarks = null;
	public actselecttextblock _actselecttextblock = null;
	public actselectuser _actselectuser = null;
	public actsignature _actsignature = null;
	public actstophistory _actstophistory = null;
	public actstophistorydetail _actstophistorydetail = null;
	public actstopoverview _actstopoverview = null;
	public actstoptimes _actstoptimes = null;
	public actsupplements _actsupplements = null;
	public actswapchoice _actswapchoice = null;
	public actvehiclelocationlist _actvehiclelocationlist = null;
	public animation _animation = null;
	public autostartservice _autostartservice = null;
	public backgroundservice _backgroundservice = null;
	public benchmark _benchmark = null;
	public buildconfig _buildconfig = null;
	public calllistener _calllistener = null;
	public config _config = null;
	public connect _connect = null;
	public database _database = null;
	public datetimefunctions _datetimefunctions = null;
	public dateutils _dateutils = null;
	public dbutils _dbutils = null;
	public debuger _debuger = null;
	public deletefromlogservice _deletefromlogservice = null;
	public dialog _dialog = null;
	public downloadequipmenticonsservice _downloadequipmenticonsservice = null;
	public downloadservice2 _downloadservice2 = null;
	public driverstatus _driverstatus = null;
	public editstop _editstop = null;
	public filedownloadservice _filedownloadservice = null;
	public gpsservice _gpsservice = null;
	public guimethods _guimethods = null;
	public identification _identification = null;
	public imagefiledownload _imagefiledownload = null;
	public inspectionservice _inspectionservice = null;
	public logger _logger = null;
	public mailparser _mailparser = null;
	public media _media = null;
	public messages _messages = null;
	public messageservice _messageservice = null;
	public mmodul _mmodul = null;
	public multipartpost _multipartpost = null;
	public navigation _navigation = null;
	public newmessage _newmessage = null;
	public phonemethods _phonemethods = null;
	public phoneservice _phoneservice = null;
	public sbluetoothcardreader _sbluetoothcardreader = null;
	public scalehelper _scalehelper = null;
	public servicebroadcast _servicebroadcast = null;
	public servicefilldata _servicefilldata = null;
	public servicenotify _servicenotify = null;
	public serviceshowkeyboard _serviceshowkeyboard = null;
	public shortmessagelist _shortmessagelist = null;
	public signaturecapture _signaturecapture = null;
	public socketservice _socketservice = null;
	public ssygicservice _ssygicservice = null;
	public starter _starter = null;
	public statemanager _statemanager = null;
	public stop _stop = null;
	public stops _stops = null;
	public sysnotification _sysnotification = null;
	public systeminfo _systeminfo = null;
	public uploadfileservice _uploadfileservice = null;
	public vehiclelist _vehiclelist = null;
	public httputils2service _httputils2service = null;

	/**
	 * Every call throws a RuntimeException; this module is used only through its static members.
	 */
	public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
	}

	/**
	 * Calls Bitmap.createScaledBitmap through Reflection with the exact target width and height,
	 * so the aspect ratio is not kept. _filter chooses filtered (smoother) or unfiltered scaling,
	 * and the returned bitmap is wrapped in a new BitmapWrapper.
	 */
	public static CanvasWrapper.BitmapWrapper _createscaledbitmap(BA _ba, CanvasWrapper.BitmapWrapper _bm, int _w, int _h, boolean _filter) throws Exception {
		Reflection _rr = new Reflection();
		CanvasWrapper.BitmapWrapper _nb = new CanvasWrapper.BitmapWrapper();

		// The type-name array tells Reflection which createScaledBitmap overload to call, so its
		// order must match the argument array.
		_nb = (CanvasWrapper.BitmapWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap) (_rr.RunStaticMethod("android.graphics.Bitmap", "createScaledBitmap", new Object[]{_bm.getObject(), _w, _h, _filter}, new String[]{"android.graphics.Bitmap", "java.lang.int", "java.lang.int", "java.lang.boolean"})));
		return _nb;
	}

	/**
	 * Makes the same reflective createScaledBitmap call as _createscaledbitmap, but with filtering
	 * fixed to true instead of taken from the caller.
	 */
	public static CanvasWrapper.BitmapWrapper _createscaledbitmapnorotate(BA _ba, CanvasWrapper.BitmapWrapper _bm, int _w, int _h) throws Exception {
		Reflection _rr = new Reflection();
		CanvasWrapper.BitmapWrapper _nb = new CanvasWrapper.BitmapWrapper();

		_nb = (CanvasWrapper.BitmapWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap) (_rr.RunStaticMethod("android.graphics.Bitmap", "createScaledBitmap", new Object[]{_bm.getObject(), _w, _h, true}, new String[]{"android.graphics.Bitmap", "java.lang.int", "java.lang.int", "java.lang.boolean"})));
		return _nb;
	}

	/**
	 * Turns a byte count into kilobytes, or into megabytes once the size reaches 1024 KB, rounded
	 * to two decimals. Example: 1536 gives 1.5 and " KB". 3145728 gives 3072 KB, which is not
	 * below 1024, so it is divided again to 3 and gets " MB". Sizes under 1024 bytes still show as
	 * fractional KB, for example 512 gives 0.5 KB. The int parameter caps the input at about 2048
	 * MB.
	 */
	public static String _formatefilesize(BA _ba, int _size) throws Exception {
		float _sizef = 0f;
		// Dividing by 1024.0 keeps the fraction; integer division would floor 1536 to 1.
		_sizef = (float) (_size / 1024.0);
		if (_sizef < 1024) {
			return BA.NumberToString(Common.Round2(_sizef, 2)) + " KB";
		} else {
			_sizef = (float) (_sizef / 1024.0);
			return BA.NumberToString(Common.Round2(_sizef, 2)) + " MB";
		}
	}

	/**
	 * Counts how many characters of _substr equal _chr. Each character is turned into a
	 * one-character string before the comparison, so a _chr of any other length never matches and
	 * the result is 0. An empty _substr gives a limit of -1, the loop never runs, and the result
	 * is 0. Example: "a,b,c" with "," returns 2.
	 */
	public static int _getcharcount(BA _ba, String _substr, String _chr) throws Exception {
		int _ri = 0;
		int _result = 0;

		_result = 0;
		{
			final int step3 = 1;
			final int limit3 = (int) (_substr.length() - 1);
			_ri = 0;
			// The step is always 1, so only the ascending half of the loop condition ever applies.
			for (; (step3 > 0 && _ri <= limit3) || (step3 < 0 && _ri >= limit3); _ri = ((int) (0 + _ri + step3))) {
				if (BA.ObjectToString(_substr.charAt(_ri)).equals(_chr)) {
					_result = (int) (_result + 1);
				}
			}
		}
		;
		return _result;
	}

	/**
	 * Returns the MD5 digest of _input as 32 lowercase hex characters. The string is encoded as
	 * ISO-8859-1, so characters outside Latin-1 are replaced by the charset's substitute byte
	 * before hashing, and different strings can then give the same hash.
	 */
	public static String _getmd5hash(BA _ba, String _input) throws Exception {
		CipherWrapper.MessageDigestWrapper _md = new CipherWrapper.MessageDigestWrapper();
		ByteConverter _bc = new ByteConverter();

		byte[] _bytes = null;
		byte[] _digest = null;
		_bytes = _input.getBytes("ISO-8859-1");
		_digest = _md.GetMessageDigest(_bytes, "MD5");

		// Lowercasing makes the hex text the same whatever case HexFromBytes produces.
		return _bc.HexFromBytes(_digest).toLowerCase();
	}

	/**
	 * Turns a content URI string into a file-system path by reading the "_data" column. It assumes
	 * the query returns at least one row, because it reads row 0 without checking the count.
	 */
	public static String _getpathfromcontentresult(BA _ba, String _uri) throws Exception {
		SQL.CursorWrapper _c = new SQL.CursorWrapper();
		ContentResolverWrapper.UriWrapper _uriobj = new ContentResolverWrapper.UriWrapper();
		ContentResolverWrapper _cr = new ContentResolverWrapper();
		String _path = "";
		// A value that already starts with "/" is treated as a path and returned without any
		// query.
		if (_uri.startsWith("/")) {
			return _uri;
		}
		_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
		_uriobj = new anywheresoftware.b4a.objects.ContentResolverWrapper.UriWrapper();
		String[] _columns = new String[]{"_data"};

		_cr = new anywheresoftware.b4a.objects.ContentResolverWrapper();
		_cr.Initialize("");
		// For media-documents URIs, the document id follows the encoded colon "%3A". Example:
		// ".../document/image%3A42" gives "42". If "%3A" is absent, indexOf returns -1 and the
		// substring starts at index 2.
		if (_uri.startsWith("content://com.android.providers.media.documents")) {
			_path = _uri;
			int _id = (int) (_uri.indexOf("%3A"));
			_path = _path.substring((int) (_id + 3));
			// The id is always looked up in the external images collection, so only image entries
			// resolve in this branch.
			_uriobj.Parse("content://media/external/images/media");
			_c = _cr.Query(_uriobj, _columns, "_id = ?", new String[]{_path}, "");

		} else {
			_uriobj.Parse(_uri);
			// Any other URI is queried as given, with an empty selection and null arguments, so no
			// rows are filtered out.
			_c = _cr.Query(_uriobj, _columns, "", (String[]) anywheresoftware.b4a.keywords.Common.Null, "");

		}
		// Only the first row's "_data" value is used, even if the query returns more rows.
		_c.setPosition(0);
		_path = _c.GetString("_data");
		_c.Close();
		return _path;
	}

	/**
	 * Gives the name stored for a reason code. _initialize must have filled the map first. A code
	 * that has no entry yields BA.ObjectToString's form of the null that Map.Get returns.
	 */
	public static String _getreasontext(BA _ba, int _reason) throws Exception {
		return BA.ObjectToString(_reasontextmap.Get((Object) (_reason)));
	}

	/**
	 * Gives the name stored for a status code, under the same preconditions as _getreasontext. The
	 * status keys are the single-bit values 1, 2, 4, 8 and 16.
	 */
	public static String _getstatustext(BA _ba, int _status) throws Exception {
		return BA.ObjectToString(_statustextmap.Get((Object) (_status)));
	}

	/**
	 * Fills both lookup maps on the first call after _process_globals; later calls see the flag
	 * and return at once. It relies on _process_globals having created the map objects, because
	 * Initialize is called on them directly. It returns "" because it has no result value.
	 */
	public static String _initialize(BA _ba, B4ADownloadManager _downloadservice) throws Exception {
		if (_isinitialized == false) {
			_reasontextmap.Initialize();
			_reasontextmap.Put((Object) (1008), (Object) ("ERROR_CANNOT_RESUME"));
			_reasontextmap.Put((Object) (1007), (Object) ("ERROR_DEVICE_NOT_FOUND"));
			_reasontextmap.Put((Object) (1009), (Object) ("ERROR_FILE_ALREADY_EXISTS"));
			_reasontextmap.Put((Object) (1001), (Object) ("ERROR_FILE_ERROR"));
			_reasontextmap.Put((Object) (1004), (Object) ("ERROR_HTTP_DATA_ERROR"));
			_reasontextmap.Put((Object) (1006), (Object) ("ERROR_INSUFFICIENT_SPACE"));
			_reasontextmap.Put((Object) (1005), (Object) ("ERROR_TOO_MANY_REDIRECTS"));
			_reasontextmap.Put((Object) (1002), (Object) ("ERROR_UNHANDLED_HTTP_CODE"));
			_reasontextmap.Put((Object) (1000), (Object) ("ERROR_UNKNOWN"));
			// The pause reasons use the small codes 1 to 4, while the error reasons above use
			// codes from 1000 up.
			_reasontextmap.Put((Object) (3), (Object) ("PAUSED_QUEUED_FOR_WIFI"));
			_reasontextmap.Put((Object) (4), (Object) ("PAUSED_UNKNOWN"));
			_reasontextmap.Put((Object) (2), (Object) ("PAUSED_WAITING_FOR_NETWORK"));
			_reasontextmap.Put((Object) (1), (Object) ("PAUSED_WAITING_TO_RETRY"));
			_statustextmap.Initialize();
			_statustextmap.Put((Object) (16), (Object) ("STATUS_FAILED"));
			_statustextmap.Put((Object) (4), (Object) ("STATUS_PAUSED"));
			_statustextmap.Put((Object) (1), (Object) ("STATUS_PENDING"));
			_statustextmap.Put((Object) (2), (Object) ("STATUS_RUNNING"));
			_statustextmap.Put((Object) (8), (Object) ("STATUS_SUCCESSFUL"));
			// The flag is set only after both maps are filled, so an exception part-way leaves it
			// false and a later call starts over.
			_isinitialized = true;
		}
		return "";
	}

	/**
	 * Gets the view's native object through JavaObject and calls setAutoLinkMask on it with _mask
	 * passed through unchanged. The wrapped view must have that method, or the reflective call
	 * fails.
	 */
	public static String _linkifytextview(BA _ba, ConcreteViewWrapper _v, int _mask) throws Exception {
		JavaObject _jo = new JavaObject();
		_jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _v.getObject());
		((JavaObject) _jo).RunMethod("setAutoLinkMask", new Object[]{_mask});
		return "";
	}

	public static String _listdir(BA _ba, String _dir) throws Exception {
		List _l = new List();
		_l.Initialize();
		_l = anywheresoftware.b4a.keywords.Common.File.ListFiles(_dir);
		if (_l.getSize() > 0) {
			{
				final int step3 = 1;
				final int limit3 = (int) (_l.getSize() - 1);
				int _i = 0;
				for (; (step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3); _i = ((int) (0 + _i + step3))) {

				}
			}
			;
		}
		return "";
	}

	public static String _logmap(BA _ba, Map _m) throws Exception {
		int _i = 0;
		if (_m.getSize() > 0) {
			{
				final int step3 = 1;
				final int limit3 = (int) (_m.getSize() - 1);
				_i = 0;
				for (; (step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3); _i = ((int) (0 + _i + step3))) {

				}
			}
			;
		}
		return "";
	}

	/**
	 * Moves a file by copying it to the target and then deleting the source.
	 */
	public static boolean _movefile(BA _ba, String _moveddir, String _splitname, String _targetpath, String _targetfile) throws Exception {
		// Copy comes before Delete, so if the copy throws, the delete is never reached and the
		// source file stays in place.
		anywheresoftware.b4a.keywords.Common.File.Copy(_moveddir, _splitname, _targetpath, _targetfile);
		anywheresoftware.b4a.keywords.Common.File.Delete(_moveddir, _splitname);
		if (anywheresoftware.b4a.keywords.Common.File.Exists(_targetpath, _targetfile)) {

		} else {

		}
		return false;

	}

	/**
	 * Creates both lookup maps empty and clears the flag. It must run before _initialize, which
	 * would otherwise find null maps.
	 */
	public static String _process_globals() throws Exception {
		_reasontextmap = new Map();
		_statustextmap = new Map();
		_isinitialized = false;
		return "";
	}

	/**
	 * Renames or moves a file with java.io.File.renameTo, reached through Reflection. It returns
	 * false when any argument is null, the source is missing, the target already exists, or both
	 * full paths are equal. Otherwise it returns renameTo's own result, which is also false when
	 * the platform refuses the rename.
	 */
	public static boolean _renamefile(BA _ba, String _olddir, String _oldname, String _newdir, String _newname) throws Exception {
		Reflection _r = null;
		Object _newfileobj = null;
		String _newpath = "";
		String _oldpath = "";
		boolean _return = false;
		_r = new Reflection();
		_return = false;
		// The null checks come before the Exists calls, and && stops at the first false test, so a
		// null name or folder never reaches File.Exists.
		if (anywheresoftware.b4a.keywords.Common.Not((_oldname == null)) && anywheresoftware.b4a.keywords.Common.Not((_newname == null)) && anywheresoftware.b4a.keywords.Common.Not((_olddir == null)) && anywheresoftware.b4a.keywords.Common.Not((_newdir == null)) && anywheresoftware.b4a.keywords.Common.File.Exists(_olddir, _oldname) && anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.File.Exists(_newdir, _newname))) {
			_newpath = anywheresoftware.b4a.keywords.Common.File.Combine(_newdir, _newname);
			//Build absolute path for source
			_oldpath = anywheresoftware.b4a.keywords.Common.File.Combine(_olddir, _oldname);
			//Ignore trying to rename if source and target are the same
			if (anywheresoftware.b4a.keywords.Common.Not(_newpath.equals(_oldpath))) {

				//Create Java FILEs as Objects
				_newfileobj = _r.CreateObject2("java.io.File", new Object[]{_newpath}, new String[]{"java.lang.String"});
				//Set up the call
				_r.Target = _r.CreateObject2("java.io.File", new Object[]{_oldpath}, new String[]{"java.lang.String"});
				//call the internal rename method of the java.file Class
				_return = BA.ObjectToBoolean(_r.RunMethod4("renameTo", new Object[]{_newfileobj}, new String[]{"java.io.File"}));
			}
		}
		return _return;
	}

	/**
	 * Fits _bmpold inside a _newwidth by _newheight bitmap while keeping its aspect ratio, centers
	 * it, and fills the uncovered bands with light gray. Example: 400x200 into 100x100 gives a
	 * container ratio of 1, which is not above 2. So scale = 100/400 = 0.25, the image becomes
	 * 100x50, and the target rectangle is (0, 25, 100, 75), leaving 25-pixel gray bands above and
	 * below.
	 */
	public static CanvasWrapper.BitmapWrapper _resizeimage(BA _ba, CanvasWrapper.BitmapWrapper _bmpold, int _newwidth, int _newheight) throws Exception {
		CanvasWrapper _cvs = null;
		CanvasWrapper.BitmapWrapper _bmpnew = null;
		float _scale = 0f;
		CanvasWrapper.RectWrapper _rtarget = null;
		ABExtDrawing _canvasext = null;
		ABExtDrawing.ABPaint _pntext = null;
		float _imgratiocontainer = 0f;
		float _imgratio = 0f;
		_cvs = new CanvasWrapper();
		_bmpnew = new CanvasWrapper.BitmapWrapper();
		_rtarget = new CanvasWrapper.RectWrapper();
		_canvasext = new ABExtDrawing();
		_pntext = new ABExtDrawing.ABPaint();
		//Calc scale index
		_imgratiocontainer = 0;
		_imgratio = 0;
		_imgratiocontainer = (float) (_newwidth / (double)_newheight);
		_imgratio = (float) (_bmpold.getWidth() / (double)_bmpold.getHeight());
		// A container wider than the image means height is the limiting side, so scaling by height
		// keeps the width inside; otherwise width is limiting.
		if (_imgratiocontainer>_imgratio) {
			_scale=(float) (_newheight/(double)_bmpold.getHeight());
		}else {
			_scale=(float) (_newwidth/(double)_bmpold.getWidth());
		}
		// The canvas can draw only onto a mutable bitmap, so the output is created mutable at the
		// exact target size.
		_bmpnew.InitializeMutable((int) (_newwidth),(int) (_newheight));
		_cvs.Initialize2(_bmpnew.getObject());
		// The whole bitmap is painted first, so any area the scaled image does not cover stays
		// light gray.
		_cvs.DrawColor(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
		//Center the scaled bitmap inside the target size
		_rtarget.Initialize((int) (_newwidth / (double)2-((int) (_bmpold.getWidth()*_scale) / (double)2)),(int) (_newheight / (double)2-((int) (_bmpold.getHeight() * _scale) / (double)2)),(int) (_newwidth / (double)2+((int) (_bmpold.getWidth()*_scale) / (double)2)),(int) (_newheight / (double)2 +(int) (_bmpold.getHeight() * _scale) / (double)2));
		_canvasext = new ABExtDrawing();
		_pntext = new ABExtDrawing.ABPaint();
		_pntext.Initialize();
		// Bitmap filtering and anti-aliasing smooth the result when the image is scaled up or
		// down.
		_pntext.SetFilterBitmap(anywheresoftware.b4a.keywords.Common.True);
		_pntext.SetAntiAlias(anywheresoftware.b4a.keywords.Common.True);
		// A null source rectangle draws the whole source bitmap, stretched into _rtarget.
		_canvasext.drawBitmap(_cvs,(android.graphics.Bitmap)(_bmpold.getObject()),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),(android.graphics.Rect)(_rtarget.getObject()),_pntext);
		return _bmpnew;
	}

	/**
	 * Does the same fit, centering and rounding as _resizeimage, but skips the background fill.
	 * Example: 200x400 into 100x100 gives scale 0.25, a 50x100 image at (25, 0, 75, 100), and
	 * 25-pixel side bands.
	 */
	public static CanvasWrapper.BitmapWrapper _resizeimagetransparent(BA _ba, CanvasWrapper.BitmapWrapper _bmpold, int _newwidth, int _newheight) throws Exception {
		CanvasWrapper _cvs = null;
		CanvasWrapper.BitmapWrapper _bmpnew = null;
		float _scale = 0f;
		CanvasWrapper.RectWrapper _rtarget = null;
		ABExtDrawing _canvasext = null;
		ABExtDrawing.ABPaint _pntext = null;
		float _imgratiocontainer = 0f;
		float _imgratio = 0f;
		_cvs = new CanvasWrapper();
		_bmpnew = new CanvasWrapper.BitmapWrapper();
		_rtarget = new CanvasWrapper.RectWrapper();
		_canvasext = new ABExtDrawing();
		_pntext = new ABExtDrawing.ABPaint();
		//Calc scale index
		_imgratiocontainer = 0;
		_imgratio = 0;
		_imgratiocontainer = (float) (_newwidth / (double)_newheight);
		_imgratio = (float) (_bmpold.getWidth() / (double)_bmpold.getHeight());
		if (_imgratiocontainer>_imgratio) {
			_scale=(float) (_newheight/(double)_bmpold.getHeight());

		}else {
			_scale=(float) (_newwidth/(double)_bmpold.getWidth());
		}
		_cvs = new CanvasWrapper();
		_bmpnew = new CanvasWrapper.BitmapWrapper();
		_bmpnew.InitializeMutable((int) (_newwidth),(int) (_newheight));
		//No background color, so the uncovered area stays transparent
		_cvs.Initialize2(_bmpnew.getObject());
		_rtarget = new CanvasWrapper.RectWrapper();
		_rtarget.Initialize((int) (_newwidth / (double)2-((int) (_bmpold.getWidth()*_scale) / (double)2)),(int) (_newheight / (double)2-((int) (_bmpold.getHeight() * _scale) / (double)2)),(int) (_newwidth / (double)2 + ((int) (_bmpold.getWidth()*_scale) / (double)2)),(int) (_newheight / (double)2 + (int) (_bmpold.getHeight() * _scale) / (double)2));
		_canvasext = new ABExtDrawing();
		_pntext = new ABExtDrawing.ABPaint();
		_pntext.Initialize();
		_pntext.SetFilterBitmap(anywheresoftware.b4a.keywords.Common.True);
		_pntext.SetAntiAlias(anywheresoftware.b4a.keywords.Common.True);
		_canvasext.drawBitmap(_cvs,(android.graphics.Bitmap)(_bmpold.getObject()),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),(android.graphics.Rect)(_rtarget.getObject()),_pntext);
		return _bmpnew;
	}

	/**
	 * Rotates the bitmap by _degrees through RSImageProcessing and returns the bitmap that rotate
	 * produces, wrapped in a new BitmapWrapper.
	 */
	public static CanvasWrapper.BitmapWrapper _rotatebitmap(BA _ba, CanvasWrapper.BitmapWrapper _bm, int _degrees) throws Exception {
		CanvasWrapper.RectWrapper _rect = null;
		CanvasWrapper _canvas = null;
		CanvasWrapper.BitmapWrapper _outbmp = null;
		CanvasWrapper.BitmapWrapper _rotbmp = null;
		int _w = 0;
		int _h = 0;
		_rect = new CanvasWrapper.RectWrapper();
		_canvas = new CanvasWrapper();
		_outbmp = new CanvasWrapper.BitmapWrapper();
		_rotbmp = new CanvasWrapper.BitmapWrapper();
		_w = _bm.getWidth();
		_h = _bm.getHeight();
		_outbmp = new CanvasWrapper.BitmapWrapper();

		final RSImageProcessing _processing = new RSImageProcessing();
		// The processing object is initialized before rotate is called on it.
		_processing.Initialize();
		_rotbmp = (CanvasWrapper.BitmapWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(_processing.rotate(_bm.getObject(), _degrees)));
		return _rotbmp;
	}

	/**
	 * Writes the bitmap to _dir/_filename as JPEG at the given quality, which Bitmap.compress
	 * expects in the range 0 to 100. The file is opened without append, so an existing file is
	 * overwritten.
	 */
	public static String _savebitmap(BA _ba, String _dir, String _filename, CanvasWrapper.BitmapWrapper _bmpnew, int _imagequality) throws Exception {
		File.OutputStreamWrapper _out = null;

		_out = new File.OutputStreamWrapper();

		_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(_dir,_filename,anywheresoftware.b4a.keywords.Common.False);
		// The compression format is looked up by its enum name, "JPEG", so any other format needs
		// a different name here.
		_bmpnew.WriteToStream((java.io.OutputStream)(_out.getObject()),(int) (_imagequality),(Bitmap.CompressFormat) (BA.getEnumFromString(Bitmap.CompressFormat.class, "JPEG")));
		// The stream is closed after the write; the compressed bytes have reached the stream by
		// then.
		_out.Close();
		return "";
	}
}
