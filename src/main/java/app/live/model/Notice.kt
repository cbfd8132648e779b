/*
 * Per-user notice record; time defaults to the current epoch milliseconds at construction, and
 * read and notAgain default to 1.
 */
package app.live.model

data class Notice(
        val id: Int? = null,
        val userId: Int? = 0,
        val noticeId: Int?,
        val time: Long? = System.currentTimeMillis(),
        val read: Int? = 1,
        val notAgain: Int? = 1,
        val temp1: String? = null,
        val temp2: Int? = null
) {
    /**
     * Empty companion object; it declares no members.
     */
    companion object {
    }
}
