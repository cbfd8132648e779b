/*
 * Each function forwards one call unchanged to a member under another name, so AddCastActivity's
 * calls resolve without changing those classes.
 */
package co.elvovik.cast

import android.net.Uri
import androidx.fragment.app.FragmentActivity
import app.dialog.KeywordInputDialog
import app.util.CropFileUtils
import app.util.formatClock
import co.elvovik.AppContextProvider
import co.elvovik.util.DateFormatUtil
import co.elvovik.view.EqualizerView
import co.elvovik.view.SpoonTagView
import java.text.SimpleDateFormat
import java.util.Locale

/*
 * The names AddCastActivity calls for helpers that the tree holds under other names.
 */

/** The category picker, KeywordCategoryDialog. */
typealias KeywordPickerFragment = KeywordCategoryDialog

/**
 * The standard-library with needs a block, so this resolves to the provider's own one-argument
 * with.
 */
fun AppContextProvider.requestManager(activity: FragmentActivity) = with(activity)

fun KeywordInputDialog.setHint(textId: Int) = setHintText(textId)

fun KeywordInputDialog.setPositiveText(textId: Int) = setConfirmText(textId)

/**
 * Returns the duration in seconds as a Double, exactly as getAudioDurationSec gives it.
 */
fun CropFileUtils.Companion.getDurationSeconds(uri: Uri?): Double = getAudioDurationSec(uri)

fun CropFileUtils.Companion.isSupportedAudio(name: String): Boolean = isAudioFile(name)

fun CropFileUtils.Companion.cacheDirectory(): String = getOrCreateCropDir()

/** A file name from the current time, e.g. 20240105_093012. */
fun CropFileUtils.Companion.newImageName(): String =
    SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(System.currentTimeMillis())

/** Milliseconds as mm:ss. */
fun DateFormatUtil.formatDuration(millis: Int): String = formatClock(millis)

/**
 * Reads the view's isAnimating flag.
 */
fun EqualizerView.isRunning(): Boolean = isAnimating

fun EqualizerView.start() = startAnimation()

/**
 * uniformSize is passed straight to initialize as its second argument.
 */
fun SpoonTagView.setTags(tags: List<String>?, uniformSize: Boolean) = initialize(tags, uniformSize)
