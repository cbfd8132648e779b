/*
 * Error body whose item is the first results entry, or null when there is none; userBlock is false
 * without an item.
 */
package co.elvovik.server.rx

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class ErrorBlockContainer : ErrorBody() {
    @SerializedName("results")
    var items: MutableList<APIBlockError>? = ArrayList()

    override val item: APIBlockError?
        get() = items?.firstOrNull()

    val userBlock: Boolean
        get() = item?.isUserBan ?: false
}
