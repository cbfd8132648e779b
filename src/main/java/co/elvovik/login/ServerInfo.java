/*
 * Holds a server's version record for the app, read by Gson through the serialized names and
 * filled by setters. It decides whether the installed build must be updated.
 */
package co.elvovik.login;

import android.content.Context;

import java.util.Locale;

import com.google.gson.annotations.SerializedName;

import app.util.AppVersion;

public class ServerInfo {

    @SerializedName("build_no")
    private final int buildNumber;

    private String created;
    @SerializedName("is_force")
    private boolean isForce;
    private int major;
    private int minor;
    private int patch;
    private String os;

    public ServerInfo(int buildNumber){
        this.buildNumber = buildNumber;
    }

    public int getBuildNumber(){
        return buildNumber;
    }

    /**
     * Locale.ENGLISH keeps the digits ASCII; major 3, minor 2 and patch 1 give "3.2.1".
     */
    public String getVersionName(){
        return String.format(Locale.ENGLISH, "%d.%d.%d", major, minor, patch);
    }

    public boolean isBeforeVersion(Context context){
        // This is true when the installed version code is below build_no, for example 120 against
        // 125.
        return (AppVersion.getVersionCode() < buildNumber);
    }

    public boolean isForce() {
        return isForce;
    }

    public boolean isUpdate(Context context){
        // An update is required only when is_force is set and the installed build is older. Forced
        // with 120 against 125 gives true, while unforced gives false.
        return (isForce() && isBeforeVersion(context));
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setIsForce(boolean force) {
        isForce = force;
    }

    public void setMajor(int major) {
        this.major = major;
    }

    public void setMinor(int minor) {
        this.minor = minor;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setPatch(int patch) {
        this.patch = patch;
    }
}
