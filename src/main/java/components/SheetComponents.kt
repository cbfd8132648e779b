package components

import androidx.annotation.RawRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import theme.AppTheme

/**
 * The grab bar at the top of a bottom sheet.
 */
@Composable
fun BottomSheetHandle(modifier: Modifier = Modifier) {
    Box(modifier.fillMaxWidth().padding(vertical = 8.dp), contentAlignment = Alignment.Center) {
        Box(Modifier.size(width = 36.dp, height = 4.dp).background(AppTheme.colors.border, RoundedCornerShape(2.dp)))
    }
}

/**
 * A spinner centred over the whole area, drawn while something loads.
 */
@Composable
fun LoadingIndicator(modifier: Modifier = Modifier) {
    Box(modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        CircularProgressIndicator()
    }
}

/**
 * Draws content with the raw Lottie animation resId over it; the animation loops while isPlaying
 * and holds its frame otherwise.
 */
@Composable
fun AnimationOverlay(
    modifier: Modifier = Modifier,
    @RawRes resId: Int,
    isPlaying: Boolean,
    content: @Composable () -> Unit,
) {
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(resId))
    val progress by animateLottieCompositionAsState(composition, isPlaying = isPlaying, iterations = LottieConstants.IterateForever)
    Box(modifier, contentAlignment = Alignment.Center) {
        content()
        LottieAnimation(composition, { progress }, Modifier.matchParentSize())
    }
}
