/*
 * Property delegate that stores only the characters accepted by the predicate whenever a string is
 * assigned, and returns the stored text on read.
 */
package app.util

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class FilteredStringDelegate(
    s: String = "",
    private val predicate: (Char) -> Boolean
) : ReadWriteProperty<Any, String> {

    private var text = s

    override fun getValue(thisRef: Any, property: KProperty<*>): String {
        return text
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: String) {
        // Example: with a digit predicate, assigning "a1b2" stores "12".
        text = value.filterTo(StringBuilder(), predicate).toString()
    }
}
