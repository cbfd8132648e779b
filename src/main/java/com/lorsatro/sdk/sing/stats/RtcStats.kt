/*
 * Defines the classes that WebRTC stats entries are read into with Gson, plus the StatsReport
 * totals that StatsParser adds into. Each annotated field takes its value from the key named in
 * @SerializedName within an entry's RTCStats.toString text. Private setters mean nothing outside
 * the class assigns these values; Gson fills them by reflection. BaseRtcStats holds the id,
 * timestamp and type that every entry carries. Subclasses add the keys their stats type reports,
 * and several add none.
 */
package com.lorsatro.sdk.sing.stats

import com.google.gson.annotations.SerializedName

/**
 * Serves only as a namespace: the nested classes are not inner, so they hold no reference to an
 * RtcStats instance and are created on their own.
 */
class RtcStats {
    /**
     * Unlike the other classes, its counters have public setters, because the caller creates one
     * and StatsParser adds to it on every parse; nothing here resets it, so the totals grow across
     * calls that reuse the same instance.
     */
    class StatsReport {
        var bytesReceived: Long = 0
        var bytesSent: Long = 0
        var packetsReceived: Long = 0
        /**
         * The name is singular, and StatsParser fills it from OutboundRtp.packetsSent.
         */
        var packetSent: Long = 0
        var packetsLost: Long = 0

        /**
         * Prints every counter, for example StatsReport{bytesReceived=1200, bytesSent=0,
         * packetsReceived=10, packetSent=0, packetsLost=2}.
         */
        override fun toString(): String {
            return "StatsReport{" +
                    "bytesReceived=" + bytesReceived +
                    ", bytesSent=" + bytesSent +
                    ", packetsReceived=" + packetsReceived +
                    ", packetSent=" + packetSent +
                    ", packetsLost=" + packetsLost +
                    '}'
        }

    }

    /**
     * Open so that each stats type inherits these three keys; every class has a no-argument
     * constructor, so Gson calls it and any key missing from the text keeps its initializer value
     * of 0, 0.0, false or null.
     */
    open class BaseRtcStats {
        @SerializedName("id")
        var id: String? = null
            private set

        /**
         * The org.webrtc timestamp is a count of microseconds.
         */
        @SerializedName("timestampUs")
        var timestampUs: Long = 0
            private set

        @SerializedName("type")
        var type: String? = null
            private set
    }

    /**
     * StatsParser reads only audioLevel from this type and passes it to onAudioLevel with no zero
     * check, unlike the inbound path.
     */
    class MediaSource : BaseRtcStats() {
        @SerializedName("audioLevel")
        var audioLevel = 0.0
            private set

        @SerializedName("totalAudioEnergy")
        var totalAudioEnergy = 0.0
            private set

        @SerializedName("totalSamplesDuration")
        var totalSamplesDuration = 0.0
            private set

        /**
         * The property name differs from the JSON key trackIdentifier; the annotation, not the
         * name, decides which key fills it.
         */
        @SerializedName("trackIdentifier")
        var trackId: String? = null
            private set

        /**
         * Prints id, track and the three audio measures, leaving out timestamp and type.
         */
        override fun toString(): String {
            return "MediaSource{" +
                    "id=" + id +
                    ", trackId='" + trackId + '\'' +
                    ", audioLevel=" + audioLevel +
                    ", totalAudioEnergy=" + totalAudioEnergy +
                    ", totalSamplesDuration=" + totalSamplesDuration +
                    '}'
        }
    }

    /**
     * Like Codec, CandidatePair, LocalCandidate, RemoteCandidate, Track, Stream and
     * PeerConnection, it adds no keys, so reading an entry into it keeps only id, timestamp and
     * type.
     */
    class Certificate : BaseRtcStats()

    class Codec : BaseRtcStats()

    class CandidatePair : BaseRtcStats()

    class LocalCandidate : BaseRtcStats()

    class RemoteCandidate : BaseRtcStats()

    /**
     * StatsParser adds bytesReceived, packetsReceived and packetsLost from this type into
     * StatsReport, and forwards audioLevel when it is not 0.0.
     */
    class InboundRtp : BaseRtcStats() {
        @SerializedName("audioLevel")
        var audioLevel = 0.0
            private set

        /**
         * Declared Int, so it holds at most 2147483647; StatsParser widens it when adding it into
         * the Long total in StatsReport.
         */
        @SerializedName("bytesReceived")
        var bytesReceived = 0
            private set

