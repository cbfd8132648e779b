/*
 * Holds a broadcast's connection, login and stream identity settings on top of the inherited audio
 * settings, plus the reconnect timing and an error callback. Callers fill it through setters. The
 * host, application name, stream name, user name and password setters trim the text and store null
 * for blank text; the getters return the stored values unchanged. set copies one instance's
 * broadcast fields into another by reading the source's getters, including the two private map
 * getters. The audio handler is kept in a field of this class that hides the inherited one, and
 * the overridden getter and setter both use this class's field.
 */
package com.lorsatro.sdk.sori.configuration;

import com.lorsatro.sdk.common.data.SORIDataMap;
import com.lorsatro.sdk.sori.broadcast.SORIBroadcast;
import com.lorsatro.sdk.sori.device.SORIAudioHandler;

public class SORIBroadcastConfig extends SORIAudioConfig {

    /**
     * mPortNum is not initialised from this constant; it stays 0 until setPortNumber or set
     * assigns it.
     */
    public static final int DEFAULT_PORT = 1935;
    private String mApplicationName;
    private String mCountry;
    private String mIPAddr;
    private String mLiveId;
    private int mLogLevel;
    private String mPassword;
    private int mPortNum;
    private String mServerType;
    private int mSessionPortNum;
    private String mStreamName;
    private String mToken;
    private String mUserId;
    private String mUserName;
    private String mUserTag;
    private SORIDataMap mConnectionParameters;
    private SORIDataMap mStreamMetadata;
    /**
     * Hides SORIAudioConfig's protected field of the same name; the overrides below read and write
     * only this one, so the inherited field is left untouched by them.
     */
    private SORIAudioHandler mAudioHandler;
    /**
     * set does not copy this field, so each instance keeps whatever callback setErrorCallback gave
     * it.
     */
    private SORIBroadcast.BroadcastErrorCallback mBroadcastErrorCallback;

    /** Milliseconds to wait before the stream will actually fail. */
    private int mBroadcastReconnectTimeOutValue = 1800000; // 30 minutes.

    /** Time in milliseconds to wait before retrying to reconnect to the server. */
    private int mBroadcastRetryTimeValue = 3000;

    /**
     * Private, yet set reads it from the source instance, which Java allows within one class; the
     * map reference is handed over, not copied.
     */
    private SORIDataMap getConnectionParameters()
    {
        return (mConnectionParameters);
    }

    /**
     * Same rule as getConnectionParameters: after set, the source and the copy hold one metadata
     * map.
     */
    private SORIDataMap getStreamMetadata()
    {
        return(mStreamMetadata);
    }

    /**
     * Returns the application name.
     * @return application name or null if not set.
     */
    public String getApplicationName()
    {
        return (mApplicationName);
    }

    /**
     * Overridden to return this class's own handler field rather than the hidden inherited one.
     */
    @Override
    public SORIAudioHandler getAudioHandler()
    {
        return (mAudioHandler);
    }

    public int getBroadcastReconnectTimeOutValue() {
        return (mBroadcastReconnectTimeOutValue);
    }

    public int getBroadcastRetryTimeValue() {
        return (mBroadcastRetryTimeValue);
    }

    public String getCountry()
    {
        return (mCountry);
    }

    public SORIBroadcast.BroadcastErrorCallback getErrorCallback()
    {
        return (mBroadcastErrorCallback);
    }

    /**
     * Returns the server Internet Protocol (IP) address or host name.
     * @return IP address or host name or null if not set.
     */
    public String getHostAddress()
    {
        return (mIPAddr);
    }

    public String getLiveId()
    {
        return (mLiveId);
    }

    /**
     * Returns the password used when publishing the live stream.
     * @return password or null
     */
    public String getPassword()
    {
        return (mPassword);
    }

    /**
     * Returns the host port.
     * @return host port
     */
    public int getPortNumber()
    {
        return (mPortNum);
    }

    public String getServerType()
    {
        return (mServerType);
    }

    public int getSessionPortNum()
    {
        return (mSessionPortNum);
    }

    /**
     * Returns the name of the live stream.
     * @return live stream name
     */
    public String getStreamName()
    {
        return (mStreamName);
    }

    public String getToken()
    {
        return (mToken);
    }

    public String getUserId()
    {
        return (mUserId);
    }

    public String getUserTag()
    {
        return (mUserTag);
    }

    public String getUsername()
    {
        return (mUserName);
    }

