/*
 * Extends the broadcast settings with a media server description: versions, protocols, formats,
 * session, media format and type, URLs, address, port, and a list of transport endpoints, each an
 * address, IP version and port. Values arrive through setters; setBasicUrl builds an http URL from
 * a host and port, and set copies the scalar and list fields from another instance. The list
 * getters hand out the stored ArrayList objects, so a caller that changes a returned list changes
 * this config.
 */
package com.lorsatro.sdk.sori.configuration;

import java.util.ArrayList;

public class SORIServerConfig extends SORIBroadcastConfig {

    /**
     * Each constant carries its integer; SUPPORTED_VERSION takes THREE's value, 3.
     */
    public enum MeariVersion {
        ONE(1),
        TWO(2),
        THREE(3);

        private int versionValue;
        MeariVersion(int value) {
            this.versionValue = value;
        }

        public int getVersionValue() {
            return versionValue;
        }
    }

    public static final int SUPPORTED_VERSION = MeariVersion.THREE.getVersionValue();

    private String address;
    private String basicUrl;
    private ArrayList<String> formats;
    private String ipVersion;
    private String mediaFormat;
    private String mediaServerVersion;
    private String mediaType;
    private int port;
    private String protocol;
    private ArrayList<String> protocols;
    private String rtmpName;
    private String rtmpUrl;
    private String session;
    private String transport;
    /**
     * Starts as an empty list, so adding and clearing work on a new instance; the other lists stay
     * null until their setters or set assign them.
     */
    private ArrayList<transport> transports = new ArrayList<transport>();
    private ArrayList<String> versions;

    /**
     * One endpoint record whose address, IP version and port stay null, null and 0 until its
     * setters run.
     */
    static public class transport {
        private String mAddress;
        private String mIpVersion;
        private int mPort;

        public String getAddress() {
            return mAddress;
        }

        public String getIpVersion() {
            return mIpVersion;
        }

        public int getPort() {
            return mPort;
        }

        public void setAddress(String address) {
            mAddress = address;
        }

        public void setIpVersion(String ipVersion) {
            mIpVersion = ipVersion;
        }

        public void setPort(int port) {
            mPort = port;
        }
    }

    /**
     * Appends without checking for null or duplicates, so the same endpoint can be listed twice.
     */
    public void addTransports(transport newTransport) {
        transports.add(newTransport);
    }

    /**
     * Removes all server transports.
     */
    public void clearTransports() {
        // Clearing keeps the same list object, so a reference taken earlier from getTransports
        // sees it empty.
        if (!transports.isEmpty()) {
            transports.clear();
        }
    }

    public String getAddress() {
        return (address);
    }

    public String getBasicUrl() {
        return (basicUrl);
    }

    public ArrayList<String> getFormats() {
        return (formats);
    }

    public String getIpVersion() {
        return (ipVersion);
    }

    public String getMediaFormat() {
        return (mediaFormat);
    }

    public String getMediaServerVersion() {
        return (mediaServerVersion);
    }

    public String getMediaType() {
        return (mediaType);
    }

    public int getPort() {
        return (port);
    }

    public String getProtocol() {
        return (protocol);
    }

    public ArrayList<String> getProtocols() {
        return (protocols);
    }

    public String getRtmpName() {
        return (rtmpName);
    }

    public String getRtmpUrl() {
        return (rtmpUrl);
    }

    public String getSession() {
        return session;
    }

    public String getTransport() {
        return transport;
    }

    /**
     * Returns the stored list itself, so adding or removing entries through it changes this
     * config.
     */
    public ArrayList<transport> getTransports() {
        return (transports);
    }

    public ArrayList<String> getVersions() {
        return versions;
    }

    /**
     * Copies the server description from source, and a null source changes nothing. Lists are
     * assigned by reference, so both configs share them afterwards. The transports list is not
     * copied, and as an overload this does not run the broadcast or audio set methods.
     */
    public void set(SORIServerConfig config) {
        final SORIServerConfig source = config;

        if (source != null) {
            versions = source.getVersions();
            protocols = source.getProtocols();
            formats = source.getFormats();
            session = source.getSession();
            mediaFormat = source.getMediaFormat();
            protocol = source.getProtocol();
            mediaType = source.getMediaType();
            basicUrl = source.getBasicUrl();
            transport = source.getTransport();
            rtmpUrl = source.getRtmpUrl();
            rtmpName = source.getRtmpName();
            mediaServerVersion = source.getMediaServerVersion();
            ipVersion = source.getIpVersion();
            address = source.getAddress();
            port = source.getPort();
        }
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBasicUrl(String address, int port) {

        String url = "http://";
        url += address;
        url += ":";
        url += String.valueOf(port);

        basicUrl = url;
    }

    public void setFormats(ArrayList<String> formats) {
        this.formats = formats;
    }

    public void setIpVersion(String version) {
        ipVersion = version;
    }

    public void setMediaFormat(String format) {
        mediaFormat = format;
    }

    public void setMediaServerVersion(String version) {
        mediaServerVersion = version;
    }

    public void setMediaType(String type) {
        mediaType = type;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public void setProtocol(String value) {
        protocol = value;
    }

    public void setProtocols(ArrayList<String> protocolList) {
        protocols = protocolList;
    }

    public void setRtmpName(String name) {
        rtmpName = name;
    }

    public void setRtmpUrl(String url) {
        rtmpUrl = url;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public void setTransport(String transport) {
        this.transport = transport;
    }

    public void setVersions(ArrayList<String> versions) {
        this.versions = versions;
    }

}

/* End of File */
