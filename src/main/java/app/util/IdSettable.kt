/*
 * Declares a mutable integer id property for implementing classes to expose.
 */
package app.util

interface IdSettable {

    var id: Int
}
