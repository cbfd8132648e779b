/*
 * Pairs a guest id with a progress value; PROGRESS_MAX_VALUE is a Double, so progress 40 divided
 * by it gives 0.4.
 */
package co.elvovik.core.model.live

data class GuestVolume(
    val id: Int,
    val progress: Int
) {
    companion object {
        const val PROGRESS_MAX_VALUE = 100.0
    }
}
