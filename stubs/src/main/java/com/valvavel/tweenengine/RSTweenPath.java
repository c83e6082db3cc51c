// Stand-in for the RSTweenPath class of the RSTweenEngine add-on library of the BASIC-for-Android
// runtime (tween paths); the code only creates one.
package com.valvavel.tweenengine;

public class RSTweenPath {
}
