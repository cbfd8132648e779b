/*
 * Reports connectivity for cellular or Wi-Fi networks through two callbacks. After register, each
 * available network fires onConnected. A lost network fires onDisconnected only when no active
 * network remains. With a null ConnectivityManager, register and unregister do nothing.
 */
package app.util

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest

class NetworkStateMonitor(
    private val connectivityManager: ConnectivityManager?,
    private val onConnected: () -> Unit,
    private val onDisconnected: () -> Unit,
) : ConnectivityManager.NetworkCallback() {

    fun register() {
        connectivityManager?.registerNetworkCallback(
            NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .build(),
            this,
        )
    }

    fun unregister() {
        connectivityManager?.unregisterNetworkCallback(this)
    }

    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        onConnected()
    }

    override fun onLost(network: Network) {
        super.onLost(network)
        // If Wi-Fi drops while cellular stays active, no disconnect is reported.
        if (connectivityManager?.activeNetwork == null) {
            onDisconnected()
        }
    }
}
