package co.elvovik.player

/**
 * 재생위치와 총 길이를 전달
 */

class PlayInfo(
    /**
     * 현재 재생중인 음성 주소
     */
    var url: String?,

    /**
     * 현재 음성파일의 전체 길이
     */
    var duration: Int,

    /**
     * 현재 파일의 현재 재생 위치
     */
    var seek: Int,
) {
    /**
     * Equality and hash use only url. Two PlayInfo for the same url but with different duration or
     * seek are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (PlayInfo::class.java != other?.javaClass) return false
        other as PlayInfo
        if (url != other.url) return false
        return true
    }

    override fun hashCode(): Int = url?.hashCode() ?: 0

    override fun toString(): String {
        return "PlayInfo(url=$url, duration=$duration, seek=$seek)"
    }
}
