/*
 * A parcelable sticker record that holds server metadata and file paths relative to the app's
 * files directory, and turns them into drawables, Lottie JSON and visibility checks. The frame and
 * thumbnail getters fall back to a built-in CustomSticker's drawables when loading fails, while
 * getLottieJson lets IOException escape to the caller. boostDrawable must be assigned before
 * drawables is read for it to appear among the frames. isValid and filterDisplay decide whether
 * the sticker is shown, by date window and by screen.
 */
package co.elvovik.db.entity

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Parcelable
import android.util.Log
import androidx.annotation.Keep
import co.elvovik.R
import co.elvovik.SpoonApplication
import co.elvovik.core.model.server.ServerType
import co.elvovik.store.model.CustomSticker
import co.elvovik.store.model.Sticker
import co.elvovik.store.model.getDrawables
import co.elvovik.store.model.getThumbnailDrawable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import app.local.Region
import app.error.mapping.toLogMessage
import app.util.getAppColor
import app.util.getAppDrawable
import app.util.parseUtcMillis
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileReader
import java.io.IOException
import java.util.Date

@Keep
@Parcelize
data class StickerEntity(
    override var id: String = "",
    var countryCode: String = Region.USA.code,
    var serverType: String = ServerType.PROD.name,
    var title: String = "",
    var description: String = "",
    var isCashOut: Int = 0,
    var display: Int = 0, // ( ANY = 0, LIVE = 1, TYPING = 2 )
    override var type: Int = 0,
    var price: Int = 0,
    var color: String = "#", // default is alive_orange

    var imageThumbnailPath: String = "",
    var imagePaths: List<String>? = emptyList(), // blank entries fall back to imageThumbnailPath
    var lottiePath: String? = "",
    var lottieComboPath: String? = "",

    var isUsed: Boolean = false,
    var startDate: String = "",
    var endDate: String = "",
    var tag: String = "NONE",
    var created: String = "",
    var updated: Long = 0L,
    var categoryId: Int = 0,
    var imageThumbnail: String = "",
    var imageUrls: List<String>? = emptyList(),
    var lottieUrl: String? = "",
    var lottieComboUrl: String? = "",
    val order: Int = 0,
    var djId: Int = 0,
    var isSignature: Boolean = false
) : Parcelable, Sticker {

    /**
     * Not written to the parcel, so an instance rebuilt from a Parcel has this null until it is
     * assigned again.
     */
    @IgnoredOnParcel
    override var boostDrawable: Drawable? = null

    private fun findLegacySticker(id: String): CustomSticker {
        // Ids with no matching built-in sticker resolve to CUSTOM, so the fallback always has
        // drawables to return.
        return CustomSticker.values().firstOrNull { it.id == id } ?: CustomSticker.CUSTOM
    }

    private fun isValidDate(now: Long): Boolean {
        return try {
            val startDate = startDate.parseUtcMillis()
            val endDate = endDate.parseUtcMillis()
            // Both bounds are inclusive, so a now equal to endDate still counts as valid.
            startDate <= now && now <= endDate
        } catch (e: Throwable) {
            // If either date fails to parse, the sticker is treated as inside its window rather
            // than hidden.
            true
        }
    }

    override val baseColor: Int
        get() = try {
            // The default "#" does not parse, so an unset color yields alive_orange.
            Color.parseColor(color)
        } catch (e: Throwable) {
            getAppColor(R.color.alive_orange)
        }

    override val spoonCount: Int
        get() = price

    override val isLottieAni: Boolean
        get() = !lottiePath.isNullOrEmpty() || !lottieComboPath.isNullOrEmpty()

    override val drawables: Array<Drawable> get() {
        val context = SpoonApplication.appContext
        return try {
            // Each path becomes one frame, in list order; a missing file throws and sends the
            // whole getter to the per-id fallback in the catch.
            val drawables = imagePaths?.map { path ->
                val file = File(context.filesDir, path.ifBlank { imageThumbnailPath })
                FileInputStream(file).use { fis ->
                    val bitmap: Bitmap = BitmapFactory.decodeStream(fis)
                    BitmapDrawable(context.resources, bitmap)
                }
            }?.map<BitmapDrawable, Drawable> { it }?.toMutableList()

            // the boost drawable is appended twice
            if (boostDrawable != null) {
                (0..1).forEach { _ ->
                    boostDrawable?.let { drawables?.add(it) }
                }
            }
            // A null imagePaths gives the CUSTOM frames, not the per-id fallback.
            drawables?.toTypedArray() ?: CustomSticker.CUSTOM.getDrawables()
        } catch (e: Throwable) {
            Log.e("[SPOON_STICKER]", "[spoon] getDrawables - failed: $id, ${e.toLogMessage()}", e)
            findLegacySticker(id).getDrawables()
        }
    }

    @Throws(IOException::class)
    override fun getLottieJson(comboCount: Int): String {
        // With comboCount above 1 the combo file is preferred; for example, comboCount 2 with a
        // blank lottieComboPath reads lottiePath instead.
        val lottiePath = if (comboCount > 1) {
            lottieComboPath?.ifBlank { lottiePath }
        } else {
            lottiePath
        }
        // The local lottiePath shadows the property, so the file is built from the path chosen
        // above.
        val lottieFile = File(SpoonApplication.appContext.filesDir, lottiePath)
        return when (id) {
            // AIRPLANE ignores its files and delegates to the built-in sticker's JSON.
            CustomSticker.AIRPLANE.id -> CustomSticker.AIRPLANE.getLottieJson(comboCount)
            else -> BufferedReader(FileReader(lottieFile)).use { it.readText() }
        }
    }

    override val thumbnailDrawable: Drawable get() {
        val context = SpoonApplication.appContext
        return try {
            FileInputStream(File(context.filesDir, imageThumbnailPath)).use { stream ->
                val bitmap = BitmapFactory.decodeStream(stream)
                // A file that is not a decodable image gives a null bitmap and the CUSTOM
                // thumbnail, not the per-id fallback.
                bitmap?.let { BitmapDrawable(context.resources, it) }
                    ?: CustomSticker.CUSTOM.getThumbnailDrawable()
            }
        } catch (e: Throwable) {
            Log.e(
                "[SPOON_STICKER]",
                "[spoon] getThumbnailDrawable - failed: $id, $imageThumbnail, ${e.toLogMessage()}",
                e
            )
            findLegacySticker(id).getThumbnailDrawable()
        }
    }

    override val comboBgDrawable: Drawable get() {
        // mutate() gives this drawable its own state, so setting its color does not tint other
        // users of the same resource.
        val drawable = getAppDrawable(R.drawable.com_combo_base).mutate()
        // Inserts an alpha byte, so "#FF8800" becomes "#CC" followed by the RGB digits, about 80%
        // opaque.
        val color = color.replace("#", "#CC")
        (drawable as? GradientDrawable)?.setColor(
            try {
                Color.parseColor(color)
            } catch (e: Throwable) {
                (getAppColor(R.color.alive_orange) and 0x00FFFFFF) or 0xCC000000.toInt()
            }
        )

        return drawable
    }

    /**
     * 스티커의 날짜가 유효한지 체크
     */
    fun isValid(now: Date = Date()): Boolean {
        // When isUsed is false, the dates are not parsed.
        return isUsed && isValidDate(now.time)
    }

    fun isUsedSignature(): Boolean {
        return isUsed && isSignature
    }

    /**
     * 스티커의 display 필드 값이 liveScreen 구분을 체크
     * @return 해당 스티커가 선택된 화면에서 노출될 스티커인지
     */
    fun filterDisplay(isLive: Boolean): Boolean {
        // Display values other than 0, 1 and 2 match neither screen.
        return if (isLive) {
            // ANY or LIVE
            display == 0 || display == 1
        } else {
            // ANY or TYPING
            display == 0 || display == 2
        }
    }
}
