package app.live.subscribe

import com.google.gson.e_2

/**
 * Each invocation builds a new instance. Keep the returned one to reuse it.
 */
object GsonHolder : (() -> e_2) {
    override fun invoke(): e_2 = e_2()
}
