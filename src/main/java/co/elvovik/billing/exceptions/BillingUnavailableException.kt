/*
 * Billing error for devices without billing support, default code -1009.
 */
package co.elvovik.billing.exceptions

class BillingUnavailableException(code: Int = -1009, msg: String = "billing is not available on this device") : BillingException(code, msg)
