package com.brilabex.aura.settings.preferences;

import android.content.Context;
import android.util.AttributeSet;

import com.brilabex.aura.map.data.MemoItem;

/**
 * The home place of the traffic notifications: a tap opens the map picker and sets it.
 */
public class HomePreference extends HomeWorkPreference {

	public HomePreference(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected MemoItem.EMemoType getMemoType() {
		return MemoItem.EMemoType.memoHome;
	}
}
