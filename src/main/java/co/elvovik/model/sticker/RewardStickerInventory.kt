/*
 * Describes a locally stored reward sticker for the Sticker interface. The SerializedName keys map
 * JSON fields for Gson. The getters read image and Lottie files by paths relative to the app's
 * filesDir, and fall back to built-in drawables when loading fails. writeToParcel and Creator move
 * the same fields in the same order, so they have to change together.
 */
package co.elvovik.model.sticker

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import co.elvovik.R
import co.elvovik.SpoonApplication
import co.elvovik.store.model.CustomSticker
import co.elvovik.store.model.Sticker
import java.io.File
import java.io.FileReader
import java.io.BufferedReader
import com.google.gson.annotations.SerializedName
import app.util.getAppColor
import app.util.getAppDrawable

/**
 * 로컬에 저장된 리워드 스티커 엔티티
 */
data class RewardStickerInventory(
    override val id: String, // 아이템 id
    @SerializedName("template_id") val templateId: Int = 0, // 아이템 template id
    val name: String = "", // 아이템명
    val description: String = "", // 아이템설명
    @SerializedName("effect_quantity") val effectQuantity: Int = 0, // 지급량
    @SerializedName("acquire_type") val acquireType: String = "", // 아이템 지급방식
    val price: Int = 0, // 구입 가격
    val quantity: Int = 0, // 보유수량
    @SerializedName("expiry_date") val expiryDate: String = "", // 만료일
    var imageThumbnailPath: String = "", // 이미지썸네일
    var imagePaths: List<String>? = listOf(), // 이미지 리스트
    var lottiePath: String? = "", // lottie 애니메이션
    var lottieComboPath: String? = "", // lottie 콤보 애니메이션
    var currentDate: String = "", // 현재날짜
    override val type: Int = 1,
) : Parcelable, Sticker {

    override val baseColor: Int
        get() = getAppColor(R.color.alive_orange)

    override val comboBgDrawable: Drawable
        get() = getAppDrawable(R.drawable.com_combo_base)

    override var boostDrawable: Drawable? = null

    /**
     * Each entry in imagePaths is decoded from filesDir, and a blank entry uses imageThumbnailPath
     * instead. If boostDrawable is set, it is appended twice, so three images plus a boost gives
     * five drawables. A null imagePaths list or any Throwable during loading returns
     * CustomSticker.CUSTOM.drawables.
     */
    override val drawables: Array<Drawable>
        get() {
            val context = SpoonApplication.getAppContext()
            return try {
                imagePaths?.map {
                    context.run {
                        val file = File(filesDir, it.ifBlank { imageThumbnailPath })
                        file.inputStream().use { inputStream ->
                            val bitmap: Bitmap = BitmapFactory.decodeStream(inputStream)
                            BitmapDrawable(resources, bitmap)
                        }
                    }
                }?.toMutableList<Drawable>().apply {
                    // The receiver of apply can be null when imagePaths is null, which is why add
                    // is called with a safe call.
                    repeat(2) { boostDrawable?.let { drawable -> this?.add(drawable) } }
                }?.toTypedArray() ?: CustomSticker.CUSTOM.drawables
            } catch (e: Throwable) {
                CustomSticker.CUSTOM.drawables
            }
        }

    /**
     * A comboCount above 1 selects lottieComboPath, and falls back to lottiePath when the combo
     * path is blank. For example, comboCount 3 with an empty combo path reads lottiePath. A null
     * path returns an empty string.
     */
    override fun getLottieJson(comboCount: Int): String {
        val lottieJsonPath =
            (if (comboCount > 1) lottieComboPath?.ifBlank { lottiePath } else lottiePath)
        return lottieJsonPath?.let { path ->
            BufferedReader(FileReader(File(SpoonApplication.getAppContext().filesDir, path))).use { it.readText() }
        } ?: ""
    }

    /**
     * True when either Lottie path is non-empty, even if only the combo path is set.
     */
    override val isLottieAni: Boolean
        get() = !lottiePath.isNullOrEmpty() || !lottieComboPath.isNullOrEmpty()

    override val spoonCount: Int
        get() = 0

    /**
     * BitmapFactory returns null for undecodable data, and an Exception is thrown for a missing
     * file. Either case gives the randombox drawable.
     */
    override val thumbnailDrawable: Drawable
        get() {
            val context = SpoonApplication.getAppContext()
            return try {
                context.run {
                    val file = File(filesDir, imageThumbnailPath)
                    file.inputStream().use { inputStream ->
                        val bitmap = BitmapFactory.decodeStream(inputStream)
                        bitmap?.let { BitmapDrawable(resources, it) }
                    }
                } ?: getAppDrawable(R.drawable.sticker_randombox_img)
            } catch (e: Exception) {
                getAppDrawable(R.drawable.sticker_randombox_img)
            }
        }

    /**
     * The write order here must match the argument order in createFromParcel. imagePaths and both
     * Lottie paths may be written as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeInt(templateId)
        parcel.writeString(name)
        parcel.writeString(description)
        parcel.writeInt(effectQuantity)
        parcel.writeString(acquireType)
        parcel.writeInt(price)
        parcel.writeInt(quantity)
        parcel.writeString(expiryDate)
        parcel.writeString(imageThumbnailPath)
        parcel.writeStringList(imagePaths)
        parcel.writeString(lottiePath)
        parcel.writeString(lottieComboPath)
        parcel.writeString(currentDate)
        parcel.writeInt(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Every String field except the two Lottie paths is read with !!, so those fields must have
     * been written as non-null values.
     */
    class Creator : Parcelable.Creator<RewardStickerInventory> {
        override fun createFromParcel(parcel: Parcel): RewardStickerInventory {
            return RewardStickerInventory(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.createStringArrayList(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<RewardStickerInventory?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RewardStickerInventory> = Creator()
    }
}
