/*
 * Reads device details from android.os.Build into one instance that is created eagerly and shared:
 * manufacturer, model, CPU ABI, SDK level and release string. The values can be formatted either
 * as a compact line separated by slashes or as a labelled block of several lines.
 */
package com.lorsatro.sdk.common.utils;

@SuppressWarnings("unused")
public class SORIPlatformInfo {

    /**
     * The instance is created when the class loads and is never reassigned, so getInstance never
     * returns null and always returns the same object.
     */
    private static volatile SORIPlatformInfo platformInfo = new SORIPlatformInfo();

    /**
     * These are final and read once, when the instance is built, so every caller sees the same
     * values.
     */
    private final String manufacturer = android.os.Build.MANUFACTURER;
    private final String model = android.os.Build.MODEL;
    private final String cpu = android.os.Build.CPU_ABI;
    private final int androidSDK = android.os.Build.VERSION.SDK_INT;
    private final String androidRelease = android.os.Build.VERSION.RELEASE;

    public static SORIPlatformInfo getInstance() {
        return platformInfo;
    }

    public String getAndroidOSVersion() {
        return androidRelease;
    }

    public int getAndroidSdkVersion() {
        return androidSDK;
    }

    public String getCpu() {
        return cpu;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getModel() {
        return model;
    }

    @Override
    public String toString() {
        // For example, ABI arm64-v8a, model X, release 13 and SDK 33 give "arm64-v8a/X/13/33". The
        // manufacturer is left out here but is shown by toVerboseString.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(getCpu()).append("/");
        stringBuilder.append(getModel()).append("/");
        stringBuilder.append(getAndroidOSVersion()).append("/");
        stringBuilder.append(getAndroidSdkVersion());
        return stringBuilder.toString();
    }

    public String toVerboseString() {
        StringBuilder sb = new StringBuilder();

        sb.append("Platform Information").append('\n');
        sb.append("manufacturer : ").append(manufacturer).append('\n');
        sb.append("model        : ").append(model).append('\n');
        sb.append("cpu          : ").append(cpu).append('\n');
        sb.append("os           : ").append(androidRelease).append('\n');
        sb.append("sdk          : ").append(androidSDK);

        return sb.toString();
    }
}
