/*
 * Wraps one contact hit from full-text search as a SearchResult. The highlighted full name is the
 * title, and the first description string serves as both the address and the tracking suffix. The
 * packed long position feeds both the map selection and the detail view. Instances travel through
 * Android Parcels, so writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.brilabex.aura.search.fts.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.data.LongPosition;
import com.brilabex.aura.data.PlaceInfo;
import com.brilabex.aura.map.data.map_selection.MapSelection;
import com.brilabex.aura.search.fts.SearchDetail;
import com.brilabex.aura.search.model.data.ContactListItem;

public class ContactResult extends SearchResult {

    private final long mId;
    private final HighlightedText mFullName;
    private final String mDescription;
    private final LongPosition mPosition;
    private final String mDistanceString;

    /**
     * Only descriptions[0] is kept, so the array must hold at least one element. The raw long
     * position is wrapped in a LongPosition, and getSelection turns it back into a native long.
     */
    ContactResult(long id, HighlightedText fullName, String[] descriptions, long position, String distanceString) {
        mId = id;
        mFullName = fullName;
        mDescription = descriptions[0];
        mPosition = new LongPosition(position);
        mDistanceString = distanceString;
    }

    @Override
    public long getItemId() {
        return mId;
    }

    @Override
    public CharSequence getTitle(int highlightColor) {
        return addHighlights(mFullName, highlightColor);
    }

    @Override
    public String getTrackingTitle() {
        // Name and description are joined with ", " only when both are non-empty. For example,
        // name "Anna" and description "Main St 1" give "Anna, Main St 1", while an empty name
        // gives just "Main St 1".
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(mFullName.getText())) {
            builder.append(mFullName.getText());
        }
        if (!TextUtils.isEmpty(mDescription)) {
            builder.append(builder.length() > 0 ? ", " : "")
                    .append(mDescription);
        }
        return builder.toString();
    }

    @Override
    public int getSelType() {
        return 7;
    }

    @Override
    public String getAddress() {
        return mDescription;
    }

    @Override
    public MapSelection getSelection() {
        // The selection carries the contact id and ContactListItem's contact selection type, which
        // is separate from the value returned by getSelType.
        return new MapSelection(mPosition.toNativeLong(), ContactListItem.SEL_TYPE_CONTACT, mId);
    }

    @Override
    public int getIcon() {
        return R.drawable.ic_dashboard_account;
    }

    @Override
    public SearchDetail getDetail() {
        // The place info holds only the contact name and description; its first two arguments are
        // left as null and 0.
        PlaceInfo placeInfo = new PlaceInfo(null, 0, mFullName.getText(), mDescription);
        return new SearchDetail(mPosition, null, placeInfo);
    }

    @Override
    public String toString() {
        return mFullName.getText();
    }

    @Override
    public String getTrackingType() {
        return "contact";
    }

    @Override
    public String getDistanceString() {
        return mDistanceString;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in the order id, name, description, position, distance. The Parcel
        // constructor reads them back in exactly that sequence, and reordering either side would
        // assign values to the wrong fields.
        dest.writeLong(this.mId);
        dest.writeParcelable(this.mFullName, flags);
        dest.writeString(this.mDescription);
        dest.writeParcelable(this.mPosition, flags);
        dest.writeString(this.mDistanceString);
    }

    protected ContactResult(Parcel in) {
        this.mId = in.readLong();
        this.mFullName = in.readParcelable(HighlightedText.class.getClassLoader());
        this.mDescription = in.readString();
        this.mPosition = in.readParcelable(LongPosition.class.getClassLoader());
        this.mDistanceString = in.readString();
    }

    public static final Parcelable.Creator<ContactResult> CREATOR = new Parcelable.Creator<ContactResult>() {
        @Override
        public ContactResult createFromParcel(Parcel source) {
            return new ContactResult(source);
        }

        @Override
        public ContactResult[] newArray(int size) {
            return new ContactResult[size];
        }
    };
}
