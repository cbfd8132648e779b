package app.feed

import android.text.Layout
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.view.doOnLayout
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FeedPostBinding
import app.databinding.ItemFeedCastTalkBinding
import app.feed2.visibleOptionResId
import links.linkify
import app.util.dpToPx
import clicks.throttledClick
import app.util.appendScaleSuffix
import app.util.formatDurationSeconds
import app.util.formatTimeAgo
import app.util.getAppColor
import app.util.parseIsoDateTimeMillis
import co.elvovik.R
import co.elvovik.core.model.feed.Feed
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import app.util.DimenUtils

/**
 * 피드 어댑터.
 *
 * 게시글(POST)과 그 외 콘텐츠를 viewType으로 구분해서 서로 다른 ViewHolder로 렌더링한다.
 * 클릭 이벤트는 (클릭 종류, 피드) 형태로 clickListener 에 전달된다.
 */
class FeedAdapter(
    private val glide: RequestManager,
    private val feeds: MutableList<Feed> = mutableListOf(),
    private val operatorIds: List<Int> = emptyList(),
    private val clickListener: (Int, Feed) -> Unit,
    private val onClickUrl: ((url: String) -> Unit)? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object

    /**
     * 기존 목록 뒤에 피드를 추가하고 해당 범위를 삽입 이벤트로 통지한다.
     */
    fun add(newFeeds: List<Feed>) {
        // Capture the size before addAll, because it is the index of the first new row. For
        // example, 10 existing rows plus 3 new ones gives an insert at 10 with count 3. An empty
        // newFeeds list notifies a zero-length range.
        val insertPosition = feeds.size
        feeds.addAll(newFeeds)
        notifyItemRangeInserted(insertPosition, newFeeds.size)
    }

    /** 현재 목록 스냅샷(방어적 복사). */
    fun getFeeds(): List<Feed> = feeds.toList()

    /** 지정한 피드를 목록에서 제거하고 해당 위치를 삭제 이벤트로 통지한다. */
    fun removeFeed(feed: Feed) {
        // Rows are matched by id rather than equality, so a changed copy of a feed still finds its
        // row. Only the first match is removed. An unknown id does nothing.
        val position = feeds.indexOfFirst { it.id == feed.id }
        if (position >= 0) {
            feeds.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    /** 목록 전체를 교체 후 전체 변경으로 통지한다. */
    fun replaceFeeds(newFeeds: List<Feed>) {
        // The list is replaced in place, so the adapter keeps owning the same list instance.
        feeds.clear()
        feeds.addAll(newFeeds)
        // The whole list changed with no diff, so every row is rebound.
        notifyDataSetChanged()
    }

    /** 지정한 id의 피드를 새 데이터로 교체하고 해당 위치만 변경 통지한다. */
    fun updateFeed(newFeed: Feed) {
        // The row keeps its position and only that row is rebound. If no row has this id, the
        // update is dropped rather than appended.
        val position = feeds.indexOfFirst { it.id == newFeed.id }
        if (position >= 0) {
            feeds[position] = newFeed
            notifyItemChanged(position)
        }
    }

    override fun getItemCount(): Int = feeds.size

    /** contentType이 "POST"가 아니면 viewType=1로 처리한다. */
    override fun getItemViewType(position: Int): Int {
        // Only an exact "POST" gives 0. Every other value, including other casings, gives 1. These
        // two values must stay in step with onCreateViewHolder.
        return if (feeds[position].contentType != "POST") 1 else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder class, not the position, chooses which bind runs. Any other holder type is
        // left as it is.
        when (holder) {
            is CastViewHolder -> holder.bind(feeds[position])
            is PostViewHolder -> holder.bind(feeds[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // 0 builds a post row. Any other viewType builds the cast row.
        return if (viewType == 0) {
            val binding = FeedPostBinding.inflate(inflater, parent, false)
            PostViewHolder(binding, glide, operatorIds, clickListener, onClickUrl)
        } else {
            val binding = ItemFeedCastTalkBinding.inflate(inflater, parent, false)
            CastViewHolder(binding, glide, clickListener)
        }
    }

    /**
     * 게시글(POST) 행 ViewHolder.
     *
     * 헤더/푸터는 binding.feedHeader / binding.feedFooter 로 접근하고,
     * 이미지·본문은 binding.ivPost / tvPost 를 직접 사용한다.
     */
    class PostViewHolder(
        private val binding: FeedPostBinding,
        private val glide: RequestManager,
        private val operatorIds: List<Int>,
        private val clickListener: (Int, Feed) -> Unit,
        private val onClickUrl: ((url: String) -> Unit)?
    ) : RecyclerView.ViewHolder(binding.root) {

        private val defaultNicknameColors = binding.feedHeader.tvNickname.textColors

        fun bind(feed: Feed) {
            val header = binding.feedHeader
            val footer = binding.feedFooter

            // 헤더: 고정 라벨/닉네임/시간 · 공개범위
            header.grpPinned.isVisible = feed.isPin
            // Staff rows show the manager string in place of the author's nickname.
            header.tvNickname.text = if (feed.isStaff) {
                binding.root.context.getText(R.string.spoon_manager)
            } else {
                feed.authorNickname
            }
            if (feed.isStaff) {
                header.tvNickname.setTextColor(getAppColor(R.color.alive_orange))
            } else {
                header.tvNickname.setTextColor(defaultNicknameColors)
            }
            header.tvSubtitle.text =
                "${formatTimeAgo(feed.created.parseIsoDateTimeMillis())} • ${
                    binding.root.context.getString(feed.visibleOptionResId())
                }"

            // 프로필 이미지
            if (feed.isStaff) {
                header.ivAvatar.setImageResource(R.drawable.common_spoonteam_ic)
            } else {
                DimenUtils.loadProfile(glide, feed.authorProfileUrl, dpToPx(36)).into(header.ivAvatar)
            }

            // 더보기 버튼: 표시 여부, 클릭 시 1
            header.ivMore.isVisible = feed.isVisibleMoreButton
            // Click codes passed to clickListener: 0 profile, 1 more, 2 body, 3 like, 4 comment, 5
            // share. The cast row uses the same codes.
            header.ivMore.setOnClickListener { clickListener(1, feed) }
            // 헤더 닉네임/프로필 이미지 클릭 → 0 (스태프면 무시)
            header.tvNickname.setOnClickListener { if (!feed.isStaff) clickListener(0, feed) }
            // Staff rows show the fixed team label and icon, so taps on the header profile never
            // reach the listener.
            header.ivAvatar.setOnClickListener { if (!feed.isStaff) clickListener(0, feed) }

            // 뱃지(구독자/인증) 조건부 표시
            header.ivSubscriberBadge.isVisible = feed.isSubscribed
            header.ivVerifiedBadge.isVisible = feed.isVerified

            // 첨부 이미지: 첫 번째 미디어가 있을 때만 표시, '-S' 이미지를 둥근 모서리로 불러온다
            binding.ivPost.isVisible = feed.media.firstOrNull() != null
            // The "-S" URL and the plain URL use the same transforms, so both render with
            // identical corners.
            feed.media.firstOrNull()?.let { media ->
                glide.load(appendScaleSuffix(media.toCdnImgUrl(), "-S"))
                    .transform(CenterCrop(), RoundedCorners(dpToPx(4)))
                    .error(
                        glide.load(media.toCdnImgUrl())
                            .transform(CenterCrop(), RoundedCorners(dpToPx(4)))
                    )
                    .into(binding.ivPost)
            }

            // 본문: operatorIds 에 작성자가 포함된 경우에만 linkify 로 URL 클릭 활성화
            binding.tvPost.text = if (feed.authorId in operatorIds) {
                // The movement method is set only on the linkified branch. Without it, the link
                // spans would not receive taps.
                binding.tvPost.movementMethod = LinkMovementMethod.getInstance()
                feed.contents.linkify(
                    color = ContextCompat.getColor(binding.root.context, R.color.blue100)
                ) { onClickUrl?.invoke(it) }
            } else {
                feed.contents
            }
            // 레이아웃 후 본문이 잘렸을 때만 '더보기' 표시.
            binding.tvPost.doOnLayout { updateMoreButton(binding) }

            // 본문/본문 영역 클릭 → 2
            binding.tvPost.setOnClickListener { clickListener(2, feed) }
            // The body text and its surrounding area both report code 2, so a tap anywhere in the
            // post body opens it.
            binding.postBody.setOnClickListener { clickListener(2, feed) }

            // 푸터: 좋아요 카운트/상태, 댓글 카운트, 클릭 이벤트
            footer.ivLike.isVisible = feed.showLikeAndShare()
            // Like icon, like count and share follow the same showLikeAndShare flag. The comment
            // count is always shown.
            footer.tvLikeCount.isVisible = feed.showLikeAndShare()
            footer.tvLikeCount.text = feed.likeCount.toString()
            footer.ivLike.isSelected = feed.likeStatus
            footer.tvCommentCount.text = feed.commentCount.toString()
            footer.ivShare.isVisible = feed.showLikeAndShare()
            footer.ivLike.throttledClick { clickListener(3, feed) }
            footer.tvLikeCount.throttledClick { clickListener(3, feed) }
            footer.ivComment.throttledClick { clickListener(4, feed) }
            footer.tvCommentCount.throttledClick { clickListener(4, feed) }
            footer.ivShare.throttledClick { clickListener(5, feed) }
        }

        /**
         * 본문이 잘렸을 때만 '더보기'(tvMore) 를 표시한다.
         * 마지막 라인의 ellipsisCount(잘림 글자 수)로 잘림 여부를 판단한다.
         */
        private fun updateMoreButton(binding: FeedPostBinding) {
            // The layout is null until the first layout pass, so this waits for a later callback
            // instead of guessing.
            val layout: Layout = binding.tvPost.layout ?: return
            if (layout.lineCount <= 0) return
            // Only the last line is checked. A nonzero ellipsis count there means the text was
            // cut.
            binding.tvMore.isVisible = layout.getEllipsisCount(layout.lineCount - 1) > 0
        }
    }

    /**
     * POST 외 콘텐츠 행 ViewHolder.
     *
     * 헤더/푸터는 binding.feedHeader / binding.feedFooter 로 접근한다.
     *
     * @property binding host ItemFeedCastTalkBinding (헤더/푸터는 여기서 직접 접근)
     * @property glide 이미지 로딩에 사용할 Glide 인스턴스
     * @property clickListener 항목별 클릭 이벤트 콜백
     */
    class CastViewHolder(
        private val binding: ItemFeedCastTalkBinding,
        private val glide: RequestManager,
        private val clickListener: (Int, Feed) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        private val defaultNicknameColors = binding.feedHeader.tvNickname.textColors

        fun bind(feed: Feed) {
            val header = binding.feedHeader
            val footer = binding.feedFooter

            // 헤더: 고정 라벨/닉네임/시간 · 공개범위
            header.grpPinned.isVisible = feed.isPin
            header.tvNickname.text = if (feed.isStaff) {
                binding.root.context.getText(R.string.spoon_manager)
            } else {
                feed.authorNickname
            }
            if (feed.isStaff) {
                header.tvNickname.setTextColor(getAppColor(R.color.alive_orange))
            } else {
                header.tvNickname.setTextColor(defaultNicknameColors)
            }
            header.tvSubtitle.text =
                "${formatTimeAgo(feed.created.parseIsoDateTimeMillis())} \u2022 ${
                    binding.root.context.getString(feed.visibleOptionResId())
                }"

            // 프로필 이미지
            if (feed.isStaff) {
                header.ivAvatar.setImageResource(R.drawable.common_spoonteam_ic)
            } else {
                DimenUtils.loadProfile(glide, feed.authorProfileUrl, dpToPx(36)).into(header.ivAvatar)
            }

            // 더보기 버튼: 표시 여부, 클릭 시 1
            header.ivMore.isVisible = feed.isVisibleMoreButton
            header.ivMore.setOnClickListener { clickListener(1, feed) }
            // 헤더 닉네임/프로필 이미지 클릭 → 0 (스태프면 무시)
            header.tvNickname.setOnClickListener { if (!feed.isStaff) clickListener(0, feed) }
            header.ivAvatar.setOnClickListener { if (!feed.isStaff) clickListener(0, feed) }

            // 뱃지(구독자/인증) 조건부 표시
            header.ivSubscriberBadge.isVisible = feed.isSubscribed
            header.ivVerifiedBadge.isVisible = feed.isVerified

            // 재생시간: CAST 일 때만 표시
            binding.contentDuration.isVisible = feed.contentType == "CAST"
            // The text is set even when hidden. Under the hour pattern, 3725 seconds reads
            // 1:02:05. Under the minute pattern, 125 seconds reads 02:05.
            binding.contentDuration.text =
                formatDurationSeconds(feed.contentDuration, "%d:%02d:%02d", "%02d:%02d")

            // 콘텐츠 이미지: 첫 번째 미디어를 둥근 모서리 썸네일로 표시
            feed.media.firstOrNull()?.let { media ->
                glide.load(media.toCdnImgUrl())
                    .transform(CenterCrop(), RoundedCorners(dpToPx(4)))
                    .into(binding.contentsBg)
            } ?: glide.clear(binding.contentsBg)

            // 콘텐츠 타입 배지 텍스트
            binding.contentsType.setText(feed.contentTypeTextRes())

            // The title comes straight from the feed, with no linkify, unlike the post body.
            binding.titleText.text = feed.contentTitle

            // 콘텐츠 영역 클릭 → 2
            binding.contentsClickArea.setOnClickListener { clickListener(2, feed) }

            // 푸터: 좋아요 카운트/상태, 댓글 카운트, 클릭 이벤트
            footer.ivLike.isVisible = feed.showLikeAndShare()
            footer.tvLikeCount.isVisible = feed.showLikeAndShare()
            footer.tvLikeCount.text = feed.likeCount.toString()
            footer.ivLike.isSelected = feed.likeStatus
            footer.tvCommentCount.text = feed.commentCount.toString()
            footer.ivShare.isVisible = feed.showLikeAndShare()
            footer.ivLike.throttledClick { clickListener(3, feed) }
            footer.tvLikeCount.throttledClick { clickListener(3, feed) }
            footer.ivComment.throttledClick { clickListener(4, feed) }
            footer.tvCommentCount.throttledClick { clickListener(4, feed) }
            footer.ivShare.throttledClick { clickListener(5, feed) }
        }
    }
}
