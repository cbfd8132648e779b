/*
 * Message payload where every field is nullable and defaults to null, so any key missing from the
 * JSON simply stays null.
 */
package co.elvovik.core.model.store

import com.google.gson.annotations.SerializedName

data class StoreMessage(
    val key: String? = null,
    val count: String? = null,
    val status: Int? = null,
    val result: String? = null,
    val timestamp: Int? = null,
    val message: String? = null,
    val action: String? = null,
    @SerializedName("current_url") val currentUrl: String? = null,
    @SerializedName("item_name") val itemName: String? = null,
    val amount: Int? = null,
    @SerializedName("is_gift") val isGift: String? = null,
    @SerializedName("target_author_id") val targetAuthorId: String? = null,
    @SerializedName("target_user_id") val targetUserId: String? = null,
    @SerializedName("term_days") val termDays: Int? = null
)
