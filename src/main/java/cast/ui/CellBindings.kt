package cast.ui

import app.databinding.CastCategoryKeywordBinding
import app.databinding.FollowingHashtagItemBinding
import app.databinding.ItemCastMainContentsBinding

// The cast home cells call the views of their layouts by other names than the binding classes.
internal val ItemCastMainContentsBinding.clTitle get() = contentLayout
internal val ItemCastMainContentsBinding.txtHeadline get() = titleText
internal val ItemCastMainContentsBinding.more get() = imageView
internal val ItemCastMainContentsBinding.casts get() = contentList
internal val CastCategoryKeywordBinding.list get() = recyclerView
internal val ItemCastMainContentsBinding.tvNickname get() = subtitleText
internal val FollowingHashtagItemBinding.tvLabel get() = hashtagText
