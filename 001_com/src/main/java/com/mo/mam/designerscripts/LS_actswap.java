/*
 * Sizes and positions the views of one screen after the library has scaled the designer values.
 * Each view is looked up by name in nameMap. Its size, and for some views its left and top, are
 * then set as fractions of width or height, or as dip offsets multiplied by scale. Full-size
 * panels and several 27%-tall bands get left equal to width, which puts them just past the right
 * edge. Lists, labels and icons get fixed fractions. When the same view is set more than once, the
 * later statement wins, so the order of the calls matters.
 */
package com.mo.mam.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_actswap  {
public LS_actswap() {
}
/**
 * width and height are the layout area's size, and scale converts dip to the setters' units. If a
 * name is missing from nameMap, get returns null, the .vw access fails, and the exception
 * propagates out of this method.
 */
public static void LS_general(BA ba, View rootPanel, LayoutValues LV, Map parameters, Map<String, LayoutBuilder.ViewWrapperAndAnchor> nameMap, int width, int height, float scale) throws Exception {
LayoutBuilder.setScaleRate((double) (0.3));
LayoutBuilder.setScaleRate((double) (.5));
// scaleAll runs before every explicit setter, so the fractions below are what the named views end
// up with.
LayoutBuilder.scaleAll(nameMap);
// These full-screen panels are given exactly width by height, so each one covers the whole area
// once it is moved to left 0.
nameMap.get("panel1").vw.setHeight((int) (1 * height));
nameMap.get("panel1").vw.setWidth((int) (1 * width));
nameMap.get("pnllocation").vw.setHeight((int) (1 * height));
nameMap.get("pnllocation").vw.setWidth((int) (1 * width));
nameMap.get("pnlaction").vw.setHeight((int) (1 * height));
nameMap.get("pnlaction").vw.setWidth((int) (1 * width));
nameMap.get("pnlbridgeaction").vw.setHeight((int) (1 * height));
nameMap.get("pnlbridgeaction").vw.setWidth((int) (1 * width));
nameMap.get("pnldepothistory").vw.setHeight((int) (1 * height));
nameMap.get("pnldepothistory").vw.setWidth((int) (1 * width));
nameMap.get("lvchois").vw.setWidth((int) (1 * width));
nameMap.get("lvchois").vw.setHeight((int) (0.27 * height));
// This is the shared band for lists and action panels. With height 960, top is 100 and the band is
// 259 tall (259.2 truncated by the int cast).
nameMap.get("lvchois").vw.setTop((int) (0.1041666666666667 * height));
nameMap.get("pnlbridgemove").vw.setWidth((int) (1 * width));
nameMap.get("pnlbridgemove").vw.setHeight((int) (0.27 * height));
nameMap.get("pnlbridgemove").vw.setTop((int) (0.1041666666666667 * height));
nameMap.get("pnldepothistoryinfo").vw.setWidth((int) (1 * width));
nameMap.get("pnldepothistoryinfo").vw.setHeight((int) (0.27 * height));
nameMap.get("pnldepothistoryinfo").vw.setTop((int) (0.1041666666666667 * height));
nameMap.get("pnldepotbridgeaction").vw.setWidth((int) (1 * width));
nameMap.get("pnldepotbridgeaction").vw.setHeight((int) (0.27 * height));
nameMap.get("pnldepotbridgeaction").vw.setTop((int) (0.1041666666666667 * height));
// This panel gets the same band but starts to the right of the visible area, like the swap panels.
nameMap.get("pnldepotbridgeaction").vw.setLeft((int) (1 * width));
nameMap.get("pnlbridagelocation").vw.setWidth((int) (1 * width));
nameMap.get("pnlbridagelocation").vw.setHeight((int) (0.27 * height));
nameMap.get("pnlbridagelocation").vw.setTop((int) (0.1041666666666667 * height));
nameMap.get("pnlbridagelocation").vw.setLeft((int) (1 * width));
nameMap.get("lvbridgehistory").vw.setWidth((int) (1 * width));
// With height 960, the two history lists are 360 tall.
nameMap.get("lvbridgehistory").vw.setHeight((int) (0.375 * height));
nameMap.get("lvdepothistory").vw.setWidth((int) (1 * width));
nameMap.get("lvdepothistory").vw.setHeight((int) (0.375 * height));
nameMap.get("pnlpos").vw.setWidth((int) (1 * width));
nameMap.get("pnlpos").vw.setHeight((int) (0.27 * height));
nameMap.get("pnlpos").vw.setTop((int) (0.1041666666666667 * height));
nameMap.get("lbinfo").vw.setHeight((int) (0.2 * height));
nameMap.get("lbinfo").vw.setWidth((int) (1 * width));
// lbinfo covers from 50% to 70% of the height.
nameMap.get("lbinfo").vw.setTop((int) ((50/(double)100) * height));
// panel2 and the separator panels keep a 10dip margin on each side
nameMap.get("panel2").vw.setLeft((int) (10d * scale));
// With width 1080 and scale 3, left is 30 and width is 1080 - 60 = 1020, which leaves 30 on the
// right.
nameMap.get("panel2").vw.setWidth((int) ((1 * width)-20d*scale));
// With height 960, the separators sit at 403 (403.2 truncated), below the 27% band, which ends at
// 359.
nameMap.get("panel2").vw.setTop((int) ((42/(double)100) * height));
nameMap.get("pnlsepaction").vw.setLeft((int) (10d * scale));
nameMap.get("pnlsepaction").vw.setWidth((int) ((1 * width)-20d*scale));
nameMap.get("pnlsepaction").vw.setTop((int) ((42/(double)100) * height));
nameMap.get("pnlsepdepothistory").vw.setLeft((int) (10d * scale));
nameMap.get("pnlsepdepothistory").vw.setWidth((int) ((1 * width)-20d*scale));
nameMap.get("pnlsepdepothistory").vw.setTop((int) ((42/(double)100) * height));
nameMap.get("pnlsepbridgaction").vw.setLeft((int) (10d * scale));
nameMap.get("pnlsepbridgaction").vw.setWidth((int) ((1 * width)-20d*scale));
nameMap.get("pnlsepbridgaction").vw.setTop((int) ((42/(double)100) * height));
nameMap.get("lvlocation").vw.setWidth((int) (1 * width));
// The location list takes 70% of the height. Its top is not set here, so it keeps its scaled
// designer position.
nameMap.get("lvlocation").vw.setHeight((int) (0.7 * height));
nameMap.get("lbsearch").vw.setWidth((int) (1 * width));
nameMap.get("lbsearch").vw.setHeight((int) (0.12 * height));
nameMap.get("pnlradio").vw.setHeight((int) (0.375 * height));
nameMap.get("pnlradio").vw.setWidth((int) (1 * width));
// The radio panel starts just under 46% of the height, in the row also used by lvbridgehistory and
// pnlsupp.
nameMap.get("pnlradio").vw.setTop((int) (0.45833333333333326 * height));
nameMap.get("pnlsupp").vw.setHeight((int) (0.375 * height));
nameMap.get("pnlsupp").vw.setWidth((int) (1 * width));
// the swap panels start off-screen to the right
nameMap.get("pnllocation").vw.setLeft((int) (1 * width));
// Top 0 combined with the full size set above means that setting left to 0 is enough to make a
// panel fill the screen.
nameMap.get("pnllocation").vw.setTop((int) (0));
nameMap.get("pnlaction").vw.setLeft((int) (1 * width));
nameMap.get("pnlaction").vw.setTop((int) (0));
nameMap.get("pnlbridgeaction").vw.setLeft((int) (1 * width));
nameMap.get("pnlbridgeaction").vw.setTop((int) (0));
nameMap.get("pnldepothistory").vw.setLeft((int) (1 * width));
nameMap.get("pnldepothistory").vw.setTop((int) (0));
nameMap.get("pnlsupp").vw.setHeight((int) (0.375 * height));
nameMap.get("pnlsupp").vw.setWidth((int) (1 * width));
// The scroll view is given the same 37.5% by full-width size as pnlsupp.
nameMap.get("scvsupp").vw.setHeight((int) (0.375 * height));
nameMap.get("scvsupp").vw.setWidth((int) (1 * width));
// The history action panel takes the same 27% band as lvchois and is parked to the right at left =
// width.
nameMap.get("pnlhistoryaction").vw.setHeight((int) (0.27 * height));
nameMap.get("pnlhistoryaction").vw.setWidth((int) (1 * width));
nameMap.get("pnlhistoryaction").vw.setTop((int) (0.1041666666666667 * height));
nameMap.get("pnlhistoryaction").vw.setLeft((int) (1 * width));
nameMap.get("pnldepotbridgeaction").vw.setHeight((int) (0.27 * height));
nameMap.get("pnldepotbridgeaction").vw.setWidth((int) (1 * width));
nameMap.get("pnldepotbridgeaction").vw.setTop((int) (0.1041666666666667 * height));
nameMap.get("pnldepotbridgeaction").vw.setLeft((int) (1 * width));
// This list matches pnlhistoryaction's 27% height and full width.
nameMap.get("lvhistoryaction").vw.setHeight((int) (0.27 * height));
nameMap.get("lvhistoryaction").vw.setWidth((int) (1 * width));
nameMap.get("lvdepothistorybridgeaction").vw.setHeight((int) (0.27 * height));
nameMap.get("lvdepothistorybridgeaction").vw.setWidth((int) (1 * width));
nameMap.get("lvbridgehistory").vw.setHeight((int) (0.375 * height));
nameMap.get("lvbridgehistory").vw.setWidth((int) (1 * width));
nameMap.get("lvdepothistory").vw.setHeight((int) (0.375 * height));
nameMap.get("lvdepothistory").vw.setWidth((int) (1 * width));
nameMap.get("lvbridgehistory").vw.setHeight((int) (0.375 * height));
// lvbridgehistory shares the just-under-46% top with pnlradio and pnlsupp.
nameMap.get("lvbridgehistory").vw.setTop((int) (0.45833333333333326 * height));
// pnlsupp is parked to the right in the same row as the radio panel.
nameMap.get("pnlsupp").vw.setLeft((int) (1 * width));
nameMap.get("pnlsupp").vw.setTop((int) (0.45833333333333326 * height));
// The bridge-id edit field is one band-row tall (100 at height 960) and three quarters of the
// width.
nameMap.get("edbridgeid").vw.setHeight((int) (0.1041666666666667 * height));
nameMap.get("edbridgeid").vw.setWidth((int) ((75/(double)100) * width));
nameMap.get("lbbridgelocation").vw.setHeight((int) (0.1041666666666667 * height));
// The location label is as tall as edbridgeid and half the width.
nameMap.get("lbbridgelocation").vw.setWidth((int) ((50/(double)100) * width));
// the icons are square, sized from the height
nameMap.get("ivbridgelocation").vw.setHeight((int) (0.1041666666666667 * height));
nameMap.get("ivbridgelocation").vw.setWidth((int) (0.1041666666666667 * height));
// This icon gets the same size as ivbridgelocation and the same height as edbridgeid and
// lbbridgelocation, so icons and fields line up. With height 960 each icon is 100 by 100 in either
// orientation.
nameMap.get("ivbridgid").vw.setHeight((int) (0.1041666666666667 * height));
nameMap.get("ivbridgid").vw.setWidth((int) (0.1041666666666667 * height));
}
}
