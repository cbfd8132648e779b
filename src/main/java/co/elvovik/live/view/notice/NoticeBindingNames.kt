package co.elvovik.live.view.notice

import app.databinding.LiveNoticeBinding

/** The views of the notice under the names NoticeView gives them. */
val LiveNoticeBinding.ivNoticeBtn get() = noticeButton
val LiveNoticeBinding.ivRedDot get() = redDot
val LiveNoticeBinding.grpNoticeBody get() = noticeBodyGroup
