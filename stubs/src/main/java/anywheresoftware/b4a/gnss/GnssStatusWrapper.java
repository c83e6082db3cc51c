// Stand-in for the BASIC-for-Android GNSS library's GnssStatusWrapper: a wrapper of android.location.GnssStatus.
package anywheresoftware.b4a.gnss;

import android.location.GnssStatus;

import anywheresoftware.b4a.AbsObjectWrapper;

public class GnssStatusWrapper extends AbsObjectWrapper<GnssStatus> {
    public int SatelliteCount() { return getObject().getSatelliteCount(); }
    public boolean UsedInFix(int index) { return getObject().usedInFix(index); }
}
