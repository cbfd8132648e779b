/*
 * Turns comment text into styled clickable text for display. Tokens of the form @{[userId]} are
 * first replaced by @nickname, then URLs are made clickable through linkify, then every @nickname
 * occurrence gets a clickable span that passes that user's id to onUserClick.
 */
package co.elvovik.profile.board.dj.posts.details

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import co.elvovik.R
import co.elvovik.core.model.feed.MentionedUser
import links.linkify

/**
 * user name 에 clickable span 입혀주거나 url 파싱해서 spannablestringbuilder 리턴
 */
fun buildMentionSpannable(
    context: Context,
    contents: String,
    mentionedUserList: List<MentionedUser>,
    onUserClick: (Int) -> Unit,
    onUrlClick: (String) -> Unit,
): SpannableStringBuilder {
    // With no mentioned users only links are styled.
    if (mentionedUserList.isEmpty()) {
        return contents.linkify(
            color = ContextCompat.getColor(context, R.color.blue100),
            onUrlClick = { url -> onUrlClick.invoke(url) },
        ).let { SpannableStringBuilder(it) }
    } else {
        // Example: "hi @{[42]}" with user 42 named "dj" becomes "hi @dj"; tokens for users missing
        // from the list stay as typed.
        var replaceContents = contents
        mentionedUserList.forEach { mentionedUser ->
            replaceContents = replaceContents.replace(
                oldValue = "@{[${mentionedUser.userId}]}",
                newValue = "@${mentionedUser.nickname}",
            )
        }
        val spannableString = replaceContents.linkify(
            color = ContextCompat.getColor(context, R.color.blue100),
            onUrlClick = { url -> onUrlClick.invoke(url) },
        ).let { SpannableStringBuilder(it) }

        // Offsets are searched in replaceContents, the same text that was linkified.
        mentionedUserList.forEach { mentionedUser ->
            val startIndex = replaceContents.indexOf("@${mentionedUser.nickname}", 0)
            var index = startIndex
            while (index >= 0) {
                // Each span is blue without underline, and SPAN_EXCLUSIVE_INCLUSIVE lets text
                // inserted at its end join the span.
                spannableString.setSpan(
                    object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            onUserClick.invoke(mentionedUser.userId)
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            ds.color = ContextCompat.getColor(context, R.color.blue100)
                            ds.isUnderlineText = false
                        }
                    },
                    index,
                    index + mentionedUser.nickname.length + 1,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE,
                )
                // The search resumes just past the current match, e.g. "@dj" at 3 resumes at 6, so
                // the loop ends once indexOf returns -1.
                index = replaceContents.indexOf(
                    "@${mentionedUser.nickname}",
                    index + mentionedUser.nickname.length + 1,
                )
            }
        }
        return spannableString
    }
}
