/*
 * Shows the available voices sorted by accent-stripped language name. Each row has a flag or
 * fallback icon, the person name labelled standard or advanced, and a check mark. A click marks
 * only that entry as checked, rebinds every row, and then passes the entry to the listener. addAll
 * and clear replace the contents and notify the RecyclerView themselves.
 */
package com.brilabex.aura.settings.model;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.helper.imageMetadataExtractor.lang.StringUtil;
import com.brilabex.aura.resources.ResourceManager;
import com.brilabex.aura.settings.data.VoiceEntry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class VoiceOverviewRecyclerViewAdapter extends RecyclerView.Adapter<VoiceOverviewRecyclerViewAdapter.ViewHolder> {

    private final List<VoiceEntry> voiceEntryList = new ArrayList<>();
    private final String advancedLabel;
    private final String standardLabel;
    /**
     * Receives the chosen entry after the checked flags have been updated.
     */
    private final OnClickListener onClickListener;

    public VoiceOverviewRecyclerViewAdapter(Context context, OnClickListener onClickListener) {
        standardLabel = ResourceManager.getCoreString(context, R.string.anui_settings_voice_standard);
        advancedLabel = ResourceManager.getCoreString(context, R.string.anui_settings_voice_advanced);
        this.onClickListener = onClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_voice_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final VoiceEntry voiceEntry = voiceEntryList.get(position);

        holder.title.setText(voiceEntry.getLanguage());
        // Builds a subtitle such as "Anna (advanced)" for a TTS voice and "Anna (standard)"
        // otherwise, using the localized labels.
        holder.subtitle.setText(String.format("%s (%s)", voiceEntry.getPersonName(), voiceEntry.isTTS() ? advancedLabel : standardLabel));
        holder.flag.setImageDrawable(getDrawableFromVoiceEntry(holder.flag.getContext(), voiceEntry));
        holder.check.setVisibility(voiceEntry.isChecked() ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Looks up a drawable named "flg_" plus the lower-cased ISO code, so "DE" becomes "flg_de". If
     * none exists, it tries "funny_" plus the lower-cased folder. It returns null when neither is
     * found, which leaves the flag empty. Locale.ROOT keeps the lower-casing independent of the
     * device language.
     */
    private Drawable getDrawableFromVoiceEntry(Context context, VoiceEntry voiceEntry) {
        final Resources resources = context.getResources();
        int iconDrawableId = resources.getIdentifier("flg_".concat(voiceEntry.getISO().toLowerCase(Locale.ROOT)), "drawable", context.getPackageName());

        if (iconDrawableId == 0) {
            iconDrawableId = resources.getIdentifier("funny_".concat(voiceEntry.getFolder().toLowerCase(Locale.ROOT)), "drawable", context.getPackageName());
        }

        return (iconDrawableId == 0 ? null : resources.getDrawable(iconDrawableId));
    }

    @Override
    public int getItemCount() {
        return voiceEntryList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        protected final ImageView flag;
        protected final TextView title;
        protected final TextView subtitle;
        protected final ImageView check;

        public ViewHolder(View itemView) {
            super(itemView);

            flag = itemView.findViewById(R.id.flag);
            title = itemView.findViewById(R.id.title);
            subtitle = itemView.findViewById(R.id.summary);
            check = itemView.findViewById(R.id.action_icon);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            final int selectedItemPosition = getAdapterPosition();

            // Clicks that arrive while the row has no adapter position are ignored.
            if (selectedItemPosition != RecyclerView.NO_POSITION) {
                final VoiceEntry selectedVoiceEntry = voiceEntryList.get(selectedItemPosition);

                // The checked flags change before the listener runs, so the listener already sees
                // the new selection.
                setSingleItemChecked(selectedVoiceEntry);

                onClickListener.onClick(selectedVoiceEntry);
            }
        }

        /**
         * Each entry is checked only if it equals the selected one, so the result depends on
         * VoiceEntry equality. notifyDataSetChanged rebinds all rows, since any row may have lost
         * its check.
         */
        private void setSingleItemChecked(VoiceEntry selectedVoiceEntry) {
            for (VoiceEntry voiceEntry : voiceEntryList) {
                voiceEntry.setChecked(voiceEntry.equals(selectedVoiceEntry));
            }

            notifyDataSetChanged();
        }
    }

    /**
     * Sorts the passed list in place, so the caller's list is reordered too, and then replaces the
     * contents. String.compareTo orders by character code, so upper and lower case sort apart.
     */
    public void addAll(List<VoiceEntry> voiceEntryList) {
        Collections.sort(voiceEntryList, (voiceEntryLeft, voiceEntryRight) -> StringUtil.removeAccents(voiceEntryLeft.getLanguage())
                .compareTo(StringUtil.removeAccents(voiceEntryRight.getLanguage())));
        this.voiceEntryList.clear();
        this.voiceEntryList.addAll(voiceEntryList);
        notifyDataSetChanged();
    }

    public void clear() {
        voiceEntryList.clear();
        notifyDataSetChanged();
    }

    public interface OnClickListener {
        void onClick(VoiceEntry selectedVoiceEntry);
    }
}
