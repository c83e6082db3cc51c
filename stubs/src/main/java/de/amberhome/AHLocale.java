// Stand-in for the AHLocale class of the AHLocale add-on library of the BASIC-for-Android runtime
// (locale information); the code only creates one.
package de.amberhome;

public class AHLocale {
}
