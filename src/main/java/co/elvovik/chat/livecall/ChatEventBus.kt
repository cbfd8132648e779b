package co.elvovik.chat.livecall

import co.elvovik.live.model.LiveEventData
import io.reactivex.m_2
import io.reactivex.subjects.b_2

class ChatEventBus private constructor() {
    private val subject: b_2<LiveEventData> = b_2.c0()

    fun sendEvent(`object`: LiveEventData) {
        subject.onNext(`object`)
    }

    val observable: m_2<LiveEventData>
        get() = subject

    companion object {
        /**
         * One shared bus for the process, created on first access; Java callers reach it as a
         * static.
         */
        @JvmStatic
        val instance: ChatEventBus by lazy { ChatEventBus() }
    }
}
