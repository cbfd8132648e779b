package co.elvovik.core.model.http

import com.google.gson.annotations.SerializedName
import java.nio.charset.StandardCharsets
import java.security.MessageDigest

data class ReqCastListeningTime(
    @SerializedName("tx_id") private val txId:String,
    @SerializedName("start_time") private val startTime:Int,
    @SerializedName("end_time") private val endTime:Long
){
    companion object {
    private fun encodeSHA256(input: String): String {
        val digest = MessageDigest.getInstance("SHA-256")
        val bytes = digest.digest(input.toByteArray(StandardCharsets.UTF_8))
        // Each byte becomes two lowercase hex digits, so the result is always 64 characters.
        return bytes.fold("") { str, it -> str + "%02x".format(it) }
    }
    /**
     * A null user id adds nothing to the hashed string, so the hash then depends only on the
     * times.
     */
    fun of(userId:Int?, startTime:Int, endTime:Long): ReqCastListeningTime {
        // The end time is in milliseconds and is truncated to seconds, e.g. 90500 becomes 90.
        val endTimeSec = endTime / 1000
        // Transaction id is the SHA-256 hex of user id, start time and end time in seconds plus a fixed suffix
        val id = (userId?.toString() ?: "") + startTime + endTimeSec + "coreloop"
        return ReqCastListeningTime(
            encodeSHA256(id),
            startTime,
            endTimeSec
        )
    }
}
}
