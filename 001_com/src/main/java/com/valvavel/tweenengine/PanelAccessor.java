/*
 * Lets the tween engine animate a panel by reading and writing its properties as float arrays. The
 * engine asks getValues for the current values of one tween type and how many there are, then
 * feeds interpolated values back through setValues on each update. Position is read and set
 * through the wrapper's left and top, and scale, rotation and alpha through the underlying view
 * from getObject.
 */
package com.valvavel.tweenengine;

import anywheresoftware.b4a.objects.PanelWrapper;

import aurelienribon.tweenengine.TweenAccessor;

public class PanelAccessor implements TweenAccessor<PanelWrapper>{

/**
 * Tween type codes passed as tweenType; tweens on a panel must use one of these numbers, since
 * both switches match only on them.
 */
public static final int POSITION_X = 1;
public static final int POSITION_Y = 2;
public static final int POSITION_XY = 3;

public static final int SCALE_X = 4;
public static final int SCALE_Y = 5;
public static final int SCALE_XY = 6;

public static final int ROT_X = 7;
public static final int ROT_Y = 8;
public static final int ROT_Z = 9;

public static final int ALPHA = 10;

@Override
public int getValues(PanelWrapper target, int tweenType, float[] returnValues) {
switch (tweenType) {
case POSITION_X: returnValues[0] = target.getLeft(); return 1;
case POSITION_Y: returnValues[0] = target.getTop(); return 1;
case POSITION_XY:
returnValues[0] = target.getLeft();
returnValues[1] = target.getTop();
return 2;

case SCALE_X: returnValues[0] = target.getObject().getScaleX(); return 1;
case SCALE_Y: returnValues[0] = target.getObject().getScaleY(); return 1;
case SCALE_XY:
returnValues[0] = target.getObject().getScaleX();
returnValues[1] = target.getObject().getScaleY();
return 2;

case ROT_X: returnValues[0] = target.getObject().getRotationX(); return 1;
case ROT_Y: returnValues[0] = target.getObject().getRotationY(); return 1;
case ROT_Z: returnValues[0] = target.getObject().getRotation(); return 1;

case ALPHA: returnValues[0] = target.getObject().getAlpha(); return 1;
default: return -1;
}
}

@Override
public void setValues(PanelWrapper target, int tweenType, float[] newValues)
{
    // Codes that match no case leave the panel as it is.
    switch (tweenType)
    {
		case POSITION_X:
		// Position values lose their fraction in the int cast, e.g. 7.5 sets left to 7, while
		// scale, rotation and alpha keep full floats.
		target.setLeft((int) newValues[0]);
		break;
		
		case POSITION_Y:
		target.setTop((int) newValues[0]);
		break;
		
		case POSITION_XY:
		target.setLeft((int) newValues[0]);
		target.setTop((int) newValues[1]);
		break;
		
		case SCALE_X:
		target.getObject().setScaleX(newValues[0]);
		break;
		
		case SCALE_Y:
		target.getObject().setScaleY(newValues[0]);
		break;
		
		case SCALE_XY:
		target.getObject().setScaleX(newValues[0]);
		target.getObject().setScaleY(newValues[1]);
		break;
		
		case ROT_X:
		target.getObject().setRotationX(newValues[0]);
		break;
		
		case ROT_Y:
		target.getObject().setRotationY(newValues[0]);
		break;
		
		case ROT_Z:
		target.getObject().setRotation(newValues[0]);
		break;
		
		case ALPHA:
		target.getObject().setAlpha(newValues[0]);
		break;
    }
}
}
