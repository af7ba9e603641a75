/*
 * Turns one full-text search hit into a displayable SearchResult, built from nine highlighted
 * address and POI fields plus a ResultId. The id's type selects the icon, colour, selection type
 * and tracking category. Title, address and tracking strings are each assembled from the fields
 * with their own priority order. The position is not held locally; it is fetched lazily through
 * FullTextSearch.getDetail and cached in mDetail, which getSelection also relies on. The cached
 * detail is parcelled with the rest, so a restored result needs no new lookup.
 */
package com.brilabex.aura.search.fts.data;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.data.LongPosition;
import com.brilabex.aura.helper.UiUtils;
import com.brilabex.aura.map.data.map_selection.MapSelection;
import com.brilabex.aura.search.fts.FullTextSearch;
import com.brilabex.aura.search.fts.ResultId;
import com.brilabex.aura.search.fts.SearchDetail;
import com.brilabex.aura.utils.CategoryIcons;

public class FullTextResult extends SearchResult {

    private final ResultId mId;
    private final HighlightedText mCountry;
    private final HighlightedText mPostal;
    private final HighlightedText mCity;
    private final HighlightedText mStreet;
    private final HighlightedText mAddressPoint;
    private final HighlightedText mPostalAddress;
    private final HighlightedText mPoiCategoryGroup;
    private final HighlightedText mPoiCategory;
    private final HighlightedText mPoi;
    private final int mPoiCategoryId;
    private final int mPoiGroupId;
    private final int mPoiCategoryColor;
    /**
     * Filled lazily by getDetail and stays null until the first successful lookup. appendNumber
     * also reads it directly when building the exact title.
     */
    private SearchDetail mDetail;
    private final boolean mShowCountry;
    private final String mDistanceString;
    /**
     * Derived from the id type in both constructors: 3 when the type is 8, otherwise 0.
     */
    private int mSelType;

    /*package*/ FullTextResult(FullTextSearch fts, ResultId id, HighlightedText[] displayFields,
                               int poiCategoryId, int poiGroupId, int poiCategoryColor, boolean showCountry, String distanceString) {
        mId = id;
        mShowCountry = showCountry;

        // location
        if (displayFields.length != 9) { // expects 9 elements, check if SearchData::Type in SearchDetail.h
            throw new IllegalStateException("FTS result has more or less parts than expected, check if SearchData::Type in SearchDetail.h matches DataTypes");
        }
        mCountry = displayFields[0];
        mPostal = displayFields[1];
        mCity = displayFields[2];
        mStreet = displayFields[3];
        mAddressPoint = displayFields[4];
        mPostalAddress = displayFields[5];

        // poi
        mPoiCategoryGroup = displayFields[6];
        mPoiCategory = displayFields[7];
        mPoi = displayFields[8];

        mPoiCategoryId = poiCategoryId;
        mPoiGroupId = poiGroupId;
        // Only type 6, the one isPoiCategoryGroup tests for, keeps the colour as given. Every
        // other type is converted from ABGR to ARGB byte order.
        if (mId.getType() == 6) {
            mPoiCategoryColor = poiCategoryColor; // this color is always ARGB
        } else {
            mPoiCategoryColor = UiUtils.ABGRtoARGB(poiCategoryColor);
        }
        mSelType = mId.getType() == 8 ? 3 : 0;
        mDistanceString = distanceString;
    }

    @Override
    public int getSelType() {
        return mSelType;
    }

    @Override
    public SearchDetail getDetail() {
        // A null lookup result is not cached, so each later call retries the lookup. Once a detail
        // is found, its place info receives this result's computed address, and later calls return
        // that same object.
        if (mDetail == null) {
            mDetail = FullTextSearch.getDetail(mId);
            if (mDetail != null) {
                mDetail.getPlaceInfo().setAddress(getAddress());
            }
        }
        return mDetail;
    }

