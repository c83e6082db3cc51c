// Stand-in for the BigNumbers add-on library of the BASIC-for-Android runtime: BigIntegerWrapper over
// java.math.BigInteger (a Number, so the runtime converts it to a number as it does any other).
package anywheresoftware.b4a.agraham.bignumbers;

import java.math.BigInteger;

public class BigDecimalWrapper {
	public static class BigIntegerWrapper extends Number {
		private BigInteger value = BigInteger.ZERO;

		public void Initialize(String s) { value = new BigInteger(s.trim()); }

		public BigIntegerWrapper Mod(BigIntegerWrapper m) {
			BigIntegerWrapper r = new BigIntegerWrapper();
			r.value = value.mod(m.value);
			return r;
		}

		@Override public int intValue() { return value.intValue(); }
		@Override public long longValue() { return value.longValue(); }
		@Override public float floatValue() { return value.floatValue(); }
		@Override public double doubleValue() { return value.doubleValue(); }
		@Override public String toString() { return value.toString(); }
	}
}
