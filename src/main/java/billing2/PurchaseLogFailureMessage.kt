/*
 * Supplies, as a function, a failure message naming the purchase event that could not be logged;
 * the text is built only when invoked.
 */
package billing2

internal class PurchaseLogFailureMessage(private val event: String) : () -> String {
  override fun invoke(): String = "Failed to log purchase event of: $event"
}
