package co.elvovik.core.model.youtube

import java.math.BigDecimal

// 유튜브 영상 정보
data class Youtube(
    val videoId: String,
    val title: String,
    val nickname: String,
    val thumbnail: String,
    val duration: String,
    val viewCount: BigDecimal
)
