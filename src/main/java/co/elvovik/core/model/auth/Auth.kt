/*
 * Shared date-time formatter, built lazily on first access and reused after that.
 */
package co.elvovik.core.model.auth

import java.text.SimpleDateFormat

internal val BASE_DATE_TIME_FORMAT: SimpleDateFormat by lazy {
    SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
}
