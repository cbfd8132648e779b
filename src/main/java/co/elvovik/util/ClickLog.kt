package co.elvovik.util

import app.util.AppLogTracker
import co.elvovik.model.LogAction
import co.elvovik.model.LogEvent
import co.elvovik.model.LogScreen

/** Logs a tap: the action event [event] on [screen] with the [action] label. */
fun AppLogTracker.clickLog(event: LogEvent, screen: LogScreen, action: LogAction) = logEvent(event, screen, action)
