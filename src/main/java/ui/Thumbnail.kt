/*
 * Shows a remote image in a square of side size, cropped to fill the square and clipped to the
 * given shape.
 */
package ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import coil.compose.AsyncImage
import theme.AppTheme

@Composable
fun Thumbnail(
    imageUrl: String,
    size: Dp,
    shape: Shape = RectangleShape,
) {
    // Clipping comes before the background, so the themed fill takes the same shape and shows
    // wherever the image does not cover. Crop scales the image to cover the box and trims whatever
    // overflows.
    AsyncImage(
        modifier =
            Modifier
                .size(size)
                .clip(shape)
                .background(
                    color = AppTheme.colors.thumbnailBackground,
                ),
        model = imageUrl,
        contentDescription = "Thumbnail",
        contentScale = ContentScale.Crop,
    )
}
