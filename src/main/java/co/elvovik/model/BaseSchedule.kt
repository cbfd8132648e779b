/*
 * Schedule fields every subclass must supply; dayOfWeek may be null.
 */
package co.elvovik.model

abstract class BaseSchedule {
    abstract var title: String
    abstract var date: String
    abstract var dayOfWeek: String?
}
