/*
 * Lays out the update screen: a full-size background, a white panel centred on it, and an info
 * panel 2dip smaller than the white one. scaleAll runs first, so the centring reads the white
 * panel's already scaled size.
 */
package com.mo.mam.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_liveupdate  {
public LS_liveupdate() {
}
public static void LS_general(BA ba, View rootPanel, LayoutValues LV, Map parameters, Map<String, LayoutBuilder.ViewWrapperAndAnchor> nameMap, int width, int height, float scale) throws Exception {
LayoutBuilder.setScaleRate((double) (0.3));
LayoutBuilder.setScaleRate((double) (.5));
LayoutBuilder.scaleAll(nameMap);
nameMap.get("bgpanel").vw.setHeight((int) (1 * height));
nameMap.get("bgpanel").vw.setWidth((int) (1 * width));
// center the white panel; the info panel sits inside it, 2dip smaller
nameMap.get("bgpanelwhite").vw.setLeft((int) ((50/(double)100) * width-(nameMap.get("bgpanelwhite").vw.getWidth()/2)));
nameMap.get("bgpanelwhite").vw.setTop((int) ((50/(double)100) * height-(nameMap.get("bgpanelwhite").vw.getHeight()/2)));
// With scale 3 and a white panel 800 tall, pnlinfo becomes 794 tall. Its left and top are not set
// here.
nameMap.get("pnlinfo").vw.setWidth((int) (nameMap.get("bgpanelwhite").vw.getWidth()-2d*scale));
nameMap.get("pnlinfo").vw.setHeight((int) (nameMap.get("bgpanelwhite").vw.getHeight()-2d*scale));
}
}
