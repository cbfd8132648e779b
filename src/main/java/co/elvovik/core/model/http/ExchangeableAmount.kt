/*
 * An amount is either None or a string value in spoon or money units, and exhaustive matches must
 * handle all three.
 */
package co.elvovik.core.model.http

sealed interface ExchangeableAmount {
    object None : ExchangeableAmount
    data class UnitSpoon(val spoon: String) : ExchangeableAmount
    data class UnitMoney(val money: String) : ExchangeableAmount
}
