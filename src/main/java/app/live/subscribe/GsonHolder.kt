/*
 * Creates a new Gson instance with default configuration on every invocation.
 */
package app.live.subscribe

import com.google.gson.Gson

object GsonHolder : (() -> Gson) {
    override fun invoke(): Gson = Gson()
}
