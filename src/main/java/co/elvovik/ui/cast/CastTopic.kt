package co.elvovik.ui.cast

import co.elvovik.cast.model.CastKeyword

/**
 * 특정 토픽의 캐스트 리스트인 경우 [keyword], [lookUpType] 값 사용
 * */
data class CastTopic(
    val listType: CastListType,
    val keyword: CastKeyword? = null,
    val lookUpType: Int? = null,
)
