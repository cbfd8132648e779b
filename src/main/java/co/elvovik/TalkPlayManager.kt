package co.elvovik

import android.app.Activity
import co.elvovik.domain.models.TalkItem
import co.elvovik.player.PlayItem
import co.elvovik.player.PlayServiceBinder
import co.elvovik.server.SpoonServerService

/**
 * The talk detail screen's hold on the play service: a voice reply of the bound talk pauses when
 * the screen goes to the background, plays on where it stopped when the screen returns, and stops
 * when the screen closes.
 */
class TalkPlayManager private constructor() {
    private var talk: TalkItem? = null
    private var pausedHere = false

    fun bind(activity: Activity, server: SpoonServerService, talk: TalkItem) {
        this.talk = talk
        pausedHere = false
    }

    private fun playsBoundTalk(): Boolean {
        val item = PlayServiceBinder.getService()?.getCurrentItem() as? PlayItem.TalkReplyPlayItem ?: return false
        return item.talkItem.id == talk?.id
    }

    /** bind() for a talk that may be absent; a null talk keeps the current one. */
    fun trackTalkView(activity: Activity, server: SpoonServerService, talk: TalkItem?) {
        if (talk != null) bind(activity, server, talk)
    }

    fun pause() {
        val service = PlayServiceBinder.getService() ?: return
        if (playsBoundTalk() && service.isPlaying()) {
            service.pause()
            pausedHere = true
        }
    }

    fun resume() {
        if (!pausedHere) return
        pausedHere = false
        if (playsBoundTalk()) PlayServiceBinder.getService()?.syncPlayPosition()
    }

    fun release() {
        if (playsBoundTalk()) PlayServiceBinder.getService()?.stop()
        talk = null
        pausedHere = false
    }

    companion object {
        @get:JvmName("instanceLazy")
        private val instance by lazy { TalkPlayManager() }

        @JvmStatic
        fun getInstance(): TalkPlayManager = instance

        @JvmStatic
        fun get(): TalkPlayManager = instance
    }
}
