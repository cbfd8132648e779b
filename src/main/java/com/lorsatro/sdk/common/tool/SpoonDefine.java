/*
 * Collects the SDK's shared constants: retry counts, timeouts, name strings and error codes. The
 * error codes fall into separate groups. Negative RTMP error values run from -1 to -27. SRT module
 * codes run from 0x101 to 0x10E and RTMP module codes from 0x201 to 0x206, so the high byte tells
 * the two modules apart. SRT socket status values and SRT API common values are small sets of
 * their own, and no value repeats across the groups.
 */
package com.lorsatro.sdk.common.tool;

@SuppressWarnings({"unused", "WeakerAccess"})
public class SpoonDefine {

    // If paired with the 3000 ms retry interval below, three retries span 9000 ms.
    public static final int SORI_DEVICE_RETRY_COUNT = 3;

    /**
     * Network status monitoring check count
     */
    public static final int SORI_NETWORK_SKIP_COUNT = 1;

    /**
     * 30minute
     */
    public static final int SORI_RECONNECT_TIMEOUT_MS = 30 * 60 * 1000;

    /**
     * 3sec
     */
    public static final int SORI_RETRY_INTERVAL_TIMEOUT_MS = 3 * 1000;

    public static final String SORI_SDK_NAME = "sori";

    public static final String SORI_DSP_NAME = "soridsp";

    // The value is the same text as the SORIError class's simple name.
    public static final String SORI_ERROR_DATA = "SORIError";

    public static final String SORI_CALL_AUDIO_ID = "ARDAMSa0";
    public static final String SORI_CALL_TRACK_ID = "googTrackId";


    /**
     * RTMP error values
     */
    public static final int RTMP_ERROR_VALUE_COMMON_NO_SSL_TLS_SUPP = -10; //HTTPS
    // Together with the -10 value above, the RTMP error values cover every integer from -1 to -27
    // exactly once, though they are listed out of numeric order. A new value must fall outside
    // that range to stay unique.
    public static final int RTMP_ERROR_VALUE_COMMON_HANDSHAKE_CONNECT_FAIL = -11; //Handshake
    public static final int RTMP_ERROR_VALUE_COMMON_HANDSHAKE_FAIL = -12; //Handshake
    public static final int RTMP_ERROR_VALUE_COMMON_CONNECTION_FAIL = -13;
    public static final int RTMP_ERROR_VALUE_COMMON_CONNECTION_LOST = -14;

    // URL parsing failures take -22 to -24, between the connection values and the generic ones.
    public static final int RTMP_ERROR_VALUE_URL_MISSING_PROTOCOL = -22;
    public static final int RTMP_ERROR_VALUE_URL_MISSING_HOSTNAME = -23;
    public static final int RTMP_ERROR_VALUE_URL_INCORRECT_PORT = -24;

    public static final int RTMP_ERROR_VALUE_COMMON_IGNORED = -25;
    public static final int RTMP_ERROR_VALUE_COMMON_GENERIC = -26;
    public static final int RTMP_ERROR_VALUE_COMMON_SANITY_FAIL = -27;

    public static final int RTMP_ERROR_VALUE_COMMON_OPEN_ALLOC = -2;
    public static final int RTMP_ERROR_VALUE_COMMON_UNKNOWN_RTMP_AMF_TYPE = -5;
    public static final int RTMP_ERROR_VALUE_COMMON_UNKNOWN_RTMP_OPTION = -4;

    public static final int RTMP_ERROR_VALUE_COMMON_READ_DONE = -1;

    public static final int RTMP_ERROR_VALUE_COMMON_MEM_ALLOC_FAIL = -17;

    public static final int RTMP_ERROR_VALUE_COMMON_PACKET_TOO_SMALL = -19;
    public static final int RTMP_ERROR_VALUE_COMMON_KEYFRAME_TS_MISMATCH = -15;
    public static final int RTMP_ERROR_VALUE_COMMON_SEND_PACKET_FAIL = -20;
    public static final int RTMP_ERROR_VALUE_COMMON_AMF_ENCODE_FAIL = -21;
    public static final int RTMP_ERROR_VALUE_COMMON_STREAM_BAD_DATASIZE = -18;
    public static final int RTMP_ERROR_VALUE_COMMON_READ_CORRUPT_STREAM = -16;

