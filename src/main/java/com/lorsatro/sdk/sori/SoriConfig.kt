/*
 * Holds the server and broadcast settings shared by the SDK.
 */
package com.lorsatro.sdk.sori

import com.lorsatro.sdk.sori.configuration.ServerConfig

class SoriConfig : ServerConfig() {
    private var mIsCreated = true
}
