// Stand-in for the ByteConverter add-on library of the BASIC-for-Android runtime: hex text of bytes.
package anywheresoftware.b4a.agraham.byteconverter;

public class ByteConverter {
	/** Two upper-case hex digits per byte. */
	public String HexFromBytes(byte[] b) {
		StringBuilder s = new StringBuilder(b.length * 2);
		for (byte x : b) s.append(String.format("%02X", x & 0xff));
		return s.toString();
	}
}
