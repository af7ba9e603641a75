package com.brilabex.aura.search.fts.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.brilabex.aura.data.PlaceInfo;
import com.brilabex.aura.map.data.MemoItem;
import com.brilabex.aura.map.data.map_selection.MapSelection;
import com.brilabex.aura.search.fts.SearchDetail;

/**
 * The home or work row at the top of the search screen. While the place is not set it shows the
 * "set home/work" texts it was given; once set, the stored label and address.
 */
public class HomeWorkResult extends SearchResult {

    /**
     * Selection type of a home or work place.
     */
    public static final int SEL_TYPE_HOME_WORK = 5;

    private final MemoItem mItem;
    private final String mNotSetTitle;
    private final String mNotSetSubtitle;
    private final String mType;

    /**
     * @param item the stored home or work, null when not set
     * @param notSetTitle title shown while not set
     * @param notSetSubtitle subtitle shown while not set
     * @param type "home" or "work"
     */
    public HomeWorkResult(MemoItem item, String notSetTitle, String notSetSubtitle, String type) {
        mItem = item;
        mNotSetTitle = notSetTitle;
        mNotSetSubtitle = notSetSubtitle;
        mType = type;
    }

    public boolean isItemSet() {
        return mItem != null;
    }

    public MemoItem getItem() {
        return mItem;
    }

    @Override
    public CharSequence getTitle(int color) {
        return isItemSet() ? mItem.getStrData() : mNotSetTitle;
    }

    @Override
    public String getAddress() {
        return isItemSet() ? mItem.getStrOrigText() : mNotSetSubtitle;
    }

    @Override
    public MapSelection getSelection() {
        if (!isItemSet()) {
            return MapSelection.EMPTY;
        }
        return new MapSelection(mItem.getLongPosition().toNativeLong(), SEL_TYPE_HOME_WORK, mItem.getId());
    }

    @Override
    public SearchDetail getDetail() {
        if (!isItemSet()) {
            return null;
        }
        return new SearchDetail(mItem.getLongPosition(), null, new PlaceInfo(null, 0, mItem.getStrData(), mItem.getStrOrigText()));
    }

    @Override
    public int getSelType() {
        return isItemSet() ? SEL_TYPE_HOME_WORK : 0;
    }

    @Override
    public String getTrackingType() {
        return mType;
    }

    @Override
    public long getItemId() {
        return isItemSet() ? mItem.getId() : -1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(isItemSet() ? 1 : 0);
        if (isItemSet()) {
            dest.writeLong(mItem.getId());
            dest.writeLong(mItem.getLongPosition().toNativeLong());
            dest.writeString(mItem.getStrData());
            dest.writeString(mItem.getStrOrigText());
            dest.writeInt(mItem.getSelType());
        }
        dest.writeString(this.mNotSetTitle);
        dest.writeString(this.mNotSetSubtitle);
        dest.writeString(this.mType);
    }

    protected HomeWorkResult(Parcel in) {
        if (in.readInt() > 0) {
            this.mItem = new MemoItem(in.readLong(), in.readLong(), in.readString(), in.readString(), in.readInt());
        } else {
            this.mItem = null;
        }
        this.mNotSetTitle = in.readString();
        this.mNotSetSubtitle = in.readString();
        this.mType = in.readString();
    }

    public static final Parcelable.Creator<HomeWorkResult> CREATOR = new Parcelable.Creator<HomeWorkResult>() {
        @Override
        public HomeWorkResult createFromParcel(Parcel source) {
            return new HomeWorkResult(source);
        }

        @Override
        public HomeWorkResult[] newArray(int size) {
            return new HomeWorkResult[size];
        }
    };
}
