/*
 * Billing error for a delayed Play Store consume, default code 5.
 */
package co.elvovik.billing.exceptions

class ConsumePlayStoreDelayedException(code: Int = 5, msg: String = "consuming on play store is delayed") : BillingException(code, msg)
