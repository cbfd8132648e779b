/*
 * Lists the ways a live session can end. Each reason maps to a title string resource, a comment
 * resource and a flag that splits the constants into two groups. The enum only stores these
 * values; callers pick a constant and read its fields. Several reasons share one title, so the
 * title alone cannot tell them apart.
 */
package co.elvovik.live

import androidx.annotation.StringRes
import co.elvovik.R

/**
 * commentRes is -1 in every constant, and no generated resource id equals -1, so passing it to
 * getString would throw Resources.NotFoundException.
 */
enum class LiveEndReason(
    @StringRes
    val titleRes: Int,
    @StringRes
    val commentRes: Int,
    val isPublic: Boolean,
) {
    /**
     * The ten PUBLIC_ constants set isPublic to true, and every constant from SUBSCRIBE_OUT down
     * sets it to false.
     */
    PUBLIC_FINISH(
        titleRes = R.string.live_close_q,
        commentRes = -1,
        isPublic = true,
    ),
    PUBLIC_CLOSED_BY_FORCE(
        titleRes = R.string.live_stop_broadcast,
        commentRes = -1,
        isPublic = true,
    ),
    PUBLIC_FINISH_UPDATE(
        titleRes = R.string.live_stop_broadcast,
        commentRes = -1,
        isPublic = true,
    ),
    /**
     * Five PUBLIC_ reasons show live_unstable_network: reconnect failure, network error, the two
     * chat server errors and the generic error.
     */
    PUBLIC_RECONNECT_FAILED(
        titleRes = R.string.live_unstable_network,
        commentRes = -1,
        isPublic = true,
    ),
    PUBLIC_NETWORK_ERROR(
        titleRes = R.string.live_unstable_network,
        commentRes = -1,
        isPublic = true,
    ),
    PUBLIC_CHAT_SERVER_ERROR(
        titleRes = R.string.live_unstable_network,
        commentRes = -1,
        isPublic = true,
    ),
    PUBLIC_CHAT_SERVER_SHADOW_ERROR(
        titleRes = R.string.live_unstable_network,
        commentRes = -1,
        isPublic = true,
    ),
    PUBLIC_PREPARE_FAILED(
        titleRes = R.string.popup_creating_live_error,
        commentRes = -1,
        isPublic = true,
    ),
    PUBLIC_ERROR(
        titleRes = R.string.live_unstable_network,
        commentRes = -1,
        isPublic = true,
    ),
    PUBLIC_LIVE_CLOSED(
        titleRes = R.string.result_live_contents_deleted,
        commentRes = -1,
        isPublic = true,
    ),

    SUBSCRIBE_OUT(
        titleRes = R.string.popup_live_close_q,
        commentRes = -1,
        isPublic = false,
    ),

    SUBSCRIBE_FINISH(
        titleRes = R.string.live_stop_broadcast,
        commentRes = -1,
        isPublic = false,
    ),
    /**
     * isPublic is false here like the rest of the SUBSCRIBE_ group, although PUBLIC appears inside
     * the name.
     */
    SUBSCRIBE_FINISH_PUBLIC_NETWORK_ERROR(
        titleRes = R.string.live_unstable_network,
        commentRes = -1,
        isPublic = false,
    ),
    SUBSCRIBE_BLOCK(
        titleRes = R.string.live_popup_walkout,
        commentRes = -1,
        isPublic = false,
    ),
    SUBSCRIBE_BLOCK_START(
        titleRes = R.string.result_live_contents_walkout,
        commentRes = -1,
        isPublic = false,
    ),
    SUBSCRIBE_NETWORK_ERROR(
        titleRes = R.string.live_unstable_network,
        commentRes = -1,
        isPublic = false,
    ),
    SUBSCRIBE_PLAY_ERROR(
        titleRes = R.string.live_unstable_network,
        commentRes = -1,
        isPublic = false,
    ),
    SUBSCRIBE_CHAT_SERVER_ERROR(
        titleRes = R.string.live_unstable_network,
        commentRes = -1,
        isPublic = false,
    ),
    SUBSCRIBE_CHAT_STATE_TIMEOUT(
        titleRes = R.string.live_unstable_network,
        commentRes = -1,
        isPublic = false,
    ),
    /**
     * The last three constants have no group prefix but are flagged false. LIVE_NOT_FOUND reuses
     * the title of PUBLIC_LIVE_CLOSED.
     */
    LIVE_CANNOT_ACCESS(
        titleRes = R.string.result_live_contents_blocked,
        commentRes = -1,
        isPublic = false,
    ),
    LIVE_NOT_FOUND(
        titleRes = R.string.result_live_contents_deleted,
        commentRes = -1,
        isPublic = false,
    ),
    LIVE_UNAUTH_ENTER(
        titleRes = R.string.live_network_30006,
        commentRes = -1,
        isPublic = false,
    ),
}
