/*
 * Builds a fresh EventQueue from the current SDK version on every invocation.
 */
package app.live.subscribe

import app.throttle.EventQueue
import app.util.getSdkVersion

object ChatStateFactory : (() -> EventQueue) {
    override fun invoke(): EventQueue = EventQueue(getSdkVersion())
}