    @Override
    public MapSelection getSelection() {
        MapSelection selection;
        SearchDetail detail = getDetail();
        // Without a detail there is no position, so the selection is placed at
        // LongPosition.Invalid. With a detail, the selection uses its position with a zero
        // selection type and a zero id.
        if (detail == null) {
            selection = MapSelection.createSelectionFromPosition(LongPosition.Invalid);
        } else {
            LongPosition position = detail.getPosition();
            selection = new MapSelection(position.toNativeLong(), 0, 0L);
        }
        return selection;
    }

    @Override
    public int getIcon() {
        int icon;
        switch (mId.getType()) {
            case 8:
                icon = CategoryIcons.getCategoryIcon(mPoiCategoryId);
                break;
            case 7:
                icon = CategoryIcons.getCategoryIcon(mPoiCategoryId);
                break;
            case 6:
                icon = CategoryIcons.getCategoryGroupIcon(mPoiGroupId);
                break;
            default:
                icon = R.drawable.ic_category_place_general;
                break;
        }
        return icon;
    }

    @Override
    public int getColor() {
        int color;
        // Types 6 to 8 return the colour prepared in the constructor; all other types keep the
        // base class colour.
        switch (mId.getType()) {
            case 8:
            case 7:
            case 6:
                color = mPoiCategoryColor;
                break;
            default:
                color = super.getColor();
                break;
        }
        return color;
    }

    @Override
    public long getItemId() {
        // The item id is derived from the ResultId's long hash rather than stored separately.
        return getId().longHashCode();
    }

    @Override
    public CharSequence getTitle(int color) {
        return createTitle(color, false);
    }

    /**
     * Uses the first non-empty of POI name, street and city. Street and city get the address-point
     * number appended by appendNumber. When all three are empty, the full comma-joined line from
     * toCharSequence is used. For example, no POI, street "Main St" and address point "5" give
     * "Main St 5".
     */
    private CharSequence createTitle(int color, boolean exact) {
        CharSequence title;
        final boolean hasStreet = !TextUtils.isEmpty(mStreet.getText());
        final boolean hasCity = !TextUtils.isEmpty(mCity.getText());
        if (!TextUtils.isEmpty(mPoi.getText())) {
            title = addHighlights(mPoi, color);
        } else if (hasStreet) {
            title = appendNumber(mStreet, color, exact);
        } else if (hasCity) {
            title = appendNumber(mCity, color, exact);
        } else {
            title = toCharSequence();
        }
        return title;
    }

    @Override
    public String getExactTitle() {
        // Called with colour 0 and exact set to true. The text may then show the detail's matched
        // name instead of the address point, but only if getDetail has already cached a detail.
        return createTitle(0, true).toString();
    }

    @Override
    public String getAddress() {
        final boolean hasStreet = !TextUtils.isEmpty(mStreet.getText());
        final boolean hasCity = !TextUtils.isEmpty(mCity.getText());
        String address;
        // For POIs the address is "street number, city"; the ", " is only added when both the
        // street and the city are set.
        if (!TextUtils.isEmpty(mPoi.getText())) {
            StringBuilder builder = new StringBuilder();
            if (hasStreet) {
                builder.append(appendNumber(mStreet, 0)).append(hasCity ? ", " : "");
            }
            if (hasCity) {
                builder.append(mCity.getText());
            }
            address = builder.toString();
        } else if (hasStreet) {
            address = mCity.getText();
        } else {
            // With neither POI nor street, the result is the country when a city is present and
            // null otherwise. This early return skips the mShowCountry step below.
            return hasCity ? mCountry.getText() : null;
        }

        // For example, a POI with street "Main St", address point "5" and city "Berlin" gives
        // "Main St 5, Berlin". With mShowCountry and country "Germany" this becomes "Main St 5,
        // Berlin, Germany". An empty address yields just the country.
        if (mShowCountry) {
            StringBuilder builder = new StringBuilder();
            if (!TextUtils.isEmpty(address)) {
                builder.append(address);
            }
            if (builder.length() > 0) {
                builder.append(", ");
            }
            builder.append(mCountry.getText());
            address = builder.toString();
        }
        return address;
    }

