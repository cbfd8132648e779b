/*
 * Builds the base URLs the app calls, chosen by server tier (DEV, STAGE or the default branch) and
 * by region. Functions that take a ServerType and a Region or country code build their URL only
 * from those arguments. The properties instead read the current ServerType from SettingsPrefs and
 * the region or sticker code from CountryManager on every access, so a changed tier or country
 * shows up on the next read. Many results pass through local(), which swaps scheme and host when
 * the app.server system property is set; the others keep their host names, and a few append values
 * read from the AuthManager session at call time.
 */
package account.manager

import app.local.CountryManager
import app.local.Region
import co.elvovik.SpoonApplication
import co.elvovik.core.model.server.ServerType
import co.elvovik.settings.SettingsPrefs
import java.util.Locale

object ServerUrls {
    /**
     * The three singletons are fetched lazily, on the first getter that needs them rather than
     * when ServerUrls is first loaded, and then kept for the life of the object.
     */
    private val settingsPrefs by lazy { SettingsPrefs.getInstance() }
    private val serverConfig: SettingsPrefs
        get() = settingsPrefs
    private val countryManager by lazy { CountryManager.instance }
    private val authManager by lazy { SpoonApplication.authManager }
    private val country: CountryManager
        get() = countryManager
    private val session: AuthManager
        get() = authManager

    /**
     * Region code used in the sticker and CDN hosts and in the policy path; it comes from
     * codeForSticker, not from supportRegion.
     */
    private val stickerCode: String
        get() = country.country.codeForSticker

    /**
     * The setting: with the system property app.server set (e.g. http://127.0.0.1:8090), every host
     * the app calls (REST, chat sockets, stickers, Sing) goes to that one server, the stand-in in
     * stubs/server; unset, the host names below stay.
     */
    fun local(url: String): String = System.getProperty("app.server")?.let {
        url.replaceFirst(Regex("^(http|ws)s?://[^/]+"), it.trimEnd('/').replaceFirst("http", "\$1"))
    } ?: url

    /**
     * Unlike the other API builders, the auth base has no trailing slash, so callers must add one
     * before a path.
     */
    fun buildAuthUrl(
        serverType: ServerType,
        country: Region
    ): String {
        return String.format(
            when (serverType) {
                ServerType.DEV -> "https://%s-auth.dev-app.example"
                ServerType.STAGE -> "https://%s-auth.stage-app.example"
                else -> "https://%s-auth.app.example"
            },
            country.supportRegion
        ).let { local(it) }
    }

    fun buildApiUrl(
        serverType: ServerType,
        country: Region
    ) = when (serverType) {
        ServerType.DEV -> "https://${country.supportRegion}-api.dev-app.example/"
        ServerType.STAGE -> "https://${country.supportRegion}-api.stage-app.example/"
        else -> "https://${country.supportRegion}-api.app.example/"
    }.let { local(it) }

    /**
     * Korea on DEV is checked first and returns a fixed host. For other regions, DEV puts "dev-"
     * before the region and STAGE uses a stage host, but both end in /staging/, while the default
     * branch ends in /v1/.
     */
    fun getConfUrl(
        serverType: ServerType,
        country: Region
    ) = when {
        // Korea on the dev server uses its own config host
        country == Region.KOREA && serverType == ServerType.DEV -> {
            "https://kr-conf.dev-app.example/develop/"
        }

        else -> when (serverType) {
            ServerType.DEV -> {
                String.format("https://dev-%s-conf.app.example/staging/", country.supportRegion)
            }

            ServerType.STAGE -> {
                String.format("https://%s-conf.stage-app.example/staging/", country.supportRegion)
            }

            else -> {
                String.format("https://%s-conf.app.example/v1/", country.supportRegion)
            }
        }
    }.let { local(it) }

    /**
     * Same region and tier pattern as buildApiUrl, on the -data host.
     */
    fun getDataApiUrl(serverType: ServerType, country: Region): String {
        return when (serverType) {
            ServerType.DEV -> {
                "https://${country.supportRegion}-data.dev-app.example/"
            }

            ServerType.STAGE -> {
                "https://${country.supportRegion}-data.stage-app.example/"
            }

            else -> {
                "https://${country.supportRegion}-data.app.example/"
            }
        }.let { local(it) }
    }

