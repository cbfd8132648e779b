@file:JvmName("VoteItemUtilsKt")

package vote.ui

import android.view.View
import app.vote.VoteBackground
import co.elvovik.R
import co.elvovik.core.model.live.play.vote.CreateItem

/**
 * 득표 수가 가장 많은 항목들의 이름을 콤마로 연결하여 반환합니다.
 */
fun List<CreateItem>.topItemNames(): String {
    val maxObj = this.maxByOrNull { it.count }
    val maxCnt = maxObj?.count ?: 0
    // Empty list or all counts 0 give "". Ties keep list order, e.g. counts A=3, B=5, C=5 give
    // "'B', 'C'".
    return if (maxCnt == 0) "" else filter { it.count == maxCnt }.joinToString(", ") { "'${it.name}'" }
}

/**
 * 모든 투표 항목의 합계를 반환합니다.
 */
fun List<CreateItem>.totalCount(): Int {
    // An empty list sums to 0.
    return sumOf { it.count }
}


/**
 * 투표 종료 배경 drawable을 설정합니다.
 */
fun setFinishBackground(view: View, type: VoteBackground) {
    view.setBackgroundResource(type.finishBgRes)
}

/**
 * 투표 항목 선택 상태에 따라 배경 drawable을 설정합니다.
 */
fun setSelectedBackground(view: View, selected: Boolean) {
    view.setBackgroundResource(
        if (selected) R.drawable.common_corner2_gray5 else R.drawable.common_corner2_white
    )
}

/**
 * 투표 진행 배경 drawable을 설정합니다.
 */
fun setProcessBackground(view: View, type: VoteBackground) {
    view.setBackgroundResource(type.processBgRes)
}
