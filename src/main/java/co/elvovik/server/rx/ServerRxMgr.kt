/*
 * Base class for RxJava server calls: it collects subscriptions in one lazily created
 * CompositeDisposable that destroy() clears, and turns both responses and failures into a recorded
 * latest error code plus user-facing toasts or dialogs. Successful JSON responses go through
 * nextProcess, which records the derived status code and then hands the container to the listener.
 * Failures go through onErrorProcess, which picks a handleException overload by exception type.
 * Each handler records a code in ServerMgr, and getErrorMessage maps those same codes to text.
 * Subclasses choose threads with ioScheduler and uiScheduler.
 */
package co.elvovik.server.rx

import android.annotation.SuppressLint
import android.widget.Toast
import co.elvovik.R
import co.elvovik.SpoonApplication
import co.elvovik.core.model.common.ServerStatus
import co.elvovik.login.LoginManager
import co.elvovik.model.Container
import co.elvovik.model.JsonCastContainer
import co.elvovik.server.OnServerListener
import co.elvovik.server.ServerMgr
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import app.dialog.ConfirmDialog5
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import app.util.ToastUtil
import retrofit2.HttpException
import retrofit2.Retrofit

/**
 * desc : ServerRxMgr.
 */
@SuppressLint("CheckResult")
@Suppress("MagicNumber")
abstract class ServerRxMgr {

    /**
     * disposable lazy
     */
    private val disposable: CompositeDisposable by lazy { CompositeDisposable() }

    /**
     * IO_scheduler lazy
     */
    protected val ioScheduler: Scheduler by lazy { Schedulers.io() }

    /**
     * UI_scheduler lazy
     */
    protected val uiScheduler: Scheduler by lazy { AndroidSchedulers.mainThread() }

    companion object {

        /**
         * httpCode에 따른 errorMessage 반환한다.
         */
        fun getErrorMessage(code: Int): String =
            when (code) {
                // Codes 200 to 500 and 429 are HTTP statuses, while 9998, 9999, 10000 and 10001
                // are the local codes set by the non-HTTP handlers below; any other code,
                // including 0 when there is no response, gives "Unknown Error".
                200 -> "Success"
                400 -> "BAD REQUEST. (If the parameter is missing)"
                401 -> "Unauthorized User"
                404 -> "BAD REQUEST (Missing or unformatted information)"
                500 -> "Server Error"
                9999 -> "Unknown Error NOT HttpException"
                9998 -> "Network Connect Fail UnknownHostException"
                10000 -> "Timeout Exception"
                10001 -> "JSon Syntax Exception"
                // These two read localized strings through the application context, so that
                // context must already be available.
                429 -> SpoonApplication.appContext.getString(R.string.result_over_try_server_error)
                30001 -> SpoonApplication.appContext.getString(R.string.live_network_30001)
                else -> "Unknown Error"
            }
    }

    /**
     * 등록된 구독을 모두 해제한다.
     */
    fun destroy() {
        // A disposed CompositeDisposable disposes anything added to it afterwards at once, so
        // destroy should be the last call made on this manager.
        if (!disposable.isDisposed) disposable.dispose()
    }

    /**
     * 스톰 서버에서 정의한 httpCode를 반환한다.
     */
    fun <T> getStatusCode(container: Container<T>): Int {
        val statusCode = container.statusCode
        // A 200 whose container is empty is reported as 300, so it stays separate from a plain
        // success. For example, 200 with isEmpty() true gives 300, and 404 stays 404.
        return if (statusCode == 200 && container.isEmpty()) 300 else statusCode
    }

    /**
     * [disposable]에 [subscribe]를 add한다.
     */
    fun addDisposable(subscribe: Disposable) {
        disposable.add(subscribe)
    }

    /**
     * [disposable]에 this를 addDisposable(this)한다.
     */
    protected fun Disposable.addTo() {
        // Lets a subscription chain end with .addTo() instead of wrapping it in addDisposable.
        addDisposable(this)
    }

    /**
     * The extension addTo also compiles to addTo(Disposable) on the JVM, so this name keeps the
     * two signatures from clashing.
     */
    @JvmName("addToDisposables")
    protected fun addTo(subscribe: Disposable) = addDisposable(subscribe)

