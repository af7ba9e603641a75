/*
 * A dismissible banner that shows an address inside a localized "inaccurate address" message.
 * setInaccurateAdress fills and shows it; the cancel button or dismiss fades it out and removes it
 * from layout.
 */
package com.brilabex.aura.search.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.resources.ResourceManager;

public class InaccurateAddressView extends LinearLayout {

	private TextView mTextView;
	private String mInaccurateText;

	public InaccurateAddressView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initInternal(context);
	}

	private void initInternal(Context context) {
		inflate(context, R.layout.layout_inaccurate_address, this);
		mTextView = (TextView) findViewById(R.id.inaccurateAddressText);
		findViewById(R.id.cancel_button).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		// This is skipped in the layout editor preview, so mInaccurateText stays null there and
		// String.format in setInaccurateAdress would throw.
		if (!isInEditMode()) {
			mInaccurateText = ResourceManager.getCoreString(context, R.string.anui_poiDetail_inaccurateAddress);
		}

		setClickable(true);
		setBackgroundResource(R.drawable.inaccurate_view_background);
		setOrientation(HORIZONTAL);
		// Converts dp to pixels with rounding: at density 2.0, 16dp gives (int) 32.5 = 32 px and
		// 8dp gives 16 px, so the start padding is twice the rest.
		final int paddingStart = (int) (16 * getResources().getDisplayMetrics().density + 0.5f);
		final int pad = (int) (8 * getResources().getDisplayMetrics().density + 0.5f);
		setPadding(paddingStart, pad, pad, pad);
	}

	public void setInaccurateAdress(String address) {
		mTextView.setText(String.format(mInaccurateText, address));
		setVisibility(VISIBLE);
	}

	public void dismiss() {
		// Visibility becomes GONE only when the 200 ms fade ends, so the banner keeps its space
		// during the animation.
		animate().alpha(0).setDuration(200).setListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				setVisibility(GONE);
			}
		});
	}
}
