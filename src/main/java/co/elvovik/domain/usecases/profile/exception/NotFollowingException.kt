/*
 * A SpoonException subtype that carries only a message string.
 */
package co.elvovik.domain.usecases.profile.exception

import co.elvovik.domain.exceptions.SpoonException

class NotFollowingException(message: String) : SpoonException(message = message)
