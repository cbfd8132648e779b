/*
 * Event posted through EventBus: an integer code with an optional payload.
 */
package ui.base

data class SpoonEventData(
  val event: Int,
  val data: Any? = null
)
