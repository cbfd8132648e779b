/*
 * Callbacks an audio focus controller invokes as focus is gained, lost or ducked.
 */
package co.elvovik.player

interface AudioFocusCallback {

    fun onFocusGained()

    fun onFocusLost()

    fun setDucked(isDucking: Boolean)
}
