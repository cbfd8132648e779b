package app.view

import android.widget.EditText

object EditTextUtils {
    /**
     * The text of a hashtag field without the empty tag that the hashtag editor leaves at its end:
     * "#cat #dog #" gives "#cat #dog"; a null text gives "".
     */
    fun getText(editText: EditText): String =
        editText.text?.toString().orEmpty().trim().removeSuffix("#").trim()
}
