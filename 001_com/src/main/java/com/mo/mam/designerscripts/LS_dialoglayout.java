/*
 * Lays out a dialog: a full-size background, a white panel centred on it, and a black panel 2dip
 * smaller than the white one. scaleAll runs first, so the centring reads the white panel's already
 * scaled width and height.
 */
package com.mo.mam.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_dialoglayout  {
public LS_dialoglayout() {
}
public static void LS_general(BA ba, View rootPanel, LayoutValues LV, Map parameters, Map<String, LayoutBuilder.ViewWrapperAndAnchor> nameMap, int width, int height, float scale) throws Exception {
LayoutBuilder.setScaleRate((double) (0.3));
LayoutBuilder.setScaleRate((double) (.5));
LayoutBuilder.scaleAll(nameMap);
nameMap.get("pnlbg").vw.setHeight((int) (1 * height));
nameMap.get("pnlbg").vw.setWidth((int) (1 * width));
// center the white panel; the black one sits inside it, 2dip smaller
nameMap.get("pnlbgwhite").vw.setLeft((int) ((50/(double)100) * width-(nameMap.get("pnlbgwhite").vw.getWidth()/2)));
nameMap.get("pnlbgwhite").vw.setTop((int) ((50/(double)100) * height-(nameMap.get("pnlbgwhite").vw.getHeight()/2)));
// With scale 3 and a white panel 600 wide, the black panel becomes 594 wide. Its left and top are
// not set here.
nameMap.get("pnlbgblack").vw.setWidth((int) (nameMap.get("pnlbgwhite").vw.getWidth()-2d*scale));
nameMap.get("pnlbgblack").vw.setHeight((int) (nameMap.get("pnlbgwhite").vw.getHeight()-2d*scale));
}
}