    @Override
    public String getTrackingType() {
        // Category groups, categories and type 8 are tracked as "POI"; every other type is tracked
        // as "address".
        return isPoiCategoryGroup() || isPoiCategory() || mId.getType() == 8 ? "POI" : "address";
    }

    @Override
    public String getTrackingTitle() {
        // Starts from the POI name, then appends street, number, city, postal code and country,
        // each only if non-empty; for example "Cafe, Main St, 5, Berlin".
        StringBuilder builder = new StringBuilder(mPoi.getText());

        this.appendWithCommaIfNeeded(builder, mStreet.getText());
        this.appendWithCommaIfNeeded(builder, mAddressPoint.getText());
        this.appendWithCommaIfNeeded(builder, mCity.getText());
        this.appendWithCommaIfNeeded(builder, mPostal.getText());
        this.appendWithCommaIfNeeded(builder, mCountry.getText());

        return builder.toString();
    }

    @Override
    public String getIso() {
        // The ISO string comes from the ResultId, not from the country field.
        return getId().getIsoString();
    }

    public ResultId getId() {
        return mId;
    }

    public String getCategory() {
        return mPoiCategory.getText();
    }

    @Override
    public int getCategoryId() {
        return mPoiCategoryId;
    }

    public String getCategoryGroup() {
        return mPoiCategoryGroup.getText();
    }

    public int getCategoryGroupId() {
        return mPoiGroupId;
    }

    public boolean isPoiCategoryGroup() {
        return mId.getType() == 6;
    }

    public boolean isPoiCategory() {
        return mId.getType() == 7;
    }

    /**
     * Returns whether this search result represents a POI category or category group.
     */
    public boolean isCategory() {
        return isPoiCategory() || isPoiCategoryGroup();
    }

    @Override
    public String getDistanceString() {
        return mDistanceString;
    }

    @Override
    public String toString() {
        return toCharSequence().toString();
    }

