package com.brilabex.aura.search.model.holder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.view.View;
import android.widget.ImageView;

import com.brilabex.aura.helper.UiUtils;
import com.brilabex.aura.search.model.data.SearchItem;
import com.brilabex.aura.views.font_specials.STextView;

/**
 * Row holder of the quick (step-by-step) search list: the name line (the row's text1), an extra
 * line under it (text2) and an icon. Each kind of entry fills them in updateContent.
 */
public abstract class ViewHolder {

	// kinds of icon the core gives a street entry
	public static final int ICON_STREET = 0;
	public static final int ICON_STREET_CLOSED = 1;
	public static final int ICON_STREET_CITY_CENTER = 2;
	public static final int ICON_STREET_ADDRESS_POINT = 3;
	public static final int ICON_NEARBY_POI = 4;

	protected final Context mContext;
	protected final STextView mTextView;
	protected final STextView mExtTextView;
	protected final ImageView mIconView;

	public ViewHolder(View v) {
		mContext = v.getContext();
		mTextView = (STextView) v.findViewById(com.brilabex.traffic.R.id.text1);
		mExtTextView = (STextView) v.findViewById(com.brilabex.traffic.R.id.text2);
		mIconView = (ImageView) v.findViewById(com.brilabex.traffic.R.id.icon);
	}

	/**
	 * The row's icon drawn in the colour of the row's text.
	 */
	protected Drawable getIconDrawable(Context context, @DrawableRes int drawableRes) {
		return UiUtils.getVectorDrawableWithTint(context, drawableRes, mTextView.getCurrentTextColor());
	}

	public abstract void updateContent(SearchItem item, int position);
}
