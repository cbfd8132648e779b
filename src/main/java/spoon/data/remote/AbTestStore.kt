/*
 * Contract that stores a user id and string lists, and returns a nullable value per key.
 */
package spoon.data.remote

interface AbTestStore {
    fun setUserId(userId: String)

    fun add(list: List<String>)

    fun get(abTestKey: String): String?
}
