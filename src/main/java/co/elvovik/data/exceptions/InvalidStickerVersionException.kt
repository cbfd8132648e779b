/*
 * Signals an invalid sticker version, with a default message saying so.
 */
package co.elvovik.data.exceptions

class InvalidStickerVersionException(
    msg: String = "version is not valid"
) : Exception(msg)
