/*
 * Reads a "/slow N" command from chat text: isCommandChatSlow reports whether the pattern appears
 * anywhere in the string, and getChatSlowTime clamps its number to 0 or to 10 through 120.
 */
package co.elvovik.chat

private fun parseSlowCommand(command: String): MatchResult? = "(/slow) ([0-9]+)".toRegex().find(command)

fun String.getChatSlowTime(): Int? {
    val matchResult = parseSlowCommand(this)
    if (matchResult != null && matchResult.groupValues.size == 3) {
        val slowIndex = try {
            matchResult.groupValues[2].toInt()
        } catch (e: NumberFormatException) {
            null
        }
        return if (matchResult.groupValues[1] == "/slow") {
            // For example "/slow 5" gives 0, "/slow 45" gives 45 and "/slow 500" gives 120; a
            // number too large for Int fails toInt and gives null.
            when (slowIndex) {
                in Int.MIN_VALUE..9 -> 0
                in 10..120 -> slowIndex
                in 120..Int.MAX_VALUE -> 120
                else -> null
            }
        } else {
            null
        }
    }
    return null
}

fun String.isCommandChatSlow(): Boolean {
    val matchResult = parseSlowCommand(this)
    return matchResult != null
}
