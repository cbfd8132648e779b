/*
 * Billing error for failed store item verification, default code 0.
 */
package co.elvovik.billing.exceptions

class VerifyFailedException(code: Int = 0, msg: String = "verifying store item is failed") : BillingException(code, msg)
