package com.brilabex.aura.utils;

import java.text.Normalizer;
import java.util.regex.Pattern;

/**
 * Text helpers for matching what the user typed.
 */
public class BrilabexTextUtils {

	private static final Pattern COMBINING_MARKS = Pattern.compile("\\p{InCombiningDiacriticalMarks}+");

	/**
	 * The text without its accents, e.g. "Zürich" gives "Zurich".
	 */
	public static String stripAccents(String text) {
		return COMBINING_MARKS.matcher(Normalizer.normalize(text, Normalizer.Form.NFD)).replaceAll("");
	}
}
