/*
 * App-wide hot event stream: subscribers get only events posted after they subscribe, and
 * getEvents and observable expose the same subject.
 */
package ui.base

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

object EventBus {
  private val events = PublishSubject.create<SpoonEventData>()
  fun getEvents(): Observable<SpoonEventData> = events
  val observable: Observable<SpoonEventData> get() = events
  fun post(event: SpoonEventData) = events.onNext(event)
}
