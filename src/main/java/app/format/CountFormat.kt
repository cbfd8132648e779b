package app.format

/** A count as shown on screen, shortened (1500 is "1.5K"). */
fun formatCount(count: Int): String = NumberFormatter.formatCompact(count)

@JvmName("formatCountOf")
fun Int.formatCount(): String = formatCount(this)