        @SerializedName("concealedSamples")
        var concealedSamples = 0
            private set

        @SerializedName("concealmentEvents")
        var concealmentEvents = 0
            private set

        @SerializedName("fecPacketsDiscarded")
        var fecPacketsDiscarded = 0
            private set

        @SerializedName("fecPacketsReceived")
        var fecPacketsReceived = 0
            private set

        @SerializedName("headerBytesReceived")
        var headerBytesReceived = 0
            private set

        @SerializedName("insertedSamplesForDeceleration")
        var insertedSamplesForDeceleration = 0
            private set

        @SerializedName("isRemote")
        var isRemote = false
            private set

        @SerializedName("jitter")
        var jitter = 0.0
            private set

        @SerializedName("jitterBufferDelay")
        var jitterBufferDelay = 0.0
            private set

        /**
         * Dividing jitterBufferDelay by this count gives the average delay per emitted sample in
         * seconds, for example 12.0 over 600 gives 0.02.
         */
        @SerializedName("jitterBufferEmittedCount")
        var jitterBufferEmittedCount = 0
            private set

        @SerializedName("kind")
        var kind: String? = null
            private set

        @SerializedName("mediaType")
        var mediaType: String? = null
            private set

        /**
         * Added to StatsReport.packetsLost as read, with no clamping, so a negative value lowers
         * the total.
         */
        @SerializedName("packetsLost")
        var packetsLost = 0
            private set

        @SerializedName("packetsReceived")
        var packetsReceived = 0
            private set

        @SerializedName("removedSamplesForAcceleration")
        var removedSamplesForAcceleration = 0
            private set

        @SerializedName("silentConcealedSamples")
        var silentConcealedSamples = 0
            private set

        /**
         * Long because an SSRC is an unsigned 32-bit RTP identifier, and its values can go past
         * the maximum of Int.
         */
        @SerializedName("ssrc")
        var ssrc = 0L
            private set

        @SerializedName("totalAudioEnergy")
        var totalAudioEnergy = 0.0
            private set

        @SerializedName("totalSamplesDuration")
        var totalSamplesDuration = 0.0
            private set

        @SerializedName("totalSamplesReceived")
        var totalSamplesReceived = 0
            private set

        @SerializedName("transportId")
        var transportId: String? = null
            private set

        /**
         * Lists identifiers first, then counters, then audio measures, in an order that differs
         * from the declarations.
         */
        override fun toString(): String {
            return "InboundRtp{" +
                    "id=" + id +
                    ", ssrc=" + ssrc +
                    ", isRemote=" + isRemote +
                    ", mediaType='" + mediaType + '\'' +
                    ", kind='" + kind + '\'' +
                    ", transportId='" + transportId + '\'' +
                    ", packetsReceived=" + packetsReceived +
                    ", fecPacketsReceived=" + fecPacketsReceived +
                    ", fecPacketsDiscarded=" + fecPacketsDiscarded +
                    ", bytesReceived=" + bytesReceived +
                    ", headerBytesReceived=" + headerBytesReceived +
                    ", packetsLost=" + packetsLost +
                    ", jitter=" + jitter +
                    ", jitterBufferDelay=" + jitterBufferDelay +
                    ", jitterBufferEmittedCount=" + jitterBufferEmittedCount +
                    ", totalSamplesReceived=" + totalSamplesReceived +
                    ", concealedSamples=" + concealedSamples +
                    ", silentConcealedSamples=" + silentConcealedSamples +
                    ", concealmentEvents=" + concealmentEvents +
                    ", insertedSamplesForDeceleration=" + insertedSamplesForDeceleration +
                    ", removedSamplesForAcceleration=" + removedSamplesForAcceleration +
                    ", audioLevel=" + audioLevel +
                    ", totalAudioEnergy=" + totalAudioEnergy +
                    ", totalSamplesDuration=" + totalSamplesDuration +
                    '}'
        }
    }

    /**
     * StatsParser adds bytesSent and packetsSent from this type into StatsReport; the other keys
     * are read but not used there.
     */
    class OutboundRtp : BaseRtcStats() {
        @SerializedName("bytesSent")
        var bytesSent: Int = 0
            private set

        @SerializedName("codecId")
        var codecId: String? = null
            private set

        @SerializedName("headerBytesSent")
        var headerBytesSent: Int = 0
            private set

