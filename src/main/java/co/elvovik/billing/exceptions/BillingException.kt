/*
 * Base billing error that passes its code and message to SpoonException and is open for
 * subclasses.
 */
package co.elvovik.billing.exceptions

import co.elvovik.domain.exceptions.SpoonException

open class BillingException(code: Int = -1000, msg: String = "billing is failed") : SpoonException(code, msg)
