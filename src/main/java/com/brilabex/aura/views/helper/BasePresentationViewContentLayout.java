/*
 * Supplies the content view for a transient bottom bar: once inflated, it finds its title,
 * subtitle, extra text and button children and sends button clicks to one callback that can be set
 * at any time. The bar calls animateContentIn and animateContentOut, which fade only the title.
 * The getters return null until onFinishInflate has run.
 */
package com.brilabex.aura.views.helper;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.BaseTransientBottomBar;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.views.font_specials.SButton;
import com.brilabex.aura.views.font_specials.STextView;

public class BasePresentationViewContentLayout extends ConstraintLayout implements BaseTransientBottomBar.ContentViewCallback {

	public interface ButtonClickCallback {

		void onButtonClick();

	}

	private STextView mTitle;
	private STextView mSubtitle;
	private SButton mButton;
	private STextView mExtra;
	private ButtonClickCallback mButtonClickCallback;

	public BasePresentationViewContentLayout(Context context) {
		super(context);
	}

	public BasePresentationViewContentLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The inflated layout must contain these ids with these view types, or the casts fail; the
		// button is used at once below.
		mTitle = (STextView) findViewById(R.id.presentationViewMessage);
		mSubtitle = (STextView) findViewById(R.id.presentationViewAdditional);
		mExtra = (STextView) findViewById(R.id.presentationViewExtra);
		mButton =  (SButton) findViewById(R.id.presentationViewButton);
		mButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The callback is read at click time, so it can be set or replaced after
				// inflation; while it is null, clicks do nothing.
				if (mButtonClickCallback != null) {
					mButtonClickCallback.onButtonClick();
				}
			}
		});
	}

	public STextView getTitle() {
		return mTitle;
	}

	public STextView getSubtitle() {
		return mSubtitle;
	}

	public SButton getButton() {
		return mButton;
	}

	public STextView getExtra() {
		return mExtra;
	}

	/**
	 * Makes a tap anywhere on the layout fire the same callback as the button.
	 */
	public void setClickOnWholeView() {
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mButtonClickCallback != null) {
					mButtonClickCallback.onButtonClick();
				}
			}
		});
	}

	@Override
	public void animateContentIn(int delay, int duration) {
		// Alpha is reset to 0 first so the fade always starts from invisible, whatever state an
		// earlier animation left.
		ViewCompat.setAlpha(mTitle, 0);
		ViewCompat.animate(mTitle)
				.alpha(1f)
				.setDuration(duration)
				.setStartDelay(delay)
				.start();
	}

	@Override
	public void animateContentOut(int delay, int duration) {
		ViewCompat.setAlpha(mTitle, 1f);
		ViewCompat.animate(mTitle)
				.alpha(0f)
				.setDuration(duration)
				.setStartDelay(delay)
				.start();
	}

	public void setButtonClickCallback(ButtonClickCallback buttonClickCallback) {
		mButtonClickCallback = buttonClickCallback;
	}
}
