/*
 * Gives a BigInteger's big-endian bytes at exactly len bytes, zero-padding on the left or keeping
 * only the trailing len bytes.
 */
package net.solmedex;

import java.math.BigInteger;

public final class BigIntegerBytes
{
	public static byte[] toFixedLength(BigInteger b, int len)
	{
		byte[] a = b.toByteArray();
		if (a.length == len)
			return a;
		byte[] n = new byte[len];
		if (a.length < len)
			System.arraycopy(a, 0, n, len - a.length, a.length);
		else
			System.arraycopy(a, a.length - len, n, 0, len);
		return n;
	}
}
