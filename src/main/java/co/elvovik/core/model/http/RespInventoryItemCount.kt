package co.elvovik.core.model.http

/**
 * 인벤토리 아이템 개수.
 *
 * @property count 아이템 개수.
 */
data class RespInventoryItemCount(
    val count: Int? = 0
)
