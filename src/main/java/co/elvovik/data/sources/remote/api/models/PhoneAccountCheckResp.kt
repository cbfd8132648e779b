/*
 * Wraps a phone check result that arrives under the response's top-level data key.
 */
package co.elvovik.data.sources.remote.api.models

data class PhoneAccountCheckResp(
    val data: PhoneAccountCheck,
)
