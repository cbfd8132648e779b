/*
 * Exposes feed endpoints of RestGetServerRx as Observables over a Retrofit configured with the
 * RxJava2 call adapter, the Gson converter and the default HTTP client. Instances come only from
 * builder(), because the constructor is private. builder() runs buildRx with the default API URL,
 * so retrofit is set before any endpoint method reads it. Each endpoint creates a fresh service
 * proxy from GET_SERVER and converts its result with toObservable.
 */
package co.elvovik.server.rx

import co.elvovik.domain.models.RespRankCast
import co.elvovik.model.Container
import co.elvovik.model.JsonCastContainer
import io.reactivex.Observable
import account.manager.ServerUrls
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import app.network.createDefaultClient

/**
 * RxJava Retrofit으로 서버 API를 호출한다.
 */
class SpoonRetrofitRx private constructor() {

    /**
     * retrofit lateinit
     */
    private lateinit var retrofit: Retrofit

    /**
     * retrofitForSignUp lateinit
     */
    private lateinit var retrofitForSignUp: Retrofit

    /**
     * server url로 RxJava Retrofit 설정을 빌드한다.
     */
    private fun buildRx(url: String) {
        // Replaces retrofit on each call. Any endpoint used before this runs throws
        // UninitializedPropertyAccessException, because the property is lateinit.
        retrofit = Retrofit.Builder()
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(url)
            .client(createDefaultClient())
            .build()
    }

    ///////////////////////////////////////////////////////////////////////////
    // 피드
    ///////////////////////////////////////////////////////////////////////////
    /**
     * @param tag 해시태그
     */
    fun getCastList(tag: String): Observable<JsonCastContainer> {
        // A blank tag, whether empty or whitespace only such as "  ", requests the untagged feed
        // list.
        return if (tag.isBlank()) retrofit.create(GET_SERVER).castList.toObservable()
        else retrofit.create(GET_SERVER).getCastList(tag).toObservable()
    }

    /**
     * @param next 피드 리스트 다음 페이지 정보
     */
    fun getCastListNext(next: String): Observable<JsonCastContainer> {
        return retrofit.create(GET_SERVER).getCastListNext(next).toObservable()
    }

    /**
     * @return 초기화된 Retrofit
     */
    @Suppress("UNREACHABLE_CODE")
    fun getRetrofit(): Retrofit {
        // Returns the main instance whenever buildRx has run, which builder() ensures; otherwise
        // it returns retrofitForSignUp.
        if (::retrofit.isInitialized) {
            return retrofit
        }
        return retrofitForSignUp
    }

    /**
     * 진행 중인 라디오 보관함 피드 리스트
     */
    fun getStorageCastList(): Observable<JsonCastContainer> {
        return retrofit.create(GET_SERVER).castStorageList.toObservable()
    }

    /**
     * 나의 구독자 리스트
     * @param type
     */
    fun getSubscribedCastList(type: Int): Observable<JsonCastContainer> {
        return retrofit.create(GET_SERVER).getSubscribedCastList(type).toObservable()
    }

    /**
     * 구독자의 피드 리스트
     * @param userId Spooner
     * @param type 정렬 기준
     */
    @JvmOverloads
    fun getUserCastList(userId: Int, type: Int? = null): Observable<JsonCastContainer> {
        // With JvmOverloads, Java callers also get an overload without type, which passes null.
        return retrofit.create(GET_SERVER).getUserCastList(userId, type).toObservable()
    }

    ///////////////////////////////////////////////////////////////////////////
    // 크리에이터 탭 - 베스트
    ///////////////////////////////////////////////////////////////////////////
    /**
     * 크리에이터 최고 피드 리스트
     * @param next
     */
    fun loadBestCast(next: String?): Observable<Container<RespRankCast>> =
        if (next.isNullOrEmpty())
            /**
             * A null or empty next loads the first page. Otherwise next is passed on as the
             * next-page cursor.
             */
            retrofit.create(GET_SERVER).loadBestCast().toObservable()
        else retrofit.create(GET_SERVER).getRankCastNext(next).toObservable()

    companion object {

        private val GET_SERVER = RestGetServerRx::class.java

        /**
         * build 한다.
         */
        @JvmStatic
        fun builder(): SpoonRetrofitRx {
            // The build must run before returning, so callers never receive an instance whose
            // retrofit is unset.
            val rx = SpoonRetrofitRx()
            rx.buildRx(ServerUrls.defaultApiUrl)
            return rx
        }
    }
}
