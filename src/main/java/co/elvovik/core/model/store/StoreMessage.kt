package co.elvovik.core.model.store

import mm.c_2

/**
 * Every property is nullable and defaults to null, so any subset may be present; count and isGift
 * are strings, not numbers or booleans.
 */
data class StoreMessage(
    val key: String? = null,
    val count: String? = null,
    val status: Int? = null,
    val result: String? = null,
    val timestamp: Int? = null,
    val message: String? = null,
    val action: String? = null,
    @c_2("current_url") val currentUrl: String? = null,
    @c_2("item_name") val itemName: String? = null,
    val amount: Int? = null,
    @c_2("is_gift") val isGift: String? = null,
    @c_2("target_author_id") val targetAuthorId: String? = null,
    @c_2("target_user_id") val targetUserId: String? = null,
    @c_2("term_days") val termDays: Int? = null
)