        @SerializedName("isRemote")
        var isRemote: Boolean = false
            private set

        @SerializedName("kind")
        var kind: String? = null
            private set

        /**
         * In the WebRTC stats model, this holds the id of the media-source entry that feeds this
         * stream.
         */
        @SerializedName("mediaSourceId")
        var mediaSourceId: String? = null
            private set

        @SerializedName("mediaType")
        var mediaType: String? = null
            private set

        @SerializedName("packetsSent")
        var packetsSent: Int = 0
            private set

        /**
         * Holds the id of the matching remote-inbound-rtp entry, whose localId points back here.
         */
        @SerializedName("remoteId")
        var remoteId: String? = null
            private set

        @SerializedName("retransmittedBytesSent")
        var retransmittedBytesSent: Int = 0
            private set

        @SerializedName("retransmittedPacketsSent")
        var retransmittedPacketsSent: Int = 0
            private set

        @SerializedName("ssrc")
        var ssrc: Long = 0L
            private set

        @SerializedName("trackId")
        var trackId: String? = null
            private set

        @SerializedName("transportId")
        var transportId: String? = null
            private set


        override fun toString(): String {
            return "OutboundRtp{" +
                    "id=" + id +
                    ", ssrc=" + ssrc +
                    ", isRemote=" + isRemote +
                    ", mediaType='" + mediaType + '\'' +
                    ", kind='" + kind + '\'' +
                    ", trackId='" + trackId + '\'' +
                    ", transportId='" + transportId + '\'' +
                    ", codecId='" + codecId + '\'' +
                    ", mediaSourceId='" + mediaSourceId + '\'' +
                    ", remoteId='" + remoteId + '\'' +
                    ", packetsSent=" + packetsSent +
                    ", retransmittedPacketsSent=" + retransmittedPacketsSent +
                    ", bytesSent=" + bytesSent +
                    ", headerBytesSent=" + headerBytesSent +
                    ", retransmittedBytesSent=" + retransmittedBytesSent +
                    '}'
        }
    }

    /**
     * StatsParser ignores this type; in the WebRTC stats model, roundTripTime is given in seconds.
     */
    class RemoteInboundRtp : BaseRtcStats() {
        @SerializedName("codecId")
        var codecId: String? = null
            private set

        @SerializedName("jitter")
        var jitter = 0.0
            private set

        @SerializedName("kind")
        var kind: String? = null
            private set

        @SerializedName("localId")
        var localId: String? = null
            private set

        @SerializedName("packetsLost")
        var packetsLost = 0
            private set

        @SerializedName("roundTripTime")
        var roundTripTime = 0.0
            private set

        @SerializedName("ssrc")
        var ssrc = 0L
            private set

        @SerializedName("transportId")
        var transportId: String? = null
            private set

        override fun toString(): String {
            return "RemoteInboundRtp{" +
                    "id=" + id +
                    ", ssrc=" + ssrc +
                    ", kind='" + kind + '\'' +
                    ", transportId='" + transportId + '\'' +
                    ", codecId='" + codecId + '\'' +
                    ", packetsLost=" + packetsLost +
                    ", jitter=" + jitter +
                    ", localId='" + localId + '\'' +
                    ", roundTripTime=" + roundTripTime +
                    '}'
        }
    }

    class Track : BaseRtcStats()

    class Stream : BaseRtcStats()

    class PeerConnection : BaseRtcStats()

    /**
     * StatsParser ignores this type; dtlsState holds the DTLS handshake state as text.
     */
    class Transport : BaseRtcStats() {
        @SerializedName("bytesReceived")
        var bytesReceived = 0
            private set

        @SerializedName("bytesSent")
        var bytesSent = 0
            private set

        @SerializedName("dtlsState")
        var dtlsState: String? = null
            private set

        /**
         * The property name is singular, but it maps the key packetsSent.
         */
        @SerializedName("packetsSent")
        var packetSent = 0
            private set

        @SerializedName("packetsReceived")
        var packetsReceived = 0
            private set

        override fun toString(): String {
            return "Transport{" +
                    "id=" + id +
                    ", bytesSent=" + bytesSent +
                    ", packetSent=" + packetSent +
                    ", bytesReceived=" + bytesReceived +
                    ", packetsReceived=" + packetsReceived +
                    ", dtlsState='" + dtlsState + '\'' +
                    '}'
        }
    }
}