    /**
     * Copies the broadcast fields from source through its getters, so values arrive as stored and
     * the setters' trimming does not run again; a null source leaves this object unchanged. This
     * is an overload, not an override of SORIAudioConfig.set, so channels, sample rate and the
     * other audio values are not copied here, nor is the error callback.
     */
    public void set(SORIBroadcastConfig config) {
        final SORIBroadcastConfig source = config;

        if (source != null) {
            mIPAddr = source.getHostAddress();
            mPortNum = source.getPortNumber();
            mApplicationName = source.getApplicationName();
            mStreamName = source.getStreamName();
            mUserName = source.getUsername();
            mPassword = source.getPassword();
            // Both maps are assigned by reference, so a later change to either map shows in both
            // configs.
            mStreamMetadata = source.getStreamMetadata();
            mConnectionParameters = source.getConnectionParameters();

            // Goes through the overridden getter, so it reads the source's own handler field.
            mAudioHandler = source.getAudioHandler();
            mSessionPortNum = source.getSessionPortNum();
            mBroadcastReconnectTimeOutValue = source.getBroadcastReconnectTimeOutValue();
            mBroadcastRetryTimeValue = source.getBroadcastRetryTimeValue();

            mToken = source.getToken();
            mUserId = source.getUserId();
            mUserTag = source.getUserTag();
            mLiveId = source.getLiveId();

            mCountry = source.getCountry();
            mServerType = source.getServerType();
        }
    }

    /**
     * Surrounding spaces are removed, and null, empty or all-whitespace input stores null; for
     * example "  live " becomes "live" and "   " becomes null.
     */
    public void setApplicationName(String name)
    {
        if (name == null || name.trim().length() <= 0) {
            name = null;
        } else {
            name = name.trim();
        }

        mApplicationName = name;
    }

    /**
     * Writes this class's field only; the hidden SORIAudioConfig field is not touched.
     */
    @Override
    public void setAudioHandler(SORIAudioHandler audioHandler)
    {
        mAudioHandler = audioHandler;
    }

    /**
     * Stored as given, in milliseconds, with no range check, so zero or negative values pass
     * through.
     */
    public void setBroadcastReconnectTimeOutValue(int timeOutValue) {
        mBroadcastReconnectTimeOutValue = timeOutValue;
    }

    public void setBroadcastRetryTimeValue(int retryTimeValue) {
        mBroadcastRetryTimeValue = retryTimeValue;
    }

    /**
     * Unlike the host, stream, user name and password setters, this stores the value without
     * trimming or turning blank text into null.
     */
    public void setCountry(String country)
    {
        mCountry = country;
    }

    /**
     * Sets the broadcast error callback.
     * @param errorCb
     */
    public void setErrorCallback(SORIBroadcast.BroadcastErrorCallback errorCb)
    {
        mBroadcastErrorCallback = errorCb;
    }

    /**
     * Sets the server Internet Protocol (IP) address or host name.
     * @param IPAddr Server IP address or host name.
     */
    public void setHostAddress(String IPAddr)
    {
        // Blank input clears the host to null rather than storing whitespace; otherwise
        // surrounding spaces are removed.
        if (IPAddr == null || IPAddr.trim().length() <= 0) {
            IPAddr = null;
        } else {
            IPAddr = IPAddr.trim();
        }

        mIPAddr = IPAddr;
    }

    /**
     * Stored untrimmed, as with the token, user id, user tag and server type.
     */
    public void setLiveId(String liveId)
    {
        mLiveId = liveId;
    }

    /**
     *
     * Sets the password to be used for authentication with the live stream server.
     * @param password
     */
    public void setPassword(String password)
    {
        // Trimmed like the other text fields, so leading or trailing spaces never reach the stored
        // password, and an all-space password becomes null.
        if (password == null || password.trim().length() <= 0) {
            password = null;
        } else {
            password = password.trim();
        }

        mPassword = password;
    }

    /**
     *
     * Sets the host port.
     * @param port
     */
    public void setPortNumber(int port)
    {
        // No range check; getPortNumber returns exactly what was stored here.
        mPortNum = port;
    }

    public void setServerType(String type)
    {
        mServerType = type;
    }

    public void setSessionPortNum(int portValue) {
        mSessionPortNum = portValue;
    }

    /**
     * Keeps the caller's map reference, so later changes the caller makes to that map are seen by
     * this config.
     */
    public void setStreamMetadata(SORIDataMap metaData)
    {
        mStreamMetadata = metaData;
    }

    /**
     * Sets the live stream name.
     * @param streamName
     */
    public void setStreamName(String streamName)
    {
        if (streamName == null || streamName.trim().length() <= 0) {
            streamName = null;
        } else {
            streamName = streamName.trim();
        }

        mStreamName = streamName;
    }

    public void setToken(String token)
    {
        mToken = token;
    }

    public void setUserId(String userId)
    {
        mUserId = userId;
    }

    public void setUserTag(String userTag)
    {
        mUserTag = userTag;
    }

    public void setUsername(String userName) {
        if (userName == null || userName.trim().length() <= 0) {
            userName = null;
        } else {
            userName = userName.trim();
        }

        mUserName = userName;
    }

    /**
     * Prints only the host, port, stream name and the two timing values; the password, token and
     * user fields are left out.
     */
    @Override
    public String toString() {
        return "SORIBroadcastConfig {" +
                "mIPAddress='" + mIPAddr + '\'' +
                ", mPortNum=" + mPortNum +
                ", mStreamName='" + mStreamName + '\'' +
                ", mBroadcastReconnectTimeOutValue=" + mBroadcastReconnectTimeOutValue +
                ", mBroadcastRetryTimeValue=" + mBroadcastRetryTimeValue +
                '}';
    }

}

/* End of File */
