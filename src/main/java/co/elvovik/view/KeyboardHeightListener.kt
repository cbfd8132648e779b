/*
 * Receives the measured keyboard height, 0 when hidden, and the orientation.
 */
package co.elvovik.view

interface KeyboardHeightListener {
  fun onKeyboardHeightChanged(height: Int, orientation: Int)
}
