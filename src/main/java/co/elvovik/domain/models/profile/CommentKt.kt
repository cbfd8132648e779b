/*
 * Turns comment text into styled, clickable text: each "@{[id]}" token for a mentioned user
 * becomes "@nickname", and every occurrence of that "@nickname" gets a span that passes the user's
 * id to the caller. JvmName fixes the Java class name that holds these top-level functions.
 */
@file:JvmName("CommentKt")

package co.elvovik.domain.models.profile

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import androidx.core.content.ContextCompat

import co.elvovik.R
import co.elvovik.data.sources.remote.api.models.feed.MentionedUser

fun readableContents(
    context: Context,
    contents: String,
    mentionedUserList: List<MentionedUser>,
    clickListener: (Int) -> Unit,
): SpannableStringBuilder {
    // With no mentions, the text comes back unchanged, tokens included, and without spans.
    return if (mentionedUserList.isEmpty()) {
        SpannableStringBuilder(contents)
    } else {
        // Replace mention tokens "@{[id]}" with "@nickname"
        var filteredText = contents
        // Destructures each MentionedUser by position into id and nickname.
        for ((id, nickname) in mentionedUserList) {
            filteredText = filteredText.replace("@{[$id]}", "@$nickname", ignoreCase = false)
        }

        val ssb = SpannableStringBuilder(filteredText)

        for ((id, nickname) in mentionedUserList) {
            // Searches the already-replaced text, so any literal "@nickname" gets a span, whether
            // it came from a token or not.
            var startIndexOfNickname = filteredText.indexOf("@$nickname", 0, false)
            while (startIndexOfNickname >= 0) {
                // Covers the "@" plus the nickname; for "@ann" starting at index 5, the end is 5 +
                // 3 + 1 = 9.
                val endIndexOfNickname = startIndexOfNickname + nickname.length + 1

                val clickSpan =
                    object : ClickableSpan() {
                        override fun onClick(textView: View) {
                            clickListener(id)
                        }

                        override fun updateDrawState(textPaint: TextPaint) {
                            super.updateDrawState(textPaint)
                            textPaint.color = ContextCompat.getColor(context, R.color.blue100)
                            textPaint.isUnderlineText = false
                        }
                    }
                // EXCLUSIVE_INCLUSIVE makes text inserted at the span's end join the span, while
                // text inserted at its start does not.
                ssb.setSpan(clickSpan, startIndexOfNickname, endIndexOfNickname, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)

                // Resumes the search just past this match, so the loop ends once indexOf returns
                // -1.
                startIndexOfNickname = filteredText.indexOf("@$nickname", startIndexOfNickname + nickname.length + 1, false)
            }
        }
        ssb
    }
}