    /**
     * Builds a comma-joined line running from country down to POI name. The category, or the group
     * when there is no category, is inserted just before the POI name and is then drawn black and
     * bold.
     */
    private CharSequence toCharSequence() {
        final String category = mPoiCategory.getText();
        final String categoryGroup = mPoiCategoryGroup.getText();
        final boolean hasCategory = !TextUtils.isEmpty(category);

        final StringBuilder builder = new StringBuilder(mCountry.getText());
        int indexStart, indexEnd;

        appendWithCommaIfNeeded(builder, mPostal.getText());
        appendWithCommaIfNeeded(builder, mCity.getText());
        appendWithCommaIfNeeded(builder, mStreet.getText());
        appendWithCommaIfNeeded(builder, mAddressPoint.getText());
        appendWithCommaIfNeeded(builder, mPostalAddress.getText());

        if (hasCategory) {
            appendWithCommaIfNeeded(builder, category);
        } else {
            appendWithCommaIfNeeded(builder, categoryGroup);
        }

        appendWithCommaIfNeeded(builder, mPoi.getText());

        String selected = builder.toString();

        // indexOf finds the first occurrence, which can lie in an earlier field with the same
        // text. For example, "DE, Berlin, Cafe, Cafe Blue" with category "Cafe" gets a span from
        // 12 to 16.
        if (hasCategory) {
            indexStart = selected.indexOf(category);
            indexEnd = indexStart + category.length();
        } else {
            indexStart = selected.indexOf(categoryGroup);
            indexEnd = indexStart + categoryGroup.length();
        }

        SpannableString text = new SpannableString(selected);
        text.setSpan(new ForegroundColorSpan(Color.BLACK), indexStart, indexEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        text.setSpan(new StyleSpan(Typeface.BOLD), indexStart, indexEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        return text;
    }

    private void appendWithCommaIfNeeded(StringBuilder builder, String text) {
        if (!TextUtils.isEmpty(text)) {
            // The separator is added only when the builder already has content, so the first
            // non-empty part never gets a leading comma.
            builder.append(builder.length() > 0 ? ", " : "").append(text);
        }
    }

    private CharSequence appendNumber(HighlightedText text, int color) {
        return appendNumber(text, color, false);
    }

    private CharSequence appendNumber(HighlightedText text, int color, boolean exact) {
        // Without an address point, the text is returned highlighted as it is. With one, the two
        // are joined by a single space, and each keeps its own highlights.
        if (!TextUtils.isEmpty(mAddressPoint.getText())) {
            HighlightedText matchOrAddr = mAddressPoint;
            // In exact mode, a cached detail that is not an exact match and has a matched name
            // replaces the address point with that name, which is shown without highlight ranges.
            if (exact && mDetail != null && !mDetail.isExactMatch()
                    && !TextUtils.isEmpty(mDetail.getMatchedName())) {
                matchOrAddr = new HighlightedText(mDetail.getMatchedName(), new int[0]);
            }
            return TextUtils.concat(addHighlights(text, color), " ", addHighlights(matchOrAddr, color));
        } else {
            return addHighlights(text, color);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match the Parcel constructor exactly. mDetail may be null and is
        // parcelled as it is, and the boolean is written as an int.
        dest.writeParcelable(this.mId, flags);
        dest.writeParcelable(this.mCountry, flags);
        dest.writeParcelable(this.mPostal, flags);
        dest.writeParcelable(this.mCity, flags);
        dest.writeParcelable(this.mStreet, flags);
        dest.writeParcelable(this.mAddressPoint, flags);
        dest.writeParcelable(this.mPostalAddress, flags);
        dest.writeParcelable(this.mPoiCategoryGroup, flags);
        dest.writeParcelable(this.mPoiCategory, flags);
        dest.writeParcelable(this.mPoi, flags);
        dest.writeInt(this.mPoiCategoryId);
        dest.writeInt(this.mPoiGroupId);
        dest.writeInt(this.mPoiCategoryColor);
        // mSelType is not written; the Parcel constructor recomputes it from the id type.
        dest.writeParcelable(this.mDetail, flags);
        dest.writeInt(this.mShowCountry ? 1 : 0);
        dest.writeString(this.mDistanceString);
    }

    protected FullTextResult(Parcel in) {
        this.mId = in.readParcelable(ResultId.class.getClassLoader());
        this.mCountry = in.readParcelable(HighlightedText.class.getClassLoader());
        this.mPostal = in.readParcelable(HighlightedText.class.getClassLoader());
        this.mCity = in.readParcelable(HighlightedText.class.getClassLoader());
        this.mStreet = in.readParcelable(HighlightedText.class.getClassLoader());
        this.mAddressPoint = in.readParcelable(HighlightedText.class.getClassLoader());
        this.mPostalAddress = in.readParcelable(HighlightedText.class.getClassLoader());
        this.mPoiCategoryGroup = in.readParcelable(HighlightedText.class.getClassLoader());
        this.mPoiCategory = in.readParcelable(HighlightedText.class.getClassLoader());
        this.mPoi = in.readParcelable(HighlightedText.class.getClassLoader());
        this.mPoiCategoryId = in.readInt();
        this.mPoiGroupId = in.readInt();
        this.mPoiCategoryColor = in.readInt();
        this.mSelType = mId.getType() == 8 ? 3 : 0;
        this.mDetail = in.readParcelable(SearchDetail.class.getClassLoader());
        // Any positive int restores true, matching the 1 or 0 written by writeToParcel.
        this.mShowCountry = in.readInt() > 0;
        this.mDistanceString = in.readString();
    }

    public static final Parcelable.Creator<FullTextResult> CREATOR = new Parcelable.Creator<FullTextResult>() {
        @Override
        public FullTextResult createFromParcel(Parcel source) {
            return new FullTextResult(source);
        }

        @Override
        public FullTextResult[] newArray(int size) {
            return new FullTextResult[size];
        }
    };
}
