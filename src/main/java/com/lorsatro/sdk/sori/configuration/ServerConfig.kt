/*
 * Adds server connection and user identity fields to the broadcast settings, along with the enum
 * of MeariVersion levels. Every field is a mutable var with no default beyond null or zero.
 */
package com.lorsatro.sdk.sori.configuration

open class ServerConfig : BroadcastConfig() {

    enum class MeariVersion(val value: Int) {
        ONE(1), TWO(2), THREE(3)
    }

    companion object {
        /**
         * Holds the plain Int 3, not the enum constant, so callers compare it with raw version
         * numbers.
         */
        val SUPPORTED_VERSION = MeariVersion.THREE.value
    }
    var portNumber : Int = 0
    var hostAddress : String? = null
    var userId : String? = null
    var token : String? = null
    var streamName : String? = null
    var liveId : String? = null
    var country : String? = null
    var userTag : String? = null
    var password : String? = null
    var serverType : String? = null
}
