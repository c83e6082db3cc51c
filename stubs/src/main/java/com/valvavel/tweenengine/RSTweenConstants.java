// Stand-in for the RSTweenConstants class of the RSTweenEngine add-on library of the BASIC-for-Android
// runtime: the tween engine's easing equations by name.
package com.valvavel.tweenengine;

import aurelienribon.tweenengine.equations.Sine;

public class RSTweenConstants {
	public final Object SINE_INOUT = Sine.INOUT;
}
