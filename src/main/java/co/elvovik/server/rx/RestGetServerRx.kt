package co.elvovik.server.rx

import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url
import co.elvovik.domain.models.RespRankCast
import co.elvovik.model.Container
import co.elvovik.model.JsonCastContainer
import io.reactivex.Single

interface RestGetServerRx {
    /**
     * Spoon cast list
     *
     * @return [JsonCastContainer]
     */
    @get:GET(
        value = "casts/"
    )
    /**
     * Marked unused. The manager loads lists through getCastList with a tag instead.
     */
    @get:SuppressWarnings("unused")
    val castList: Single<JsonCastContainer>

    /**
     * Spoon storage (보관함) list
     *
     * @return [JsonCastContainer]
     */
    @get:GET(
        value = "storage/"
    )
    val castStorageList: Single<JsonCastContainer>

    /**
     * Spoon cast list by type
     *
     * @param tag tag of cast list
     * @return [JsonCastContainer]
     */
    @GET(
        value = "casts/{tag}/"
    )
    /**
     * tag fills the {tag} placeholder. The manager passes CastListType.tag.
     */
    fun getCastList(
        @retrofit2.http.Path("tag") tag: String
    ): Single<JsonCastContainer>

    /**
     * next 주소로 캐스트 리스트 불러오기
     *
     * @param next
     * @return
     */
    @GET
    fun getCastListNext(
        @Url next: String?
    ): Single<JsonCastContainer>

    /**
     * Spoon Weekly best cast list
     *
     * @param next [Container.getNext]
     * @return [Container]
     */
    @GET
    @SuppressWarnings("unused")
    fun getRankCastNext(
        @Url next: String?
    ): Single<Container<RespRankCast>>

    /**
     * Spoon subscribed cast list
     *
     * @param type cast type (c_type)
     * @return [JsonCastContainer]
     */
    @GET(
        value = "casts/subscribed/"
    )
    /**
     * The manager sends 1 for FOLLOWING and 2 for MY_LIVE_SUBSCRIBED.
     */
    fun getSubscribedCastList(
        @Query("c_type") type: Int
    ): Single<JsonCastContainer>

    /**
     * Spoon user's cast list
     *
     * @param userId User ID
     * @param type cast type
     * @return [JsonCastContainer]
     */
    @GET(
        value = "users/{user}/casts/"
    )
    /**
     * type defaults to null. The first-page call in the manager passes 0.
     */
    fun getUserCastList(
        @retrofit2.http.Path("user") userId: Int,
        @Query("type") type: Int? = null
    ): Single<JsonCastContainer>

    /**
     * 이번주 베스트 캐스트를 불러온다.
     *
     * @return Container [Container] 구조
     */
    @GET(
        value = "ranks/cast/?v=2"
    )
    /**
     * The v=2 query is fixed inside the path, so every call sends it.
     */
    @SuppressWarnings("unused")
    fun loadBestCast(): Single<Container<RespRankCast>>
}
