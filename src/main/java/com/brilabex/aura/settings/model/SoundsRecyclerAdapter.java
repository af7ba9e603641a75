/*
 * Builds the single-choice list of warning sounds for one warning type from SettingsManager native
 * data and applies the user's choice through native setters and one SharedPreferences key.
 * loadSounds fills the list and returns the row to check at start; the constructor marks that row.
 * Clicking an ordinary or default TTS row calls saveSound at once. Clicking the custom TTS row
 * opens a text dialog instead, and its positive button renames that entry and then saves it.
 * mCheckedItemPosition records the checked row so saveSound can uncheck it when another row is
 * chosen.
 */
package com.brilabex.aura.settings.model;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.offlinegps.streetviews.offlinenavigation.offline.maps.R;
import com.brilabex.aura.fragments.InputDialogFragment;
import com.brilabex.aura.fragments.UserTTSDialogFragment;
import com.brilabex.aura.helper.imageMetadataExtractor.lang.StringUtil;
import com.brilabex.aura.resources.ResourceManager;
import com.brilabex.aura.settings.data.SettingsManager;
import com.brilabex.aura.settings.data.SoundEntry;

import java.util.ArrayList;

/**
 * Single-choice list of warning sounds. Row 0 is always "none". If present, the default TTS entry
 * sits at row 1, the custom TTS entry right after it, and the native sounds follow.
 */
public class SoundsRecyclerAdapter extends RecyclerView.Adapter<SoundsRecyclerAdapter.ViewHolder> {

    private final ArrayList<SoundEntry> mSoundEntries = new ArrayList<>();
    /**
     * Stays null unless the native custom TTS text is non-null. Clicks compare against it to pick
     * the dialog path.
     */
    private SoundEntry mCustomTTSEntry = null;
    /**
     * Stays null unless the localized default TTS label is non-null. When present it always sits
     * at row 1.
     */
    private SoundEntry mDefaultTTSEntry = null;
    private final Context mContext;
    private final SettingsManager.ESoundSettingsType mWarnType;
    private final SharedPreferences mSharedPreferences;
    private final String mKey;
    /**
     * Index of the row currently shown as checked. saveSound reads it to uncheck the old row and
     * then overwrites it.
     */
    private int mCheckedItemPosition;
    private UserTTSDialogFragment mCustomTTSDialog;
    /**
     * True when the native custom TTS text is empty. The row then shows a "not set" placeholder,
     * and the dialog opens with no prefilled text.
     */
    private boolean mCustomNotSet = false;

