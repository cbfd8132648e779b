/*
 * Lambda that builds a new default Gson instance on every call.
 */
package co.elvovik.push

import com.google.gson.Gson

internal val GsonProvider = {
    Gson()
}
