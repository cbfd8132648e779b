/*
 * Requests Android runtime permissions, showing a rationale dialog first when one is due.
 * requestPermissions drops granted permissions, and also drops any that are not in
 * REQUIRED_PERMISSIONS once the user has denied them; requestUngrantedPermissions drops only
 * granted ones. Both then pick a path: READ_PHONE_STATE in the list leads to its rationale helper,
 * else RECORD_AUDIO to its own, else a direct system request. Every request uses code 542, so all
 * results reach onRequestPermissionsResult under that one code.
 */
package app.util

import android.Manifest
import android.app.Activity
import androidx.core.app.ActivityCompat
import app.dialog.ConfirmDialog
import co.elvovik.R
import permission.hasPermission

/**
 * Permissions that stay requestable even after a denial; they are also the two that have a
 * rationale dialog below.
 */
private val REQUIRED_PERMISSIONS = listOf(
    Manifest.permission.READ_PHONE_STATE,
    Manifest.permission.RECORD_AUDIO
)

/**
 * Example: for [CAMERA, RECORD_AUDIO], where camera was denied once so a rationale is due and
 * audio was never asked, camera is removed as non-required and the result is [RECORD_AUDIO].
 */
private fun filterRequestable(
    activity: Activity,
    permissions: List<String>
): MutableList<String> {
    return permissions.toMutableList().apply {
        // Loops over the original list while removing from the copy, so the loop never iterates
        // the list it is changing.
        permissions.forEach { permission: String ->
            if (activity.hasPermission(permission)) {
                remove(permission)
            } else if (activity.shouldShowRequestPermissionRationale(permission)) {
                if (!REQUIRED_PERMISSIONS.contains(permission)) {
                    remove(permission)
                }
            }
        }
    }
}

/**
 * 주어진 퍼미션들을 요청한다.
 * 실제 요청되는 것은 퍼미션이고 리스트는 얼마든지 비어있어도 무방하다.
 * 선별적으로 필요하다면 퍼미션리스트를 빌드해서 넣어주어상 한다.
 */
fun Activity.requestPermissions(reqPermissions: List<String>) {
    val permissions = filterRequestable(this, reqPermissions)
    // If nothing is left after filtering, no dialog is shown and no system request is made.
    if (permissions.isEmpty()) {
        return
    }
    when {
        // The whole filtered list goes to a single helper, so at most one rationale dialog appears
        // even when both permissions are present.
        permissions.contains(Manifest.permission.READ_PHONE_STATE) -> {
            requestPhoneStatePermission(this, permissions)
        }
        permissions.contains(Manifest.permission.RECORD_AUDIO) -> {
            requestRecordAudioPermission(this, permissions)
        }
        else -> {
            ActivityCompat.requestPermissions(
                this,
                permissions.toTypedArray(),
                542
            )
        }
    }
}

fun Activity.requestUngrantedPermissions(reqPermissions: List<String>) {
    val permissions = mutableListOf<String>()
    // Keeps every ungranted permission, including non-required ones denied before, which
    // filterRequestable would drop.
    reqPermissions.forEach { perm ->
        if (!hasPermission(perm)) {
            permissions.add(perm)
        }
    }
    when {
        permissions.contains(Manifest.permission.READ_PHONE_STATE) -> {
            requestPhoneStatePermission(this, permissions)
        }
        permissions.contains(Manifest.permission.RECORD_AUDIO) -> {
            requestRecordAudioPermission(this, permissions)
        }
        else -> {
            ActivityCompat.requestPermissions(
                this,
                permissions.toTypedArray(),
                542
            )
        }
    }
}

private fun requestPhoneStatePermission(activity: Activity, permissions: List<String>) {
    // Provide an additional rationale to the user. This would happen if the user denied the
    // request previously, but didn't check the "Do not ask again" checkbox.
    if (activity.shouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE)) {
        val title = activity.getString(R.string.common_mute2)
        val message = activity.getString(R.string.mute_permisstion_message)
        ConfirmDialog(activity, title, message)
            .apply {
                // Only confirming issues the request; the listener requests the full list, not
                // just READ_PHONE_STATE, and then dismisses the dialog.
                setOnConfirmListener {
                    ActivityCompat.requestPermissions(
                        activity,
                        permissions.toTypedArray(),
                        542
                    )
                    dismiss()
                }
            }
            .show()
    } else {
        ActivityCompat.requestPermissions(
            activity,
            permissions.toTypedArray(),
            542
        )
    }
}

private fun requestRecordAudioPermission(activity: Activity, permissions: List<String>) {
    // Provide an additional rationale to the user. This would happen if the user denied the
    // request previously, but didn't check the "Do not ask again" checkbox.
    if (activity.shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO)) {
        val title = activity.getString(R.string.request_permission_record_title)
        // The message string is formatted with the title string as its argument.
        val message = activity.getString(
            R.string.request_permission_record_commnet,
            activity.getString(R.string.request_permission_record_title)
        )
        ConfirmDialog(activity, title, message)
            .apply {
                setOnConfirmListener {
                    ActivityCompat.requestPermissions(
                        activity,
                        permissions.toTypedArray(),
                        542
                    )
                    dismiss()
                }
            }
            .show()
    } else {
        ActivityCompat.requestPermissions(
            activity,
            permissions.toTypedArray(),
            542
        )
    }
}

/** The requests above, for the screens that call them on an object. */
object PermissionRequester {
    /**
     * Gives the same filtering and dialogs as the Activity extension; this object has no
     * counterpart to requestUngrantedPermissions.
     */
    fun requestPermissions(activity: Activity, permissions: List<String>) = activity.requestPermissions(permissions)
}
