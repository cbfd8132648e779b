/*
 * Mutable, parcelable set of one chat interval and four effect flags. update copies another
 * instance in place, or resets everything when given null. The check methods report whether any
 * value differs from its default.
 */
package co.elvovik.domain.models.lives

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class LiveOptimizeSettings(
    var chatInterval: Int = 0,
    var enableAniEffect: Boolean = false,
    var enableComboEffect: Boolean = false,
    var enableJoinInfo: Boolean = false,
    var enableLikeInfo: Boolean = false
) : Parcelable {

    fun updateChatInterval(chatInterval: Int) {
        this.chatInterval = chatInterval
    }

    /**
     * Passing null sets chatInterval to 0 and turns every flag off, so isEnabled returns false
     * afterwards.
     */
    fun update(optimizeSettings: LiveOptimizeSettings?) {
        optimizeSettings?.let {
            this.chatInterval = it.chatInterval
            this.enableAniEffect = it.enableAniEffect
            this.enableComboEffect = it.enableComboEffect
            this.enableJoinInfo = it.enableJoinInfo
            this.enableLikeInfo = it.enableLikeInfo
        } ?: run {
            this.chatInterval = 0
            this.disable()
        }
    }

    /**
     * Leaves chatInterval unchanged.
     */
    fun enable() {
        this.enableAniEffect = true
        this.enableComboEffect = true
        this.enableJoinInfo = true
        this.enableLikeInfo = true
    }

    private fun disable() {
        this.enableAniEffect = false
        this.enableComboEffect = false
        this.enableJoinInfo = false
        this.enableLikeInfo = false
    }

    /**
     * Always returns the same result as isEnabled, which reaches the four flags through
     * isBroadcastOptimized.
     */
    fun isOptimizedActive(): Boolean {
        return chatInterval != 0 || enableAniEffect || enableComboEffect || enableJoinInfo || enableLikeInfo
    }

    // 전체적으로 최적화가 적용된 상태인 지 체크
    fun isEnabled(): Boolean {
        // For example, chatInterval 10 with all flags false still returns true.
        return chatInterval != 0 || isBroadcastOptimized()
    }

    // 개별 항목 중 하나라도 활성화된 상태인 지 체크
    fun isBroadcastOptimized(): Boolean {
        return enableAniEffect || enableComboEffect || enableJoinInfo || enableLikeInfo
    }
}
