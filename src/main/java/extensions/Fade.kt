package extensions

import android.view.View
import app.util.AnimationUtils2

/** Shows the view and fades it in from transparent. */
fun View.fadeIn() = AnimationUtils2.fadeInImmediate(this)
