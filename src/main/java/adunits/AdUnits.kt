package adunits

/**
 * The rewarded-ad unit for a server type value ("product", "stage", "develop") and a service
 * country. The ad service is a stand-in in this build (see stubs/), so no real units are known:
 * every server and country get the placeholder unit that the app's other ad slots use.
 */
fun rewardedAdUnitId(server: String, country: String): String = "ca-app-pub-0000000000000000/0000000000"
