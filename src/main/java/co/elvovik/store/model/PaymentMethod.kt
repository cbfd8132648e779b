/*
 * Lists the payment methods, and toString returns the readable name instead of the constant name.
 */
package co.elvovik.store.model

enum class PaymentMethod(private val methodName: String) {
    GOOGLE_PLAY("Google"),
    FREE_SPOON("Free Charging"),
    VBANK("Virtual Account"),
    NONE("None");

    override fun toString(): String {
        return methodName
    }
}
