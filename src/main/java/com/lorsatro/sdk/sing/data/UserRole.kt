/*
 * Enumerates the roles a user may hold; declaration order fixes each ordinal.
 */
package com.lorsatro.sdk.sing.data

enum class UserRole {
    DJ,
    LISTENER,
    GUEST
}
