/*
 * Checks a roulette event by type through the media service, which is re-read from ServerConfig2
 * on each call, and returns the outcome as a Completable.
 */
package app.repository

import app.api.RouletteRepository
import app.api.ServerConfig2
import app.util.onErrorThrowCompletable
import io.reactivex.Completable

class RemoteDataSourceImpl(
    private val spoonServerRepo: ServerConfig2
) : RouletteRepository {

    private val spoonApiService
        get() = spoonServerRepo.media

    override fun checkRoulettePlay(type: String): Completable =
        spoonApiService.checkRouletteEvent(type).onErrorThrowCompletable()
}