    /**
     * Gateway base; getRecommendationUrl below builds on the same host with a fixed path appended.
     */
    fun getGatewayUrl(
        serverType: ServerType,
        country: Region
    ): String {
        return when (serverType) {
            ServerType.DEV -> {
                "https://${country.supportRegion}-gw.dev-app.example/"
            }
            ServerType.STAGE -> {
                "https://${country.supportRegion}-gw.stage-app.example/"
            }
            else -> {
                "https://${country.supportRegion}-gw.app.example/"
            }
        }.let { local(it) }
    }

    fun getRecommendationUrl(serverType: ServerType, country: Region): String {
        return when (serverType) {
            ServerType.DEV -> {
                "https://${country.supportRegion}-gw.dev-app.example/recommendation-manager/recommend/"
            }
            ServerType.STAGE -> {
                "https://${country.supportRegion}-gw.stage-app.example/recommendation-manager/recommend/"
            }
            else -> {
                "https://${country.supportRegion}-gw.app.example/recommendation-manager/recommend/"
            }
        }.let { local(it) }
    }

    /**
     * The store and billing API bases carry their versioned path, so callers append only the
     * endpoint.
     */
    fun getStoreApiUrl(
        serverType: ServerType,
        country: Region
    ) = when (serverType) {
        ServerType.DEV -> "https://${country.supportRegion}-store-api.dev-app.example/v1/store/"
        ServerType.STAGE -> "https://${country.supportRegion}-store-api.stage-app.example/v1/store/"
        else -> "https://${country.supportRegion}-store-api.app.example/v1/store/"
    }.let { local(it) }

    fun getBillingApiUrl(
        serverType: ServerType,
        country: Region
    ) = when (serverType) {
        ServerType.DEV -> "https://${country.supportRegion}-billing-api.dev-app.example/v1/billing/"
        ServerType.STAGE -> "https://${country.supportRegion}-billing-api.stage-app.example/v1/billing/"
        else -> "https://${country.supportRegion}-billing-api.app.example/v1/billing/"
    }.let { local(it) }

    /**
     * Uses the tier and country current at this read, so the value can differ between calls.
     */
    val defaultApiUrl: String
        get() = buildApiUrl(serverConfig.getServerType(), country.country)
    /**
     * Takes its region from countryManager.supportRegion2, not from Region.supportRegion as the
     * builders above do.
     */
    val chatSocketUrl: String
        get() = when (serverConfig.getServerType()) {
            ServerType.DEV -> "wss://${countryManager.supportRegion2}-gw.dev-app.example/ws"
            ServerType.STAGE -> "wss://${countryManager.supportRegion2}-gw.stage-app.example/ws"
            else -> "wss://${countryManager.supportRegion2}-gw.app.example/ws"
        }.let { local(it) }
    /**
     * STAGE builds a -chat host, while DEV and the default branch build -heimdallr hosts.
     */
    val heimdallrUrl: String
        get() = when (serverConfig.getServerType()) {
            ServerType.DEV -> String.format(
                "wss://%s-heimdallr.dev-app.example/",
                countryManager.supportRegion2
            )
            ServerType.STAGE -> String.format(
                "wss://%s-chat.stage-app.example/",
                countryManager.supportRegion2
            )
            else -> String.format(
                "wss://%s-heimdallr.app.example/",
                countryManager.supportRegion2
            )
        }.let { local(it) }

    /**
     * billingUrl, storeUrl and supportUrl have no region in them and are returned without local().
     */
    val billingUrl: String
        get() = when (serverConfig.getServerType()) {
            ServerType.DEV -> "https://billing.dev-app.example/"
            ServerType.STAGE -> "https://billing.stage-app.example/"
            else -> "https://billing.app.example/"
        }

    /**
     * Same hosts as buildAuthUrl, but the region comes from CountryManager.supportRegion2 and the
     * tier from settings.
     */
    val accountAuthUrl: String
        get() {
            return String.format(
                when (serverConfig.getServerType()) {
                    ServerType.DEV -> "https://%s-auth.dev-app.example"
                    ServerType.STAGE -> "https://%s-auth.stage-app.example"
                    else -> "https://%s-auth.app.example"
                },
                country.supportRegion2
            ).let { local(it) }
        }
    val storeUrl: String
        get() = when (serverConfig.getServerType()) {
            ServerType.DEV -> "https://store.dev-app.example/"
            ServerType.STAGE -> "https://store.stage-app.example/"
            else -> "https://store.app.example/"
        }