    public SoundsRecyclerAdapter(Context context, SettingsManager.ESoundSettingsType warnType, SharedPreferences sharedPreferences, String key) {
        mContext = context;
        mWarnType = warnType;
        mSharedPreferences = sharedPreferences;
        mKey = key;

        mCheckedItemPosition = loadSounds();
        // loadSounds returns 0, the "none" row, when no native sound matches and no TTS mode is
        // selected.
        mSoundEntries.get(mCheckedItemPosition).setChecked(true);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final ViewHolder view = new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_settings_list_item_new, parent, false));

        view.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final int selectedItemPosition = view.getAdapterPosition();
                final SoundEntry item = mSoundEntries.get(selectedItemPosition);

                // The custom TTS row opens an editor instead of saving right away; every other row
                // goes straight to saveSound.
                if (item.equals(mCustomTTSEntry)) {
                    // The current custom text is prefilled unless it is the "not set" placeholder,
                    // and the default TTS label is passed as the dialog's other text argument, or
                    // null when there is no default entry.
                    mCustomTTSDialog = UserTTSDialogFragment.newInstance(mContext,
                            R.string.anui_warning_title,
                            (!mCustomNotSet ? mCustomTTSEntry.getName() : null),
                            (mDefaultTTSEntry != null ? mDefaultTTSEntry.getName() : null),
                            new InputDialogFragment.DialogFragmentClickListener() {
                                @Override
                                public void onPositiveButtonClicked(Editable text) {
                                    final String strMsg = text.toString();
                                    // setCustomTTSMsg renames the entry and calls saveSound, which
                                    // moves the check to this row and sets mCheckedItemPosition.
                                    setCustomTTSMsg(selectedItemPosition, strMsg);
                                    mCustomNotSet = false;
                                    mCustomTTSDialog.setText(strMsg);
                                    mCheckedItemPosition = selectedItemPosition;
                                }
                            }, null);

                    // Keeps the positive button enabled only while the input is non-empty, so an
                    // empty custom message cannot be confirmed.
                    mCustomTTSDialog.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {}

                        @Override
                        public void afterTextChanged(Editable s) {
                            mCustomTTSDialog.setButtonEnabled(DialogInterface.BUTTON_POSITIVE, !TextUtils.isEmpty(s.toString()));
                        }
                    });

                    // This cast requires the adapter's context to be a FragmentActivity; any other
                    // context throws ClassCastException on click.
                    mCustomTTSDialog.showDialog((FragmentActivity)mContext);
                } else {
                    saveSound(item, selectedItemPosition);
                }
            }
        });
        return view;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final SoundEntry item = mSoundEntries.get(position);

        holder.title.setText(StringUtil.capitalizeFirstLetterAndReplaceUnderscore(item.getName()));

        if (item.isChecked()) {
            holder.check.setVisibility(View.VISIBLE);
        } else {
            holder.check.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return mSoundEntries.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        protected final TextView title;
        protected final ImageView check;

        public ViewHolder(View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.title);
            check = itemView.findViewById(R.id.check_icon);
        }
    }

    private int loadSounds() {
        final SoundEntry[] sounds = SettingsManager.nativeGetSounds();
        final String selectedSound = SettingsManager.nativeGetSelectedSound(mWarnType);

        final String noneString = ResourceManager.getCoreString(mContext, R.string.anui_settings_soundsNotifications_sound_none);

        // Row 0 is the "none" entry, with folder "NONE" and marked as not TTS.
        mSoundEntries.add(0, new SoundEntry(noneString, "NONE", false));

        // pos stays 0 ("none") unless a native sound's folder equals the selected sound. It is i +
        // 1 because "none" takes index 0, so a match at sounds[2] gives pos 3. If several sounds
        // match, the last one wins.
        int pos = 0;
        for (int i = 0; i != sounds.length; i++) {
            final SoundEntry item = sounds[i];
            mSoundEntries.add(item);

            if (selectedSound.equals(item.getFolder())) {
                pos = i + 1;
            }
        }

        final String strCustomTTS = SettingsManager.nativeGetCustomTTS(mWarnType);
        final String strDefaultTTS = ResourceManager.getCoreString(mContext, R.string.anui_settings_soundsNotifications_tts_default);
        // TTS rows are added only if at least one of the two strings is non-null. Otherwise the
        // native match from the loop is returned unchanged.
        if ((strCustomTTS != null) || (strDefaultTTS != null)) {
            if (strDefaultTTS != null) {
                mDefaultTTSEntry = new SoundEntry(strDefaultTTS, "", true);
                // Inserting at index 1 shifts every native sound down by one, so pos is
                // incremented when it points at a native sound to keep pointing at the same entry.
                mSoundEntries.add(1, mDefaultTTSEntry);
                if (pos > 0) {
                    pos++;
                }
            }

            // Set to 2 when a default entry exists and to 1 otherwise. It is computed even without
            // a custom entry because the final selection below uses it.
            final int customIndex = (mDefaultTTSEntry != null) ? 2 : 1;
            if (strCustomTTS != null) {
                String strName = strCustomTTS;
                mCustomNotSet = TextUtils.isEmpty(strName);

                if (mCustomNotSet) {
                    strName = ResourceManager.getCoreString(mContext, R.string.anui_settings_soundsNotifications_tts_notSet);
                }
                mCustomTTSEntry = new SoundEntry(strName, "", true);
                // The custom entry goes right after the default entry, or right after "none" when
                // there is no default entry, and pos moves only if it points at a shifted row.
                mSoundEntries.add(customIndex, mCustomTTSEntry);
                // Example with both TTS entries: a native match at pos 3 becomes 4 after the
                // default insert, then 5 after the custom insert at index 2. With neither insert
                // it stays 3.
                if (pos >= customIndex) {
                    pos++;
                }
            }

            final boolean defaultTTSEnabled = SettingsManager.nativeIsDefaultTTSEnabled(mWarnType);
            final boolean ttsEnabled = SettingsManager.nativeIsTTSEnabled(mWarnType);

            // Final priority: the stored preference equal to the "none" label selects row 0; then
            // default TTS enabled selects row 1; then TTS enabled selects the custom index;
            // otherwise the native match is kept.
            pos = (noneString.equals(mSharedPreferences.getString(mKey, null)) ? 0 : (defaultTTSEnabled ? 1 : (ttsEnabled ? customIndex : pos)));
        }

        return pos;
    }

    /**
     * The preference stores the localized default label for the default TTS entry and the entry's
     * own name for every other row, including the custom text.
     */
    private void saveSound(SoundEntry entry, int position) {
        String strName = entry.getName();
        if (entry.isTTS() && !entry.equals(mCustomTTSEntry)) {
            strName = ResourceManager.getCoreString(mContext, R.string.anui_settings_soundsNotifications_tts_default);
        }

        final SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(mKey, strName).apply();

        // TTS entries play their name as speech. The native TTS setter gets "" for the default
        // entry and the custom text for the custom entry. Native sounds instead set their folder
        // and play their sample file.
        if (entry.isTTS()) {
            SettingsManager.nativePlayWarnSampleAsync(entry.getName(), true);
            if (!entry.equals(mCustomTTSEntry)) {
                strName = "";
            }
            SettingsManager.nativeSetTTSSoundAsync(strName, mWarnType);
        } else {
            SettingsManager.nativeSetSound(entry.getFolder(), mWarnType);
            final String sample = entry.getSample();
            SettingsManager.nativePlayWarnSampleAsync(sample, false);
        }

        // The old row is unchecked and both rows are refreshed before the index is replaced;
        // reading mCheckedItemPosition after the assignment would refresh only the new row.
        mSoundEntries.get(mCheckedItemPosition).setChecked(false);
        entry.setChecked(true);
        notifyItemChanged(position);
        notifyItemChanged(mCheckedItemPosition);
        mCheckedItemPosition = position;
    }

    /**
     * Renames the entry shown at position to the confirmed message and then saves it as the
     * selection.
     */
    private void setCustomTTSMsg(int position, String strMsg) {
        final SoundEntry item = mSoundEntries.get(position);
        if (item != null) {
            item.setName(strMsg);
            saveSound(item, position);
        }
    }
}
