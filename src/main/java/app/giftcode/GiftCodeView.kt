/*
 * Gift-code screen contract: start, error message, count getter/setter, unsubscribe.
 */
package app.giftcode

interface GiftCodeView {
    fun onStart()

    fun showMessage(errorMsg: String)

    fun getCount(): Int

    fun setCount(count: Int)

    fun unsubscribe()
}
