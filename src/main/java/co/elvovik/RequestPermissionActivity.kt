/*
 * Shows a screen that explains a missing permission and leads to the system settings. The int
 * extra "permission" picks which name string goes into the comment template. The app-info button
 * opens this app's details page in system settings and closes the screen, while the finish and
 * close buttons only close it.
 */
package co.elvovik

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.TextView

class RequestPermissionActivity : ToolbarActivity() {

    private fun openAppSettings() {
        val intent = Intent().apply {
            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            // The package scheme plus this app's package name is the form of data the
            // details-settings action reads.
            data = Uri.fromParts("package", packageName, null)
        }
        startActivity(intent)
        // Finishing right after launching settings removes this screen from the back stack, so
        // coming back from settings does not show it again.
        finish()
    }

    private fun onAppInfoClicked(view: View) {
        openAppSettings()
    }

    private fun onFinishClicked(view: View) {
        finish()
    }

    private fun onCloseClicked(view: View) {
        finish()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_request_permission)

        // A value of -1 means the extra is absent. In that case, and for any value other than 1, 2
        // or 3, the comment keeps the layout's own text.
        val permission: Int = intent.getIntExtra("permission", -1)
        if (permission != -1) {
            val tvComment = findViewById<View>(R.id.tv_comment) as TextView
            when (permission) {
                1 -> {
                    tvComment.text = String.format(getString(R.string.request_permission_comment),
                            getString(R.string.request_permission_contant))
                }
                2 -> {
                    tvComment.text = String.format(getString(R.string.request_permission_comment),
                            getString(R.string.request_permission_record_store))
                }
                3 -> {
                    tvComment.text = String.format(getString(R.string.request_permission_comment),
                            getString(R.string.request_permission_image_store))
                }
            }
        }

        findViewById<View>(R.id.btn_app_permission_info).setOnClickListener { onAppInfoClicked(it) }
        findViewById<View>(R.id.btn_finish).setOnClickListener { onFinishClicked(it) }
        findViewById<View>(R.id.btn_close).setOnClickListener { onCloseClicked(it) }
    }

    companion object {

    }
}
