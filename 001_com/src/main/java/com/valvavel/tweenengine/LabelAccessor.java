/*
 * Lets the tween engine animate a label by reading and writing its properties as float arrays. The
 * engine calls getValues with one of the tween type codes to learn the current values and their
 * count, then calls setValues with interpolated values on each update. Left and top are set on the
 * wrapper, while scale, rotation and alpha are set on the underlying view from getObject.
 */
package com.valvavel.tweenengine;

import anywheresoftware.b4a.objects.LabelWrapper;

import aurelienribon.tweenengine.TweenAccessor;

public class LabelAccessor implements TweenAccessor<LabelWrapper>{

/**
 * Tween type codes passed as tweenType; tweens on a label must use these numbers, since both
 * switches match only on them.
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
public int getValues(LabelWrapper target, int tweenType, float[] returnValues) {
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
public void setValues(LabelWrapper target, int tweenType, float[] newValues)
{
    // A code outside these cases leaves the label untouched.
    switch (tweenType)
    {
		case POSITION_X:
		// Casting truncates toward zero, e.g. 40.9 sets left to 40.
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
