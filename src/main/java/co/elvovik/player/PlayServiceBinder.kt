/*
 * Holds one process-wide binding to SpoonPlayService through the application context. bind stores
 * the callback and starts binding. When the connection delivers a LocalBinder, its service is
 * stored and the callback receives it. disconnect unbinds only while bound is set, and a lost
 * connection clears the stored service without calling the callback.
 */
package co.elvovik.player

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import co.elvovik.SpoonApplication

object PlayServiceBinder {
    private var bound = false
    private val connection = PlayServiceConnection()
    private var service: SpoonPlayService? = null
    /**
     * Must be set, normally by bind, before setService receives a non-null service, or reading
     * this lateinit property throws.
     */
    private lateinit var onServiceConnectedCallback: (SpoonPlayService) -> Unit

    @JvmStatic
    fun setBound(value: Boolean) {
        bound = value
    }

    fun bind(onConnected: (SpoonPlayService) -> Unit) {
        setOnServiceConnected(onConnected)
        val context = SpoonApplication.appContext
        context.bindService(Intent(context, SpoonPlayService::class.java), connection, Context.BIND_AUTO_CREATE)
        bound = true
    }

    fun getOnServiceConnected(): ((SpoonPlayService) -> Unit) {
        return onServiceConnectedCallback
    }

    fun setOnServiceConnected(value: ((SpoonPlayService) -> Unit)) {
        onServiceConnectedCallback = value
    }

    fun getService(): SpoonPlayService? {
        return service
    }

    fun setService(value: SpoonPlayService?) {
        service = value
        // A null value only clears the field, so clearing never fires the callback.
        value?.apply {
            getOnServiceConnected()(this)
        }
    }

    fun setServiceSilently(value: SpoonPlayService?) {
        service = value
    }

    fun clearService() {
        setService(null)
    }

    fun disconnect() {
        if (bound) {
            try {
                SpoonApplication.appContext.unbindService(connection)
                bound = false
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            }
        }
    }

    private class PlayServiceConnection : ServiceConnection {

        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            // Cast the IBinder and get the SpoonPlayService instance
            val binder = service as? SpoonPlayService.LocalBinder
            // A binder of another type casts to null, which clears the service without calling the
            // callback.
            setService(binder?.getService())
        }

        override fun onServiceDisconnected(name: ComponentName) {
            setServiceSilently(null)
            // The binding stays registered until unbindService is called.
            setBound(true)
            clearService()
        }
    }


}
