/*
 * Billing error whose message embeds the code, e.g. "in-app purchase failed: 7".
 */
package co.elvovik.billing.exceptions

class InAppPurchaseFailedException(code: Int = -1000) : BillingException(code, "in-app purchase failed: $code")
