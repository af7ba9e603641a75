package com.brilabex.identification;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

/**
 * Identifies the device and the app to the servers the app reports to.
 */
public class DeviceIdentification {

    /**
     * Version of the identification data's layout.
     */
    private static final String LIB_VERSION = "1.0";
    private static final String PLATFORM = "android";

    private DeviceIdentification() {
    }

    /**
     * Reads the data from the system: the Android id, the package and its version, and the build's
     * model, maker and release. There is no advertising id without Play Services, so it is empty.
     */
    public static DeviceData getDeviceData(Context context) {
        final String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        final String appId = context.getPackageName();
        String appVersion;
        try {
            appVersion = context.getPackageManager().getPackageInfo(appId, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            appVersion = "";
        }
        return new DeviceData(deviceId, appId, appVersion, LIB_VERSION, PLATFORM, Build.MODEL, Build.MANUFACTURER,
                Build.VERSION.RELEASE, "");
    }

    /**
     * The identification values, as sent with each request.
     */
    public static class DeviceData {
        private final String mDeviceId;
        private final String mAppId;
        private final String mAppVersion;
        private final String mLibVersion;
        private final String mPlatform;
        private final String mDeviceName;
        private final String mDeviceManufacturer;
        private final String mOsVersion;
        private final String mAdvertisingId;

        public DeviceData(String deviceId, String appId, String appVersion, String libVersion, String platform,
                          String deviceName, String deviceManufacturer, String osVersion, String advertisingId) {
            mDeviceId = deviceId;
            mAppId = appId;
            mAppVersion = appVersion;
            mLibVersion = libVersion;
            mPlatform = platform;
            mDeviceName = deviceName;
            mDeviceManufacturer = deviceManufacturer;
            mOsVersion = osVersion;
            mAdvertisingId = advertisingId;
        }

        public String getDeviceId() {
            return mDeviceId;
        }

        public String getAppId() {
            return mAppId;
        }

        public String getAppVersion() {
            return mAppVersion;
        }

        public String getLibVersion() {
            return mLibVersion;
        }

        public String getPlatform() {
            return mPlatform;
        }

        public String getDeviceName() {
            return mDeviceName;
        }

        public String getDeviceManufacturer() {
            return mDeviceManufacturer;
        }

        public String getOsVersion() {
            return mOsVersion;
        }

        public String getAdvertisingId() {
            return mAdvertisingId;
        }
    }
}
