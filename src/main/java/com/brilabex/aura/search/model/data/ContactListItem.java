package com.brilabex.aura.search.model.data;

import android.text.TextUtils;

import com.brilabex.aura.helper.ObjectHandler;
import com.brilabex.aura.helper.ObjectHandler.Callback;
import com.brilabex.aura.map.data.map_selection.MapSelection;

import java.util.Comparator;

/**
 * A contact of the favourites screen with its postal addresses, or a header row holding one
 * initial. Contacts sort by full name or by last name; the same choice gives the initial. The
 * map selection of the chosen address is looked up in the core when first asked for, which
 * blocks, so ask for it off the UI thread.
 */
public class ContactListItem extends FavoritesItem {

	/**
	 * Selection type of a contact's address.
	 */
	public static final int SEL_TYPE_CONTACT = 9;

	private static boolean sCompareByFullName = true;

	private static final Comparator<FavoritesItem> FULL_NAME_COMPARATOR = new Comparator<FavoritesItem>() {
		@Override
		public int compare(FavoritesItem lhs, FavoritesItem rhs) {
			return ((ContactListItem) lhs).getFullName().compareToIgnoreCase(((ContactListItem) rhs).getFullName());
		}
	};

	private static final Comparator<FavoritesItem> LAST_NAME_COMPARATOR = new Comparator<FavoritesItem>() {
		@Override
		public int compare(FavoritesItem lhs, FavoritesItem rhs) {
			int result = ((ContactListItem) lhs).getLastNameFirst().compareToIgnoreCase(((ContactListItem) rhs).getLastNameFirst());
			return result != 0 ? result : FULL_NAME_COMPARATOR.compare(lhs, rhs);
		}
	};

	private final boolean mIsHeader;
	private final String mLastName;
	private final String[] mAddressDescriptions;
	private volatile int mRequestedAddress;
	private MapSelection mMapSel;
	private int mMapSelAddress = -1;

	/**
	 * A header row showing the given text (one initial).
	 */
	public ContactListItem(String header, boolean isHeader) {
		super(header, MapSelection.EMPTY, 0);
		mIsHeader = isHeader;
		mLastName = null;
		mAddressDescriptions = new String[0];
	}

	public ContactListItem(long contactId, String fullName, String lastName, String[] addressDescriptions) {
		super(fullName, null, contactId);
		mIsHeader = false;
		mLastName = lastName;
		mAddressDescriptions = addressDescriptions != null ? addressDescriptions : new String[0];
	}

	public boolean isHeader() {
		return mIsHeader;
	}

	public String getFullName() {
		return getDisplayName();
	}

	/**
	 * "Last name full name", so people with the same last name still sort by full name.
	 */
	private String getLastNameFirst() {
		return TextUtils.isEmpty(mLastName) ? getFullName() : mLastName + " " + getFullName();
	}

	/**
	 * The upper-case first letter of the name the list is sorted by; '*' when there is none.
	 */
	public char getInitial() {
		String name = (mIsHeader || sCompareByFullName) ? getFullName() : getLastNameFirst();
		name = name.trim();
		return name.isEmpty() ? '*' : Character.toUpperCase(name.charAt(0));
	}

	public boolean hasOnlyOneAddress() {
		return mAddressDescriptions.length == 1;
	}

	public String[] getAddressDescriptions() {
		return mAddressDescriptions;
	}

	/**
	 * Chooses which address getMapSel looks up; the first one until set.
	 */
	public void setRequestedAddress(int index) {
		if (index != mRequestedAddress) {
			mRequestedAddress = index;
			mMapSel = null;
		}
	}

	/**
	 * Where the chosen address lies; an empty selection for a header, or when the core can't
	 * find the address.
	 */
	@Override
	public synchronized MapSelection getMapSel() {
		final int requested = mRequestedAddress;
		if (mIsHeader || requested >= mAddressDescriptions.length) {
			return MapSelection.EMPTY;
		}
		MapSelection sel = mMapSel;
		if (sel == null || mMapSelAddress != requested) {
			final String address = mAddressDescriptions[requested];
			ObjectHandler<MapSelection> obj = new ObjectHandler<MapSelection>(new Callback<MapSelection>() {
				@Override
				public MapSelection getMethod() {
					return new MapSelection(GetAddressPosition(address), SEL_TYPE_CONTACT, getMemoId());
				}
			});
			sel = obj.execute().get(MapSelection.EMPTY);
			mMapSel = sel;
			mMapSelAddress = requested;
		}
		return sel;
	}

	public static void setCompareByFullName(boolean compareByFullName) {
		sCompareByFullName = compareByFullName;
	}

	public static Comparator<FavoritesItem> getComparator(boolean byFullName) {
		return byFullName ? FULL_NAME_COMPARATOR : LAST_NAME_COMPARATOR;
	}

	/**
	 * The packed position of a postal address; LongPosition.InvalidNativeLong when not found.
	 */
	private static native long GetAddressPosition(String address);
}
