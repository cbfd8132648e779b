package permission

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/**
 * Run-time permission checks: whether all of the given permissions are granted, and whether the
 * system advises explaining one of them before asking.
 */
object PermissionUtils {

    fun hasPermission(context: Context, vararg permissions: String): Boolean =
        permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }

    fun hasPermissions(context: Context, vararg permissions: String): Boolean = hasPermission(context, *permissions)

    fun isGranted(context: Context, vararg permissions: String): Boolean = hasPermission(context, *permissions)

    fun shouldShowRationale(activity: Activity, vararg permissions: String): Boolean =
        permissions.any { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }
}

fun Context.hasPermission(permission: String): Boolean = PermissionUtils.hasPermission(this, permission)

fun Context.hasPermissions(vararg permissions: String): Boolean = PermissionUtils.hasPermission(this, *permissions)

/** False while the fragment has no context. */
fun Fragment.hasPermissions(vararg permissions: String): Boolean =
    context?.let { PermissionUtils.hasPermission(it, *permissions) } ?: false

fun Fragment.isPermissionGranted(permission: String): Boolean = hasPermissions(permission)
