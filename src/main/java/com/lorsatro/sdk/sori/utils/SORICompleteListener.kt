package com.lorsatro.sdk.sori.utils

/**
 * @brief Callback instance. Invoked when an operation completes.
 */
fun interface SORICompleteListener {
    /**
     * Carries no result or error, and as a fun interface it can be given as a lambda.
     */
    fun onComplete()
}
