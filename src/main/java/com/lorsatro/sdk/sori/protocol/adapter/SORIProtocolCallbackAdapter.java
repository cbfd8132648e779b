/*
 * Turns numeric protocol errors into SORIError reports for the broadcast error callback held by
 * the configuration. Each major code has its own rule: some sub codes are dropped without any
 * report, some majors map to a fixed error code, and unlisted majors pass through with the sub
 * code as text.
 */
package com.lorsatro.sdk.sori.protocol.adapter;

import com.lorsatro.sdk.common.errors.SORIError;
import com.lorsatro.sdk.sori.configuration.SORIConfig;
import com.lorsatro.sdk.sori.protocol.SORIProtocolCallback;

public final class SORIProtocolCallbackAdapter implements SORIProtocolCallback {
    private final SORIConfig config;

    public SORIProtocolCallbackAdapter(SORIConfig config) {
        this.config = config;
    }

    @Override
    public void onProtocolError(int majorCode, int subCode, String message) {
        // A null message is replaced by text holding the sub code, e.g. sub code 7 gives "Message
        // is null. status code(7)".
        if (message == null) {
            message = "Message is null. status code(" + subCode + ")";
        }
        SORIError error;
        // 일부 서브 코드는 에러로 전달하지 않음
        switch (majorCode) {
            // For major 260, sub codes 1000, 1001, 1002 and 5002 produce no report; any other sub
            // code is reported as 103112.
            case 260:
                if (subCode != 1000 && subCode != 1001 && subCode != 1002 && subCode != 5002) {
                    error = new SORIError(103112, message);
                    config.getErrorCallback().onBroadcastError(error);
                }
                break;
            // Unlike the other cases, 263 reports the major code itself as the error code.
            case 263:
                if (subCode != 6 && subCode != 8 && subCode != 9) {
                    error = new SORIError(majorCode, message);
                    config.getErrorCallback().onBroadcastError(error);
                }
                break;
            // Major 269 is reported for every sub code.
            case 269:
                error = new SORIError(103111, message);
                config.getErrorCallback().onBroadcastError(error);
                break;
            case 270:
                if (subCode != 5004) {
                    error = new SORIError(103113, message);
                    config.getErrorCallback().onBroadcastError(error);
                }
                break;
            case 514:
                if (subCode != -22) {
                    error = new SORIError(103114, message);
                    config.getErrorCallback().onBroadcastError(error);
                }
                break;
            case 515:
                if (subCode != -7 && subCode != -12 && subCode != -13 && subCode != -14 && subCode != -22) {
                    error = new SORIError(103114, message);
                    config.getErrorCallback().onBroadcastError(error);
                }
                break;
            // Major 516 is always reported: sub code -3 yields 103110 with no message, any other
            // sub code yields 103114 with the message.
            case 516:
                if (subCode == -3) {
                    error = new SORIError(103110);
                } else {
                    error = new SORIError(103114, message);
                }
                config.getErrorCallback().onBroadcastError(error);
                break;
            // Unlisted majors keep their own code and carry the sub code as text, so the message
            // is not passed on; e.g. major 300 with sub code 4 becomes SORIError(300, "4").
            default:
                error = new SORIError(majorCode, Integer.toString(subCode));
                config.getErrorCallback().onBroadcastError(error);
                break;
        }
    }
}
