/*
 * Declares a mutable category code string property for implementing classes to expose.
 */
package app.util

interface CategoryCodeSetter {

    var categoryCode: String
}
