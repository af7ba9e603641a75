package com.brilabex.aura.search.model.data;

import android.view.View;

import com.brilabex.aura.map.data.map_selection.MapSelection;
import com.brilabex.aura.search.model.holder.ViewHolder;

/**
 * An entry of the quick (step-by-step) search list; each kind of entry knows the row holder that
 * shows it.
 */
public abstract class QuickSearchItem extends SearchItem {

	/**
	 * The kinds of list the quick search can be set to.
	 */
	public enum ItemType {
		COUNTRY,
		CITY,
		STREET,
		HOUSE_NUMBER,
		POI
	}

	public QuickSearchItem(String name, MapSelection mapSel, long treeEntry) {
		super(name, mapSel, treeEntry);
	}

	/**
	 * A holder for a newly inflated row that shows this kind of entry.
	 */
	public abstract ViewHolder newViewHolderInstance(View view);
}
