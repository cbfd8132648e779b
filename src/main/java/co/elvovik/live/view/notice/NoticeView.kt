/*
 * Shows a broadcast notice behind a toggle button. setNotice decides whether the button and red
 * dot appear, parses the text into plain text plus link ranges, and renders those ranges as
 * colored, tappable spans whose taps go to the listener from setClickListener. The last applied
 * text is kept so an identical call does nothing. The button's selected state is kept in step with
 * the body group's visibility, which a button click then toggles.
 */
package co.elvovik.live.view.notice

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import co.elvovik.R
import co.elvovik.domain.usecases.live.notice.model.UrlTextInfo
import app.databinding.LiveNoticeBinding
import parser.NoticeTextParser

/**
 * 방송 공지사항을 표시하는 뷰
 */
class NoticeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val noticeParser by lazy { NoticeTextParser() }
    private val binding: LiveNoticeBinding = LiveNoticeBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Must be set through setClickListener before any link is tapped, since reading an unset
     * lateinit property in a span's onClick throws.
     */
    private lateinit var linkClickListener: (String, String) -> Unit

    /**
     * Starts as null, so a first setNotice(null, ...) returns early and leaves the layout's own
     * visibilities untouched.
     */
    private var notice: String? = null

    init {
        // Without a LinkMovementMethod the TextView does not pass touches to ClickableSpan, so
        // links would not react.
        binding.contentsText.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * 공지사항을 TextView 에 링크로 표시
     */
    private fun applyNoticeText(plainText: String, links: List<UrlTextInfo>) {
        val spannableText = SpannableString(plainText)
        links.map {
            val startIdx = it.startIdx
            val endIdx = it.endIdx
            val url = it.url
            val type = it.type

            // Each range runs from startIdx inclusive to endIdx exclusive and must lie inside
            // plainText, or setSpan throws.
            spannableText.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // The URL always gets a trailing slash, so a url "abc" is passed as "abc/".
                    linkClickListener.invoke(type, "$url/")
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                }
            }, startIdx, endIdx, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            context?.apply {
                spannableText.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(this, R.color.twitter)),
                    startIdx,
                    endIdx,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }

        binding.contentsText.text = spannableText
    }

    /**
     * 공지 버튼 클릭: 선택 상태 토글, 빨간 점 숨김, 선택 상태에 따라 공지 본문 표시/숨김
     */
    private fun onNoticeButtonClick(
        noticeButton: ImageView,
        binding: LiveNoticeBinding,
        view: View
    ) {

        // 버튼 선택 상태 토글
        noticeButton.isSelected = !noticeButton.isSelected

        var visibleHistoryPanel = noticeButton.isSelected
        // Any click hides the red dot; only a later setNotice with isForceDisplay shows it again.
        binding.ivRedDot.visibility = View.GONE
        if (visibleHistoryPanel) {
            binding.grpNoticeBody.visibility = View.VISIBLE
        } else {
            binding.grpNoticeBody.visibility = View.GONE
        }
    }

    /**
     * 공지사항 설정
     * 공지사항 없음 -> 버튼, 빨간 점, 본문 숨김
     * 공지사항 있음 -> 버튼 표시, isForceDisplay 이면 빨간 점 표시, 본문 텍스트 적용
     */
    fun setNotice(newNoticeText: String?, isForceDisplay: Boolean) {
        // 동일한 공지사항이 이미 적용된 경우
        if (newNoticeText == notice) {
            "[spoon][NoticeView] setNotice - same notice (not changed): $newNoticeText"
            return
        }

        notice = newNoticeText

        // Null, empty and whitespace-only text all count as no notice, yet the value is still
        // stored in notice.
        val hasNotice = !newNoticeText.isNullOrBlank()

        if (!hasNotice) {
            binding.apply {
                ivNoticeBtn.visibility = View.GONE
                ivRedDot.visibility = View.GONE
                grpNoticeBody.visibility = View.GONE
            }
        } else {
            // The body group's visibility is left as it was, so an open panel stays open when the
            // text changes.
            binding.apply {
                ivNoticeBtn.visibility = View.VISIBLE
                ivRedDot.visibility = if (isForceDisplay) View.VISIBLE else View.GONE
            }

            // 공지사항 내용으로 Notice TextView 표시
            noticeParser.parse(newNoticeText).also { applyNoticeText(it.first, it.second) }
        }

        // 버튼 클릭이벤트 바인딩
        val noticeButton = binding.ivNoticeBtn
        // Selected mirrors the body's current visibility, so the click toggles from the shown
        // state: a hidden body leaves the button unselected and the first click opens it.
        noticeButton.isSelected = (binding.grpNoticeBody.visibility == View.VISIBLE)
        noticeButton.setOnClickListener {
            onNoticeButtonClick(noticeButton, binding, it)
        }
    }

    /**
     * 링크 클릭 리스너
     */
    fun setClickListener(linkClickListener: (String, String) -> Unit) {
        this.linkClickListener = linkClickListener
    }
}
