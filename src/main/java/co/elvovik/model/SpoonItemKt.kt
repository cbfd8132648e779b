/*
 * Keeps the items whose isReport returns false for the report codes from LoginManager, then casts
 * each one unchecked to T.
 */
@file:JvmName("SpoonItemKt")

package co.elvovik.model

import co.elvovik.login.LoginManager

@Suppress("UNCHECKED_CAST")
fun <T> List<SpoonItem>.filterByReport(): List<T> {
    val list = this

    val reportList = LoginManager.helper.reportCode()

    return list.filter { !it.isReport(reportList) }.map { it as T }.toList()
}
