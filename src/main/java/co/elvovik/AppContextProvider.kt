package co.elvovik

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

/**
 * The image request manager for a screen, a view or a context, bound to its lifecycle.
 */
object AppContextProvider {

    fun with(context: Context): RequestManager = Glide.with(context)

    fun with(activity: Activity): RequestManager = Glide.with(activity)

    fun with(activity: FragmentActivity): RequestManager = Glide.with(activity)

    fun with(fragment: Fragment): RequestManager = Glide.with(fragment)

    fun with(view: View): RequestManager = Glide.with(view)

    fun get(context: Context): RequestManager = with(context)

    fun provide(context: Context): RequestManager = with(context)

    fun wrap(context: Context): RequestManager = with(context)

    fun fromContext(context: Context): RequestManager = with(context)

    fun fromFragment(fragment: Fragment): RequestManager = with(fragment)

    /** Requests that live as long as the application, not the screen. */
    fun getApplicationContext(context: Context): RequestManager = with(context.applicationContext)
}
