/*
 * Adds names in bulk and removes them one at a time; get returns a non-null String for a name.
 */
package app.api

interface NameStore {
    fun add(names: List<String>)
    fun remove(name: String)
    fun get(name: String): String
}
