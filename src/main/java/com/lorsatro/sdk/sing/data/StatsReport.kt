package com.lorsatro.sdk.sing.data

/** One WebRTC stats report, as a peer connection's getStats delivers them to onPeerConnectionStatsReady. */
typealias StatsReport = org.webrtc.StatsReport
