package com.brilabex.aura.settings.data;

/**
 * A warning sound to choose from: its shown name, the folder the core knows it by, the sample
 * played when it is picked, and whether it is spoken by text-to-speech rather than played.
 */
public class SoundEntry {

    private String mName;
    private final String mFolder;
    private final String mSample;
    private final boolean mTTS;
    private boolean mChecked;

    /**
     * An entry whose sample is the sound in its folder.
     */
    public SoundEntry(String name, String folder, boolean tts) {
        this(name, folder, folder, tts);
    }

    public SoundEntry(String name, String folder, String sample, boolean tts) {
        mName = name;
        mFolder = folder;
        mSample = sample;
        mTTS = tts;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getFolder() {
        return mFolder;
    }

    public String getSample() {
        return mSample;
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
}
