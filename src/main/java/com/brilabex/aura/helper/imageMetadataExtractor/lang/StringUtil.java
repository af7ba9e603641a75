package com.brilabex.aura.helper.imageMetadataExtractor.lang;

import java.text.Normalizer;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * String helpers.
 */
public final class StringUtil {

	private static final Pattern COMBINING_MARKS = Pattern.compile("\\p{InCombiningDiacriticalMarks}+");

	private StringUtil() {
	}

	public static String nullToEmpty(String string) {
		return string == null ? "" : string;
	}

	/**
	 * The text without its accents, e.g. "Česká" gives "Ceska", so that names sort by letter.
	 */
	public static String removeAccents(String string) {
		return COMBINING_MARKS.matcher(Normalizer.normalize(string, Normalizer.Form.NFD)).replaceAll("");
	}

	/**
	 * E.g. "british_english" gives "British english".
	 */
	public static String capitalizeFirstLetterAndReplaceUnderscore(String string) {
		if (string.isEmpty()) {
			return string;
		}
		final String spaced = string.replace('_', ' ');
		return spaced.substring(0, 1).toUpperCase(Locale.getDefault()) + spaced.substring(1);
	}
}
