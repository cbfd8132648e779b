/*
 * Pairs a user id with an amount, both defaulting to zero; only the amount is mutable.
 */
package co.elvovik.server.model

data class MonthlyPayment(
    var monthlyPayAmount: Int = 0,
    val userId: Int = 0
)
