/*
 * Supplies a device identity string that persists across runs. _getidentity first returns the
 * value cached in main._identity, then tries the stored file through _readmapid. If neither is
 * available, it creates and saves a new id through _writemapid. Reading and writing both update
 * main._identity, so later calls use the cached value. The file is mo_device_id.txt in the
 * internal folder, a map whose first value is the id.
 */
package com.mo.msm;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;

/**
 * Code module with static methods only; the instance fields are not read by any method here.
 */
public class identification {
    private static identification mostCurrent = new identification();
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
    public utils _utils = null;
    public vehiclelist _vehiclelist = null;
    public httputils2service _httputils2service = null;

    /**
     * A code module has no object to return, so any call fails.
     */
    public static Object getObject() {
        throw new RuntimeException("Code module does not support this method.");
    }

    /**
     * Builds a source string from the current time in milliseconds, a random number from 0 to
     * 9999999, and the portal and user from database, then returns utils._getmd5hash of it; for
     * example, stamp 123, random 45, portal P and user U give "123 - 45 - P - U".
     */
    public static String _createid(BA ba) throws Exception {
        String stamp = BA.NumberToString(DateTime.getNow());
        String randnumb = BA.NumberToString(Common.Rnd(0, 10000000));
        String portal = database._getportal(ba);
        String source = stamp + " - " + randnumb + " - " + portal + " - " + database._getuser(ba);
        return utils._getmd5hash(ba, source);
    }

    public static String _getidentity(BA ba) throws Exception {
        // "no_id" marks an identity not loaded yet; any other value is returned without touching
        // the file.
        if (!main._identity.equals("no_id")) {
            return main._identity;
        }
        String id = _readmapid(ba);
        // No stored id yet: create and persist a new one
        if (id.equals("Error in Identification.ReadMapId")) {
            // The sentinel from _readmapid means the file was missing or unreadable, so a fresh id
            // is created, saved and cached.
            return _writemapid(ba);
        }
        return id;
    }

    public static String _process_globals() throws Exception {
        return "";
    }

    /**
     * Returns the stored id, or the sentinel string when the file does not exist or reading it
     * throws; exceptions are recorded, not rethrown.
     */
    public static String _readmapid(BA ba) throws Exception {
        String id = "Error in Identification.ReadMapId";
        try {
            if (File.Exists(File.getDirInternal(), "mo_device_id.txt")) {
                // Takes the first value of the stored map, which is the one _writemapid saves
                // under "device_id"; an empty map throws and falls to the sentinel.
                String storedId = BA.ObjectToString(File.ReadMap(File.getDirInternal(), "mo_device_id.txt").GetValueAt(0));
                main._identity = storedId;
                id = storedId;
            }
        } catch (Exception e) {
            (ba.processBA != null ? ba.processBA : ba).setLastException(e);
        }
        return id;
    }

    /**
     * Creates a new id each time and overwrites the file, replacing any id stored earlier.
     */
    public static String _writemapid(BA ba) throws Exception {
        Map writemap = new Map();
        String id = _createid(ba);
        // The map must be initialized before Put; it holds only the single "device_id" entry.
        writemap.Initialize();
        writemap.Put("device_id", id);
        File.WriteMap(File.getDirInternal(), "mo_device_id.txt", writemap);
        // Caching here means later _getidentity calls return this id without reading the file.
        main._identity = id;
        return id;
    }
}
