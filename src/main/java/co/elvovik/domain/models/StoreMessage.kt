/*
 * Every field is nullable and defaults to null, so a message can be built with any subset. count
 * and is_gift are strings, while status, timestamp and amount are ints.
 */
package co.elvovik.domain.models

data class StoreMessage(
    val key: String? = null,
    val count: String? = null,
    val status: Int? = null,
    val result: String? = null,
    val timestamp: Int? = null,
    val message: String? = null,
    val action: String? = null,
    val current_url: String? = null,
    val item_name: String? = null,
    val amount: Int? = null,
    val is_gift: String? = null,
    val target_author_id: String? = null,
    val target_user_id: String? = null
)
