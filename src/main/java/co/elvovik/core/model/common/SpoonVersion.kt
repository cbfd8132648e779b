/*
 * Holds Gson-mapped version and build data, formats it as major.minor.patch, and decides whether a
 * given build code must update.
 */
package co.elvovik.core.model.common

import java.util.Locale

import com.google.gson.annotations.SerializedName

@Suppress("MagicNumber")
data class SpoonVersion(
    val os: String = "",
    private val major: Int = 0,
    private val minor: Int = 0,
    private val patch: Int = 0,

    @SerializedName("force_build_list") val forceBuildList: List<Int> = listOf(),
    @SerializedName("force_build_no") val forceBuildNumber: Int = 0,
    @SerializedName("last_build_no") val lastBuildNumber: Int = 0,

    val created: String = "",
) {
    /**
     * Locale.ENGLISH keeps the digits ASCII, so major 1, minor 2 and patch 3 give 1.2.3.
     */
    val versionName get() = String.format(Locale.ENGLISH, "%d.%d.%d", major, minor, patch)

    /**
     * With forceBuildNumber 120, code 119 returns true, while 120 returns false unless
     * forceBuildList contains it.
     */
    fun isNeedToUpdate(currentVersionCode: Int): Boolean {
        return (currentVersionCode < forceBuildNumber) ||
            forceBuildList.contains(currentVersionCode)
    }
}
