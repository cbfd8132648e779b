/*
 * Loads the SDK version numbers from the resource bundle sori/version/SORIVersionInfo into one
 * instance that is shared and created when the class loads. Getters expose the loaded values, and
 * the format methods combine them into strings. If loading fails, a warning is logged and any
 * field not yet read keeps its default, 0 for numbers and null for preRelease.
 */
package com.lorsatro.sdk.common.utils;

import com.lorsatro.sdk.common.logging.Log;

import java.util.Locale;
import java.util.ResourceBundle;

@SuppressWarnings("unused")
public class SORIVersionInfo {

    private static final String TAG = "VersionInfo";

    private static final String VERSION_RESOURCE_FOLDER = "sori/version/";

    private static volatile SORIVersionInfo versionInfo = new SORIVersionInfo();

    private int majorVersion = 0;
    private int minorVersion = 0;
    private int revision = 0;
    private int buildNumber = 0;
    private String preRelease = null;

    /**
     * Keys are read in order, so if one key is missing or fails to parse, that field and every
     * later one keep their defaults. Fields read before it keep their parsed values.
     */
    SORIVersionInfo() {
        try {
            ResourceBundle resourceBundle;
            // getBundle throws MissingResourceException when no bundle matches, and the catch
            // below absorbs it.
            resourceBundle = ResourceBundle.getBundle(VERSION_RESOURCE_FOLDER + "SORIVersionInfo", Locale.getDefault());
            majorVersion = Integer.parseInt(resourceBundle.getString("majorVersion"));
            minorVersion = Integer.parseInt(resourceBundle.getString("minorVersion"));
            revision = Integer.parseInt(resourceBundle.getString("revision"));
            buildNumber = Integer.parseInt(resourceBundle.getString("buildNumber"));
            // preRelease is stored as read; getVersionString appends it right after the revision
            // with no separator of its own.
            preRelease = resourceBundle.getString("preRelease");

        } catch (Exception e) {
            Log.w(TAG,"Version information could not be loaded.");
        }
    }

    public static SORIVersionInfo getInstance() {
        return versionInfo;
    }

    public int getBuildNumber() {
        return buildNumber;
    }

    public int getMajorVersion() {
        return majorVersion;
    }

    public int getMinorVersion() {
        return minorVersion;
    }


    public String getPreRelease() {
        return preRelease;
    }

    public int getRevision() {
        return revision;
    }

    public String getVersion() {
        // For example, version "2.1.0-beta" with build 45 yields "2.1.0-beta(45)".
        return getVersionString() + "(" + getBuildNumber() + ")";
    }

    public String getVersionString() {
        // For example, 2, 1 and 0 with preRelease "-beta" give "2.1.0-beta"; a null or empty
        // preRelease gives "2.1.0". Any separator must be part of the preRelease value itself.
        return getMajorVersion() + "." + getMinorVersion() + "." + getRevision() + (getPreRelease() != null && getPreRelease().length() > 0 ? getPreRelease() : "");
    }

    @Override
    public String toString() {
        return getVersionString();
    }

    public String toVerboseString() {
        StringBuffer sb = new StringBuffer();

        sb.append("SORI SDK Version Info").append('\n');
        // This goes through toString, so the version line leaves out the build number, which
        // follows on its own line.
        sb.append("version      : " + this.toString()).append('\n');
        sb.append("build        : " + getBuildNumber());

        return sb.toString();
    }
}
