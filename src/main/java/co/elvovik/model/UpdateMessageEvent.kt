/*
 * Event pairing a status code with the fan comment it concerns.
 */
package co.elvovik.model

class UpdateMessageEvent(val status: Int, val comment: FanComment)
