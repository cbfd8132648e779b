package co.elvovik.store.model

import android.graphics.drawable.Drawable

import java.io.IOException
import java.io.Serializable

interface Sticker : Serializable {
    /**
     * 고유 번호
     */
    val id: String

    /**
     * 버튼용 썸네일 Drawable
     */
    val thumbnailDrawable: Drawable

    /**
     * 콤보시 배경 Drawable
     */
    val comboBgDrawable: Drawable

    /**
     * 배경 색상값
     */
    val baseColor: Int

    /**
     * 포인트
     */
    val spoonCount: Int

    /**
     * 스티커 아이템 타입
     */
    val type: Int

    /**
     * 스팟에 붙일 이미지 Drawable 리스트
     */
    val drawables: Array<Drawable>

    /**
     * Reading the Lottie JSON can throw IOException; comboCount defaults to 1, the same starting
     * count StickerCombo.create uses.
     */
    @Throws(IOException::class)
    fun getLottieJson(comboCount: Int = 1): String

    val isLottieAni: Boolean

    var boostDrawable: Drawable?

    companion object {
        /** The built-in sticker with this id, for when the stored set lacks it; LIKE when none matches. */
        fun find(id: String): Sticker = CustomSticker.of(id) ?: CustomSticker.LIKE
    }
}

// The implementations hold these as properties; callers that use the getter form reach them here.
fun Sticker.getId(): String = id
fun Sticker.getThumbnailDrawable(): Drawable = thumbnailDrawable
fun Sticker.getComboBgDrawable(): Drawable = comboBgDrawable
fun Sticker.getBaseColor(): Int = baseColor
fun Sticker.getSpoonCount(): Int = spoonCount
fun Sticker.getType(): Int = type
fun Sticker.getDrawables(): Array<Drawable> = drawables
