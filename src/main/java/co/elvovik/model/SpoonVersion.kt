/*
 * Describes a published app version read from JSON and decides whether the running build must
 * update.
 */
package co.elvovik.model

import com.google.gson.annotations.SerializedName
import java.util.Locale

data class SpoonVersion(
    val os: String? = "",
    private val major: Int = 0,
    private val minor: Int = 0,
    private val patch: Int = 0,
    @SerializedName("force_build_list") val forceBuildList: List<Int> = listOf(),
    @SerializedName("force_build_no") val forceBuildNumber: Int = 0,
    @SerializedName("last_build_no") val lastBuildNumber: Int = 0,
    val created: String? = ""
) {
    val versionName: String
        get() = String.format(Locale.ENGLISH, "%d.%d.%d", major, minor, patch)

    /**
     * Any build below forceBuildNumber must update, for example 118 when forceBuildNumber is 120.
     * At or above it, only the builds listed in forceBuildList must update, such as 125.
     */
    fun isNeedToUpdate(currentVersionCode: Int) = if (currentVersionCode < forceBuildNumber) {
        true
    } else {
        forceBuildList.contains(currentVersionCode)
    }
}
