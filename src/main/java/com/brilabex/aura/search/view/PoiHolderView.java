/*
 * A row container that attaches a click handler to each PoiItem child once inflation finishes. A
 * tap hides the keyboard and replaces the overlay layer with the screen that item names, adding it
 * to the back stack with the item's tag and arguments.
 */
package com.brilabex.aura.search.view;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.activity.NaviNativeActivity;
import com.brilabex.aura.activity.utils.Fragments;
import com.brilabex.aura.search.model.poi.PoiItem;

public class PoiHolderView extends LinearLayout {

	public PoiHolderView(Context context) {
		super(context);
	}

	public PoiHolderView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PoiHolderView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public PoiHolderView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		// Only direct children are checked, so a PoiItem nested inside another layout, or added
		// after inflation, gets no handler.
		for (int i = 0; i < getChildCount(); i++) {
			final View childAt = getChildAt(i);
			if (childAt instanceof PoiItem) {
				childAt.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						NaviNativeActivity.hideKeyboard(v.getWindowToken());
						// childAt is a final local captured per iteration, so each listener opens
						// its own item. The context cast fails unless the view was inflated with
						// an Activity context.
						PoiItem poiItem = (PoiItem) childAt;
						String tag = poiItem.getFragmentTag();
						Fragments.getBuilder((Activity) getContext(), R.id.layer_overlay)
								.forClass(poiItem.getFragment())
								.withTag(tag)
								.addToBackStack(true)
								.setData(poiItem.getBundle()).replace();
					}
				});
			}
		}
	}
}
