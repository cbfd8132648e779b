/*
 * Holds one block record from an error body and turns its raw fields into display text. message()
 * joins the BanInfo texts, dateMessage may replace them with a period, and detail is appended
 * last.
 */
package co.elvovik.server.rx

import co.elvovik.util.DateFormatUtil

class APIBlockError {
    // Gson이 필드 이름으로 JSON 키를 매핑하므로 필드 이름은 서버 키와 같다
    private val ban_type: Int = -1
    private val ban_period_type: Int = -1
    private var ban_info: BanInfo? = null
    private var created: String? = null
    private var end_date: String? = null

    val banPeriodType: Int
        get() = ban_period_type

    val content: String
        get() = ban_info?.content ?: ""

    /**
     * Yields "start" or "start~end". The end part is added only when end_date is non-empty and
     * parses, so an unparseable start with a valid end gives "~end".
     */
    val dateMessage: String
        get() {
            var message = ""
            DateFormatUtil.parseTimestamp(created)?.let {
                message += "${DateFormatUtil.formatDate(it.toLong())}"
            }

            if (!end_date.isNullOrEmpty()) {
                DateFormatUtil.parseTimestamp(end_date)?.let {
                    message += "~${DateFormatUtil.formatDate(it.toLong())}"
                }
            }

            return message
        }

    val detail: String
        get() = ban_info?.detail ?: ""

    // 생성일이 있으면 앞부분은 기간 표시로 대체된다
    fun message(): String {
        var message = ""
        if (!ban_info?.content.isNullOrEmpty()) {
            message += "${ban_info?.content}\n"
        }

        if (!ban_info?.main.isNullOrEmpty()) {
            message += "${ban_info?.main}"
        }

        if (!ban_info?.sub.isNullOrEmpty()) {
            message += "(${ban_info?.sub})"
        }

        if (!created.isNullOrEmpty()) {
            message = dateMessage
        }

        // Detail is appended after any replacement, so with created set the result is the period,
        // a blank line, then the detail.
        if (!ban_info?.detail.isNullOrEmpty()) {
            message += "\n\n${ban_info?.detail}"
        }

        return message
    }

    val reason: String
        get() {
            // Falls back to sub in parentheses only when main is null. An empty main is returned
            // as is, and with no BanInfo the result is "".
            var message: String? = ban_info?.main

            if (message == null) {
                val submessage = ban_info?.sub
                val sub = if (submessage == null) "" else "($submessage)"

                message = sub
            }

            return message

        }

    val isUserBan: Boolean
        get() = (ban_type == 1)
}
