/*
 * Lays out a three-slot ranking podium: each of the first three users in the list goes into one
 * slot, left to right as ranks 2, 1 and 3. RankList picks the users, hides empty slots and passes
 * the shared callbacks down. RankItem draws each slot as a crown, a circular profile image, a
 * nickname, optional rank info and an optional follow button. A rank-change badge is laid over the
 * slot's top-end corner. The size bucket comes from the rank alone, so only the centre slot is
 * drawn large.
 */
package app.ranking2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import co.elvovik.R
import co.elvovik.core.model.rank.RankInfo
import co.elvovik.core.model.rank.RankUser
import crown.crownImageRes
import follow.FollowButton
import image.NetworkImage
import spacer.VerticalSpacer
import theme.AppTheme

/**
 * The id -1 marks an empty slot. Hiding compares ids only, so any user whose id is -1 is also
 * drawn transparent.
 */
private val EmptyRankUser = RankUser(-1, "", "")

@Composable
fun RankList(
    modifier: Modifier = Modifier,
    users: List<RankUser>,
    showFollow: Boolean,
    onClickProfile: (Int) -> Unit,
    onClickFollow: (Int, String, Boolean) -> Unit,
) {
    // Index 0 goes in the centre with rank 1, index 1 on the left with rank 2, and index 2 on the
    // right with rank 3. getOrNull keeps short lists from throwing: listOf(a) gives second = a,
    // and first and third fall back to EmptyRankUser.
    val second = users.getOrNull(index = 0) ?: EmptyRankUser
    val first = users.getOrNull(index = 1) ?: EmptyRankUser
    val third = users.getOrNull(index = 2) ?: EmptyRankUser

    // Missing users keep their slot in the row but are drawn fully transparent.
    Row(modifier = modifier, horizontalArrangement = Arrangement.SpaceEvenly) {
        RankItem(
            modifier = Modifier
                .align(Alignment.Bottom)
                .alpha(alpha = if (first.id == EmptyRankUser.id) 0f else 1f),
            id = first.id,
            rank = 2,
            rankAdjustStatus = first.rankAdjustStatus,
            rankAdjust = first.rankAdjust,
            profileUrl = first.profileUrl.orEmpty(),
            nickname = first.nickname,
            showFollow = showFollow,
            isFollowing = first.isFollowing,
            isMe = first.isMe,
            info = first.rankInfo,
            onClickProfile = { onClickProfile(first.id) },
            onClickFollow = onClickFollow,
        )

        RankItem(
            modifier = Modifier
                .align(Alignment.Top)
                .alpha(alpha = if (second.id == EmptyRankUser.id) 0f else 1f),
            id = second.id,
            rank = 1,
            rankAdjustStatus = second.rankAdjustStatus,
            rankAdjust = second.rankAdjust,
            profileUrl = second.profileUrl.orEmpty(),
            nickname = second.nickname,
            showFollow = showFollow,
            isFollowing = second.isFollowing,
            isMe = second.isMe,
            info = second.rankInfo,
            onClickProfile = { onClickProfile(second.id) },
            onClickFollow = onClickFollow,
        )

        RankItem(
            modifier = Modifier
                .align(Alignment.Bottom)
                .alpha(alpha = if (third.id == EmptyRankUser.id) 0f else 1f),
            id = third.id,
            rank = 3,
            rankAdjustStatus = third.rankAdjustStatus,
            rankAdjust = third.rankAdjust,
            profileUrl = third.profileUrl.orEmpty(),
            nickname = third.nickname,
            showFollow = showFollow,
            isFollowing = third.isFollowing,
            isMe = third.isMe,
            info = third.rankInfo,
            onClickProfile = { onClickProfile(third.id) },
            onClickFollow = onClickFollow,
        )
    }
}

@Composable
private fun RankItem(
    modifier: Modifier = Modifier,
    id: Int,
    rank: Int,
    rankAdjustStatus: String,
    rankAdjust: String,
    profileUrl: String,
    nickname: String,
    showFollow: Boolean = false,
    isFollowing: Boolean = false,
    isMe: Boolean = false,
    info: RankInfo? = null,
    onClickProfile: () -> Unit,
    onClickFollow: (Int, String, Boolean) -> Unit,
) {
    // Only rank 1 gets the L bucket, and ranks 2 and 3 share S. Every width, height and padding
    // below is read from this bucket.
    val profileSize = if (rank == 1) RankItemSize.L else RankItemSize.S

    // The Box lets RankAdjust overlap the column at its top-end corner instead of taking its own
    // space in the layout.
    Box(modifier = modifier) {
        Column(
            modifier = Modifier.width(width = profileSize.baseWidth),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(
                painter = painterResource(id = crownImageRes(rank)),
                contentDescription = "Crown image depends on rank",
                modifier = Modifier.size(width = profileSize.crownWidth, height = profileSize.crownHeight),
            )
            VerticalSpacer(3.dp)
            Surface(
                modifier = Modifier.size(size = profileSize.profileSize),
                shape = CircleShape,
                elevation = 20.dp,
            ) {
                // The themed circular background shows behind a missing or transparent image. The
                // placeholder and the error image are the same drawable, so loading and failed
                // states look alike.
                NetworkImage(
                    path = profileUrl,
                    description = "User profile image",
                    modifier = Modifier
                        .size(size = profileSize.profileSize)
                        .background(color = AppTheme.colors.profileBackground, shape = CircleShape)
                        .clip(shape = CircleShape)
                        .clickable(onClick = onClickProfile),
                    placeholder = painterResource(id = R.drawable.img_profile_empty_medium),
                    error = painterResource(id = R.drawable.img_profile_empty_medium),
                    contentScale = ContentScale.Crop,
                )
            }

            VerticalSpacer(12.dp)
            // The nickname fills the column's bucket width and is cut to one line with an
            // ellipsis, so long names cannot widen the slot.
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = nickname,
                color = AppTheme.colors.gray900,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTheme.typography.body3Bold,
            )

            // The spacer sits inside let, so a null info leaves no extra gap under the nickname.
            info?.let {
                VerticalSpacer(8.dp)
                RankInfoContent(rankInfo = it)
            }

            // The follow button is shown only for other users and only when showFollow is set.
            // Your own slot never gets one.
            if (!isMe && showFollow) {
                VerticalSpacer(12.dp)
                // The callback gets the requested new state, not the current one. For example,
                // isFollowing = true sends onClickFollow(id, nickname, false).
                FollowButton(isFollowing = isFollowing, onClickFollow = {
                    onClickFollow(id, nickname, !isFollowing)
                })
            }
        }

        // The badge's top and end padding come from the size bucket, so its offset follows the
        // slot size.
        RankAdjust(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(top = profileSize.adjustPaddingTop, end = profileSize.adjustPaddingEnd),
            status = rankAdjustStatus,
            adjust = rankAdjust,
        )
    }
}
