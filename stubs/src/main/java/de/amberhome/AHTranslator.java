// Stand-in for the AHTranslator class of the AHLocale add-on library of the BASIC-for-Android runtime
// (translation files); the code never loads a file into it, so the current file is empty.
package de.amberhome;

public class AHTranslator {
	private String currentFile = "";

	public String getCurrentFile() { return currentFile; }
}
