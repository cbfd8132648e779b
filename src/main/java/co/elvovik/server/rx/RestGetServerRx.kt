package co.elvovik.server.rx

import bu.f_2
import bu.t_2
import bu.y_2
import co.elvovik.domain.models.RespRankCast
import co.elvovik.model.Container
import co.elvovik.model.JsonCastContainer
import io.reactivex.s_2

interface RestGetServerRx {
    /**
     * Spoon cast list
     *
     * @return [JsonCastContainer]
     */
    @get:f_2(
        value = "casts/"
    )
    /**
     * Marked unused. The manager loads lists through getCastList with a tag instead.
     */
    @get:SuppressWarnings("unused")
    val castList: s_2<JsonCastContainer>

    /**
     * Spoon storage (보관함) list
     *
     * @return [JsonCastContainer]
     */
    @get:f_2(
        value = "storage/"
    )
    val castStorageList: s_2<JsonCastContainer>

    /**
     * Spoon cast list by type
     *
     * @param tag tag of cast list
     * @return [JsonCastContainer]
     */
    @f_2(
        value = "casts/{tag}/"
    )
    /**
     * tag fills the {tag} placeholder. The manager passes CastListType.tag.
     */
    fun getCastList(
        @bu.s_2("tag") tag: String
    ): s_2<JsonCastContainer>

    /**
     * next 주소로 캐스트 리스트 불러오기
     *
     * @param next
     * @return
     */
    @f_2
    fun getCastListNext(
        @y_2 next: String?
    ): s_2<JsonCastContainer>

    /**
     * Spoon Weekly best cast list
     *
     * @param next [Container.getNext]
     * @return [Container]
     */
    @f_2
    @SuppressWarnings("unused")
    fun getRankCastNext(
        @y_2 next: String?
    ): s_2<Container<RespRankCast?>?>

    /**
     * Spoon subscribed cast list
     *
     * @param type cast type (c_type)
     * @return [JsonCastContainer]
     */
    @f_2(
        value = "casts/subscribed/"
    )
    /**
     * The manager sends 1 for FOLLOWING and 2 for MY_LIVE_SUBSCRIBED.
     */
    fun getSubscribedCastList(
        @t_2("c_type") type: Int
    ): s_2<JsonCastContainer>

    /**
     * Spoon user's cast list
     *
     * @param userId User ID
     * @param type cast type
     * @return [JsonCastContainer]
     */
    @f_2(
        value = "users/{user}/casts/"
    )
    /**
     * type defaults to null. The first-page call in the manager passes 0.
     */
    fun getUserCastList(
        @bu.s_2("user") userId: Int,
        @t_2("type") type: Int? = null
    ): s_2<JsonCastContainer>

    /**
     * 이번주 베스트 캐스트를 불러온다.
     *
     * @return Container [Container] 구조
     */
    @f_2(
        value = "ranks/cast/?v=2"
    )
    /**
     * The v=2 query is fixed inside the path, so every call sends it.
     */
    @SuppressWarnings("unused")
    fun loadBestCast(): s_2<Container<RespRankCast?>?>
}
