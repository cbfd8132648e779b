package ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import theme.AppTheme

/**
 * Renders images in a grid. A single image uses one column, any other
 * count uses two columns. A loading indicator is shown over the grid
 * until every displayed image has loaded.
 */
@Composable
fun ImageGrid(
    modifier: Modifier = Modifier,
    images: List<String>
) {
    // The column count comes from the input count, not the display list. One image gets a
    // full-width column, and two or three images become four cells in a 2x2 grid.
    val columns = if (images.size == 1) 1 else 2

    val display = images.toGridImages()

    // The URL each index finished loading; remembered, as a recomposition (the page's state
    // changing while the images load) must not forget the ones that already reported. A cell
    // whose URL a new list keeps doesn't load again, so it stays counted.
    val loaded = remember { mutableStateMapOf<Int, String>() }
    val allLoaded = display.indices.all { loaded[it] == display[it] }

    Box(modifier = modifier) {
        LazyVerticalGrid(
            columns = GridCells.Fixed(columns),
        ) {
            // Each cell reports by its position, so repeated URLs count separately. The overlay
            // hides only once every position, repeats included, has loaded.
            itemsIndexed(display) { index, imageUrl ->
                PartialImageItem(
                    imageUrl = imageUrl,
                    onLoaded = {
                        loaded[index] = imageUrl
                    }
                )
            }
        }

        // This is drawn after the grid inside the same Box, so it sits on top of the images.
        if (!allLoaded) {
            Box(
                modifier = Modifier.matchParentSize(),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(
                    modifier = Modifier.size(24.dp),
                    color = AppTheme.colors.progressIndicator,
                    strokeWidth = 1.dp
                )
            }
        }
    }
}

@Composable
private fun PartialImageItem(
    imageUrl: String,
    onLoaded: () -> Unit
) {
    Image(
        painter = rememberAsyncImagePainter(
            model = imageUrl,
            onState = { state ->
                if (state is AsyncImagePainter.State.Success) {
                    // Only Success reports. A failed image never calls onLoaded, so the indicator
                    // stays visible.
                    onLoaded()
                }
            }
        ),
        contentDescription = "PartialImage",
        modifier = Modifier
            .aspectRatio(1f)
            .background(AppTheme.colors.imagePlaceholder),
        contentScale = ContentScale.Crop
    )
}

/**
 * Arranges images for the grid: a single image stays alone, two or three
 * images are repeated to fill four cells, any other count keeps at most the
 * first four.
 */
fun List<String>.toGridImages(): List<String> = when (size) {
    1 -> listOf(this[0])
    // For example, [a, b] becomes [a, b, b, a], which shows as rows "a b" and "b a".
    2 -> listOf(this[0], this[1], this[1], this[0])
    // For example, [a, b, c] becomes [a, b, c, a], so the fourth cell repeats the first image.
    3 -> listOf(this[0], this[1], this[2], this[0])
    else -> take(4)
}
