package co.elvovik.store.model

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import app.local.CountryManager
import co.elvovik.R
import co.elvovik.SpoonApplication
import app.util.getAppDrawable
import java.io.IOException

/**
 * The built-in sticker set. Each region offers the part of it that CountryManager.isStickerSupported
 * names; stickers from the server's index (StickerEntity) fall back to the entry with the same id.
 * LIKE is the like sticker (type 0), CUSTOM lets the user type the amount (spoonCount -1, type 2,
 * it carries the donation message), every other one is a paid sticker (type 1).
 */
enum class CustomSticker(
    override val spoonCount: Int,
    private val color: String,
    override val type: Int = 1,
) : Sticker {
    LIKE(1, "#FF5858", 0),
    JUICE(10, "#FFA41B"),
    ICECREAM(10, "#F6A5C0"),
    COKE(10, "#C8102E"),
    ROSE(30, "#E0245E"),
    CLAP(30, "#FFC83D"),
    BUBBLETEA(50, "#B07D62"),
    SNACK11(50, "#6FBF73"),
    POTATOCHIP(50, "#F2C14E"),
    HOTDOG(50, "#D9822B"),
    HAMBURGER(100, "#A0522D"),
    LIP(100, "#D7263D"),
    COFFEE_DONUT(100, "#7B4B2A"),
    RAMEN(100, "#F4A259"),
    CAKE(300, "#FF8FAB"),
    CHICKEN(300, "#E3A857"),
    CROWN(300, "#FFD700"),
    PIZZA(300, "#E4572E"),
    BEARFLOWER(500, "#C08552"),
    VDAY(500, "#FF4D6D"),
    CLOVER(500, "#2E8B57"),
    OHOHOH(500, "#D62828"),
    SANTA(500, "#B22222"),
    CHAMPAGNE_TOWER(1000, "#E9D8A6"),
    JACKPOT(1000, "#9B5DE5"),
    ANGEL(1000, "#A2D2FF"),
    ARAB_TEA(10, "#8D5524"),
    SHAWARMA(50, "#C68642"),
    ARABIC_COFFEE(100, "#6F4E37"),
    ARABIC_LAMP(300, "#DAA520"),
    BRAND_BAG(1000, "#5E503F"),
    WATCH(1000, "#708090"),
    DIAMOND(3000, "#00B4D8"),
    SPORT_CAR(5000, "#E63946"),
    AIRPLANE(10000, "#4361EE"),
    CASTLE(10000, "#6C757D"),
    CUSTOM(-1, "#FF6E00", 2);

    /** The sticker id that the server and StickerEntity use, e.g. "like". */
    override val id: String get() = name.lowercase()

    val tag: String get() = id

    override val baseColor: Int get() = Color.parseColor(color)

    /** Placeholder art: a solid oval in the sticker's colour. */
    override val thumbnailDrawable: Drawable
        get() = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(baseColor)
            setSize(THUMBNAIL_SIZE, THUMBNAIL_SIZE)
        }

    override val comboBgDrawable: Drawable
        get() = getAppDrawable(R.drawable.com_combo_base).mutate().also {
            (it as? GradientDrawable)?.setColor(Color.parseColor(color.replace("#", "#CC")))
        }

    override val drawables: Array<Drawable>
        get() = (boostDrawable?.let { listOf(thumbnailDrawable, it, it) } ?: listOf(thumbnailDrawable))
            .toTypedArray()

    override var boostDrawable: Drawable? = null

    /** Only AIRPLANE has a Lottie animation, bundled as raw/sticker_airplane. */
    override val isLottieAni: Boolean get() = this == AIRPLANE

    val ovalBgRes: Int get() = R.drawable.base_oval

    private var donationMsg: String? = null

    fun getDonationMsg(): String? = donationMsg

    fun setDonationMsg(message: String?) {
        donationMsg = message
    }

    @Throws(IOException::class)
    override fun getLottieJson(comboCount: Int): String {
        if (!isLottieAni) throw IOException("$id has no animation")
        return SpoonApplication.appContext.resources.openRawResource(R.raw.sticker_airplane)
            .bufferedReader().use { it.readText() }
    }

    companion object {
        private const val THUMBNAIL_SIZE = 96

        /** The sticker with this id or enum name, any case; null if there is none. */
        fun of(name: String?): CustomSticker? =
            values().firstOrNull { it.id.equals(name, true) || it.name.equals(name, true) }

        /** The stickers that the current region offers, each as a new combo. */
        fun getStickers(giftMode: String): List<StickerCombo> =
            values().filter { CountryManager.instance.isStickerSupported(it) }
                .map { StickerCombo.create(it) }
    }
}

fun CustomSticker.getTag(): String = tag
