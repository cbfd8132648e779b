/*
 * Draws a tappable rounded header card with a rank-type icon, a title and a row of round profile
 * images. The first three images carry crown badges. RankHeader builds the card and hands the URL
 * list to the private RankProfileRow, which places one image per URL in list order. Pictures load
 * asynchronously, and a bundled empty-profile drawable shows while loading or when loading fails.
 */
package app.ranking2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import co.elvovik.R
import coil.compose.AsyncImage
import ui.SpacedRow
import crown.crownIcon
import spacer.HorizontalSpacer
import theme.AppTheme

/**
 * 랭크 헤더 영역 (랭크 종류 아이콘 + 타이틀 + 프로필 목록)
 *
 * - 헤더 전체를 클릭하면 [onClick] 호출
 */
@Composable
fun RankHeader(
    iconRes: Int,
    titleRes: Int,
    profileUrls: List<String>,
    onClick: () -> Unit,
) {
    // One shape value is shared by background and clip so the fill and the clipped tap ripple
    // follow the same 12.dp corners.
    val shape = RoundedCornerShape(12.dp)
    // Modifier order matters here: clip comes after background and before clickable, so the ripple
    // stays inside the rounded card. Padding comes last, so the padded edges still respond to
    // taps.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(64.dp)
            .background(AppTheme.colors.surface, shape)
            .clip(shape)
            .clickable(onClick = onClick)
            .padding(horizontal = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // 아이콘 + 타이틀
        Icon(
            painter = painterResource(iconRes),
            contentDescription = "Rank type icon",
            modifier = Modifier.size(32.dp),
            tint = AppTheme.colors.icon,
        )
        HorizontalSpacer(8.dp)
        // weight(1f) gives the title all width left after the icon, spacers and profiles, pushing
        // the profile row to the right end.
        Text(
            text = stringResource(titleRes),
            modifier = Modifier.weight(1f),
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.title,
        )

        // The 10.dp gap keeps a long title from touching the first profile image, since the
        // weighted title fills up to it.
        HorizontalSpacer(10.dp)

        // 프로필 목록 + 왕관
        RankProfileRow(profileUrls)
    }
}

// ────────────────────────────────────────────────────────────────────────────
// 내부용 컴포저블
// ────────────────────────────────────────────────────────────────────────────

@Composable
private fun RankProfileRow(
    profileUrls: List<String>,
) {
    // Every URL gets an image with 8.dp between them; the list is not trimmed here, and an empty
    // list renders an empty row.
    SpacedRow(spacing = 8.dp) {
        // The position in the list is taken as the rank, so callers must pass URLs already ordered
        // from first place.
        profileUrls.forEachIndexed { index, url ->
            Box {
                // 프로필 이미지 (원형)
                AsyncImage(
                    model = url,
                    contentDescription = "Rank user profile",
                    modifier = Modifier
                        .size(40.dp)
                        .background(AppTheme.colors.imageBackground, CircleShape)
                        .border(2.dp, AppTheme.colors.surface, CircleShape)
                        .clip(CircleShape),
                    placeholder = painterResource(R.drawable.img_profile_empty_medium),
                    error = painterResource(R.drawable.img_profile_empty_medium),
                    contentScale = ContentScale.Crop,
                )

                // 상위 3명에게 순위(1부터) 왕관 아이콘 표시
                if (index < 3) {
                    // Indices 0 to 2 map to crownIcon(1) to crownIcon(3). With five URLs, only the
                    // first three images get a crown, drawn over the image's bottom edge because
                    // the Box stacks its children.
                    Image(
                        painter = painterResource(crownIcon(index + 1)),
                        contentDescription = "Rank crown",
                        modifier = Modifier
                            .size(20.dp, 14.dp)
                            .align(Alignment.BottomCenter),
                    )
                }
            }
        }
    }
}
