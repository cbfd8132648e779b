package co.elvovik.player

import co.elvovik.model.SpoonItem

/**
 * 재생 항목과 재생 상태를 전달하는 이벤트
 */

data class PlayEvent(
    /**
     * 현재 재생 항목
     */
    val item: PlayItem?,

    /**
     * 재생 상태
     */
    val status: Int,
) {
    /**
     * NONE when there is no item.
     */
    val type: CastType
        get() = item?.type ?: CastType.NONE

    val spoonItem: SpoonItem?
        get() = item?.spoonItem

    val url: String?
        get() = item?.voiceUrl
}
