/*
 * Holds the total_spoons value as text, settable only within the class.
 */
package co.elvovik.model

import com.google.gson.annotations.SerializedName

class TotalSpoons {
    @SerializedName("total_spoons")
    var totalSpoons: String? = null
        private set
}