    /** The base of the app's web pages (events, roulette, direct messages), ending in "/". */
    fun getWebViewUrl(): String = localizedWebUrl

    /**
     * This when lists DEV, STAGE and PROD with no else, so it compiles only while those are every
     * ServerType value. The region is CountryManager.country.supportRegion.
     */
    val localizedWebUrl: String
        get() = String.format(
            when (serverConfig.getServerType()) {
                ServerType.DEV -> "https://www.dev-app.example/%s/"
                ServerType.STAGE -> "https://www.stage-app.example/%s/"
                ServerType.PROD -> "https://www.app.example/%s/"
            },
            country.country.supportRegion
        )

    /**
     * Uses countryCode for the path and ends with "wallet?", so callers can append query
     * parameters directly.
     */
    val walletUrl: String
        get() = String.format(
            when (serverConfig.getServerType()) {
                ServerType.DEV -> "https://www.dev-app.example/%s/"
                ServerType.STAGE -> "https://www.stage-app.example/%s/"
                else -> "https://www.app.example/%s/"
            },
            country.countryCode
        ) + "wallet?"

    /**
     * Locale.ENGLISH fixes how %d renders djId, so the number keeps ASCII digits whatever the
     * device locale.
     */
    fun getSignatureStickersUrl(djId: Int): String {
        return String.format(
            Locale.ENGLISH,
            when (serverConfig.getServerType()) {
                ServerType.DEV -> "https://static.dev-app.example/%s/stickers/signature/%d/index.json"
                ServerType.STAGE -> "https://static.stage-app.example/%s/stickers/signature/%d/index.json"
                else -> "https://static.app.example/%s/stickers/signature/%d/index.json"
            },
            stickerCode,
            djId
        ).let { local(it) }
    }

    /**
     * Index JSON for the sticker code's region; donationStickersUrl below differs only in the file
     * name.
     */
    val stickersIndexUrl: String
        get() {
            return String.format(
                when (serverConfig.getServerType()) {
                    ServerType.DEV -> "https://static.dev-app.example/%s/stickers/index.json"
                    ServerType.STAGE -> "https://static.stage-app.example/%s/stickers/index.json"
                    else -> "https://static.app.example/%s/stickers/index.json"
                },
                stickerCode
            ).let { local(it) }
        }

    val donationStickersUrl: String
        get() {
            return String.format(
                when (serverConfig.getServerType()) {
                    ServerType.DEV -> "https://static.dev-app.example/%s/stickers/index_donation.json"
                    ServerType.STAGE -> "https://static.stage-app.example/%s/stickers/index_donation.json"
                    else -> "https://static.app.example/%s/stickers/index_donation.json"
                },
                stickerCode
            ).let { local(it) }
        }

    /**
     * The %s is always filled with "static/certification/kr", so the region is fixed at kr
     * whatever the country.
     */
    val certificationUrl: String
        get() {
            val base = String.format(
                when (serverConfig.getServerType()) {
                    ServerType.DEV -> "https://www.dev-app.example/%s/"
                    ServerType.STAGE -> "https://www.stage-app.example/%s/"
                    else -> "https://www.app.example/%s/"
                },
                "static/certification/kr"
            )
            // The session's bearerToken is read on each access and put into the query as it is.
            return "$base" +
                    "nice.html?" +
                    "token=${session.bearerToken}"
        }
    /**
     * Uses the sticker code as the host prefix and is returned without local().
     */
    val cdnUrl: String
        get() {
            return String.format(
                when (serverConfig.getServerType()) {
                    ServerType.DEV -> "https://%s-cdn.dev-app.example/"
                    ServerType.STAGE -> "https://%s-cdn.stage-app.example/"
                    else -> "https://%s-cdn.app.example/"
                },
                stickerCode
            )
        }
    val supportUrl: String
        get() = when (serverConfig.getServerType()) {
            ServerType.DEV -> "https://support.dev-app.example/"
            ServerType.STAGE -> "https://support.stage-app.example/"
            else -> "https://support.app.example/"
        }

