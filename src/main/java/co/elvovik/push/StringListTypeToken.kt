/*
 * TypeToken that carries the List<String> type for Gson; only this module can create it.
 */
package co.elvovik.push

import com.google.gson.reflect.TypeToken

class StringListTypeToken internal constructor() : TypeToken<List<String>>()
