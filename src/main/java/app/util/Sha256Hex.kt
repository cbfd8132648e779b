package app.util

import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

/**
 * Returns the SHA-256 digest of [key] as a lowercase hex string, or an empty string when [key] is blank.
 */
fun sha256Hex(key: String): String {
    var ret = ""
    if (key.isBlank()) {
        return ret
    }

    try {
        val md = MessageDigest.getInstance("SHA-256")
        md.update(key.toByteArray(Charset.forName("UTF-8")))
        val byteData = md.digest()

        //convert the bytes to hex format
        val sb = StringBuffer()
        for (i in byteData.indices) {
            sb.append(Integer.toString((byteData[i].toInt() and 0xff) + 0x100, 16).substring(1))
        }

        ret = sb.toString()
    } catch (e: NoSuchAlgorithmException) {
        e.printStackTrace()
    }
    return ret
}
