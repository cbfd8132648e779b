package ui.base

import io.reactivex.m_2
import io.reactivex.subjects.b_2

/**
 * A single process-wide object, so every poster and subscriber shares one stream.
 */
object EventBus {
  private val events = b_2.c0<SpoonEventData>()
  fun getEvents(): m_2<SpoonEventData> = events
  fun post(event: SpoonEventData) = events.onNext(event)
}
