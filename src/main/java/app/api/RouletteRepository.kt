/*
 * Callers that omit type get "ADMOB", a default that implementations cannot change.
 */
package app.api

import io.reactivex.Completable

interface RouletteRepository {
    fun checkRoulettePlay(type: String = "ADMOB"): Completable
}
