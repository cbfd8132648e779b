/*
 * Holds one client per backend as process-wide state and hands them out through the ServerConfig2
 * getters. Object initialisation reads the saved server type and country and builds every client
 * at once. A later setServerType call with a different pair replaces all of them. Code that
 * re-reads a getter after a switch sees the new client, while a reference kept from before still
 * points at the old one.
 */
package app.repository

import app.api.ServerConfig2
import co.elvovik.core.model.server.ServerType
import co.elvovik.settings.SettingsPrefs
import app.local.CountryManager
import app.local.Region
import account.manager.ServerUrls
import net.api.AccountApi
import net.api.BillingApi
import net.api.CountryApi
import net.api.SearchApi as DataApi
import net.api.LiveApi
import net.api.PostApi
import api.SpoonApi
import net.api.SubscriptionApiService

object ServiceLocator : ServerConfig2 {

    /**
     * Every lateinit client below is first assigned by the setServerType call in init; serverType
     * starts null, so that first comparison is always unequal.
     */
    private lateinit var apiService: SpoonApi

    private lateinit var noAuthService: SpoonApi

    private lateinit var noRetryService: SpoonApi

    private lateinit var configService: SpoonApi

    private lateinit var authService: AccountApi

    private lateinit var dataService: DataApi

    private lateinit var storeService: SubscriptionApiService

    private lateinit var billingService: BillingApi

    private lateinit var gwService: PostApi

    private lateinit var recommendService: LiveApi

    /**
     * Together with country, the key compared in setServerType to decide whether clients must be
     * rebuilt.
     */
    private var serverType: ServerType? = null

    private var country: Region? = null

    /**
     * Created on the first getEndpoints call and never rebuilt, so it does not follow
     * setServerType changes.
     */
    private val coreApiLazy: Lazy<CountryApi>

    private val coreFactoryLazy: Lazy<ServerUrls>

    private val coreFactory: ServerUrls
        get() = coreFactoryLazy.value

    override fun getProfile(): LiveApi {
        return recommendService
    }

    override fun getConfig(): SpoonApi {
        return noAuthService
    }

    override fun getSettings(): SpoonApi {
        return configService
    }

    override fun getPolicy(): PostApi {
        return gwService
    }

    // Rebuilds every service client only when the server type or country actually changes
    @Synchronized
    override fun setServerType(serverType: ServerType, country: Region) {
        // Example: calling twice with the same type and country leaves all ten clients untouched,
        // while changing only the country rebuilds every one of them.
        if (this.serverType != serverType || this.country != country) {
            this.serverType = serverType
            this.country = country

            // This one URL feeds three clients built with different client factories.
            val url = coreFactory.buildApiUrl(serverType, country)
            apiService = SpoonApi.createWithClient(url)
            noAuthService = SpoonApi.createWithDefaultClient(url)
            noRetryService = SpoonApi.createWithAltClient(url)
            configService = SpoonApi.createWithDefaultClient(coreFactory.getConfUrl(serverType, country))
            authService = AccountApi.create(coreFactory.buildAuthUrl(serverType, country))
            dataService = DataApi.create(coreFactory.getDataApiUrl(serverType, country))
            storeService = SubscriptionApiService.createService(coreFactory.getStoreApiUrl(serverType, country))
            billingService = BillingApi.create(coreFactory.getBillingApiUrl(serverType, country))
            gwService = PostApi.create(coreFactory.getGatewayUrl(serverType, country))
            recommendService = LiveApi.create(coreFactory.getRecommendationUrl(serverType, country))
        }
    }

    override fun getStatus(): SubscriptionApiService {
        return storeService
    }

    override fun getData(): DataApi {
        return dataService
    }

    override fun getLimits(): AccountApi {
        return authService
    }

    override fun getNetwork(): SpoonApi {
        return noRetryService
    }

    override fun getTimeouts(): BillingApi {
        return billingService
    }

    override fun getEndpoints(): CountryApi {
        return coreApiLazy.value
    }

    override fun getMedia(): SpoonApi {
        return apiService
    }

    /**
     * The two lazies must be assigned before setServerType runs, because it reads coreFactory;
     * reordering these steps would touch an unassigned property.
     */
    init {
        coreApiLazy = lazy {
            CountryApi.create()
        }

        coreFactoryLazy = lazy {
            ServerUrls
        }

        setServerType(SettingsPrefs.getInstance().getServerType(), CountryManager.instance.country)
    }
}