    /**
     * retrofit subscriber의 json서버에 대한 성공 응답 값을 처리한다.
     */
    fun nextProcess(listener: OnServerListener<JsonCastContainer>, container: JsonCastContainer) {
        val statusCode = getStatusCode(container)
        // The code is recorded before the listener runs, so a listener that reads ServerMgr's
        // latest code sees this response's code.
        ServerMgr.setLatestErrorCode(statusCode)
        listener.onLoadContainer(true, container)
    }

    /**
     * HttpException에 대한 error 응답 처리한다.
     */
    private fun handleException(e: HttpException) {
        val response = e.response()
        // When there is no response the code is 0. That code falls to the else branch, where a
        // null response is not equal to false, so no toast is shown.
        val code = response?.code() ?: 0
        val message = getErrorMessage(code)
        ServerMgr.setLatestErrorCode(code)

        val textErrorMessage = "SERVER_RESPONSE Error Code : $code\n" +
            "Url : ${response?.raw()?.request?.url}\n" +
            "Message : $message"

        when (code) {
            401 -> {
                // On 401 the user is logged out before the toast appears.
                LoginManager.logoutIfNotSkip()
                ToastUtil.showToast(textErrorMessage)
            }
            403 -> {
                ToastUtil.showToast(textErrorMessage)
            }
            429 -> {
                ToastUtil.showMessage(message, Toast.LENGTH_LONG)
            }
            503 -> {
                // The 503 body is parsed as ServerStatus JSON and shown in a dialog. A parse
                // failure falls back to the toast, and a null body shows nothing.
                val errorBody = e.response()?.errorBody()?.charStream()?.readText()
                errorBody?.let {
                    try {
                        val t = object : TypeToken<ServerStatus>(){}.type
                        val serverStatus = Gson().fromJson<ServerStatus>(errorBody, t)
                        ConfirmDialog5.show(serverStatus.subject, serverStatus.contents)
                    } catch (t: Throwable) {
                        ToastUtil.showToast(textErrorMessage)
                    }
                }

            }
            // A 400 shows nothing to the user, and its code has already been recorded above.
            400 -> {
                return
            }
            else -> {
                // Other codes show a toast only when a response exists and reports that it was
                // unsuccessful.
                if (response?.isSuccessful == false) ToastUtil.showToast(textErrorMessage)
                return
            }
        }
    }

    /**
     * error에 대한 timeoutException 처리한다.
     */
    private fun handleException(retrofit: Retrofit, e: SocketTimeoutException) {
        // The non-HTTP handlers each record their local code and show the base URL, not the URL of
        // the failed request.
        ToastUtil.showToast("TimeOut Error : " + retrofit.baseUrl(), Toast.LENGTH_LONG)
        ServerMgr.setLatestErrorCode(10000)
        e.printStackTrace()
    }

    /**
     * error에 대한 UnknownHostException 처리한다
     */
    private fun handleException(retrofit: Retrofit, e: UnknownHostException) {
        ToastUtil.showToast(" Network Connect Fail Error : ${retrofit.baseUrl()}")
        ServerMgr.setLatestErrorCode(9998)
        e.printStackTrace()
    }

    /**
     * error에 대한 JsonSyntaxException 처리한다
     */
    private fun handleException(retrofit: Retrofit, e: JsonSyntaxException) {
        ToastUtil.showToast(" JsonSyntaxException Error : ${retrofit.baseUrl()}")
        ServerMgr.setLatestErrorCode(10001)
        e.printStackTrace()
    }

    /**
     * error에 대한 Throwable 처리한다.
     */
    private fun handleException(retrofit: Retrofit, e: Throwable) {
        ToastUtil.showToast("UNKNOWN Error : " + retrofit.baseUrl(), Toast.LENGTH_LONG)
        ServerMgr.setLatestErrorCode(9999)
        e.printStackTrace()
    }

    /**
     * throw 된 error를 처리하기 위해 다른 스트림으로 나눈다.
     */
    fun onErrorProcess(throwable: Throwable, retrofit: Retrofit) {
        // Kotlin's when takes the first matching branch, so the specific exception types must come
        // before the catch-all. The smart cast on each branch selects the matching overload.
        when (throwable) {
            is HttpException -> handleException(throwable)
            is SocketTimeoutException -> handleException(retrofit, throwable)
            is UnknownHostException -> handleException(retrofit, throwable)
            is JsonSyntaxException -> handleException(retrofit, throwable)
            else -> handleException(retrofit, throwable)
        }
    }

}
