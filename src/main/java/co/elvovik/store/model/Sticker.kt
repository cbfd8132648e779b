package co.elvovik.store.model

import android.graphics.drawable.Drawable

import java.io.IOException
import java.io.Serializable

interface Sticker : Serializable {
    /**
     * 고유 번호
     */
    fun getId(): String

    /**
     * 버튼용 썸네일 Drawable
     */
    fun getThumbnailDrawable(): Drawable

    /**
     * 콤보시 배경 Drawable
     */
    fun getComboBgDrawable(): Drawable

    /**
     * 배경 색상값
     */
    fun getBaseColor(): Int

    /**
     * 포인트
     */
    fun getSpoonCount(): Int

    /**
     * 스티커 아이템 타입
     */
    fun getType(): Int

    /**
     * 스팟에 붙일 이미지 Drawable 리스트
     */
    fun getDrawables(): Array<Drawable>

    /**
     * Reading the Lottie JSON can throw IOException; comboCount defaults to 1, the same starting
     * count StickerCombo.create uses.
     */
    @Throws(IOException::class)
    fun getLottieJson(comboCount: Int = 1): String

    fun isLottieAni(): Boolean

    fun setBoostDrawable(drawable: Drawable)
}
