package app.api

import app.local.Region
import co.elvovik.core.model.server.ServerType
import net.ellazo.AccountApi
import net.ellazo.BillingApi
import net.ellazo.CountryApi
import net.ellazo.LiveApi
import net.ellazo.PostApi as NetPostApi
import net.ellazo.SearchApi as NetSearchApi
import net.ellazo.SpoonApi
import net.ellazo.SubscriptionApiService

interface ServerConfig2 {

    /**
     * Type and region are set together in a single call.
     */
    fun setServerType(type: ServerType, region: Region)

    /**
     * Every getter below may return null, so check the result before use.
     */
    fun getEndpoints(): CountryApi?

    fun getMedia(): SpoonApi?

    fun getSettings(): SpoonApi?

    fun getTimeouts(): BillingApi?

    fun getNetwork(): SpoonApi?

    fun getLimits(): AccountApi?

    fun getProfile(): LiveApi?

    fun getPolicy(): NetPostApi?

    fun getData(): NetSearchApi?

    fun getConfig(): SpoonApi?

    fun getStatus(): SubscriptionApiService?
}
