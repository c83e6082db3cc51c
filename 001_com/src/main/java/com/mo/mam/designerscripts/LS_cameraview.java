/*
 * Stretches the camera panel to the full width and height passed in. No other view is sized or
 * moved, and scaleAll is never called.
 */
package com.mo.mam.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_cameraview  {
public LS_cameraview() {
}
public static void LS_general(BA ba, View rootPanel, LayoutValues LV, Map parameters, Map<String, LayoutBuilder.ViewWrapperAndAnchor> nameMap, int width, int height, float scale) throws Exception {
LayoutBuilder.setScaleRate((double) (0.3));
nameMap.get("camerapanel").vw.setHeight((int) (1 * height));
nameMap.get("camerapanel").vw.setWidth((int) (1 * width));
}
}
