/*
 * Turns bytes into lowercase hexadecimal text, two characters per byte with the high nibble first;
 * byte 0x3C gives "3c".
 */
package net.solmedex;

public final class HexUtil
{
	private static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

	private static char toHexChar(int n)
	{
		// Values 10 to 15 map to 'a' to 'f' by adding 'a' - 10, so 12 becomes 'c'.
		if (n < 0 || n > 9)
			n += 'a' - 10;
		else
			n += '0';
		return (char)n;
	}

	public static String toHex(byte n)
	{
		return "" + toHexChar((n >>> 4) & 0xf) + toHexChar(n & 0xf);
	}

	public static String toHex(byte[] data)
	{
		return toHex(data, 0, data.length);
	}

	/**
	 * Encodes only data[offset] through data[offset + length - 1]; the result has length * 2
	 * characters.
	 */
	public static String toHex(byte[] data, int offset, int length)
	{
		final char[] hexChars = new char[length << 1];
		for (int i = offset, j = 0; i < offset + length; i++)
		{
			int v = data[i] & 0xFF;
			hexChars[j++] = HEX_DIGITS[v >>> 4];
			hexChars[j++] = HEX_DIGITS[v & 0x0F];
		}
		return new String(hexChars);
	}
	public static String bytesToHex(byte[] bb)
	{
	    if (bb == null) return null;
	    StringBuilder sb = new StringBuilder();
	    for (byte b : bb)
	    	sb.append(toHex(b));
	    return sb.toString();
	}
}
