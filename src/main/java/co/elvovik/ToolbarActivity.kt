/*
 * Base activity that installs a Toolbar as the action bar, finishes on the home/up button, mirrors
 * setTitle onto the toolbar and debounces menu taps. Call an init method first: each one stores
 * the toolbar that setTitle writes to.
 */
package co.elvovik

import android.os.Handler
import android.view.MenuItem
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import app.util.SupportUtils

abstract class ToolbarActivity : AppCompatActivity() {
    private var isMenuActive = false

    /**
     * The first call returns false and blocks further calls, which return true for the next 600
     * ms.
     */
    fun activeMenu(): Boolean {
        if (isMenuActive) return true
        isMenuActive = true

        Handler().postDelayed({ isMenuActive = false }, 600L)

        return false
    }

    fun setCloseBtnIcon(@DrawableRes closeIconRes: Int = R.drawable.action_menu_close) {
        supportActionBar?.setHomeAsUpIndicator(closeIconRes)
    }

    fun initDisabledHomeToolbar(toolbar: Toolbar) {
        this.toolbar = toolbar
        setSupportActionBar(toolbar)

        supportActionBar?.run {
            setDisplayShowHomeEnabled(false)

            setDisplayHomeAsUpEnabled(false)
            setHomeButtonEnabled(false)
            setDisplayShowTitleEnabled(false)
        }
    }

    /**
     * setSupportActionBar must come before initToolbar, because initToolbar configures
     * supportActionBar.
     */
    fun initTitleToolbar(toolbar: Toolbar) {
        setSupportActionBar(toolbar)
        initToolbar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
    }

    fun initToolbar(toolbar: Toolbar) {
        this.toolbar = toolbar
        supportActionBar?.run {
            setDisplayShowHomeEnabled(true)

            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
        }

        SupportUtils.helpers.setStatusBarColor2(this)
    }

    /**
     * The isActive property below wraps this function; its getter is renamed on the JVM because
     * its default name would clash with this one.
     */
    fun isActive(): Boolean = when {
        SupportUtils.helpers.isActivityFinishing(this) -> false
        else -> true
    }

    /** isActive() read as a property. */
    @get:JvmName("isActiveValue")
    val isActive: Boolean
        get() = isActive()

    fun isFinished(): Boolean = isDestroyed || isFinishing

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    fun setCloseBtnEnable(enable: Boolean) {
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(enable)
        }
    }

    private var toolbar: Toolbar? = null

    override fun setTitle(title: CharSequence) {
        super.setTitle(title)
        toolbar?.run {
            this.title = title
        }
    }

    fun setTitleOnToolbar(enable: Boolean) {
        supportActionBar?.setDisplayShowTitleEnabled(enable)
    }

    /**
     * Inside run, setTitle resolves to Toolbar.setTitle(int), so the toolbar gets the resource
     * title and this method is not called again.
     */
    override fun setTitle(titleId: Int) {
        super.setTitle(titleId)
        toolbar?.run {
            setTitle(titleId)
        }
    }
}
