/*
 * Lists the user's trips from a Realm collection, or a single placeholder row when that collection
 * is empty. getItemViewType picks 0 for trip rows, 1 for the empty-results message once the
 * fragment has reported a sync, and 2 for the not-synced tutorial otherwise. setTripsSynced
 * supplies that flag, and the caller must refresh the adapter after changing it. Trip clicks
 * report the adapter position to OnTripClickListener, and the host's back presses and
 * configuration changes act only while the tutorial is shown.
 */
package com.brilabex.aura.favorites.pager.trips;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.helper.UiUtils;
import com.brilabex.aura.network.ComponentManager;
import com.brilabex.aura.resources.ResourceManager;
import com.brilabex.aura.travel.api.BrilabexTravelTripDetail;
import com.brilabex.aura.views.TutorialView;
import com.brilabex.aura.views.font_specials.SClearableEditText;
import com.brilabex.aura.views.font_specials.STextView;

import io.realm.OrderedRealmCollection;
import io.realm.RealmRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class TripsAdapter extends RealmRecyclerViewAdapter<BrilabexTravelTripDetail, RecyclerView.ViewHolder> {

    private static class NotSyncedViewHolder extends RecyclerView.ViewHolder {
        /**
         * The three tutorial slides are built once and shared by every not-synced row.
         */
        private static final List<TutorialView.Slide> TUTORIAL_SLIDES = new ArrayList<TutorialView.Slide>() {{
                add(new TutorialView.Slide(R.string.anui_favorites_trips_travel_not_synced_tutorial_1_text, R.drawable.pc));
                add(new TutorialView.Slide(R.string.anui_favorites_trips_travel_not_synced_tutorial_2_text, R.drawable.pc_to_phone));
                add(new TutorialView.Slide(R.string.anui_favorites_trips_travel_not_synced_tutorial_3_text, R.drawable.phone));
        }};

        NotSyncedViewHolder(TutorialView tutorialView) {
            super(tutorialView);
            tutorialView.setItems(TUTORIAL_SLIDES);
        }
    }

    public interface OnTripClickListener {
        void onTripClick(int position);
    }

    private class TripViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final TextView mTitleView;
        private final TextView mSubtitleView;
        private final View mMissingMapsView;

        private TripViewHolder(View rootView) {
            super(rootView);
            mTitleView = (TextView) rootView.findViewById(R.id.tripTitle);
            mSubtitleView = (TextView) rootView.findViewById(R.id.tripSubtitle);
            mMissingMapsView = rootView.findViewById(R.id.tripMissingMaps);

            rootView.setOnClickListener(this);
        }

        /**
         * Example: start "A" and end "B" give "A - B"; an end that is empty or equal to the start
         * gives just "A"; an empty start hides the subtitle.
         */
        public void update(BrilabexTravelTripDetail trip) {
            mTitleView.setText(trip.getName());

            String tripStart = trip.getStart();
            String tripEnd = trip.getEnd();
            String tripDate = !TextUtils.isEmpty(tripEnd) && !TextUtils.isEmpty(tripStart) &&
                    !tripEnd.equals(tripStart) ? tripStart + " - " + tripEnd : tripStart;
            mSubtitleView.setText(tripDate);
            UiUtils.makeViewVisible(mSubtitleView, !TextUtils.isEmpty(tripDate), true);

            // Shows the missing-maps marker when getMissingMaps returns a non-empty list for the
            // installed ISO codes.
            UiUtils.makeViewVisible(mMissingMapsView, trip.getMissingMaps(mInstalledIsoCodes).size() > 0, true);
        }

        @Override
        public void onClick(View v) {
            // A click during a layout change reports NO_POSITION; it is ignored.
            final int position = getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                mTripClickListener.onTripClick(position);
            }
        }
    }

    /**
     * Read once, when the adapter is built, so maps installed later do not change the markers of
     * this adapter.
     */
    private final Set<String> mInstalledIsoCodes = ComponentManager.getInstalledIsoCodes();
    private final TripsAdapter.OnTripClickListener mTripClickListener;

    private SClearableEditText mActualEmailEdit;
    /**
     * This flag is not part of the Realm data, so changing it alone does not redraw the
     * placeholder row.
     */
    private boolean mTripsSynced;

    public TripsAdapter(OrderedRealmCollection<BrilabexTravelTripDetail> data, OnTripClickListener tripClickListener) {
        // With auto-update on, the base adapter listens to the collection and refreshes rows when
        // trips change.
        super(data, true);
        mTripClickListener = tripClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: zero trips with mTripsSynced false gives 2, the tutorial; zero trips with it
        // true gives 1; when there are trips, every row gives 0.
        return getData() != null && getData().size() <= 0 ? mTripsSynced ? 1 : 2 : 0;
    }

    @Override
    public int getItemCount() {
        // An empty collection still yields one row, the placeholder, whose type getItemViewType
        // decides.
        return getData() != null && !getData().isEmpty() ? super.getItemCount() : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        RecyclerView.ViewHolder holder = null;
        View itemView;
        switch (viewType) {
            case 0:
                itemView = LayoutInflater.from(context).inflate(R.layout.trip_item, parent, false);
                holder = new TripViewHolder(itemView);
                break;

            case 1:
                itemView = LayoutInflater.from(context).inflate(R.layout.layout_trips_no_results, parent, false);
                STextView emptyScreenText = (STextView) itemView.findViewById(R.id.tripsEmptyScreenText);
                // The empty text is set once here from a core string, because this row has no bind
                // step.
                emptyScreenText.setText(ResourceManager.getCoreString(context, R.string.anui_favorites_trips_empty_text));
                holder = new RecyclerView.ViewHolder(itemView) {};
                break;

            case 2:
                TutorialView tutorialView = new TutorialView(context);
                // The tutorial matches the list's width and height.
                tutorialView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                tutorialView.setClipToPadding(false);

                holder = new NotSyncedViewHolder(tutorialView);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int itemViewType = getItemViewType(position);

        switch (itemViewType) {
            case 0:
                ((TripViewHolder) holder).update(getItem(position));
                break;
        }
    }

    public void setTripsSynced(boolean tripsSynced) {
        this.mTripsSynced = tripsSynced;
    }

    private boolean isNotSyncedScreenShown() {
        // When the tutorial is shown it is the only row, so checking position 0 is enough.
        return getItemViewType(0) == 2;
    }

    public void onConfigurationChanged() {
        // Only the tutorial row is marked changed, so RecyclerView updates it for the new
        // configuration; trip rows are left as they are.
        if (isNotSyncedScreenShown()) {
            notifyItemChanged(0);
        }
    }

    public boolean onBackPressed() {
        // if the email field has focus, clear it and consume the back press
        final boolean processed;
        // Returns true, consuming the press, only while the tutorial shows and the email field
        // exists and has focus; otherwise it returns false.
        if (isNotSyncedScreenShown() && mActualEmailEdit != null && mActualEmailEdit.hasFocus()) {
            mActualEmailEdit.clearFocus();
            processed = true;
        } else {
            processed = false;
        }
        return processed;
    }
}
