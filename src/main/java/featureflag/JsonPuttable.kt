/*
 * Lets a type supply a value of T for putting into JSON.
 */
package featureflag

interface JsonPuttable<out T> {
    fun forJsonPut(): T
}
