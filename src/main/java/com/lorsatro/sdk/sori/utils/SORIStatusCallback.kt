package com.lorsatro.sdk.sori.utils

import com.lorsatro.sdk.common.errors.SORIError
import com.lorsatro.sdk.sori.device.SORIAudioManager
import com.lorsatro.sdk.sori.status.SORIStatus

/**
 * @brief Callback instance. Returned with current status of library.
 */
interface SORIStatusCallback {
    /**
     * Provided main callback to send status to library users.
     */
    fun onSORIStatus(status: SORIStatus)

    /**
     * @brief Provided error callback to send errors to library users.
     */
    fun onSORIError(error: SORIError)

    /**
     * These methods have no default bodies, so every implementer must override this one too, even
     * when it ignores device changes.
     */
    fun onSORIDeviceInfo(selectedAudioDevice : SORIAudioManager.AudioDevice, whereUseIt: SORIAudioManager.WhereUseIt)
}
