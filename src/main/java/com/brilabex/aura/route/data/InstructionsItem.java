package com.brilabex.aura.route.data;

import android.text.Html;
import android.text.Spanned;

/**
 * The text of the next instruction; the core marks names in it with HTML tags.
 */
public class InstructionsItem {
	private final String mText;

	public InstructionsItem(String text) {
		mText = text;
	}

	@SuppressWarnings("deprecation")
	public Spanned getText() {
		return Html.fromHtml(mText);
	}
}
