package toast

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes

/**
 * A toast text that a view model emits without a context; the screen shows it with [show].
 */
sealed class ToastMessage {

    abstract fun getText(context: Context): String

    fun show(context: Context) {
        Toast.makeText(context, getText(context), Toast.LENGTH_SHORT).show()
    }

    class ResourceMessage(@StringRes val messageId: Int) : ToastMessage() {
        override fun getText(context: Context): String = context.getString(messageId)
    }

    /** The string resource formatted with [formatArgs]. */
    class FormattedResourceMessage(@StringRes val messageId: Int, val formatArgs: Array<out Any>) : ToastMessage() {

        constructor(@StringRes messageId: Int, arg: Any, vararg more: Any) : this(messageId, arrayOf(arg, *more))

        override fun getText(context: Context): String = context.getString(messageId, *formatArgs)
    }
}
