package com.brilabex.aura.search.model.data;

import android.text.TextUtils;
import android.view.View;

import com.brilabex.aura.map.data.map_selection.MapSelection;
import com.brilabex.aura.search.model.holder.ViewHolder;
import com.brilabex.aura.search.model.holder.ViewHolderStreet;

/**
 * A street (or city centre, address point, nearby entry) of the quick search, with an extra line
 * such as the district it lies in, and the kind of icon it is shown with (one of the
 * ViewHolder ICON_ values).
 */
public class StreetSearchItem extends QuickSearchItem {

	private String mExtName;
	private final int mIcon;

	public StreetSearchItem(String streetName, String extName, int icon, MapSelection mapSel, long treeEntry) {
		super(streetName, mapSel, treeEntry);
		mExtName = extName;
		mIcon = icon;
	}

	public String getStreetName() {
		return getName();
	}

	public String getExtName() {
		return mExtName;
	}

	public void setExtName(String extName) {
		mExtName = extName;
	}

	public boolean hasExtName() {
		return !TextUtils.isEmpty(mExtName);
	}

	public int getIcon() {
		return mIcon;
	}

	@Override
	public ViewHolder newViewHolderInstance(View view) {
		return new ViewHolderStreet(view);
	}
}
