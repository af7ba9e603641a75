/*
 * Holds, unchanged, the strings that SettingsManager.nativeGetAboutInfo hands back from the core,
 * with one final field per value and one getter per field. Every field is set once in the
 * constructor and never again, so an entry does not change after it is built. Nothing is checked
 * or converted: values such as free RAM, samples and resolution stay text exactly as the core
 * formatted them.
 */
package com.brilabex.aura.settings.data;

/**
 * What the core tells about itself and the device for the About screen and feedback mails: versions,
 * build, device, graphics and the licence's expiry date (empty when it has none).
 */
public class AboutEntry {

    private final String mSwVersion;
    private final String mBuildName;
    private final String mMapVersion;
    private final String mSpeedcamsVersion;
    /**
     * Kept as text, so its getter returns it with whatever unit or format it was given, and adds
     * none.
     */
    private final String mFreeRam;
    private final String mDeviceName;
    private final String mDeviceID;
    private final String mCompatibility;
    private final String mGLVendor;
    private final String mGLRenderer;
    private final String mGLVersion;
    private final String mPixelFormat;
    private final String mDepthFormat;
    private final String mSamples;
    private final String mResolution;
    private final String mExpirationDate;
    private final String mHash;
    private final String mBranchName;
    private final String mDate;

    /**
     * All nineteen values are positional and of one type, so swapping two arguments still compiles
     * but shows values under the wrong labels; any code that builds an entry must keep to this
     * order.
     */
    public AboutEntry(String swVersion, String buildName, String mapVersion, String speedcamsVersion,
            String freeRam, String deviceName, String deviceId, String compatibility, String glVendor,
            String glRenderer, String glVersion, String pixelFormat, String depthFormat, String samples,
            String resolution, String expirationDate, String hash, String branchName, String date) {
        // No argument is checked, so a null passed here is stored and later returned as null by
        // its getter.
        mSwVersion = swVersion;
        mBuildName = buildName;
        mMapVersion = mapVersion;
        mSpeedcamsVersion = speedcamsVersion;
        mFreeRam = freeRam;
        mDeviceName = deviceName;
        mDeviceID = deviceId;
        mCompatibility = compatibility;
        mGLVendor = glVendor;
        mGLRenderer = glRenderer;
        mGLVersion = glVersion;
        mPixelFormat = pixelFormat;
        mDepthFormat = depthFormat;
        mSamples = samples;
        mResolution = resolution;
        mExpirationDate = expirationDate;
        mHash = hash;
        mBranchName = branchName;
        mDate = date;
    }

    public String getSwVersion() {
        return mSwVersion;
    }

    public String getBuildName() {
        return mBuildName;
    }

    public String getMapVersion() {
        return mMapVersion;
    }

    public String getSpeedcamsVersion() {
        return mSpeedcamsVersion;
    }

    public String getFreeRam() {
        return mFreeRam;
    }

    public String getDeviceName() {
        return mDeviceName;
    }

    public String getDeviceID() {
        return mDeviceID;
    }

    public String getCompatibility() {
        return mCompatibility;
    }

    public String getGLVendor() {
        return mGLVendor;
    }

    public String getGLRenderer() {
        return mGLRenderer;
    }

    public String getGLVersion() {
        return mGLVersion;
    }

    public String getPixelFormat() {
        return mPixelFormat;
    }

    public String getDepthFormat() {
        return mDepthFormat;
    }

    public String getSamples() {
        return mSamples;
    }

    public String getResolution() {
        return mResolution;
    }

    /**
     * Returns the stored string as is; an empty value is not replaced with a placeholder here.
     */
    public String getExpirationDate() {
        return mExpirationDate;
    }

    public String getHash() {
        return mHash;
    }

    public String getBranchName() {
        return mBranchName;
    }

    /**
     * Like every getter here, returns the same reference given to the constructor, with no copy or
     * formatting.
     */
    public String getDate() {
        return mDate;
    }
}
