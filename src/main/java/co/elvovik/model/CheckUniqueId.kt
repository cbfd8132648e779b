/*
 * Reports whether an id exists; Gson fills the private flag from is_exist.
 */
package co.elvovik.model

import com.google.gson.annotations.SerializedName

class CheckUniqueId {
    @SerializedName("is_exist")
    private var isExist: Boolean = false
    fun isExist(): Boolean {
        return isExist
    }
}
