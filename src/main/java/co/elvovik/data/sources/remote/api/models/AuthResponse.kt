/*
 * Top-level constants holding the literal names jwt and status.
 */
package co.elvovik.data.sources.remote.api.models

const val JWT = "jwt"
const val STATUS = "status"
