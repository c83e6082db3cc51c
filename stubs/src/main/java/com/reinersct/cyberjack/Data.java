// Stand-in for the card-reader SDK's Data (a reader's response APDU): the bytes as spaced hex text.
package com.reinersct.cyberjack;

public class Data {
	private final String hex;

	public Data(String hex) { this.hex = hex; }

	/** e.g. "6f 10 ... 90 00" */
	public String getHexMessage() { return hex; }
}
