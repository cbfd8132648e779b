/*
 * Pairs each command constant with its wire string, and resolves incoming strings back to
 * constants through fromString.
 */
package com.lorsatro.sdk.sing.data

enum class SingMessageCmd(val cmd: String) {
    OPEN("open"),
    IS_MUTE("ismute"),

    ADD_LISTENER("add-listener"),

    ASK_GUEST("ask-guest"),
    CANCEL_GUEST("cancel-guest"),
    REJECT_GUEST("reject-guest"),
    OK_GUEST("ok-guest"),
    KICK_GUEST("kick-guest"),
    INVITE("invite"),
    CANCEL_INVITE("cancel-invite"),
    REJECT_INVITE("reject-invite"),
    GUEST_ASK_LIST("guest-ask-list"),
    GUEST_ING_LIST("guest-ing-list"),
    INVITE_LIST("invite-list"),

    /* chat */
    CHAT("chat"),

    /* mute */
    MUTE_GUEST("mute-guest"),
    UNMUTE_GUEST("unmute-guest"),

    TAKE_ALL_LISTENER("take-all-listener"),

    RES_ISMUTE("res-ismute");

    companion object {
        @JvmStatic
        fun fromString(cmd: String?): SingMessageCmd? {
            // Scans constants in declaration order and compares case-insensitively, so "OPEN"
            // yields OPEN, while a null or unknown string yields null.
            return values().firstOrNull {
                it.cmd.equals(cmd, true)
            }
        }
    }
}