    /**
     * DEV uses a -sing-sm-dev host and the other tiers use -ssm; countryCode goes into the host as
     * given.
     */
    fun getSingSmUrl(serverType: ServerType, countryCode: String): String {
        return String.format(
            when (serverType) {
                ServerType.DEV -> {
                    "https://%s-sing-sm-dev.dev-app.example/"
                }

                ServerType.STAGE -> {
                    "https://%s-ssm.stage-app.example/"
                }

                else -> {
                    "https://%s-ssm.app.example/"
                }
            }, countryCode
        ).let { local(it) }
    }

    fun getSingSmSocketUrl(
        serverType: ServerType,
        countryCode: String
    ): String {
        return String.format(
            when (serverType) {
                ServerType.DEV -> {
                    "wss://%s-sing-sm-dev.dev-app.example/"
                }

                ServerType.STAGE -> {
                    "wss://%s-ssm.stage-app.example/"
                }

                else -> {
                    "wss://%s-ssm.app.example/"
                }
            }, countryCode
        ).let { local(it) }
    }

    /**
     * Only STAGE and PROD are named, so DEV and any other tier fall to the dev host; the path is
     * fixed to kr.
     */
    fun getCareCenterUrl(serverType: ServerType): String {
        val uri = when (serverType) {
            ServerType.STAGE -> "https://www.stage-app.example/kr/member-care-center"
            ServerType.PROD -> "https://www.app.example/kr/member-care-center"
            else -> "https://www.dev-app.example/kr/member-care-center"
        }
        return appendAuthParams(uri)
    }

    // Adds the signed-in user's id and tokens as query parameters
    private fun appendAuthParams(url: String): String {
        // token carries deviceKey and refresh_token carries accessKey; the values are read from
        // the session at the time of the call.
        return "${url}?user_id=${session.userId}&token=${session.deviceKey}&refresh_token=${session.accessKey}"
    }

    /**
     * countryCode and the token are put into the URL exactly as passed, and the result is not
     * passed through local().
     */
    fun getMusicCopyrightUrl(
        serverType: ServerType,
        countryCode: String,
        tokenWithPrefix: String
    ): String {
        return when (serverType) {
            ServerType.DEV -> {
                String.format(
                    "https://www.dev-app.example/static/copyright/%s/music.html?token=%s",
                    countryCode,
                    tokenWithPrefix
                )
            }
            ServerType.STAGE -> {
                String.format(
                    "https://www.stage-app.example/static/copyright/%s/music.html?token=%s",
                    countryCode,
                    tokenWithPrefix
                )
            }
            else -> {
                String.format(
                    "https://www.app.example/static/copyright/%s/music.html?token=%s",
                    countryCode,
                    tokenWithPrefix
                )
            }
        }
    }

    /**
     * isPayment picks teenager.html over youth.html; both whens name all three tiers with no else,
     * like localizedWebUrl.
     */
    fun getAgeCertificationUrl(isPayment: Boolean): String {
        return if (isPayment) {
            when (serverConfig.getServerType()) {
                ServerType.DEV -> "https://www.dev-app.example/static/certification/kr/teenager.html"
                ServerType.STAGE -> "https://www.stage-app.example/static/certification/kr/teenager.html"
                ServerType.PROD -> "https://www.app.example/static/certification/kr/teenager.html"
            }
        } else {
            when (serverConfig.getServerType()) {
                ServerType.DEV -> "https://www.dev-app.example/static/certification/kr/youth.html"
                ServerType.STAGE -> "https://www.stage-app.example/static/certification/kr/youth.html"
                ServerType.PROD -> "https://www.app.example/static/certification/kr/youth.html"
            }
        }
    }

    /**
     * The base path uses the sticker code, then the page is chosen by region.
     */
    val policyUrl: String
        get() = String.format(
            when (serverConfig.getServerType()) {
                ServerType.DEV -> "https://www.dev-app.example/%s/"
                ServerType.STAGE -> "https://www.stage-app.example/%s/"
                else -> "https://www.app.example/%s/"
            },
            stickerCode
        ) + when (country.country) {
            // KOREA gets the operating policy, JAPAN and USA the community guideline, and every
            // other region the privacy policy.
            Region.KOREA -> "service/operatingpolicy"
            Region.JAPAN, Region.USA -> "service/communityguideline"
            else -> "service/privacypolicy"
        }
}
