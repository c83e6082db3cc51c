/*
 * Turns app events (stop status changes, GPS fixes, geofence hits, driver states, messages,
 * address and stop edits) into small JSON objects, mostly shaped as {"topic": {...fields}}. Most
 * methods queue the JSON text as a DBLog row whose logid is the database's current socket server
 * data id. A few hand it straight to the socket service's sendDataToSocketServer sub instead.
 * Every method shares the static _jsongenerator: it fills a map, calls Initialize and reads
 * ToString right away. _checkforoldlog moves older queued rows to the current id, and _deletelog
 * drops all rows for an id.
 */
package com.mo.mam;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.gnss.LocationWrapper;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.sql.SQL;

import de.mobileobjects.mo4a.utils.MoDates;

public class logger {
	/**
	 * The single instance whose fields every static method uses to reach the other modules:
	 * database, gpsservice, config, datetimefunctions, buildconfig and the rest. No method here
	 * creates another instance.
	 */
	private static logger mostCurrent = new logger();

	/**
	 * The module is used only through its static methods, so asking it for an instance object
	 * always throws.
	 */
	public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
	}

	/**
	 * Shared by every logging method. _getunrigistermap, _logacrequest, _logpartrequest,
	 * _logunregister and _process_globals assign a new generator. All the other methods call
	 * Initialize on whatever generator is already stored, so one of those must have run first.
	 * Because the generator is shared, ToString has to be read before any other logging call
	 * re-initializes it.
	 */
	public static JSONParser.JSONGenerator _jsongenerator = null;
	public static MoDates _moutils = null;
	/**
	 * References to the app's other modules, read through mostCurrent. The methods below use
	 * database (SQL handle and ids), gpsservice (current fix and stop mileage), config,
	 * datetimefunctions, buildconfig, dbutils, media, mmodul, actsupplements, connect and
	 * phoneservice.
	 */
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
	public utils _utils = null;
	public vehiclelist _vehiclelist = null;
	public httputils2service _httputils2service = null;

	/**
	 * Moves queued DBLog rows that belong to neither the current nor the last socket server data
	 * id onto the current id, at most 100 rows per call. Each row is matched by its id column and
	 * its logid is set through dbutils' update with the current id. When more than 100 such rows
	 * exist, the rest wait for further calls. When none exist, nothing changes. Always returns "".
	 */
	public static String _checkforoldlog(BA ba) throws Exception {
		SQL.CursorWrapper _del = new SQL.CursorWrapper();
		Map _oldstopmap = new Map();
		int _lastrow = 0;
		int _step = 0;

		// The limit is appended as text, so the statement ends in "LIMIT 100". Both excluded ids
		// are fetched fresh from the database module and passed as bound parameters.
		_del = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._database._mysql.ExecQuery2(
				"SELECT * FROM DBLog WHERE logid <> ? AND logid <> ? " + ("LIMIT " + BA.NumberToString(100)) + "",
				new String[] { BA.ObjectToString(mostCurrent._database._getsocketserverdataid(ba)),
						BA.ObjectToString(mostCurrent._database._getlastsocketserverdataid(ba)) }));
		if (_del.getRowCount() > 0) {
			_lastrow = (int) (_del.getRowCount() - 1);
			_step = 1;
			// _step is always 1, so the loop walks rows 0 to _lastrow in order. For example, 3
			// rows give _lastrow 2 and visit rows 0, 1 and 2. The negative-step condition never
			// applies.
			for (int _row = (int) (0); (_step > 0 && _row <= _lastrow)
					|| (_step < 0 && _row >= _lastrow); _row = _row + _step) {
				_del.setPosition(_row);
				// The map is re-initialized for each row, so it holds only this row's id when
				// handed to the update call.
				_oldstopmap.Initialize();
				_oldstopmap.Put("id", _del.GetString("id"));
				mostCurrent._dbutils._updaterecord(ba, mostCurrent._database._mysql, "DBLog", "logid",
						mostCurrent._database._getsocketserverdataid(ba), _oldstopmap, "=");
			}
		}
		// The cursor is closed on both paths, including when the query returned no rows.
		_del.Close();
		return "";
	}

	/**
	 * Removes every DBLog row queued under the given logid, not a single record. With an id that
	 * has no rows, nothing is deleted.
	 */
	public static String _deletelog(BA ba, String _id) throws Exception {
		mostCurrent._database._mysql.ExecNonQuery2("DELETE FROM DBLog WHERE logid = ?", Common.ArrayToList(new String[] { _id }));
		return "";
	}

	/**
	 * Builds the same unregister payload that _logunregister sends: latitude, longitude, UTC dt,
	 * direction, speed and the database's mileage. It returns the map as {"unregister": {...}}
	 * without queuing or sending anything, so the caller decides what to do with it.
	 */
	public static Map _getunrigistermap(BA ba) throws Exception {
		Map _returnmap = new Map();
		Map _innermap = new Map();

		_jsongenerator = new JSONParser.JSONGenerator();
		_returnmap.Initialize();
		_innermap.Initialize();
		_innermap.Put("latitude", mostCurrent._gpsservice._gpsdata.latitude);
		_innermap.Put("longitude", mostCurrent._gpsservice._gpsdata.longitude);
		_innermap.Put("dt", mostCurrent._datetimefunctions._getactutcdatetimeforlogger(ba));
		_innermap.Put("direction", mostCurrent._gpsservice._gpsdata.direction);
		_innermap.Put("speed", mostCurrent._gpsservice._gpsdata.speed);
		_innermap.Put("milage", mostCurrent._database._getmilage(ba));
		_returnmap.Put("unregister", (Object) (_innermap.getObject()));
		return _returnmap;
	}

	/**
	 * Sends an actualdata request for one part straight to the socket service, with no DBLog row.
	 * The payload is {"actualdata": {partname: 1}}, plus "noconfig" when set, plus "dt" for parts
	 * outside the fixed list below. The config module's info-center check and blocker flags for
	 * the part are updated on the way. Failures are caught and recorded, so the method always
	 * returns "".
	 */
	public static String _logacrequest(BA ba, String _partname, boolean _noconfig) throws Exception {
		cvehicles _cvehicles = new cvehicles();
		Map _mapall = new Map();
		Map _mapactdata = new Map();
		_jsongenerator = new JSONParser.JSONGenerator();
		cfuelinfo _cfuelinfo = new cfuelinfo();

		try {
			_cvehicles._initialize(ba.processBA != null ? ba.processBA : ba);
			_cfuelinfo._initialize(ba.processBA != null ? ba.processBA : ba);
			_mapall.Initialize();
			_mapactdata.Initialize();
			_mapactdata.Put((Object) (_partname), (Object) (1));
			if (_noconfig) {
				_mapactdata.Put("noconfig", _noconfig);
			}
			String _infocenterpart;

			// trafficstats_part and vehicles_part skip the config lookup and use an empty value.
			// Every other part reads the config value stored under its own name, defaulting to "".
			if (_partname.equals("trafficstats_part") || _partname.equals("vehicles_part")) {
				_infocenterpart = "";
			} else {
				_infocenterpart = mostCurrent._config._getconfigvalue(ba, _partname, "");
			}
			// switchObjectToInt returns the index of the first matching name, or -1 for any other
			// name, which falls to default. The four listed parts only get their info-center check
			// set to true and send no "dt". All other parts send their stored config value as
			// "dt", even when it is empty, and get a blocker set.
			switch (BA.switchObjectToInt(_partname, "loadingequipment_part", "departure_inspection_part", "bridge_part",
					"phonebook_part")) {
			case 0:
			case 1:
			case 2:
			case 3:
				mostCurrent._config._setinfocentercheck(ba, _partname, true);
				break;
			default:
				_mapactdata.Put("dt", (Object) (_infocenterpart));
				mostCurrent._config._setinfocenterblocker(ba, _partname);
				break;
			}
			// Any part with a non-empty stored value also gets its check flag set. For the four
			// listed parts this repeats the call made in the switch, because their value is read
			// from config too.
			if (_infocenterpart.length() > 0) {
				mostCurrent._config._setinfocentercheck(ba, _partname, true);
			}
			_mapall.Put("actualdata", (Object) (_mapactdata.getObject()));
			_jsongenerator.Initialize(_mapall);
			debuger._debug(ba, "LogAcRequest");
			// Sent directly with the flag true, so this request does not depend on the DBLog queue
			// being processed.
			Common.CallSubNew3(ba.processBA != null ? ba.processBA : ba, socketservice.getObject(), "sendDataToSocketServer",
					_jsongenerator.ToString(), (boolean) (true));
		} catch (Exception e) {
			(ba.processBA != null ? ba.processBA : ba).setLastException(e);
			debuger._debugcritical(ba, "Logger", "LogAcRequest");
		}
		return "";
	}

	/**
	 * Logs a stop's status change, with behaviour that depends on the build configuration. MLM
	 * queues one short stop record. MSM with status 54, 44 or 32 queues a full stop record, one
	 * record per qualifying DBPosition row, and possibly payments. Other MSM statuses queue a
	 * GPS-enriched stop record. Any other build logs nothing. Returns "false" as text for a null
	 * id, otherwise "".
	 */
	public static String _logactivestopstate(BA ba, String _id, int _orderstatus, String _abortreason, String _aborttype,
			String _dt) throws Exception {
		cstops _cstops = new cstops();
		Map _mapall = new Map();
		Map _mapactdata = new Map();
		Map _mapdata = new Map();
		Map _mapphotos = new Map();
		Map _mapphoto = new Map();
		Map _mapvalues = new Map();
		List _piclist = new List();
		int _cnt = 0;

		// The null check comes before any initialization. This "false" is the only non-empty value
		// the method returns.
		if (_id == null) {
			return BA.ObjectToString(false);
		}
		_cstops._initialize(ba.processBA != null ? ba.processBA : ba);
		_mapall.Initialize();
		_mapactdata.Initialize();
		_mapphotos.Initialize();
		_mapphoto.Initialize();
		_piclist = new List();
		_mapdata.Initialize();
		_mapvalues.Initialize();
		try {
			// Index 0 means the current build is MLM, 1 means MSM. Any other build matches no
			// case, so the method falls through and returns "" without logging.
			switch (BA.switchObjectToInt(mostCurrent._buildconfig._currentbuildconfiguration,
					mostCurrent._buildconfig._buildconfiguration.MLM, mostCurrent._buildconfig._buildconfiguration.MSM)) {
			case 0:
				_mapdata.Put("id", (Object) (_id));
				_mapdata.Put("status", (Object) (_orderstatus));
				_mapdata.Put("dt", (Object) (_dt));
				_mapdata.Put("longitude", mostCurrent._gpsservice._gpsdata.longitude);
				_mapdata.Put("latitude", mostCurrent._gpsservice._gpsdata.latitude);
				_mapall.Put("stop", (Object) (_mapdata.getObject()));
				// In the MLM branch the status is not inspected, so every status produces the same
				// five-field record: id, status, dt, longitude and latitude.
				_jsongenerator.Initialize(_mapall);
				mostCurrent._database._mysql.ExecNonQuery2("INSERT INTO DBLog ('value', 'logid') VALUES (?, ?)",
						Common.ArrayToList(new Object[] { (Object) (_jsongenerator.ToString()),
								(Object) (mostCurrent._database._getsocketserverdataid(ba)) }));
				break;
			case 1:
				// The parsed texts just produce the ints 54, 44 and 32. Cases 0 to 2 correspond to
				// those statuses in that order, and every other status goes to default.
				switch (BA.switchObjectToInt(_orderstatus, (int) (Double.parseDouble("54")),
						(int) (Double.parseDouble("44")), (int) (Double.parseDouble("32")))) {
				case 0:
				case 1:
				case 2: {
					// Only status 54 deletes the stop's mail attachments, and only when the
					// printing-and-scanning module is available. The other two statuses skip this
					// step.
					if (_orderstatus == Double.parseDouble("54")
							&& mmodul._getmodulavailable(ba, mostCurrent._mmodul._moduleprintingandscanningdocuments)) {
						cmailattachments _cmalmail = new cmailattachments();
						_cmalmail._initialize(ba.processBA != null ? ba.processBA : ba);
						_cmalmail._deleteattachments(_id);
					}
					// The stop is marked in the media module with value 1 before its record is
					// built.
					mostCurrent._media._setstoptransferdirect(ba, _id, 1);
					_mapdata.Put("id", (Object) (_id));
					_mapdata.Put("status", (Object) (_orderstatus));
					_mapdata.Put("dt", (Object) (_dt));
					_mapdata.Put("longitude", mostCurrent._gpsservice._gpsdata.longitude);
					_mapdata.Put("latitude", mostCurrent._gpsservice._gpsdata.latitude);
					_mapdata.Put("speed", mostCurrent._gpsservice._gpsdata.speed);
					_mapdata.Put("direction", mostCurrent._gpsservice._gpsdata.direction);
					_mapdata.Put("altitude", mostCurrent._gpsservice._gpsdata.altitude);
					_piclist = new List();
					_piclist.Initialize();
					// The freshly initialized list is replaced by media's picture list for the
					// stop. photo_count is then the list size as a number, or the text "0" when
					// the list is empty, so the JSON type of this field varies.
					_piclist = media._getpicslistforstop(ba, _id);
					if (_piclist.getSize() > 0) {
						_mapdata.Put("photo_count", _piclist.getSize());
					} else {
						_mapdata.Put("photo_count", "0");
					}
					// photocat_count starts as the text "0" and is replaced by cfotocat's
					// per-category count map only when that map has at least one entry.
					_mapdata.Put("photocat_count", "0");
					cfotocat _imgcat = new cfotocat();
					_imgcat._initialize(ba.processBA != null ? ba.processBA : ba);
					Map _tmpcatmap = new Map();
					_tmpcatmap.Initialize();
					_tmpcatmap = _imgcat._getfotocountmap(_id);
					if (_tmpcatmap.getSize() > 0) {
						_mapdata.Put("photocat_count", _tmpcatmap.getObject());
					}
					// Abort details are added only when the status equals buildconfig's Canceled
					// value and a non-empty reason was given. The default branch below adds them
					// for Canceled or Pause even when the reason is empty.
					if ((_orderstatus == mostCurrent._buildconfig._orderstatus.Canceled)
							&& _abortreason.length() > 0) {
						_mapdata.Put("abort_reason", (Object) (_abortreason));
						_mapdata.Put("abort_type", (Object) (_aborttype));
					}
					if (_cstops._getsignatureneeded() == true) {
						// The key is spelled "siganture" here, and the receiving side matches keys
						// by exact text.
						_mapdata.Put("siganture", 1);
					}
					// Mileage is the service's stop mileage divided by 1000.0, so 12500 becomes
					// 12.5. It is left out entirely when the mileage is zero or negative.
					if (mostCurrent._gpsservice._stopmilage > 0) {
						_mapdata.Put("milage", (Object) (mostCurrent._gpsservice._stopmilage / (double) 1000));
					}
					// complete_orders carries cstops' multi-select map only when at least one stop
					// is selected.
					_cnt = _cstops._getmultiselectedstopcount();
					if (_cnt > 0) {
						_mapdata.Put("complete_orders", (Object) (_cstops._getmultiselectstopmap().getObject()));
					}
					// The ending note and the signature flags below are looked up for the
					// database's active stop id and direction, not for _id. They describe the
					// active stop even when a different id is being logged.
					String _tmpstring = _cstops._getendingnote(mostCurrent._database._getactivestopid(ba),
							_cstops._getactivestopdirection(mostCurrent._database._mysql));
					if (_tmpstring.length() > 0) {
						_mapdata.Put("endingnote", (Object) (_tmpstring));
					}
					if (mmodul._getmodulavailable(ba, mostCurrent._mmodul._moduleorderpaymentcash) == true) {
						_mapdata.Put("sig_ec",
								_cstops._gethassignatureec(mostCurrent._database._getactivestopid(ba),
										_cstops._getactivestopdirection(mostCurrent._database._mysql)));
					}
					if (mmodul._getmodulavailable(ba, mostCurrent._mmodul._moduleloadingequipments) == true) {
						_mapdata.Put("sig_loading_d",
								_cstops._gethassignatureloadingequipmentdriver(mostCurrent._database._getactivestopid(ba),
										_cstops._getactivestopdirection(mostCurrent._database._mysql)));
						_mapdata.Put("sig_loading_c",
								_cstops._gethassignatureloadingequipmentcustomer(mostCurrent._database._getactivestopid(ba),
										_cstops._getactivestopdirection(mostCurrent._database._mysql)));
					}
					_mapall.Put("stop", (Object) (_mapdata.getObject()));
					_jsongenerator.Initialize(_mapall);
					// The stop record is inserted before the position records below, so it gets
					// the earlier DBLog row.
					mostCurrent._database._mysql.ExecNonQuery2("INSERT INTO DBLog ('value', 'logid') VALUES (?, ?)",
							Common.ArrayToList(new Object[] { (Object) (_jsongenerator.ToString()),
									(Object) (mostCurrent._database._getsocketserverdataid(ba)) }));
					// Each DBPosition row of this stop can add its own DBLog entry. The maps are
					// cleared once and re-initialized for every row, so no field from one position
					// leaks into the next.
					SQL.CursorWrapper _c = new SQL.CursorWrapper();
					_c = (SQL.CursorWrapper) AbsObjectWrapper
							.ConvertToWrapper(
									new SQL.CursorWrapper(),
									(android.database.Cursor) (mostCurrent._database._mysql
											.ExecQuery2("SELECT * FROM DBPosition WHERE id = ?", new String[] { _id })));
					int _lastrow = 0;
					int _step = 0;

					if (_c.getRowCount() > 0) {
						_mapactdata.Clear();
						_mapall.Clear();
						_mapvalues.Clear();
						_mapphotos.Clear();
						_lastrow = (int) (_c.getRowCount() - 1);
						_step = 1;
						for (int _row = (int) (0); (_step > 0 && _row <= _lastrow)
								|| (_step < 0 && _row >= _lastrow); _row = _row + _step) {
							_mapall.Initialize();
							_mapactdata.Initialize();
							_mapvalues.Initialize();
							_mapphotos.Initialize();
							_mapactdata.Put("longitude", mostCurrent._gpsservice._gpsdata.longitude);
							_mapactdata.Put("latitude", mostCurrent._gpsservice._gpsdata.latitude);
							_mapactdata.Put("id", (Object) (_id));
							_mapactdata.Put("status", "none");
							_mapactdata.Put("orderstatus", (Object) (_orderstatus));
							_c.setPosition(_row);
							// The action column decides whether a row is logged. "0" logs only
							// when the position has pictures, "1" always logs, and "2", "3" and
							// any other value log nothing for that row.
							switch (BA.switchObjectToInt(_c.GetString("action"), "0", "1", "2", "3")) {
							case 0: {
								// force picture update if they exist
								if (_c.GetString("piccount") != null) {
									int _piccount = media._getpostionpicturecount(ba, _id, _c.GetString("direction"),
											_c.GetString("posid"));
									if (_piccount > 0) {
										_mapvalues.Put("itemid", (Object) (_c.GetString("itemid")));
										_mapvalues.Put("photo", 1);
										_mapvalues.Put("piccount", _piccount);
										// Price and total price are sent as doubles, and only when
										// their text is non-empty. The other optional fields below
										// follow the same non-empty rule and are sent as text.
										if (_c.GetString("price").length() > 0) {
											_mapvalues.Put("price", (Object) (_c.GetDouble("price")));
										}
										if (_c.GetString("totalprice").length() > 0) {
											_mapvalues.Put("totalprice", (Object) (_c.GetDouble("totalprice")));
										}
										if (_c.GetString("postypeid").length() > 0) {
											_mapvalues.Put("postypeid", (Object) (_c.GetString("postypeid")));
										}
										_mapvalues.Put("action", (Object) ("update"));
										if (_c.GetString("qty_real").length() > 0) {
											_mapvalues.Put("qty_real", (Object) (_c.GetString("qty_real")));
										}
										if (_c.GetString("posid").length() > 0) {
											_mapvalues.Put("posid", (Object) (_c.GetString("posid")));
										}
										if (_c.GetString("desc1").length() > 0) {
											_mapvalues.Put("desc1", (Object) (_c.GetString("desc1")));
										}
										_mapphotos.Put("position", (Object) (_mapvalues.getObject()));
										_mapactdata.Put("positions", (Object) (_mapphotos.getObject()));
										_mapall.Put("stop", (Object) (_mapactdata.getObject()));
										_jsongenerator.Initialize(_mapall);
										mostCurrent._database._mysql.ExecNonQuery2(
												"INSERT INTO DBLog ('value', 'logid') VALUES (?, ?)",
												Common.ArrayToList(new Object[] { (Object) (_jsongenerator.ToString()),
														(Object) (mostCurrent._database._getsocketserverdataid(ba)) }));
									}
								}
								break;
							}
							// Action "1" always queues a record. piccount becomes the media count
							// when it is above 0, otherwise the text "0", which also covers a null
							// piccount column.
							case 1: {
								_mapvalues.Put("itemid", (Object) (_c.GetString("itemid")));
								if (_c.GetString("piccount") != null) {
									int _piccount = media._getpostionpicturecount(ba, _id, _c.GetString("direction"),
											_c.GetString("posid"));
									if (_piccount > 0) {
										_mapvalues.Put("photo", 1);
										_mapvalues.Put("piccount", _piccount);
									} else {
										_mapvalues.Put("piccount", "0");
									}
								} else {
									_mapvalues.Put("piccount", "0");
								}
								if (_c.GetString("price").length() > 0) {
									_mapvalues.Put("price", (Object) (_c.GetDouble("price")));
								}
								if (_c.GetString("totalprice").length() > 0) {
									_mapvalues.Put("totalprice", (Object) (_c.GetDouble("totalprice")));
								}
								if (_c.GetString("postypeid").length() > 0) {
									_mapvalues.Put("postypeid", (Object) (_c.GetString("postypeid")));
								}
								_mapvalues.Put("action", (Object) ("update"));
								if (_c.GetString("qty_real").length() > 0) {
									_mapvalues.Put("qty_real", (Object) (_c.GetString("qty_real")));
								}
								if (_c.GetString("posid").length() > 0) {
									_mapvalues.Put("posid", (Object) (_c.GetString("posid")));
								}
								if (_c.GetString("desc1").length() > 0) {
									_mapvalues.Put("desc1", (Object) (_c.GetString("desc1")));
								}
								_mapphotos.Put("position", (Object) (_mapvalues.getObject()));
								_mapactdata.Put("positions", (Object) (_mapphotos.getObject()));
								_mapall.Put("stop", (Object) (_mapactdata.getObject()));
								_jsongenerator.Initialize(_mapall);
								mostCurrent._database._mysql.ExecNonQuery2(
										"INSERT INTO DBLog ('value', 'logid') VALUES (?, ?)",
										Common.ArrayToList(new Object[] { (Object) (_jsongenerator.ToString()),
												(Object) (mostCurrent._database._getsocketserverdataid(ba)) }));
								break;
							}
							case 2: {
								break;
							}
							case 3: {
								break;
							}
							}
						}
						_c.Close();
					}
					// Payments are logged last, after the stop and position records, and only when
					// the cash-payment module is available.
					if (mmodul._getmodulavailable(ba, mostCurrent._mmodul._moduleorderpaymentcash)) {
						cpayment _cpayment = new cpayment();
						_cpayment._initialize(ba.processBA != null ? ba.processBA : ba);
						_cpayment._logpayments();
					}
					break;
				}
				// Any MSM status other than 54, 44 or 32 ends here with a single stop record,
				// which includes the GPS fields and the status.
				default:
					_mapdata.Put("longitude", mostCurrent._gpsservice._gpsdata.longitude);
					_mapdata.Put("latitude", mostCurrent._gpsservice._gpsdata.latitude);
					_mapdata.Put("speed", mostCurrent._gpsservice._gpsdata.speed);
					_mapdata.Put("direction", mostCurrent._gpsservice._gpsdata.direction);
					_mapdata.Put("altitude", mostCurrent._gpsservice._gpsdata.altitude);
					_mapdata.Put("id", (Object) (_id));
					_mapdata.Put("status", (Object) (_orderstatus));
					_mapdata.Put("dt", (Object) (_dt));
					// Status 50 also clears cstops' multi-select table after the fields are
					// filled.
					if (_orderstatus == Double.parseDouble("50")) {
						_cstops._deletemultiselectdb();
					}
					// For Canceled or Pause, abort_reason and abort_type are always added, even
					// when empty.
					if (_orderstatus == mostCurrent._buildconfig._orderstatus.Canceled
							|| _orderstatus == mostCurrent._buildconfig._orderstatus.Pause) {
						_mapdata.Put("abort_reason", (Object) (_abortreason));
						_mapdata.Put("abort_type", (Object) (_aborttype));
					}
					if (mostCurrent._gpsservice._stopmilage > 0) {
						_mapdata.Put("milage", (Object) (mostCurrent._gpsservice._stopmilage / (double) 1000));
					}
					_mapall.Put("stop", (Object) (_mapdata.getObject()));
					_jsongenerator.Initialize(_mapall);
					mostCurrent._database._mysql.ExecNonQuery2("INSERT INTO DBLog ('value', 'logid') VALUES (?, ?)",
							Common.ArrayToList(new Object[] { (Object) (_jsongenerator.ToString()),
									(Object) (mostCurrent._database._getsocketserverdataid(ba)) }));
					break;
				}
				break;
			}
		} catch (Exception e) {
			(ba.processBA != null ? ba.processBA : ba).setLastException(e);
			cstops _errorstops = new cstops();
			_errorstops._initialize(ba.processBA != null ? ba.processBA : ba);
			_errorstops._logexception("logActiveStopState", Common.LastException(ba).getObject());
		}
		return "";
	}

	/**
	 * Queues {"trailer": {lat, long, dt, trailer}}, with the current fix and UTC time. This record
	 * uses the short "lat" and "long" keys, as the GPS and geofence records do, rather than
	 * "latitude" and "longitude".
	 */
	public static String _logactivetrailer(BA ba, String _trailerid) throws Exception {
		Map _mapall = new Map();
		Map _mapdata = new Map();

		_mapall.Initialize();
		_mapdata.Initialize();
		_mapdata.Put("lat", mostCurrent._gpsservice._gpsdata.latitude);
		_mapdata.Put("long", mostCurrent._gpsservice._gpsdata.longitude);
		_mapdata.Put("dt", mostCurrent._datetimefunctions._getactutcdatetimeforlogger(ba));
		_mapdata.Put("trailer", (Object) (_trailerid));
		_mapall.Put("trailer", (Object) (_mapdata.getObject()));
		_jsongenerator.Initialize(_mapall);
		mostCurrent._database._mysql.ExecNonQuery2("INSERT INTO DBLog ('value', 'logid') VALUES (?, ?)",
				Common.ArrayToList(new Object[] { (Object) (_jsongenerator.ToString()),
						(Object) (mostCurrent._database._getsocketserverdataid(ba)) }));
		return "";
	}

	/**
	 * In an MLM build, asks the socket server for actual data by sending a session-tagged request
	 * directly. In other builds it asks cloginparts to build its list and check for a missing
	 * part, and no socket message is sent from here. Failures in the MLM path are caught and
	 * recorded.
	 */
	public static String _logactualdatarequest(BA ba) throws Exception {
		debuger._debug(ba, "logActualDataRequest()");
		if (mostCurrent._buildconfig._currentbuildconfiguration == mostCurrent._buildconfig._buildconfiguration.MLM) {
			debuger._debug(ba, "logActualDataRequest: mlm");
			try {
				// Chr(34) is the double-quote character, so a session id abc produces
				// {"actualdata":1, "sessionid":"abc"}. The session id is inserted as raw text, not
				// through the JSON generator.
				String jsonString = "{" + BA.ObjectToString(Common.Chr((int) (34)))
						+ "actualdata" + BA.ObjectToString(Common.Chr((int) (34))) + ":1, "
						+ BA.ObjectToString(Common.Chr((int) (34))) + "sessionid"
						+ BA.ObjectToString(Common.Chr((int) (34))) + ":" + BA.ObjectToString(Common.Chr((int) (34)))
						+ mostCurrent._database._getsocketsessionid(ba) + BA.ObjectToString(Common.Chr((int) (34)))
						+ "}";
				debuger._debug(ba, "logActualDataRequest");
				Common.CallSubNew3(ba.processBA != null ? ba.processBA : ba, socketservice.getObject(), "sendDataToSocketServer",
						jsonString, (boolean) (true));
			} catch (Exception e) {
				(ba.processBA != null ? ba.processBA : ba).setLastException(e);
				debuger._debugcritical(ba, "Logger", "logActualDataRequest");
			}
		} else {
			debuger._debug(ba, "logActualDataRequest: no mlm");
			cloginparts _cloginparts = new cloginparts();
			_cloginparts._initialize(ba.processBA != null ? ba.processBA : ba);
			_cloginparts._buildlist();
			_cloginparts._checkmissingpart();
		}
		return "";
	}

	/**
	 * Queues {"alive": {}}. The inner map is empty, so only the topic name carries information.
	 */
	public static String _logalivemessage(BA ba) throws Exception {
		Map _map1 = new Map();
		Map _mapdata = new Map();

		_map1.Initialize();
		_mapdata.Initialize();
		_map1.Put("alive", (Object) (_mapdata.getObject()));
		_jsongenerator.Initialize(_map1);
		mostCurrent._database._mysql.ExecNonQuery2("INSERT INTO DBLog ('value', 'logid') VALUES (?, ?)",
				Common.ArrayToList(new Object[] { (Object) (_jsongenerator.ToString()),
						(Object) (mostCurrent._database._getsocketserverdataid(ba)) }));
		return "";
	}

	/**
	 * Queues the caller's map unchanged under "paireddevices", with the current UTC time as a
	 * top-level "dt" beside it.
	 */
	public static String _logbtpaireddevices(BA ba, Map _data) throws Exception {
		Map _map1 = new Map();

		_map1.Initialize();
		_map1.Put("paireddevices", _data.getObject());
		_map1.Put("dt", mostCurrent._datetimefunctions._getactutcdatetimeforlogger(ba));
		_jsongenerator.Initialize(_map1);
		mostCurrent._database._mysql.ExecNonQuery2("INSERT INTO DBLog ('value', 'logid') VALUES (?, ?)",
				Common.ArrayToList(new Object[] { (Object) (_jsongenerator.ToString()),
						(Object) (mostCurrent._database._getsocketserverdataid(ba)) }));
		return "";
	}

	/**
	 * Queues the caller's map as the whole JSON body, with no topic wrapper added. The same text
	 * is also written to DBLogArchive together with DateTime.Now in ticks, so the archive keeps a
	 * copy under the same logid.
	 */
	public static String _logdatamap(BA ba, Map _data) throws Exception {
		_jsongenerator.Initialize(_data);
		mostCurrent._database._mysql.ExecNonQuery2("INSERT INTO DBLog ('value', 'logid') VALUES (?, ?)",
				Common.ArrayToList(new Object[] { (Object) (_jsongenerator.ToString()),
						(Object) (mostCurrent._database._getsocketserverdataid(ba)) }));
		mostCurrent._database._mysql.ExecNonQuery2("INSERT INTO DBLogArchive ('value', 'logid', 'dt') VALUES (?, ?, ?)",
				Common.ArrayToList(new Object[] { (Object) (_jsongenerator.ToString()),
						(Object) (mostCurrent._database._getsocketserverdataid(ba)), (Object) (DateTime.getNow()) }));
		return "";
	}

	/**
	 * Queues a stop record whose status is buildconfig's Delete value, with the current UTC time.
	 */
	public static String _logdeletestop(BA ba, String _stopid) throws Exception {
		Map _map1 = new Map();
		Map _mapdata = new Map();

		_map1.Initialize();
		_mapdata.Initialize();
		_mapdata.Put("id", (Object) (_stopid));
		_mapdata.Put("status", mostCurrent._buildconfig._orderstatus.Delete);
		_mapdata.Put("dt", mostCurrent._datetimefunctions._getactutcdatetimeforlogger(ba));
		_map1.Put("stop", (Object) (_mapdata.getObject()));
		_jsongenerator.Initialize(_map1);
		mostCurrent._database._mysql.ExecNonQuery2("INSERT INTO DBLog ('value', 'logid') VALUES (?, ?)",
				Common.ArrayToList(new Object[] { (Object) (_jsongenerator.ToString()),
						(Object) (mostCurrent._database._getsocketserverdataid(ba)) }));
		return "";
	}

	/**
	 * Logs a driver state change and keeps the local state tables in step. It queues one or two
	 * driverstatus records, closes the open DBDriverStateHistory row, opens a new one or clears
	 * the active state, and finally starts any inspections tied to the old and new states. An
	 * empty _id means the active state is ended without a new one.
	 */
	public static String _logdriverstatus(BA ba, String _id, String _dt) throws Exception {
		Map _map1 = new Map();
		Map _mapdata = new Map();
		String _supplementdriverstate = "";
		boolean _supplementadded = false;

		// An empty time is replaced by the current UTC time in database format. A caller-supplied
		// time is used as given.
		if (_dt.length() == 0) {
			_dt = mostCurrent._datetimefunctions._getactutcdatetimefordb(ba);
		}
		_map1.Initialize();
		_mapdata.Initialize();
		_supplementdriverstate = "";
		_supplementadded = false;
		_mapdata.Put("id", (Object) (_id));
		_mapdata.Put("driverid", (Object) (mostCurrent._database._getuser(ba)));
		// Every build except MLM adds the active order and the current fix. "order" is the active
		// stop id, or "" when there is none.
		if (mostCurrent._buildconfig._currentbuildconfiguration != mostCurrent._buildconfig._buildconfiguration.MLM) {
			if (mostCurrent._database._getactivestopid(ba) != null) {
				_mapdata.Put("order", (Object) (mostCurrent._database._getactivestopid(ba)));
			} else {
				_mapdata.Put("order", "");
			}
			_mapdata.Put("longitude", mostCurrent._gpsservice._gpsdata.longitude);
			_mapdata.Put("latitude", mostCurrent._gpsservice._gpsdata.latitude);
			_mapdata.Put("direction", mostCurrent._gpsservice._gpsdata.direction);
			_mapdata.Put("speed", mostCurrent._gpsservice._gpsdata.speed);
		}
		// With an active state, the record carries its id and start time. Its own "dt" is then
		// derived from _dt instead of being copied.
		if (mostCurrent._database._getactivedriverstateid(ba) != null) {
			_supplementdriverstate = mostCurrent._database._getactivedriverstateid(ba);
			_mapdata.Put("start_id", (Object) (_supplementdriverstate));
			_mapdata.Put("start_dt", (Object) (mostCurrent._datetimefunctions
					._getdatetimeforapp(ba,
							mostCurrent._database._mysql.ExecQuerySingleResult2(
									"SELECT dt FROM DBActiveDriverState WHERE id = ?",
									new String[] { mostCurrent._database._getactivedriverstateid(ba) }))));
			// the new state is logged one second after the given time
			String _appdt = mostCurrent._datetimefunctions._getdatetimeforapp(ba, _dt);
			// The app-format time is split after its eighth character into a date part and a time
			// part for DateTimeParse, and 1000 ms are added. A time ending 10:59:59 therefore
			// becomes 11:00:00, and the minute, hour and date roll over the same way.
			long _ticks = DateTime.DateTimeParse(_appdt.substring(0, 8), _appdt.substring(8, _appdt.length())) + 1000L;
			String _year = BA.NumberToString(DateTime.GetYear(_ticks));
			String _month = mostCurrent._datetimefunctions._getmonth(ba, BA.NumberToString(DateTime.GetMonth(_ticks)));
			String _day = mostCurrent._datetimefunctions._getday(ba, BA.NumberToString(DateTime.GetDayOfMonth(_ticks)));
			String _hour = mostCurrent._datetimefunctions._gethour(ba, BA.NumberToString(DateTime.GetHour(_ticks)));
			String _minute = mostCurrent._datetimefunctions._getminute(ba, BA.NumberToString(DateTime.GetMinute(_ticks)));
			// The year and the datetimefunctions-formatted month, day, hour, minute and second are
			// joined into one string, parsed as a number and printed back as a long. The result is
			// a plain digit string.
			_mapdata.Put("dt", BA.NumberToString((long) (Double.parseDouble(_year + _month + _day + _hour + _minute
					+ mostCurrent._datetimefunctions._getsecond(ba, BA.NumberToString(DateTime.GetSecond(_ticks)))))));
		} else {
			_mapdata.Put("dt", mostCurrent._datetimefunctions._getdatetimeforapp(ba, _dt));
		}
		// Supplements are sent only when the map exists and has entries. Without an active state,
		// a single record goes with action "add" plus supplements. With an active state, this
		// first record goes with action "none" plus supplements, and a second record follows
		// below.
		if (mostCurrent._actsupplements._trafficstatesupplementmap.IsInitialized() == true
				&& mostCurrent._actsupplements._trafficstatesupplementmap.getSize() > 0) {
			if (mostCurrent._database._getactivedriverstateid(ba) != null) {
				_mapdata.Put("action", "none");
				_supplementadded = true;
			} else {
				_mapdata.Put("action", "add");
			}
			_mapdata.Put("supplements", mostCurrent._actsupplements._trafficstatesupplementmap.getObject());
		}
		_map1.Put("driverstatus", (Object) (_mapdata.getObject()));
		_jsongenerator.Initialize(_map1);
		debuger._debug(ba, "logDriverStatus: " + _jsongenerator.ToString());
		mostCurrent._database._mysql.ExecNonQuery2("INSERT INTO DBLog ('value', 'logid') VALUES (?, ?)",
				Common.ArrayToList(new Object[] { (Object) (_jsongenerator.ToString()),
						(Object) (mostCurrent._database._getsocketserverdataid(ba)) }));
		// The second record reuses the same map: action is overwritten with "add" and supplements
		// are removed. Everything else, dt included, matches the first record.
		if (_supplementadded == true) {
			_mapdata.Put("action", "add");
			_mapdata.Remove("supplements");
			_map1.Put("driverstatus", (Object) (_mapdata.getObject()));
			_jsongenerator.Initialize(_map1);
			debuger._debug(ba, "logDriverStatus: " + _jsongenerator.ToString());
			mostCurrent._database._mysql.ExecNonQuery2("INSERT INTO DBLog ('value', 'logid') VALUES (?, ?)",
					Common.ArrayToList(new Object[] { (Object) (_jsongenerator.ToString()),
							(Object) (mostCurrent._database._getsocketserverdataid(ba)) }));
		}
		// A non-empty _id is looked up in DBDriverState. An unknown id returns a null state and
		// skips all history and active-state updates, although the records above are already
		// queued.
		if (_id.length() > 0) {
			String _state = mostCurrent._database._mysql.ExecQuerySingleResult2(
					"SELECT state FROM DBDriverState WHERE id = ?", new String[] { _id });
			if (_state != null) {
				if (mostCurrent._database._getactivedriverstateid(ba) != null) {
					String _activedt = mostCurrent._database._mysql.ExecQuerySingleResult2(
							"SELECT dt FROM DBActiveDriverState WHERE id = ?",
							new String[] { mostCurrent._database._getactivedriverstateid(ba) });
					// History rows are keyed by the app-format start time. The open row for the
					// active state is found by that key and gets end_dt set to _dt and the
					// duration the database module computes for the active state.
					if (mostCurrent._database._mysql.ExecQuerySingleResult2(
							"SELECT id FROM DBDriverStateHistory WHERE id = ?",
							new String[] { mostCurrent._datetimefunctions._getdatetimeforapp(ba,
									_activedt) }) != null) {
						mostCurrent._database._mysql.ExecNonQuery2(
								"UPDATE DBDriverStateHistory SET end_dt = ?, duration = ? WHERE id = ?",
								Common.ArrayToList(new Object[] { (Object) (_dt), (Object) (mostCurrent._database
										._getactivedriverstateduration(
												ba, mostCurrent._database._getactivedriverstateid(ba))),
										(Object) (mostCurrent._datetimefunctions
												._getdatetimeforapp(ba, _activedt)) }));
					}
					// The new history row is keyed by the app-format of _dt and stores _dt itself
					// as start_dt. Both branches insert the same row; only the closing of the
					// previous one differs.
					mostCurrent._database._mysql.ExecNonQuery2(
							"INSERT INTO DBDriverStateHistory ('id', 'state', 'start_dt') VALUES (?, ?, ?)",
							Common.ArrayToList(new Object[] { (Object) (mostCurrent._datetimefunctions
									._getdatetimeforapp(ba, _dt)), (Object) (_state), (Object) (_dt) }));
				} else {
					mostCurrent._database._mysql.ExecNonQuery2(
							"INSERT INTO DBDriverStateHistory ('id', 'state', 'start_dt') VALUES (?, ?, ?)",
							Common.ArrayToList(new Object[] { (Object) (mostCurrent._datetimefunctions
									._getdatetimeforapp(ba, _dt)), (Object) (_state), (Object) (_dt) }));
				}
				// The active-state table is emptied and then gets the new state, so afterwards it
				// holds only this id, state and time.
				mostCurrent._database._mysql.ExecNonQuery("DELETE FROM DBActiveDriverState");
				mostCurrent._database._mysql.ExecNonQuery2(
						"INSERT INTO DBActiveDriverState ('id', 'state', 'dt') VALUES (?, ?, ?)", Common.ArrayToList(
								new Object[] { (Object) (_id), (Object) (_state), (Object) (_dt) }));
			}
		} else {
			// With an empty _id, the open history row is closed the same way as above, but no new
			// row is opened.
			if (mostCurrent._database._getactivedriverstateid(ba) != null) {
				String _activedt = mostCurrent._database._mysql.ExecQuerySingleResult2(
						"SELECT dt FROM DBActiveDriverState WHERE id = ?",
						new String[] { mostCurrent._database._getactivedriverstateid(ba) });
				if (mostCurrent._database._mysql.ExecQuerySingleResult2(
						"SELECT id FROM DBDriverStateHistory WHERE id = ?", new String[] {
								mostCurrent._datetimefunctions._getdatetimeforapp(ba, _activedt) }) != null) {
					mostCurrent._database._mysql.ExecNonQuery2(
							"UPDATE DBDriverStateHistory SET end_dt = ?, duration = ? WHERE id = ?", Common
									.ArrayToList(new Object[] { (Object) (_dt), (Object) (mostCurrent._database
											._getactivedriverstateduration(
													ba, mostCurrent._database._getactivedriverstateid(ba))),
											(Object) (mostCurrent._datetimefunctions
													._getdatetimeforapp(ba, _activedt)) }));
				}
			}
			// This check runs before the delete below, so it sees the state being ended. When that
			// state id is "3", Main's StartFuelCapture sub is called delayed.
			switch (BA.switchObjectToInt(mostCurrent._database._getactivedriverstateid(ba),
					BA.NumberToString(3))) {
			case 0:
				Common.CallSubDelayed(ba.processBA != null ? ba.processBA : ba, "Main", "StartFuelCapture");
				break;
			}
			mostCurrent._database._mysql.ExecNonQuery("DELETE FROM DBActiveDriverState WHERE id > 0");
		}
		// _supplementdriverstate is non-empty only when a state was active at the start. That
		// previous state triggers the after-state inspections, and a non-empty new _id triggers
		// the on-state inspections. Both ids are parsed as numbers.
		cinspection _cinspection = new cinspection();
		_cinspection._initialize(ba);
		if (_supplementdriverstate.equals("") == false) {
			_cinspection._startinspectionafterdriverstate((int) (Double.parseDouble(_supplementdriverstate)));
		}
		if (_id.equals("") == false) {
			_cinspection._startinspectionondriverstate((int) (Double.parseDouble(_id)));
		}
		return "";
	}

	/**
	 * Queues an edit of an existing address under "editaddress", with the driver id and the
	 * current UTC time. "co" is always the fixed text DE. Latitude and longitude are sent as the
	 * ints passed in.
	 */
	public static String _logeditaddress(BA ba, String _id, String _name1, String _name2, String _street, String _hn,
			String _zip, String _city, String _co, int _lat, int _long) throws Exception {
		Map _map1 = new Map();
		Map _mapdata = new Map();

		_map1.Initialize();
		_mapdata.Initialize();
		_mapdata.Put("driverid", (Object) (mostCurrent._database._getuser(ba)));
		_mapdata.Put("dt", mostCurrent._datetimefunctions._getactutcdatetimeforlogger(ba));
		_mapdata.Put("id", (Object) (_id));
		_mapdata.Put("name1", (Object) (_name1));
		_mapdata.Put("name2", (Object) (_name2));
		_mapdata.Put("street", (Object) (_street));
		_mapdata.Put("hn", (Object) (_hn));
		_mapdata.Put("zip", (Object) (_zip));
		_mapdata.Put("city", (Object) (_city));
		_mapdata.Put("co", "DE");
		_mapdata.Put("latitude", (Object) (_lat));
		_mapdata.Put("longitude", (Object) (_long));
		_map1.Put("editaddress", (Object) (_mapdata.getObject()));
		_jsongenerator.Initialize(_map1);
		mostCurrent._database._mysql.ExecNonQuery2("INSERT INTO DBLog ('value', 'logid') VALUES (?, ?)",
				Common.ArrayToList(new Object[] { (Object) (_jsongenerator.ToString()),
						(Object) (mostCurrent._database._getsocketserverdataid(ba)) }));
		return "";
	}

	/**
	 * Queues a stop edit with status "none" and action "update". The field names depend on the
	 * build: MSM sends co and category plus needsign as 1 or 0, order_type and address_type, while
	 * other builds send country_id and category_id. MLM wraps the record under "editstop", every
	 * other build under "stop".
	 */
	public static String _logeditstop(BA ba, String _id, String _name1, String _name2, String _street, String _hn,
			String _zip, String _city, String _country, String _referenceid, String _pa, String _contactperson,
			String _phone, String _notes, String _category, boolean _needsign, String _email, String _mobile,
			String _addresstype, String _ordertype) throws Exception {
		Map _map1 = new Map();
		Map _mapdata = new Map();

		_map1.Initialize();
		_mapdata.Initialize();
		_mapdata.Put("driverid", (Object) (mostCurrent._database._getuser(ba)));
		_mapdata.Put("dt", mostCurrent._datetimefunctions._getactutcdatetimeforlogger(ba));
		_mapdata.Put("status", "none");
		_mapdata.Put("action", "update");
		_mapdata.Put("id", (Object) (_id));
		_mapdata.Put("name1", (Object) (_name1));
		_mapdata.Put("name2", (Object) (_name2));
		_mapdata.Put("street", (Object) (_street));
		_mapdata.Put("hn", (Object) (_hn));
		_mapdata.Put("zip", (Object) (_zip));
		_mapdata.Put("city", (Object) (_city));
		if (mostCurrent._buildconfig._buildconfiguration.MSM == mostCurrent._buildconfig._currentbuildconfiguration) {
			_mapdata.Put("co", (Object) (_country));
			_mapdata.Put("category", (Object) (_category));
			if (_needsign) {
				_mapdata.Put("needsign", 1);
			} else {
				_mapdata.Put("needsign", 0);
			}
			_mapdata.Put("order_type", (Object) (_ordertype));
			// Address type "I" maps to pickup and "O" to delivery. Any other value sends no
			// address_type at all.
			switch (BA.switchObjectToInt(_addresstype, "I", "O")) {
			case 0:
				_mapdata.Put("address_type", (Object) ("pickup"));
				break;
			case 1:
				_mapdata.Put("address_type", (Object) ("delivery"));
				break;
			}
		} else {
			_mapdata.Put("country_id", (Object) (_country));
			_mapdata.Put("category_id", (Object) (_category));
		}
		_mapdata.Put("referenceid", (Object) (_referenceid));
		_mapdata.Put("pa", (Object) (_pa));
		_mapdata.Put("contactperson", (Object) (_contactperson));
		_mapdata.Put("phone", (Object) (_phone));
		_mapdata.Put("mobile", (Object) (_mobile));
		_mapdata.Put("email", (Object) (_email));
		_mapdata.Put("notes", (Object) (_notes));
		if (mostCurrent._buildconfig._currentbuildconfiguration == mostCurrent._buildconfig._buildconfiguration.MLM) {
			_map1.Put("editstop", _mapdata.getObject());
		} else {
			_map1.Put("stop", _mapdata.getObject());
		}
		_jsongenerator.Initialize(_map1);
		mostCurrent._database._mysql.ExecNonQuery2("INSERT INTO DBLog ('value', 'logid') VALUES (?, ?)",
				Common.ArrayToList(new Object[] { _jsongenerator.ToString(),
						mostCurrent._database._getsocketserverdataid(ba) }));
		return "";
	}

	/**
	 * Sends {"getequipmentlist": "1"} straight to the socket service with the flag true, bypassing
	 * DBLog.
	 */
	public static String _logequipmentlist(BA ba) throws Exception {
		Map _map1 = new Map();

		_map1.Initialize();
		_map1.Put("getequipmentlist", "1");
		_jsongenerator.Initialize(_map1);
		debuger._debug(ba, "logEquipmentList");
		Common.CallSubNew3(ba.processBA != null ? ba.processBA : ba, socketservice.getObject(), "sendDataToSocketServer",
				_jsongenerator.ToString(), (boolean) (true));
		return "";
	}

	/**
	 * Queues an fmssupport record with the given type and value, the driver id and the current UTC
	 * time.
	 */
	public static String _logfmssupport(BA ba, String _opt, String _value) throws Exception {
		Map _map1 = new Map();
		Map _mapdata = new Map();

		_map1.Initialize();
		_mapdata.Initialize();
		_mapdata.Put("type", (Object) (_opt));
		_mapdata.Put("value", (Object) (_value));
		_mapdata.Put("driverid", (Object) (mostCurrent._database._getuser(ba)));
		_mapdata.Put("dt", mostCurrent._datetimefunctions._getactutcdatetimeforlogger(ba));
		_map1.Put("fmssupport", (Object) (_mapdata.getObject()));
		_jsongenerator.Initialize(_map1);
		mostCurrent._database._mysql.ExecNonQuery2("INSERT INTO DBLog ('value', 'logid') VALUES (?, ?)",
				Common.ArrayToList(new Object[] { (Object) (_jsongenerator.ToString()),
						(Object) (mostCurrent._database._getsocketserverdataid(ba)) }));
		return "";
	}

	/**
	 * Queues a geofence event only after a successful login and only when both current coordinates
	 * are non-zero. Otherwise the call does nothing. action is 1 or 0 from _action, and type is
	 * "order" when _enterfence is true, otherwise "fence". The record also carries the active stop
	 * id and state, plus mileage when above 0.
	 */
	public static String _loggeo(BA ba, int _geofenceid, boolean _action, boolean _enterfence) throws Exception {
		Map _mapall = new Map();
		Map _mapdata = new Map();

		if (mostCurrent._database._getloginsuccess(ba)
				&& mostCurrent._gpsservice._gpsdata.latitude != 0
				&& mostCurrent._gpsservice._gpsdata.longitude != 0) {
			_mapall.Initialize();
			_mapdata.Initialize();
			_mapdata.Put("id", _geofenceid);
			if (_action == true) {
				_mapdata.Put("action", 1);
			} else {
				_mapdata.Put("action", 0);
			}
			// dt is the logger date and logger time strings joined directly, with no separator, as
			// _loggps also does.
			String _dt = mostCurrent._datetimefunctions._getactutcdateforlogger(ba)
					+ mostCurrent._datetimefunctions._getactutctimeforlogger(ba);
			_mapdata.Put("dt", (Object) (_dt));
			_mapdata.Put("long", mostCurrent._gpsservice._gpsdata.longitude);
			_mapdata.Put("lat", mostCurrent._gpsservice._gpsdata.latitude);
			_mapdata.Put("speed", mostCurrent._gpsservice._gpsdata.speed);
			_mapdata.Put("dir", mostCurrent._gpsservice._gpsdata.direction);
			_mapdata.Put("alt", (Object) (mostCurrent._gpsservice._gpsdata.altitude));
			_mapdata.Put("order_id", (Object) (mostCurrent._database._getactivestopid(ba)));
			_mapdata.Put("order_status", (Object) (mostCurrent._database._getactivestopstate2(ba)));
			if (_enterfence) {
				_mapdata.Put("type", "order");
			} else {
				_mapdata.Put("type", "fence");
			}
			if (mostCurrent._gpsservice._stopmilage > 0) {
				_mapdata.Put("milage", (Object) (mostCurrent._gpsservice._stopmilage / (double) 1000));
			}
			_mapall.Put("geo", (Object) (_mapdata.getObject()));
			_jsongenerator.Initialize(_mapall);
			mostCurrent._database._mysql.ExecNonQuery2("INSERT INTO DBLog ('value', 'logid') VALUES (?, ?)",
					Common.ArrayToList(new Object[] { (Object) (_jsongenerator.ToString()),
							(Object) (mostCurrent._database._getsocketserverdataid(ba)) }));
		}
		return "";
	}

	/**
	 * Queues a GPS record only after a successful login. The current long/lat are first saved in
	 * config as lastGeofenceLong and lastGeofenceLat. The record is built from gpsservice's
	 * current fix, not from _lastlocation. The passed location, when not null, only replaces
	 * gpsservice's last location.
	 */
	public static String _loggps(BA ba, LocationWrapper _lastlocation) throws Exception {
		Map _map1 = new Map();
		Map _mapdata = new Map();
		String _dt = "";

		if (mostCurrent._database._getloginsuccess(ba) == true) {
			_map1.Initialize();
			_mapdata.Initialize();
			mostCurrent._config._setconfigvalue(ba, "lastGeofenceLong",
					BA.NumberToString(mostCurrent._gpsservice._gpsdata.longitude));
			mostCurrent._config._setconfigvalue(ba, "lastGeofenceLat",
					BA.NumberToString(mostCurrent._gpsservice._gpsdata.latitude));
			_dt = mostCurrent._datetimefunctions._getactutcdateforlogger(ba)
					+ mostCurrent._datetimefunctions._getactutctimeforlogger(ba);
			_mapdata.Put("dt", (Object) (_dt));
			_mapdata.Put("long", mostCurrent._gpsservice._gpsdata.longitude);
			_mapdata.Put("lat", mostCurrent._gpsservice._gpsdata.latitude);
			_mapdata.Put("speed", mostCurrent._gpsservice._gpsdata.speed);
			_mapdata.Put("dir", mostCurrent._gpsservice._gpsdata.direction);
			_mapdata.Put("alt", (Object) (mostCurrent._gpsservice._gpsdata.altitude));
			_mapdata.Put("order", mostCurrent._database._getactivestopidstring(ba));
			_mapdata.Put("source", "GPS");
			_map1.Put("gps", (Object) (_mapdata.getObject()));
			_jsongenerator.Initialize(_map1);
			mostCurrent._database._mysql.ExecNonQuery2("INSERT INTO DBLog ('value', 'logid') VALUES (?, ?)",
					Common.ArrayToList(new Object[] { (Object) (_jsongenerator.ToString()),
							(Object) (mostCurrent._database._getsocketserverdataid(ba)) }));
			// remember the given location as the last logged one
			if (_lastlocation != null) {
				if (mostCurrent._gpsservice._lastlocation.IsInitialized() == false) {
					mostCurrent._gpsservice._lastlocation.Initialize();
				}
				mostCurrent._gpsservice._lastlocation = _lastlocation;
			}
			// Counts each GPS record this method queued. Calls made before login leave it
			// unchanged.
			mostCurrent._gpsservice._gpslogcounter++;
		}
		return "";
	}

	/**
	 * Queues a device-status snapshot after a successful login: power-save and
	 * battery-optimization flags, WiFi and mobile readiness, last network state, socket
	 * connection, location permission, and UTC and local times.
	 */
	public static String _loggpssupport(BA ba, String _state) throws Exception {
		Map _map1 = new Map();
		Map _mapdata = new Map();

		if (mostCurrent._database._getloginsuccess(ba) == true) {
			_map1.Initialize();
			_mapdata.Initialize();
			_mapdata.Put("state", (Object) (_state));
			_mapdata.Put("driverid", (Object) (mostCurrent._database._getuser(ba)));
			// The connect module holds these flags as text. "True" and "False" become booleans,
			// and any other text, for example an empty string, is passed on unchanged.
			switch (BA.switchObjectToInt(mostCurrent._connect._mphoneispowersavemode, "True", "False")) {
			case 0:
				_mapdata.Put("is_power_save_mode", true);
				break;
			case 1:
				_mapdata.Put("is_power_save_mode", false);
				break;
			default:
				_mapdata.Put("is_power_save_mode", mostCurrent._connect._mphoneispowersavemode);
				break;
			}
			switch (BA.switchObjectToInt(mostCurrent._connect._mphoneisignoringbatteryoptimizations, "True",
					"False")) {
			case 0:
				_mapdata.Put("is_ignoring_battery_optimizations", true);
				break;
			case 1:
				_mapdata.Put("is_ignoring_battery_optimizations", false);
				break;
			default:
				_mapdata.Put("is_ignoring_battery_optimizations",
						mostCurrent._connect._mphoneisignoringbatteryoptimizations);
				break;
			}
			_mapdata.Put("WiFiConnected", (Object) (mostCurrent._phoneservice._wificonnected));
			_mapdata.Put("WiFiReady", (Object) (mostCurrent._phoneservice._wifiready));
			_mapdata.Put("GSMConnected", (Object) (mostCurrent._phoneservice._mobileconnected));
			_mapdata.Put("GSMReady", (Object) (mostCurrent._phoneservice._mobileready));
			_mapdata.Put("LastNetworkState", (Object) (mostCurrent._phoneservice._myphonelastnetworkstate));
			_mapdata.Put("SocketConnected", (Object) (mostCurrent._connect._socket1.getConnected()));
			_mapdata.Put("permission_gps", (Object) (mostCurrent._connect._mphonepermission_access_fine_location));
			_mapdata.Put("dt", mostCurrent._datetimefunctions._getactutcdatetimeforlogger(ba));
			// Both times use the pattern yyyyMMddHHmmss, one in UTC and one in local time. The
			// zone name comes from MoDates, so the server can compare the two.
			_mapdata.Put("utc", MoDates.getLocalDataUTC("yyyyMMddHHmmss"));
			_mapdata.Put("localdate", MoDates.getLocalDate("yyyyMMddHHmmss"));
			_mapdata.Put("timezone_,name", MoDates.getTimeZone());
			_map1.Put("gpssupport", (Object) (_mapdata.getObject()));
			_jsongenerator.Initialize(_map1);
			mostCurrent._database._mysql.ExecNonQuery2("INSERT INTO DBLog ('value', 'logid') VALUES (?, ?)",
					Common.ArrayToList(new Object[] { (Object) (_jsongenerator.ToString()),
							(Object) (mostCurrent._database._getsocketserverdataid(ba)) }));
		}
		return "";
	}

	/**
	 * Queues a gpssupport2 record after a successful login. It is built from the caller's NMEA
	 * data (position, speed, status, satellites, accuracy flag) and not from gpsservice's current
	 * fix. UTC date, time and datetime are added from datetimefunctions.
	 */
	public static String _loggpssupport2(BA ba, boolean _state, gpsservice._nmeadata _newdata) throws Exception {
		Map _map1 = new Map();
		Map _mapdata = new Map();

		if (mostCurrent._database._getloginsuccess(ba) == true) {
			_map1.Initialize();
			_mapdata.Initialize();
			_mapdata.Put("gps_enabled", (Object) (_state));
			_mapdata.Put("long", _newdata.longitude);
			_mapdata.Put("lat", _newdata.latitude);
			_mapdata.Put("speed", _newdata.speed);
			_mapdata.Put("status", (Object) (_newdata.status));
			_mapdata.Put("satellites", (Object) (_newdata.satellites));
			_mapdata.Put("validAccuracy", (Object) (_newdata.validAccuracy));
			_mapdata.Put("utcDate", mostCurrent._datetimefunctions._getactutcdateforlogger(ba));
			_mapdata.Put("utcTime", mostCurrent._datetimefunctions._getactutctimeforlogger(ba));
			_mapdata.Put("driverid", (Object) (mostCurrent._database._getuser(ba)));
			_mapdata.Put("dt", mostCurrent._datetimefunctions._getactutcdatetimeforlogger(ba));
			_map1.Put("gpssupport2", (Object) (_mapdata.getObject()));
			_jsongenerator.Initialize(_map1);
			mostCurrent._database._mysql.ExecNonQuery2("INSERT INTO DBLog ('value', 'logid') VALUES (?, ?)",
					Common.ArrayToList(new Object[] { (Object) (_jsongenerator.ToString()),
							(Object) (mostCurrent._database._getsocketserverdataid(ba)) }));
		}
		return "";
	}

	/**
	 * Queues the first JSON object parsed from _string under "lurzdirect", with a top-level UTC
	 * "dt". An empty string does nothing. Text that does not start with an object makes the parser
	 * throw, and since there is no catch the exception reaches the caller.
	 */
	public static String _loglurzdirect(BA ba, String _string) throws Exception {
		Map _map1 = new Map();
		Map _mapdata = new Map();
		JSONParser _JSONParser1 = new JSONParser();

		if (_string.length() > 0) {
			_map1.Initialize();
			_mapdata.Initialize();
			_JSONParser1.Initialize(_string);
			_map1.Put("lurzdirect", (Object) (_JSONParser1.NextObject().getObject()));
			_map1.Put("dt", mostCurrent._datetimefunctions._getactutcdatetimeforlogger(ba));
			_jsongenerator.Initialize(_map1);
			mostCurrent._database._mysql.ExecNonQuery2("INSERT INTO DBLog ('value', 'logid') VALUES (?, ?)",
					Common.ArrayToList(new Object[] { (Object) (_jsongenerator.ToString()),
							(Object) (mostCurrent._database._getsocketserverdataid(ba)) }));
			// The map and parser are reset after the insert so they hold nothing from this call.
			_map1.Initialize();
			_JSONParser1.Initialize("");
		}
		return "";
	}

	/**
	 * Queues an outgoing driver message and returns its dt formatted for the database. In an MLM
	 * build with pictures, the method returns that formatted time before queuing anything.
	 */
	public static String _logmessage(BA ba, String _msg, String _receiverid, String _receivertype, String _type,
			String _replyid, int _piccount, String _receivername) throws Exception {
		Map _map1 = new Map();
		Map _mapdata = new Map();

		_map1.Initialize();
		_mapdata.Initialize();
		// Line breaks in the text become <br> before the text is stored in the record.
		_mapdata.Put("msg", (Object) (_msg.replace("\n", "<br>")));
		_mapdata.Put("status", "new");
		_mapdata.Put("driverid", (Object) (mostCurrent._database._getuser(ba)));
		_mapdata.Put("dt", mostCurrent._datetimefunctions._getactutcdatetimeforlogger(ba));
		_mapdata.Put("stop_id", (Object) (mostCurrent._database._getactivestopid(ba)));
		_mapdata.Put("order_status", (Object) (mostCurrent._database._getactivestopstate2(ba)));
		if (_piccount > 0 && mostCurrent._buildconfig._currentbuildconfiguration == mostCurrent._buildconfig._buildconfiguration.MLM) {
			return mostCurrent._datetimefunctions._formatdatetimetodb(ba, BA.ObjectToString(_mapdata.Get("dt")));
		}
		// Receiver fields are added only when a receiver name is given. Type "2" sets
		// receiver_user to the id. Otherwise an empty id gives receiver_type 0 with the name, and
		// a non-empty id gives type 1 with the name and vehicle id.
		if (_receivername.length() > 0) {
			if (_receivertype.equals("2")) { // private user message
				_mapdata.Put("receiver_user", (Object) (_receiverid));
			} else {
				if (_receiverid.length() == 0) { // global message
					_mapdata.Put("receiver", (Object) (_receivername));
					_mapdata.Put("receiver_type", 0);
				} else {
					// specific vehicle message
					_mapdata.Put("receiver", (Object) (_receivername));
					_mapdata.Put("receiver_type", 1);
					_mapdata.Put("receiver_vehicle_id", (Object) (_receiverid));
				}
			}
			// For type "1" with an id, these writes overwrite the vehicle case above:
			// receiver_vehicle_id gets _receivername and receiver gets _receiverid.
			if (_receivertype.equals(BA.NumberToString(1)) && _receiverid.length() > 0) { // specific vehicle message
				_mapdata.Put("receiver_type", 1);
				_mapdata.Put("receiver_vehicle_id", (Object) (_receivername));
				_mapdata.Put("receiver", (Object) (_receiverid));
			}
		}
		// type starts as the text "0" and becomes the number 3, with piccount added, whenever
		// pictures are attached.
		_mapdata.Put("type", "0");
		if (_piccount > 0) {
			_mapdata.Put("type", 3);
			_mapdata.Put("piccount", (Object) (_piccount));
		}
		if (_type.equals("reply")) {
			_mapdata.Put("replyid", (Object) (_replyid));
		}
		_map1.Put("message", (Object) (_mapdata.getObject()));
		_jsongenerator.Initialize(_map1);
		mostCurrent._database._mysql.ExecNonQuery2("INSERT INTO DBLog ('value', 'logid') VALUES (?, ?)",
				Common.ArrayToList(new Object[] { (Object) (_jsongenerator.ToString()),
						(Object) (mostCurrent._database._getsocketserverdataid(ba)) }));
		return mostCurrent._datetimefunctions._formatdatetimetodb(ba, BA.ObjectToString(_mapdata.Get("dt")));
	}

	/**
	 * Queues a response to a message: msgid, the chosen value as text, the driver id and the
	 * current UTC time, under "message" with status "response".
	 */
	public static String _logmessageanswer(BA ba, String _msgid, String _value, String _altvalue) throws Exception {
		Map _map1 = new Map();
		Map _mapdata = new Map();

		_map1.Initialize();
		_mapdata.Initialize();
		_mapdata.Put("msgid", (Object) (_msgid));
		_mapdata.Put("status", "response");
		_mapdata.Put("value", (Object) (_value));
		_mapdata.Put("driverid", (Object) (mostCurrent._database._getuser(ba)));
		_mapdata.Put("dt", mostCurrent._datetimefunctions._getactutcdatetimeforlogger(ba));
		_map1.Put("message", (Object) (_mapdata.getObject()));
		_jsongenerator.Initialize(_map1);
		mostCurrent._database._mysql.ExecNonQuery2("INSERT INTO DBLog ('value', 'logid') VALUES (?, ?)",
				Common.ArrayToList(new Object[] { (Object) (_jsongenerator.ToString()),
						(Object) (mostCurrent._database._getsocketserverdataid(ba)) }));
		return "";
	}

	/**
	 * Queues a read receipt for message _id with status "read" and the current UTC time.
	 */
	public static String _logmessageread(BA ba, String _id) throws Exception {
		Map _mapat = new Map();
		Map _mapdata = new Map();

		_mapat.Initialize();
		_mapdata.Initialize();
		_mapdata.Put("id", (Object) (_id));
		_mapdata.Put("status", "read");
		_mapdata.Put("dt", mostCurrent._datetimefunctions._getactutcdatetimeforlogger(ba));
		_mapat.Put("message", (Object) (_mapdata.getObject()));
		_jsongenerator.Initialize(_mapat);
		mostCurrent._database._mysql.ExecNonQuery2("INSERT INTO DBLog ('value', 'logid') VALUES (?, ?)",
				Common.ArrayToList(new Object[] { (Object) (_jsongenerator.ToString()),
						(Object) (mostCurrent._database._getsocketserverdataid(ba)) }));
		return "";
	}

	/**
	 * Queues the same response shape as _logmessageanswer, but the value is an int.
	 */
	public static String _logmessageresponse(BA ba, String _msgid, int _value) throws Exception {
		Map _mapat = new Map();
		Map _mapdata = new Map();

		_mapat.Initialize();
		_mapdata.Initialize();
		_mapdata.Put("msgid", (Object) (_msgid));
		_mapdata.Put("status", "response");
		_mapdata.Put("value", (Object) (_value));
		_mapdata.Put("driverid", (Object) (mostCurrent._database._getuser(ba)));
		_mapdata.Put("dt", mostCurrent._datetimefunctions._getactutcdatetimeforlogger(ba));
		_mapat.Put("message", (Object) (_mapdata.getObject()));
		_jsongenerator.Initialize(_mapat);
		mostCurrent._database._mysql.ExecNonQuery2("INSERT INTO DBLog ('value', 'logid') VALUES (?, ?)",
				Common.ArrayToList(new Object[] { (Object) (_jsongenerator.ToString()),
						(Object) (mostCurrent._database._getsocketserverdataid(ba)) }));
		return "";
	}

	/**
	 * Queues a new address under "createnativeaddress". "co" is fixed to DE and latitude and
	 * longitude are sent as ints.
	 */
	public static String _lognewaddress(BA ba, String _name1, String _name2, String _street, String _hn, String _zip,
			String _city, String _co, int _lat, int _long) throws Exception {
		Map _map1 = new Map();
		Map _mapdata = new Map();

		_map1.Initialize();
		_mapdata.Initialize();
		_mapdata.Put("driverid", (Object) (mostCurrent._database._getuser(ba)));
		_mapdata.Put("dt", mostCurrent._datetimefunctions._getactutcdatetimeforlogger(ba));
		_mapdata.Put("name1", (Object) (_name1));
		_mapdata.Put("name2", (Object) (_name2));
		_mapdata.Put("street", (Object) (_street));
		_mapdata.Put("hn", (Object) (_hn));
		_mapdata.Put("zip", (Object) (_zip));
		_mapdata.Put("city", (Object) (_city));
		_mapdata.Put("co", "DE");
		_mapdata.Put("latitude", (Object) (_lat));
		_mapdata.Put("longitude", (Object) (_long));
		_map1.Put("createnativeaddress", (Object) (_mapdata.getObject()));
		_jsongenerator.Initialize(_map1);
		mostCurrent._database._mysql.ExecNonQuery2("INSERT INTO DBLog ('value', 'logid') VALUES (?, ?)",
				Common.ArrayToList(new Object[] { (Object) (_jsongenerator.ToString()),
						(Object) (mostCurrent._database._getsocketserverdataid(ba)) }));
		return "";
	}

	/**
	 * Queues a newly entered stop under "createnativestop". MSM sends co, category and needsign as
	 * 1 or 0, while other builds send country_id and category_id. Longitude and latitude are
	 * passed through as the caller's strings.
	 */
	public static String _lognewstop(BA ba, String _name1, String _name2, String _street, String _hn, String _zip,
			String _city, String _country, String _referenceid, String _pa, String _contactp, String _phone,
			String _notes, String _receiver, String _category, boolean _needssign, String _email, String _mobile,
			String _addressid, String _longitude, String _latitude) throws Exception {
		Map _map1 = new Map();
		Map _mapdata = new Map();

		_map1.Initialize();
		_mapdata.Initialize();
		_mapdata.Put("driverid", (Object) (mostCurrent._database._getuser(ba)));
		_mapdata.Put("dt", mostCurrent._datetimefunctions._getactutcdatetimeforlogger(ba));
		_mapdata.Put("name1", (Object) (_name1));
		_mapdata.Put("name2", (Object) (_name2));
		_mapdata.Put("street", (Object) (_street));
		_mapdata.Put("hn", (Object) (_hn));
		_mapdata.Put("zip", (Object) (_zip));
		_mapdata.Put("city", (Object) (_city));
		if (mostCurrent._buildconfig._buildconfiguration.MSM == mostCurrent._buildconfig._currentbuildconfiguration) {
			_mapdata.Put("co", (Object) (_country));
			_mapdata.Put("category", (Object) (_category));
			if (_needssign == true) {
				_mapdata.Put("needsign", 1);
			} else {
				_mapdata.Put("needsign", 0);
			}
		} else {
			_mapdata.Put("country_id", (Object) (_country));
			_mapdata.Put("category_id", (Object) (_category));
		}
		_mapdata.Put("referenceid", (Object) (_referenceid));
		_mapdata.Put("pa", (Object) (_pa));
		_mapdata.Put("contactperson", (Object) (_contactp));
		_mapdata.Put("phone", (Object) (_phone));
		_mapdata.Put("mobile", (Object) (_mobile));
		_mapdata.Put("email", (Object) (_email));
		_mapdata.Put("notes", (Object) (_notes));
		_mapdata.Put("receiver", (Object) (_receiver));
		_mapdata.Put("address_id", (Object) (_addressid));
		_mapdata.Put("longitude", (Object) (_longitude));
		_mapdata.Put("latitude", (Object) (_latitude));
		_map1.Put("createnativestop", (Object) (_mapdata.getObject()));
		_jsongenerator.Initialize(_map1);
		mostCurrent._database._mysql.ExecNonQuery2("INSERT INTO DBLog ('value', 'logid') VALUES (?, ?)",
				Common.ArrayToList(new Object[] { (Object) (_jsongenerator.ToString()),
						(Object) (mostCurrent._database._getsocketserverdataid(ba)) }));
		return "";
	}

	/**
	 * Queues a request to create a stop from an existing address under "createstop": the address
	 * id, the pa text, the driver id and the current UTC time.
	 */
	public static String _lognewstopfromaddress(BA ba, String _addressid, String _pa) throws Exception {
		Map _map1 = new Map();
		Map _mapdata = new Map();

		_map1.Initialize();
		_mapdata.Initialize();
		_mapdata.Put("id", (Object) (_addressid));
		_mapdata.Put("driverid", (Object) (mostCurrent._database._getuser(ba)));
		_mapdata.Put("dt", mostCurrent._datetimefunctions._getactutcdatetimeforlogger(ba));
		_mapdata.Put("pa", (Object) (_pa));
		_map1.Put("createstop", (Object) (_mapdata.getObject()));
		_jsongenerator.Initialize(_map1);
		mostCurrent._database._mysql.ExecNonQuery2("INSERT INTO DBLog ('value', 'logid') VALUES (?, ?)",
				Common.ArrayToList(new Object[] { (Object) (_jsongenerator.ToString()),
						(Object) (mostCurrent._database._getsocketserverdataid(ba)) }));
		return "";
	}

	/**
	 * Writes a connection info entry only when the state actually changes, tracked by the config
	 * value NO_DATA_CONNECTION. Status 0 sets it to "1" and status 1 sets it to "0". Two status-0
	 * calls in a row log only once, and any other status does nothing.
	 */
	public static String _lognodataconnection(BA ba, String _msg, int _status) throws Exception {
		switch (_status) {
		case 0:
			if (!mostCurrent._config._getconfigvalue(ba, "NO_DATA_CONNECTION", "0").equals("1")) {
				debuger._loginfos(ba, "NO data connection", _msg, "connection");
				mostCurrent._config._setconfigvalue(ba, "NO_DATA_CONNECTION", "1");
			}
			break;
		case 1:
			if (!mostCurrent._config._getconfigvalue(ba, "NO_DATA_CONNECTION", "0").equals("0")) {
				debuger._loginfos(ba, "data connected", _msg, "connection");
				mostCurrent._config._setconfigvalue(ba, "NO_DATA_CONNECTION", "0");
			}
			break;
		}
		return "";
	}

	/**
	 * Collects every DBNve row with a non-empty state into a list and queues it as a single
	 * {"nves": [...]} entry. A null state counts as empty. An empty table queues nothing, but rows
	 * that all lack a state still queue an entry with an empty list.
	 */
	public static String _lognve(BA ba) throws Exception {
		SQL.CursorWrapper _c = new SQL.CursorWrapper();
		Map _map1 = new Map();
		List _datalist = new List();
		cstops _cstops = new cstops();
		int _lastrow = 0;
		int _step = 0;

		_cstops._initialize(ba.processBA != null ? ba.processBA : ba);
		_c = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
				(android.database.Cursor) (mostCurrent._database._mysql.ExecQuery("SELECT * FROM DBNve")));
		if (_c.getRowCount() > 0) {
			_map1.Initialize();
			_datalist = new List();
			_datalist.Initialize();
			_map1.Initialize();
			_lastrow = (int) (_c.getRowCount() - 1);
			_step = 1;
			for (int _row = (int) (0); (_step > 0 && _row <= _lastrow)
					|| (_step < 0 && _row >= _lastrow); _row = _row + _step) {
				_c.setPosition(_row);
				String _state = (_c.GetString("state") == null ? "" : _c.GetString("state"));
				if (_state.length() > 0) {
					Map _maptemp = new Map();
					_maptemp.Initialize();
					_maptemp.Put("dt", (Object) (_c.GetString("dt")));
					_maptemp.Put("nveid", (Object) (_c.GetString("nve")));
					_maptemp.Put("stopid", (Object) (_c.GetString("stop_id")));
					_maptemp.Put("stateid", (Object) (_c.GetString("state")));
					_maptemp.Put("pos_id", (Object) (_c.GetString("posid")));
					_datalist.Add(_maptemp.getObject());
				}
			}
			_c.Close();
			_map1.Put("nves", (Object) (_datalist.getObject()));
			_jsongenerator.Initialize(_map1);
			mostCurrent._database._mysql.ExecNonQuery2("INSERT INTO DBLog ('value', 'logid') VALUES (?, ?)",
					Common.ArrayToList(new Object[] { (Object) (_jsongenerator.ToString()),
							(Object) (mostCurrent._database._getsocketserverdataid(ba)) }));
		}
		return "";
	}

	/**
	 * With _response false, sends a part request directly: {"actualdata": {name: partcount + 1}},
	 * or in MLM builds the session-tagged actualdata text instead. With _response true, nothing is
	 * sent; the address-list or add-position screen is told to stop its load panel, if that screen
	 * is not paused.
	 */
	public static String _logpartrequest(BA ba, int _partcount, String _name, boolean _response) throws Exception {
		if (_response == false) {
			try {
				cvehicles _cvehicles = new cvehicles();
				Map _mapall = new Map();
				Map _mapactdata = new Map();
				_jsongenerator = new JSONParser.JSONGenerator();
				cfuelinfo _cfuelinfo = new cfuelinfo();
				String _jsonstring = "";

				_cvehicles._initialize(ba.processBA != null ? ba.processBA : ba);
				_cfuelinfo._initialize(ba.processBA != null ? ba.processBA : ba);
				_mapall.Initialize();
				_mapactdata.Initialize();
				// The requested index is one above the count passed in. For example, partcount 2
				// for articles_part gives {"actualdata":{"articles_part":3}}.
				_mapactdata.Put((Object) (_name), (Object) (_partcount + 1));
				_mapall.Put("actualdata", (Object) (_mapactdata.getObject()));
				_jsongenerator.Initialize(_mapall);
				// In MLM builds the map built above is not used, and the same text as in
				// _logactualdatarequest is sent.
				if (mostCurrent._buildconfig._currentbuildconfiguration == mostCurrent._buildconfig._buildconfiguration.MLM) {
					_jsonstring = "{" + BA.ObjectToString(Common.Chr((int) (34)))
							+ "actualdata" + BA.ObjectToString(Common.Chr((int) (34))) + ":1, "
							+ BA.ObjectToString(Common.Chr((int) (34))) + "sessionid"
							+ BA.ObjectToString(Common.Chr((int) (34))) + ":" + BA.ObjectToString(Common.Chr((int) (34)))
							+ mostCurrent._database._getsocketsessionid(ba) + BA.ObjectToString(Common.Chr((int) (34)))
							+ "}";
				} else {
					_jsonstring = _jsongenerator.ToString();
				}
				debuger._debug(ba, "logPartRequest");
				Common.CallSubNew3(ba.processBA != null ? ba.processBA : ba, socketservice.getObject(),
						"sendDataToSocketServer", _jsonstring, (boolean) (true));
			} catch (Exception e) {
				(ba.processBA != null ? ba.processBA : ba).setLastException(e);
				debuger._debugcritical(ba, "Logger", "logPartRequest");
			}
		} else {
			// Only addresses_part and articles_part have a screen to notify. Responses for any
			// other part name do nothing.
			switch (BA.switchObjectToInt(_name, "addresses_part", "articles_part")) {
			case 0:
				// IsPaused guards the call, so StopShowLoadPanel runs only while that activity is
				// in the foreground.
				if (Common.IsPaused(ba.processBA != null ? ba.processBA : ba,
						actaddresslist.getObject()) == false) {
					Common.CallSubNew3(ba.processBA != null ? ba.processBA : ba, actaddresslist.getObject(),
							"StopShowLoadPanel", (boolean) (false), (Object) (_name));
				}
				break;
			case 1:
				if (Common.IsPaused(ba.processBA != null ? ba.processBA : ba,
						actaddposition.getObject()) == false) {
					Common.CallSubNew3(ba.processBA != null ? ba.processBA : ba, actaddposition.getObject(),
							"StopShowLoadPanel", (boolean) (false), (Object) (_name));
				}
				break;
			}
		}
		return "";
	}

	/**
	 * Queues the given phone-ready flag under "phoneready" with a top-level UTC "dt".
	 */
	public static String _logphoneready(BA ba, boolean _state) throws Exception {
		Map _map1 = new Map();

		_map1.Initialize();
		_map1.Put("phoneready", (Object) (_state));
		_map1.Put("dt", mostCurrent._datetimefunctions._getactutcdatetimeforlogger(ba));
		_jsongenerator.Initialize(_map1);
		mostCurrent._database._mysql.ExecNonQuery2("INSERT INTO DBLog ('value', 'logid') VALUES (?, ?)",
				Common.ArrayToList(new Object[] { (Object) (_jsongenerator.ToString()),
						(Object) (mostCurrent._database._getsocketserverdataid(ba)) }));
		return "";
	}

	/**
	 * Queues one stop record for each DBPosition row of stop _id whose numeric action is above 0.
	 * Afterwards every row of the stop, queued or not, has its action reset to "0", so the next
	 * call sends only rows changed since. Action "1" is sent as update, "3" as add and "4" as
	 * delete. Always returns null.
	 */
	public static Map _logpositionchange(BA ba, String _id, int _orderstatus) throws Exception {
		SQL.CursorWrapper _c = new SQL.CursorWrapper();
		cstops _cstops = new cstops();
		Map _mapall = new Map();
		Map _mapactdata = new Map();
		Map _mapdata = new Map();
		Map _mapphotos = new Map();
		Map _mapphoto = new Map();
		Map _mapvalues = new Map();
		String _action = "";
		int _lastrow = 0;
		int _step = 0;

		_cstops._initialize(ba.processBA != null ? ba.processBA : ba);
		_mapall.Initialize();
		_mapactdata.Initialize();
		_mapphotos.Initialize();
		_mapphoto.Initialize();
		_mapdata.Initialize();
		_mapvalues.Initialize();
		_action = "none";
		_c = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), (android.database.Cursor) (mostCurrent._database._mysql
				.ExecQuery2("SELECT * FROM DBPosition WHERE id = ?", new String[] { _id })));
		if (_c.getRowCount() > 0) {
			_mapactdata.Clear();
			_mapall.Clear();
			_mapvalues.Clear();
			_mapphotos.Clear();
			_lastrow = (int) (_c.getRowCount() - 1);
			_step = 1;
			for (int _row = (int) (0); (_step > 0 && _row <= _lastrow)
					|| (_step < 0 && _row >= _lastrow); _row = _row + _step) {
				_mapall.Initialize();
				_mapactdata.Initialize();
				_mapvalues.Initialize();
				_mapphotos.Initialize();
				_mapactdata.Put("longitude", mostCurrent._gpsservice._gpsdata.longitude);
				_mapactdata.Put("latitude", mostCurrent._gpsservice._gpsdata.latitude);
				_mapactdata.Put("id", (Object) (_id));
				_mapactdata.Put("status", "none");
				_mapactdata.Put("orderstatus", _orderstatus);
				_c.setPosition(_row);
				// The action text is parsed as a number to decide whether the row is sent, while
				// the switch below maps the same text to a word. "3", for example, gives _act 3
				// and action "add".
				int _act = (int) (Double.parseDouble(_c.GetString("action")));
				// An action text other than "1", "3" or "4" leaves _action unchanged. Such a row
				// is sent with the previous row's word, or "none" for the first row.
				switch (BA.switchObjectToInt(_c.GetString("action"), "1", "3", "4")) {
				case 0:
					_action = "update";
					break;
				case 1:
					_action = "add";
					break;
				case 2:
					_action = "delete";
					break;
				}
				if (_act > 0) {
					_mapvalues.Put("itemid", (Object) (_c.GetString("itemid")));
					_mapvalues.Put("piccount", "0");
					// Optional fields are included only when their text is non-empty. piccount is
					// always the text "0" in this method.
					if (_c.GetString("price") != null && _c.GetString("price").length() > 0) {
						_mapvalues.Put("price", (Object) (_c.GetDouble("price")));
					}
					if (_c.GetString("totalprice") != null && _c.GetString("totalprice").length() > 0) {
						_mapvalues.Put("totalprice", (Object) (_c.GetDouble("totalprice")));
					}
					if (_c.GetString("postypeid").length() > 0) {
						_mapvalues.Put("postypeid", (Object) (_c.GetString("postypeid")));
					}
					_mapvalues.Put("action", (Object) (_action));
					if (_c.GetString("qty_real").length() > 0) {
						_mapvalues.Put("qty_real", (Object) (_c.GetString("qty_real")));
					}
					if (_c.GetString("posid").length() > 0) {
						_mapvalues.Put("posid", (Object) (_c.GetString("posid")));
					}
					if (_c.GetString("desc1") != null && _c.GetString("desc1").length() > 0) {
						_mapvalues.Put("desc1", (Object) (_c.GetString("desc1")));
					}
					if (_c.GetString("desc2") != null && _c.GetString("desc2").length() > 0) {
						_mapvalues.Put("desc2", (Object) (_c.GetString("desc2")));
					}
					if (_c.GetString("notes") != null && _c.GetString("notes").length() > 0) {
						_mapvalues.Put("notes", (Object) (_c.GetString("notes")));
					}
					_mapphotos.Put("position", (Object) (_mapvalues.getObject()));
					_mapactdata.Put("positions", (Object) (_mapphotos.getObject()));
					_mapall.Put("stop", (Object) (_mapactdata.getObject()));
					_jsongenerator.Initialize(_mapall);
					mostCurrent._database._mysql.ExecNonQuery2(
							"INSERT INTO DBLog ('value', 'logid') VALUES (?, ?)",
							Common.ArrayToList(new Object[] { (Object) (_jsongenerator.ToString()),
									(Object) (mostCurrent._database._getsocketserverdataid(ba)) }));
				}
				// The reset runs for every row after the optional insert, whether or not the row
				// was queued.
				Map _whereupdatemap = new Map();
				_whereupdatemap.Initialize();
				_whereupdatemap.Put("action", "0");
				// quotes are doubled so the values stay inside their SQL literals
				String _posid = _c.GetString("posid");
				String _rowid = _c.GetString("id");
				mostCurrent._dbutils._updatemap(ba, "DBPosition", _whereupdatemap, "WHERE posid = '"
						+ (_posid == null ? null : _posid.replace("'", "''")) + "' AND id = '"
						+ (_rowid == null ? null : _rowid.replace("'", "''")) + "'", false);
			}
		}
		// The cursor is closed on both paths, including when the stop had no positions.
		_c.Close();
		return null;
	}

	/**
	 * Sends {"getsignaturetext": "1"} straight to the socket service with the flag true, bypassing
	 * DBLog.
	 */
	public static String _logsignaturetext(BA ba) throws Exception {
		Map _map1 = new Map();

		_map1.Initialize();
		_map1.Put("getsignaturetext", "1");
		_jsongenerator.Initialize(_map1);
		debuger._debug(ba, "logSignatureText");
		Common.CallSubNew3(ba.processBA != null ? ba.processBA : ba, socketservice.getObject(), "sendDataToSocketServer",
				_jsongenerator.ToString(), (boolean) (true));
		return "";
	}

	/**
	 * Queues a read status for a stop. MLM builds send buildconfig's Read value and other builds
	 * send the text "read", so the type of "status" depends on the build.
	 */
	public static String _logstopread(BA ba, String _stopid) throws Exception {
		Map _map1 = new Map();
		Map _mapdata = new Map();

		_map1.Initialize();
		_mapdata.Initialize();
		_mapdata.Put("id", (Object) (_stopid));
		if (mostCurrent._buildconfig._currentbuildconfiguration == mostCurrent._buildconfig._buildconfiguration.MLM) {
			_mapdata.Put("status", mostCurrent._buildconfig._orderstatus.Read);
		} else {
			_mapdata.Put("status", "read");
		}
		_mapdata.Put("dt", mostCurrent._datetimefunctions._getactutcdatetimeforlogger(ba));
		_map1.Put("stop", (Object) (_mapdata.getObject()));
		_jsongenerator.Initialize(_map1);
		mostCurrent._database._mysql.ExecNonQuery2("INSERT INTO DBLog ('value', 'logid') VALUES (?, ?)",
				Common.ArrayToList(new Object[] { (Object) (_jsongenerator.ToString()),
						(Object) (mostCurrent._database._getsocketserverdataid(ba)) }));
		return "";
	}

	/**
	 * Confirms a transaction straight to the socket service, with flag false where the other
	 * direct sends use true. MLM builds add the socket session id as a top-level "sessionid"
	 * beside "transaction".
	 */
	public static String _logsuccessfulltransaction(BA ba, String _id) throws Exception {
		Map _map1 = new Map();
		Map _mapdata = new Map();

		_map1.Initialize();
		_mapdata.Initialize();
		_mapdata.Put("id", (Object) (_id));
		_mapdata.Put("success", true);
		_mapdata.Put("dt", mostCurrent._datetimefunctions._getactutcdatetimeforlogger(ba));
		_map1.Put("transaction", (Object) (_mapdata.getObject()));
		if (mostCurrent._buildconfig._currentbuildconfiguration == mostCurrent._buildconfig._buildconfiguration.MLM) {
			_map1.Put("sessionid", mostCurrent._database._getsocketsessionid(ba));
		}
		_jsongenerator.Initialize(_map1);
		debuger._debug(ba, "logSuccessfullTransaction");
		Common.CallSubNew3(ba.processBA != null ? ba.processBA : ba, socketservice.getObject(), "sendDataToSocketServer",
				_jsongenerator.ToString(), (boolean) (false));
		return "";
	}

	/**
	 * Queues {"Test": {"value": ...}}. The debug line shows the data id the row is filed under.
	 */
	public static String _logtest(BA ba, String _value) throws Exception {
		Map _map1 = new Map();
		Map _mapdata = new Map();

		_map1.Initialize();
		_mapdata.Initialize();
		_mapdata.Put("value", (Object) (_value));
		_map1.Put("Test", (Object) (_mapdata.getObject()));
		_jsongenerator.Initialize(_map1);
		debuger._debug(ba,
				"logTest: " + BA.ObjectToString(mostCurrent._database._getsocketserverdataid(ba)));
		mostCurrent._database._mysql.ExecNonQuery2("INSERT INTO DBLog ('value', 'logid') VALUES (?, ?)",
				Common.ArrayToList(new Object[] { (Object) (_jsongenerator.ToString()),
						(Object) (mostCurrent._database._getsocketserverdataid(ba)) }));
		return "";
	}

	/**
	 * Builds the same unregister payload as _getunrigistermap, on a fresh shared generator, and
	 * sends it straight to the socket service with the flag true instead of returning it.
	 */
	public static String _logunregister(BA ba) throws Exception {
		Map _map1 = new Map();
		Map _mapdata = new Map();

		_jsongenerator = new JSONParser.JSONGenerator();

		_map1.Initialize();
		_mapdata.Initialize();
		_mapdata.Put("latitude", mostCurrent._gpsservice._gpsdata.latitude);
		_mapdata.Put("longitude", mostCurrent._gpsservice._gpsdata.longitude);
		_mapdata.Put("dt", mostCurrent._datetimefunctions._getactutcdatetimeforlogger(ba));
		_mapdata.Put("direction", mostCurrent._gpsservice._gpsdata.direction);
		_mapdata.Put("speed", mostCurrent._gpsservice._gpsdata.speed);
		_mapdata.Put("milage", mostCurrent._database._getmilage(ba));
		_map1.Put("unregister", (Object) (_mapdata.getObject()));
		_jsongenerator.Initialize(_map1);
		debuger._debug(ba, "logUnregister");
		Common.CallSubNew3(ba.processBA != null ? ba.processBA : ba, socketservice.getObject(), "sendDataToSocketServer",
				_jsongenerator.ToString(), (boolean) (true));
		return "";
	}

	/**
	 * Creates the shared generator and the MoDates instance. It must run before any method that
	 * only calls Initialize on _jsongenerator.
	 */
	public static String _process_globals() throws Exception {
		_jsongenerator = new JSONParser.JSONGenerator();
		_moutils = new MoDates();
		return "";
	}
}
