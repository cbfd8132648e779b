package co.elvovik.core.model.ad

/**
 * 보상형 광고 한도 정보 모델
 * @param date 광고 시청한 날짜
 * @param count 해당 날짜에 시청한 광고 횟수
 */
data class RewardAdLimit(
    val date: String,
    val count: Int
)
