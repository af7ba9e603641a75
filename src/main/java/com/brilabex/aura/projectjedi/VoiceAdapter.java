/*
 * Shows a fixed list of six voice command examples in a RecyclerView: search, home, work, sounds,
 * cancel route and close. Home, work and cancel are enabled only when the native managers report a
 * saved home, a saved work place or a valid route at construction time. Each row shows a localized
 * title, chosen from either the regular or the backup string set. Disabled rows are grayed and
 * ignore taps, while enabled taps pass the row's type constant to the ItemClickListener.
 */
package com.brilabex.aura.projectjedi;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.helper.UiUtils;
import com.brilabex.aura.map.MemoManager;
import com.brilabex.aura.route.RouteManager;
import com.brilabex.aura.views.font_specials.STextView;

import java.util.ArrayList;
import java.util.List;

public class VoiceAdapter extends RecyclerView.Adapter<VoiceAdapter.ViewHolder> {

    /**
     * Insertion order in the constructor fixes each command's row position.
     */
    private final List<VoiceInput> items = new ArrayList<>();
    private final ItemClickListener clickListener;

    /**
     * Enabled states are read once here, so later changes to home, work or the route show only in
     * a new adapter.
     */
    VoiceAdapter(Context context, ItemClickListener clickListener) {
        items.add(new VoiceInput(context, VoiceInput.TYPE_SEARCH));
        items.add(new VoiceInput(context, VoiceInput.TYPE_HOME, MemoManager.nativeGetHome() != null));
        items.add(new VoiceInput(context, VoiceInput.TYPE_WORK, MemoManager.nativeGetWork() != null));
        items.add(new VoiceInput(context, VoiceInput.TYPE_SOUNDS));
        items.add(new VoiceInput(context, VoiceInput.TYPE_CANCEL, RouteManager.nativeExistValidRoute()));
        items.add(new VoiceInput(context, VoiceInput.TYPE_CLOSE));
        this.clickListener = clickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_voice_input_example, parent, false), clickListener);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        VoiceInput mVoiceInput = items.get(position);
        holder.text.setText(mVoiceInput.title);
        // Holders are recycled, so both the type and the enabled state must be reset on every
        // bind, or a row would keep a previous command's behavior.
        holder.mVoiceInputType = mVoiceInput.type;
        holder.setEnabled(mVoiceInput.enabled);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private static class VoiceInput {
        final int type;
        final int title;
        final boolean enabled;

        final static int TYPE_SEARCH = 0;
        final static int TYPE_HOME = 1;
        final static int TYPE_WORK = 2;
        final static int TYPE_SOUNDS = 3;
        final static int TYPE_CANCEL = 4;
        final static int TYPE_CLOSE = 5;

        VoiceInput(Context context, int type) {
            this(context, type, true);
        }

        /**
         * The title is a string resource id resolved once here; the TextView receives it in
         * onBindViewHolder.
         */
        VoiceInput(Context context, int type, boolean enabled) {
            this.type = type;
            this.enabled = enabled;
            // Backup labels are used when the configured voice locale string equals the backup
            // locale string.
            final boolean useBackupStrings = context.getString(R.string.voice_locale)
                    .equals(context.getString(R.string.backup_voice_locale));
            switch (type) {
                case TYPE_SEARCH:
                    title = useBackupStrings ? R.string.backup_voice_label_search : R.string.voice_label_search;
                    break;
                case TYPE_HOME:
                    title = useBackupStrings ? R.string.backup_voice_label_home : R.string.voice_label_home;
                    break;
                case TYPE_WORK:
                    title = useBackupStrings ? R.string.backup_voice_label_work : R.string.voice_label_work;
                    break;
                case TYPE_SOUNDS:
                    title = useBackupStrings ? R.string.backup_voice_sounds_2 : R.string.voice_sounds_2;
                    break;
                case TYPE_CANCEL:
                    title = useBackupStrings ? R.string.backup_voice_label_cancelRoute : R.string.voice_label_cancelRoute;
                    break;
                case TYPE_CLOSE:
                    title = useBackupStrings ? R.string.backup_voice_label_close : R.string.voice_label_close;
                    break;
                // An unknown type falls back to the home label.
                default:
                    title = useBackupStrings ? R.string.backup_voice_label_home : R.string.voice_label_home;
            }
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final STextView text;
        int mVoiceInputType;
        private boolean mIsEnabled = true;
        private final ItemClickListener itemClickListener;
        private final View mRootView;

        ViewHolder(View itemView, ItemClickListener itemClickListener) {
            super(itemView);
            mRootView = itemView;
            text = (STextView) itemView.findViewById(R.id.voiceInputItemText);
            this.itemClickListener = itemClickListener;
            // A fresh holder starts enabled, with matching color and view state, until the first
            // bind sets the real value.
            setEnabled(mIsEnabled);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Disabled rows drop taps here as well as through the root view's enabled flag.
            if (mIsEnabled) {
                itemClickListener.itemClicked(mVoiceInputType);
            }
        }

        public void setEnabled(boolean isEnabled) {
            setItemColor(isEnabled);
            mIsEnabled = isEnabled;
            mRootView.setEnabled(isEnabled);
        }

        private void setItemColor(boolean isActive) {
            // Enabled rows take the active color resource, disabled ones slate gray.
            text.setTextColor(UiUtils.getColor(text.getContext(),
                    isActive ? com.apolo.ads.admobsdk.R.drawable.abc_ic_voice_search_api_material : R.color.slate_gray));
        }
    }

    /**
     * Receives one of the VoiceInput TYPE_ constants for the tapped, enabled row.
     */
    interface ItemClickListener {
        void itemClicked(int voiceInputType);
    }
}
