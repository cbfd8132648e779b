/*
 * Billing error for an empty budget, default code -1010.
 */
package co.elvovik.billing.exceptions

class EmptyBudgetException(code: Int = -1010, msg: String = "budget is empty") : BillingException(code, msg)
