/*
 * Gathers the network clients behind one interface. The abstract getters hand out each client, and
 * most default members only call one of them under another name. For example, spoonApiService and
 * getSpoonApi both call getMedia, and billing and getBillingApi both call getTimeouts.
 * setServerType is the one switch, and changeServer and updateLocalRegion just forward to it.
 * DEFAULT is resolved to the ServiceLocator object on every read.
 */
package app.api

import app.local.Region
import co.elvovik.core.model.server.ServerType
import co.elvovik.data.sources.remote.api.SpoonApiService
import account.manager.ServerUrls
import net.api.AccountApi
import net.api.BillingApi
import net.api.CountryApi
import net.api.LiveApi
import net.api.PostApi as NetPostApi
import net.api.SearchApi as NetSearchApi
import api.SpoonApi
import net.api.SubscriptionApiService

/**
 * Extends ServerConfigMedia, and getMedia is overridden to return SpoonApi.
 */
interface ServerConfig2 : ServerConfigMedia {

    fun setServerType(type: ServerType, region: Region)

    fun getEndpoints(): CountryApi

    override fun getMedia(): SpoonApi

    fun getSettings(): SpoonApi

    fun getTimeouts(): BillingApi

    fun getNetwork(): SpoonApi

    fun getLimits(): AccountApi

    fun getProfile(): LiveApi

    fun getPolicy(): NetPostApi

    fun getData(): NetSearchApi

    fun getConfig(): SpoonApi

    fun getStatus(): SubscriptionApiService

    /*
     * The same clients under the names that the repositories and screens use.
     */

    val spoonApiService: SpoonApi
        get() = getMedia()

    fun getSpoonApi(): SpoonApi = getMedia()

    val auth: AccountApi
        get() = getLimits()

    val authApiService: AccountApi
        get() = getLimits()

    val storeApiService: SubscriptionApiService
        get() = getStatus()

    val billing: BillingApi
        get() = getTimeouts()

    fun getBillingApi(): BillingApi = getTimeouts()

    fun getCountryService(): CountryApi = getEndpoints()

    fun getStoreApi(): SubscriptionApiService = getStatus()

    /** The main API host through the data-layer client, built for the current server and region. */
    fun getApiService(): SpoonApiService = SpoonApiService.createService(ServerUrls.defaultApiUrl)

    fun apiService(): SpoonApiService = getApiService()

    /**
     * The getter calls getApiService, so each read of api calls SpoonApiService.createService
     * again with ServerUrls.defaultApiUrl instead of returning a stored client.
     */
    val api: SpoonApiService
        get() = getApiService()

    /** Points every client at the hosts of [type] and [region]. */
    fun changeServer(type: ServerType, region: Region) = setServerType(type, region)

    fun updateLocalRegion(type: ServerType, region: Region) = setServerType(type, region)

    companion object {
        /**
         * The process-wide clients, app.repository.ServiceLocator.
         */
        val DEFAULT: ServerConfig2
            get() = app.repository.ServiceLocator
    }
}
