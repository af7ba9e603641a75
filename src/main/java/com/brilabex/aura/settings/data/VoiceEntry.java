package com.brilabex.aura.settings.data;

/**
 * A navigation voice: the language it speaks, the person's name, the country ISO code of its flag,
 * the folder the core keeps it in, and whether it is a text-to-speech voice (which can read street
 * names) or a recorded one.
 */
public class VoiceEntry {

    private final String mLanguage;
    private final String mPersonName;
    private final String mISO;
    private final String mFolder;
    private final boolean mTTS;
    private boolean mChecked;

    public VoiceEntry(String language, String personName, String iso, String folder, boolean tts) {
        mLanguage = language;
        mPersonName = personName;
        mISO = iso;
        mFolder = folder;
        mTTS = tts;
    }

    public String getLanguage() {
        return mLanguage;
    }

    public String getPersonName() {
        return mPersonName;
    }

    public String getISO() {
        return mISO;
    }

    public String getFolder() {
        return mFolder;
    }

    public boolean isTTS() {
        return mTTS;
    }

    public boolean isChecked() {
        return mChecked;
    }

    public void setChecked(boolean checked) {
        mChecked = checked;
    }

    /**
     * Two entries are the same voice when they live in the same folder.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof VoiceEntry)) {
            return false;
        }
        return mFolder.equals(((VoiceEntry) o).mFolder);
    }

    @Override
    public int hashCode() {
        return mFolder.hashCode();
    }
}
