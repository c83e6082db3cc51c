// Stand-in for the XmlLayoutBuilder library: inflates an Android XML layout ("layout/<name>") into a panel.
package anywheresoftware.b4a.object;

import android.view.ViewGroup;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.PanelWrapper;

public class XmlLayoutBuilder {
    public void LoadXmlLayout(BA ba, Object parent, String layout) {
        PanelWrapper.loadLayout(ba, (ViewGroup) parent, layout);
    }
}
