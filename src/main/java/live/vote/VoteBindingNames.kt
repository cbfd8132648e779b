package live.vote

import app.databinding.ItemCreateVoteFieldBinding
import app.databinding.ItemCreateVoteFooterBinding
import app.databinding.ItemCreateVoteTitleBinding

/** The views of the vote-creation rows under the names VoteCreateAdapter gives them. */
val ItemCreateVoteFieldBinding.tvFieldText get() = etField
val ItemCreateVoteFieldBinding.clRemoveTextContainer get() = ivRemove
val ItemCreateVoteTitleBinding.etVoteTitle get() = editTitle
val ItemCreateVoteTitleBinding.clRemoveIcon get() = ivClear
val ItemCreateVoteFooterBinding.addButton get() = createButton
