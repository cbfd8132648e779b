/*
 * Keeps a mutable set of live optimisation choices: a chat interval plus four effect flags.
 * Callers change it in place with update or enable, and read the result through the derived
 * getters. It is Parcelable, with writer and reader sharing one field order.
 */
package co.elvovik.core.model.live

import android.os.Parcel
import android.os.Parcelable

data class LiveOptimizeSettings(
    var chatInterval: Int = 0,
    var enableAniEffect: Boolean = false,
    var enableComboEffect: Boolean = false,
    var enableJoinInfo: Boolean = false,
    var enableLikeInfo: Boolean = false,
) : Parcelable {
    /**
     * Same test as isEnabled. For example, chatInterval 0 with only enableLikeInfo set gives true.
     */
    val isOptimizedActive: Boolean
        get() = chatInterval != 0 || isBroadcastOptimized

    val isEnabled: Boolean
        get() = chatInterval != 0 || isBroadcastOptimized

    /**
     * Changes this object in place rather than replacing it. A null argument resets chatInterval
     * to 0 and clears every flag. Otherwise all five fields are copied from the argument.
     */
    fun update(settings: LiveOptimizeSettings?) {
        if (settings == null) {
            chatInterval = 0
            disable()
        } else {
            chatInterval = settings.chatInterval
            enableAniEffect = settings.enableAniEffect
            enableComboEffect = settings.enableComboEffect
            enableJoinInfo = settings.enableJoinInfo
            enableLikeInfo = settings.enableLikeInfo
        }
    }

    /**
     * Sets all four flags and leaves chatInterval unchanged.
     */
    fun enable() {
        enableAniEffect = true
        enableComboEffect = true
        enableJoinInfo = true
        enableLikeInfo = true
    }

    private fun disable() {
        enableAniEffect = false
        enableComboEffect = false
        enableJoinInfo = false
        enableLikeInfo = false
    }

    /**
     * True if any one of the four flags is set; chatInterval plays no part here.
     */
    val isBroadcastOptimized: Boolean
        get() = enableAniEffect || enableComboEffect || enableJoinInfo || enableLikeInfo

    override fun describeContents(): Int = 0

    /**
     * Each boolean is stored as 1 or 0. The reader treats any nonzero int as true.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(chatInterval)
        out.writeInt(if (enableAniEffect) 1 else 0)
        out.writeInt(if (enableComboEffect) 1 else 0)
        out.writeInt(if (enableJoinInfo) 1 else 0)
        out.writeInt(if (enableLikeInfo) 1 else 0)
    }

    class Creator : Parcelable.Creator<LiveOptimizeSettings> {
        override fun createFromParcel(parcel: Parcel): LiveOptimizeSettings = LiveOptimizeSettings(
            parcel.readInt(),
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<LiveOptimizeSettings?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LiveOptimizeSettings> = Creator()
    }
}
