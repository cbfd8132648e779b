/*
 * Wraps one page of server results that Gson fills from status_code, results and the paging text
 * fields. The accessors turn nulls into safe defaults: items and isEmpty treat a missing results
 * list as empty, and getNext maps the literal text "null" to null so that isLast reports the final
 * page.
 */
package co.elvovik.model

import com.google.gson.annotations.SerializedName

open class Container<T> {
    /**
     * The default of -1 means a response that lacks status_code never passes resultOk.
     */
    @SerializedName("status_code")
    var statusCode: Int = -1
    internal var previous: String? = ""
    internal var detail: String? = ""
    internal var next: String? = ""
    /**
     * Raw items in the container
     */
    @SerializedName("results")
    internal var rawItems: List<T>? = ArrayList()

    // safe method to get items
    var items: List<T>
        set(value) {
            rawItems = value
        }
        get() = rawItems ?: emptyList()

    /**
     * A null list counts as empty, so this is true both when results is absent and when it is an
     * empty list.
     */
    fun isEmpty() = rawItems?.isEmpty() ?: true

    fun isNotEmpty() = !isEmpty()

    fun isLast() = getNext().isNullOrEmpty()

    fun getFirstItem() = rawItems?.firstOrNull()

    fun resultOk() = statusCode == 200

    // the server may send the literal text "null" instead of a JSON null
    fun getNext(): String? = if (next == "null") null else next

    fun setNext(next: String?) {
        this.next = next
    }

    fun setPrevious(previous: String) {
        this.previous = previous
    }

    override fun toString(): String {
        return "Container{" +
               "statusCode=" + statusCode +
               ", item count ='" + rawItems?.size + '\''.toString() +
               ", detail='" + detail + '\''.toString() +
               ", next='" + next + '\''.toString() +
               ", previous='" + previous + '\''.toString() +
            '}'.toString()
    }
}