    public static final int RTMP_ERROR_VALUE_CSOCKET_CREATE_FAIL = -9;
    public static final int RTMP_ERROR_VALUE_COMMON_SOCKS_NEGOTIATION_FAIL = -8;
    public static final int RTMP_ERROR_VALUE_COMMON_SOCKET_CONNECT_FAIL = -7;
    public static final int RTMP_ERROR_VALUE_COMMON_DNS_NOT_REACHABLE = -6;
    public static final int RTMP_ERROR_VALUE_COMMON_OPEN_CONNECT_STREAM = -3;


    /**
     *
     * SRT module errors
     *
     * common
     *
     */

    public static final int SRT_ERROR_INET_PTON = 0x101;
    // SRT module codes run in steps of one from 0x101 to 0x10E, which is 257 to 270 in decimal.
    public static final int SRT_ERROR_START_UP = 0x102;
    public static final int SRT_ERROR_CLEAN_UP = 0x103;
    public static final int SRT_ERROR_CONNECT = 0x104;
    public static final int SRT_ERROR_SOCKET_OPTION = 0x105;
    public static final int SRT_ERROR_SOCKET_FLAG = 0x106;
    public static final int SRT_ERROR_SOCKET_STATUS = 0x107;
    public static final int SRT_ERROR_EPOLL_CREATE = 0x108;
    public static final int SRT_ERROR_EPOLL_WAIT = 0x109;
    public static final int SRT_ERROR_EPOLL_WAIT_RLEN = 0x10A;
    public static final int SRT_ERROR_EPOLL_WAIT_WLEN = 0x10B;
    public static final int SRT_ERROR_EPOLL_WAIT_SOCKET = 0x10C;
    public static final int SRT_ERROR_SEND_MESSAGE = 0x10D;
    public static final int SRT_ERROR_CLOSE = 0x10E;



    // Status values 0x06 to 0x09 overlap neither the 0x1xx module codes nor any other group here.
    public static final int SRT_ERROR_VALUE_SOCKET_STATUS_BROKEN = 0x06;
    public static final int SRT_ERROR_VALUE_SOCKET_STATUS_CLOSING = 0x07;
    public static final int SRT_ERROR_VALUE_SOCKET_STATUS_CLOSED = 0x08;
    public static final int SRT_ERROR_VALUE_SOCKET_STATUS_NONEXIST = 0x09;

    /**
     * SRT api common errors
     */
    public static final int SRT_ERROR_VALUE_COMMON_TIMEOUT_ERROR = 0x3E9;
    // In decimal, 0x3E8 to 0x3EA are 1000 to 1002, and 0x138A, 0x138C and 0x1395 are 5002, 5004
    // and 5013.
    public static final int SRT_ERROR_VALUE_COMMON_SETUP_ERROR = 0x3E8;
    public static final int SRT_ERROR_VALUE_COMMON_IS_CONNECTED_ERROR = 0x138A;
    public static final int SRT_ERROR_VALUE_COMMON_REJECT_ERROR = 0x3EA;
    public static final int SRT_ERROR_VALUE_COMMON_INVALID_SOCKET_ID = 0x138C;
    public static final int SRT_ERROR_VALUE_COMMON_INVALID_POLL_ID = 0x1395;

    /**
     * RTMP module errors
     */
    public static final int RTMP_ERROR_ALLOC = 0x201;
    // RTMP module codes run from 0x201 to 0x206 (513 to 518) and form a separate set from the
    // negative RTMP error values above.
    public static final int RTMP_ERROR_URL = 0x202;
    public static final int RTMP_ERROR_CONNECT = 0x203;
    public static final int RTMP_ERROR_CONNECT_STREAM = 0x204;
    public static final int RTMP_ERROR_WRITE = 0x205;
    public static final int RTMP_ERROR_SEND_KEY_FRAME = 0x206;
}
