/*
 * Holds a string decoded once at construction from Base64 chars with Android's Base64, reversing
 * the chars first when asked.
 */
package xyz.valmedex;

import android.util.Base64;

public class Base64Text {

	private final String value;

	public Base64Text(char[] raw, boolean shouldReverse) {
		String src = shouldReverse
			? new StringBuffer().append(raw).reverse().toString()
			: new String(raw);

		value = new String(Base64.decode(src, Base64.DEFAULT));
	}

	public String getValue() {
		return value;
	}
}
