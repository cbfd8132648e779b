/*
 * Lambda that creates a fresh PushHelper on every call; instances are not shared.
 */
package co.elvovik.push

import co.elvovik.util.push.PushHelper

internal val PushHelperProvider: () -> PushHelper = {
    PushHelper()
}
