package co.elvovik.core.model.profile

import mm.c_2

/**
 * desc has no default value, so every construction must supply it.
 */
data class Bio(
    @c_2("self_introduction")
    val desc: String
)
