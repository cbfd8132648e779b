/*
 * Billing error for an item not owned, default code 8.
 */
package co.elvovik.billing.exceptions

class ItemNotOwnedException(code: Int = 8, msg: String = "item not owned") : BillingException(code, msg)
