/*
 * Carries a live playback status and an optional URL, with equality and hashing based on those two
 * values only.
 */
package co.elvovik.player

class LivePlayEvent(
    val status: String,
    val playUrl: String?) {
	
    /**
     * resultCode and statusMessage are mutable and left out of equals, hashCode and toString, so
     * events that differ only in these compare equal.
     */
    var resultCode : Int? = 0
    var statusMessage : String = ""
	
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LivePlayEvent) return false

        if (this.status != other.status) return false
        if (this.playUrl != other.playUrl)  return false

        return true
    }

    override fun hashCode(): Int {
        var result = status.hashCode()
        result = 31 * result + (playUrl?.hashCode() ?: 0)
        return result
    }

    override fun toString() = "LivePlayEvent(status=${status}, playUrl=${playUrl})"
}
