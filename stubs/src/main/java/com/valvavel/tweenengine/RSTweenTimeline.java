// Stand-in for the RSTweenTimeline class of the RSTweenEngine add-on library of the BASIC-for-Android
// runtime (tween timelines); the code only creates one.
package com.valvavel.tweenengine;

public class RSTweenTimeline {
}
