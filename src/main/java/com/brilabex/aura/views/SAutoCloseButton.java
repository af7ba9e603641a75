/*
 * Provides a clickable button made of an optional text label and an AutoclosingCircleProgressBar.
 * The label comes from the textId attribute or setCoreText. Once enableCountDown(true) is called,
 * the progress bar's auto-close callback calls performClick, so a timeout acts like a tap.
 * setDayTextColor recolors both the label and the ring.
 */
package com.brilabex.aura.views;

import android.animation.LayoutTransition;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.views.font_specials.STextView;

public class SAutoCloseButton extends LinearLayout {

	private STextView mTextView;
	private AutoclosingCircleProgressBar mCircleProgressbar;

	public SAutoCloseButton(Context context) {
		super(context);
		init(context, null, 0, 0);
	}

	public SAutoCloseButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs, 0, 0);
	}

	public SAutoCloseButton(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context, attrs, defStyleAttr, 0);
	}

	/**
	 * LinearLayout's four-argument constructor exists only from API 21.
	 */
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public SAutoCloseButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init(context, attrs, defStyleAttr, defStyleRes);
	}

	protected void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		// load the styled attributes and set their properties
		LayoutInflater.from(context).inflate(R.layout.layout_resume_button_content, this);

		// A single-entry array, so index 0 of the TypedArray is textId.
		final int[] attrsArray = new int[] { R.attr.textId };

		// Animates changes to the children, such as text or visibility updates.
		setLayoutTransition(new LayoutTransition());

		TypedArray ta = context.obtainStyledAttributes(attrs, attrsArray, defStyleAttr, defStyleRes);
		int textId = ta.getResourceId(0, 0);
		// 0 is the default when the attribute is absent; the array is recycled right after
		// reading.
		ta.recycle();
		
		// The text view is looked up and labelled only when textId names a resource.
		if (textId != 0) {
			mTextView = (STextView) findViewById(R.id.autoCloseButtonText);
			mTextView.setCoreText(textId);
		}

		// Lets children draw outside their bounds and makes the whole row clickable.
		setClipChildren(false);
		setClickable(true);

		mCircleProgressbar = (AutoclosingCircleProgressBar) findViewById(R.id.autoCloseButtonProgress);
	}

	public void setDayTextColor() {
		Context context = getContext();
		mTextView.setTextColor(ContextCompat.getColorStateList(context, R.color.blue_selector));
		mCircleProgressbar.setColor(ContextCompat.getColor(context,
				com.apolo.ads.admobsdk.R.drawable.abc_ic_voice_search_api_material));
	}

	public void setCoreText(int resId) {
		mTextView.setCoreText(resId);
	}

	public void enableCountDown(boolean enable) {
		// Only true installs the listener; false does not remove one that is already set.
		if (enable) {
			mCircleProgressbar.setOnAutoCloseListener(new AutoclosingCircleProgressBar.OnAutoCloseListener() {

				@Override
				public void onAutoClose() {
					// Runs this button's click listener, so the countdown ending behaves exactly
					// like a tap.
					performClick();
				}
			});
		}
	}
}
