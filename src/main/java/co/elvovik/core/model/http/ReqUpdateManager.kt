/*
 * Request body listing integer manager ids in a field named manager_ids.
 */
package co.elvovik.core.model.http

data class ReqUpdateManager(val manager_ids: List<Int>)
