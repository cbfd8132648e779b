/*
 * Lambda that returns the application-wide context held by SpoonApplication each time it is
 * invoked.
 */
package co.elvovik.push

import android.content.Context
import co.elvovik.SpoonApplication

internal val AppContextProvider: () -> Context = {
    SpoonApplication.appContext
}
