/*
 * Holds an optional Exchange that is null by default, so Billing() needs no arguments.
 */
package co.elvovik.model

data class Billing(val exchange: Exchange? = null)
