/*
 * Room converters that turn Date into epoch milliseconds and back, passing null through, and join
 * or split string lists on commas.
 */
package util.convert

import androidx.room.TypeConverter
import java.util.Date

internal class Converters {
    @TypeConverter fun dateToLong(date: Date?): Long? = date?.time
    @TypeConverter fun splitCommaList(s: String): List<String> = s.split(COMMA)
    @TypeConverter fun longToDate(value: Long?): Date? = value?.let(::Date)
    @TypeConverter fun joinCommaList(list: List<String>): String = list.joinToString(COMMA)

    companion object {
        private const val COMMA = ","
    }
}
