/*
 * Billing error for a failed consume on the spoon server, code -1010.
 */
package co.elvovik.billing.exceptions

class ConsumeSpoonFailedException(code: Int = -1010, msg: String = "consuming on spoon server is failed") : BillingException(code, msg)
