/*
 * Plain pair of a monthly pay amount and a user id, both defaulting to zero.
 */
package co.elvovik.core.model.billing

data class MonthlyPayment(
    val monthlyPayAmount: Int = 0,
    val userId: Int = 0
)
