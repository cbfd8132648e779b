/*
 * Billing error for a failed Play Store consume, default code -1010.
 */
package co.elvovik.billing.exceptions

class ConsumePlayStoreFailedException(code: Int = -1010, msg: String = "consuming on play store is failed") : BillingException(code, msg)
