/*
 * Checked exception for unset colors and rejected filter parameters.
 */
package com.ellaren.color;

public class ColorException extends Exception {
	public ColorException(String s) {
		super(s);
	}

}
