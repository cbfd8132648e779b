package app.live.discovery

import co.elvovik.domain.models.LiveItem
import io.reactivex.Single

/**
 * Lists may hold nulls; the implementations here use them as empty slots between real lives.
 */
interface LiveListSource {
    /**
     * 디스커버리 라이브 리스트를 가져온다.
     */
    fun getDiscoveryLives(gender: Int?, category: String?): Single<List<LiveItem?>>

    /**
     * 임시 라이브 리스트를 가져온다.
     */
    fun getTempLives(): Single<List<LiveItem?>>

    /**
     * 첫 라이브를 가져온다.
     */
    fun getFirstLive(): Single<LiveItem?>

    /**
     * 리소스 해제
     */
    fun destroy()
}
