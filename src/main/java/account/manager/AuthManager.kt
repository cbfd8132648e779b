/*
 * Runs the account session: sign-in through social, email, phone or Apple paths, sign-up,
 * sign-out, account linking and jwt refresh, with HTTP failures mapped to domain exceptions.
 * Tokens from a login call stay in the jwt and refreshToken fields until onAuthSuccess copies them
 * into authRepo. authRepo is the store that isLoggedIn, getBearerToken and isExpiredIn read. After
 * a successful sign-in, the user and login type are saved, a once-a-minute expiry check starts and
 * the balance is loaded. clearSession undoes this: it stops the refresh loop, wipes authRepo and
 * blanks the in-memory tokens.
 */
package account.manager

import android.util.Log
import app.api.AccountRepository
import app.api.ServerConfig2 as SpoonServerRepository
import app.error.mapping.code
import app.error.mapping.toLogMessage
import app.error.mapping.toSpoonException
import app.repository.AuthRepositoryImpl
import app.util.AppLogTracker
import app.util.AppInfo
import app.util.retryOnCodes as onErrorRetryOnly
import app.util.unwrapResponse
import analytics.AnalyticsManager
import co.elvovik.core.model.applog.LogEvent
import co.elvovik.core.model.auth.AccountsData
import co.elvovik.core.model.auth.AuthData
import co.elvovik.core.model.auth.LinkInfo
import co.elvovik.core.model.auth.LoginType
import co.elvovik.core.model.auth.PhoneCreateAuthData
import co.elvovik.core.model.http.PhoneAccountCheck
import co.elvovik.core.model.http.ReqDeviceInfo
import co.elvovik.core.model.http.ReqLogin
import co.elvovik.core.model.http.ReqResetEmailPassword
import co.elvovik.core.model.http.ReqSignUp
import co.elvovik.core.model.http.ReqUpdatePassword
import co.elvovik.core.model.http.ResetPhonePasswordReq
import co.elvovik.core.model.live.CurrentLive
import co.elvovik.core.model.result.ResultWrapper
import co.elvovik.data.sources.remote.api.models.AuthErrorResp
import co.elvovik.data.sources.remote.api.models.BanData
import co.elvovik.data.sources.remote.api.models.LegacyBanErrorResp
import co.elvovik.domain.models.Author
import co.elvovik.domain.exceptions.AlreadyExistException
import co.elvovik.domain.exceptions.BadAuthRequestException
import co.elvovik.domain.exceptions.BanUserException
import co.elvovik.domain.exceptions.BlockUserException
import co.elvovik.domain.exceptions.DormantUserException
import co.elvovik.domain.exceptions.ExpiredAuthTokenException
import co.elvovik.domain.exceptions.InvalidExtTokenException
import co.elvovik.domain.exceptions.NotExistUserException
import co.elvovik.domain.exceptions.NotRejoinableException
import co.elvovik.domain.exceptions.SpoonException
import co.elvovik.domain.exceptions.UnauthorizedException
import co.elvovik.domain.models.UserItem
import co.elvovik.live.LiveStarter
import co.elvovik.login.FacebookLogin
import co.elvovik.login.GoogleLogin
import co.elvovik.login.LoginInfo
import co.elvovik.login.LoginManager
import co.elvovik.login.TwitterLogin
import co.elvovik.store.StoreManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import net.api.BillingApi
import api.SpoonApi
import retrofit2.HttpException
import rx.RxSchedulers
import java.util.concurrent.TimeUnit
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds

/**
 * Sign-in, sign-up and jwt refresh; auth data is kept through [authRepo].
 */
class AuthManager(
  private val authRepo: AccountRepository,
  private val spoonServerRepo: SpoonServerRepository,
  private val rxSchedulers: RxSchedulers,
  private val sLogTracker: AppLogTracker,
) {

  companion object {
    /**
     * Tick period of the scheduled refresh check: one minute in milliseconds, paired with
     * TimeUnit.MILLISECONDS.
     */
    private const val MINUTE_1 = 60_000L
  }

  /**
   * Holds the balance fetch and the fire-and-forget logout call. clearDisposables clears it, but
   * clearSession does not.
   */
  private val balanceDisposables = CompositeDisposable()
  /**
   * Holds the scheduled refresh loop. It is cleared before each restart, so only one interval
   * subscription lives here at a time. clearSession and clearDisposables also clear it.
   */
  private val refreshDisposables = CompositeDisposable()
  /**
   * Scheduled-loop threshold: a refresh starts once the jwt expires within this many ms. The
   * default is one minute, and updateRefreshIntervals changes it.
   */
  private var refreshIntervalMs = 60 * 1_000L
  /**
   * Set together with refreshIntervalMs by updateRefreshIntervals: 20 seconds for short-lived
   * tokens, 10 minutes for tokens of two hours or more.
   */
  private var refreshMarginMs = 20 * 1_000L
  /**
   * Tokens from the latest login call, held only in memory until onAuthSuccess stores them. signUp
   * sends this jwt, so it relies on an earlier signIn having filled it.
   */
  private var jwt = ""
  private var refreshToken = ""

  private val billingService: BillingApi
    get() = spoonServerRepo.getTimeouts()

  private val spoonApi: SpoonApi
    get() = spoonServerRepo.getMedia()

  /**
   * userId와 deviceUUID로 jwt를 refresh 처리한다.
   * @return Jwt와 refresh jwt를 리턴한다.
   */
  private fun refreshAuthToken(): Single<Pair<String, String>> {
    // A missing payload means there is no stored jwt to refresh from. It is reported as a plain
    // 401 SpoonException, not an UnauthorizedException.
    val payload = authRepo.getJwtPayload() ?: return Single.error(SpoonException(401, "jwtPayload is null"))
    val (userId, deviceUuid) = payload

    // -1 is the value getUserId returns when no payload exists, so a refresh for it is refused
    // before any request.
    if (userId == -1) {
      return Single.error(UnauthorizedException(401, "refreshToken failed: userId is -1"))
    }

    // issueAuthCode yields the new jwt and refresh jwt. Its errors are mapped and logged under
    // AUTH_REFRESH before reaching the caller.
    return authRepo.issueAuthCode(userId, deviceUuid)
      .withErrorLogging(
        event = LogEvent.AUTH_REFRESH,
        logTag = "failed"
      )
      .doOnSuccess { (newJwt, _) ->
        val refreshedPayload = AuthRepositoryImpl.parseJwtPayload(newJwt)

        // The new jwt is decoded only to log its expiry. If it fails to parse, the log reads
        // "expire: null".
        sLogTracker.logEvent(
          LogEvent.AUTH_REFRESH,
          mapOf(
            "type" to "success",
            "data" to "expire: ${refreshedPayload?.readableExpiredTime}"
          )
        )
      }
  }

  /**
   * Ticks at once and then every minute, refreshing whenever the stored jwt expires within
   * refreshIntervalMs. Example: with the default 60 000 ms and a jwt 45 s from expiry, 45 000 <=
   * 60 000, so the first tick refreshes.
   */
  private fun startScheduledRefresh() {
    // Without a stored access token there is nothing to refresh, so no loop is started.
    if (!isLoggedIn()) return
    // Drops any earlier loop so that repeated sign-ins do not stack intervals.
    refreshDisposables.clear()

    Observable.interval(0L, MINUTE_1, TimeUnit.MILLISECONDS)
      .filter { isExpiredIn(refreshIntervalMs) }
      .flatMap {
        sLogTracker.logEvent(LogEvent.AUTH_SCHEDULED_REFRESH, mapOf("type" to "expired"))
        // A failed refresh is logged and turned into an empty stream, so one failure does not end
        // the interval. The next tick tries again.
        refreshAuthToken().toObservable()
          .doOnError { sLogTracker.logFailure(LogEvent.AUTH_SCHEDULED_REFRESH, "failed", it) }
          .onErrorResumeNext(Observable.empty<Pair<String, String>>())
      }
      .subscribeOn(rxSchedulers.ioScheduler())
      .subscribe(
        {
          // Runs once per successful refresh, not once per tick.
          sLogTracker.logEvent(
            LogEvent.AUTH_SCHEDULED_REFRESH,
            mapOf("type" to "success")
          )
        },
        {
          // Reached only by errors outside the per-refresh handler, since refresh errors are
          // already swallowed inside flatMap.
          sLogTracker.logFailure(LogEvent.AUTH_SCHEDULED_REFRESH, "failed", it)
        }
      )
      .addTo(refreshDisposables)
  }

  // region: Login

  fun signIn(
    loginType: LoginType,
    snsToken: String?,
    tokenSecret: String?,
    login: ReqLogin
  ): Single<UserItem> {
    // Start of every attempt is logged with the login type, before the request is validated.
    sLogTracker.logEvent(
      LogEvent.AUTH_SIGN_IN,
      mapOf("type" to "start", "data" to loginType.title)
    )

    // A null request fails at once with BadAuthRequestException, before any network call.
    val authReq = AuthData.create(loginType, snsToken, tokenSecret)
      ?: return Single.error(BadAuthRequestException())

    // Apple sign-in skips authRepo.login and reuses the jwt pair already held in LoginManager's
    // profile draft. Every other type first exchanges its credentials for a jwt pair.
    val signInSingle = if (loginType == LoginType.APPLE) {
      jwt = LoginManager.getProfileDraft().jwt
      refreshToken = LoginManager.getProfileDraft().jwtRefresh
      spoonApi.signIn("Bearer ${getJwt()}", login)
    } else {
      authRepo.login(authReq).flatMap { (jwt, refreshToken) ->
        this.jwt = jwt
        // Kept only in the fields for now. Storing waits for onAuthSuccess, so a rejected or
        // unknown user leaves no saved token.
        this.refreshToken = refreshToken
        spoonApi.signIn("Bearer $jwt", login)
      }
    }

    val loginSingle = signInSingle
      .withErrorLogging()
      .unwrapResponse()
      .map {
        when {
          // An unknown account carries the fresh jwt in the exception, and the jwt field keeps it,
          // so a following signUp can use it.
          it.isAuthNotFound -> throw NotExistUserException(it.resultCode, jwtToken = jwt)
          // Dormant and blocked users become errors even though the server answered, so
          // onAuthSuccess never runs for them.
          it.isDormant -> throw DormantUserException(it.resultCode, it, "Bearer $jwt")
          it.isBlock -> throw BlockUserException(user = it)
          else -> it
        }
      }
      .doOnSuccess { userItem ->
        onAuthSuccess(userItem, loginType, snsToken, tokenSecret)
      }
      .doOnError { throwable ->
        sLogTracker.logFailure(LogEvent.AUTH_SIGN_IN, "failed", throwable, "loginType: ${loginType.title}")

        // Token errors wipe the whole session. A missing user leaves state as is so sign-up can
        // follow. Anything else, dormant and blocked included, only resets the social SDK login.
        when (throwable) {
          is UnauthorizedException,
          is InvalidExtTokenException,
          is ExpiredAuthTokenException -> clearSession()
          is NotExistUserException -> {
            // do nothing
          }
          else -> logoutFromSns(loginType)
        }
      }

    return loginSingle
  }

  /**
   * Logs in with the phone key and password, then registers the user through signUp using the
   * returned jwt.
   */
  fun signInPhone(loginInfo: LoginInfo, signUp: ReqSignUp): Single<UserItem> {
    // A null key is sent as an empty string.
    val authReq = PhoneCreateAuthData(loginInfo.key ?: "", loginInfo.pwd)

    return authRepo.login(authReq)
      .doOnError {
        // This handler sits before the signUp step, so only login failures clear the session here.
        clearSession()
      }.map { (jwt, refreshToken) ->
        this.jwt = jwt
        this.refreshToken = refreshToken
        jwt
      }.flatMap { jwt ->
        spoonApi.signUp("Bearer $jwt", signUp)
      }
      .withErrorLogging(LogEvent.AUTH_SIGN_UP_PHONE, "failed", "actType: ${authReq.actType}")
      .unwrapResponse()
      .doOnSuccess { userItem ->

        sLogTracker.logEvent(
          LogEvent.AUTH_SIGN_UP_PHONE, mapOf(
            "type" to "success",
            "data" to "actType: ${authReq.actType}"
          )
        )

        // Analytics is told about the login before onAuthSuccess stores anything.
        AnalyticsManager.trackLogin(LoginType.PHONE, userItem)

        // The phone number and password travel as snsToken and tokenSecret, so
        // saveLoginCredentials stores them in its PHONE branch.
        onAuthSuccess(
          userItem,
          LoginType.PHONE,
          loginInfo.phoneNumber,
          loginInfo.pwd
        )
      }
  }

  fun silentSignIn(loginType: LoginType, login: ReqLogin): Single<UserItem> {
    // With the default margin of 0, this is true only when the jwt has already expired or no
    // payload is stored (expiry read as 0).
    val jwtExpired = isExpiredIn()

    sLogTracker.logEvent(
      LogEvent.AUTH_SILENT_SIGN_IN,
      mapOf("type" to "expired: $jwtExpired", "data" to loginType.title)
    )

    // A var, so the dormant exception carries whichever bearer was actually sent, including the
    // refreshed one after a refresh.
    var usedBearer = getBearerToken()
    val silentSignInReqInfo =
      if (jwtExpired) {
        refreshAuthToken().flatMap { (newJwt, _) ->
          usedBearer = "Bearer $newJwt"
          spoonApi.signIn(usedBearer, login)
        }
      } else {
        spoonApi.signIn(usedBearer, login)
      }

    return silentSignInReqInfo
      .withErrorLogging()
      .onErrorRetryOnly()
      .unwrapResponse()
      .map {
        when {
          // Unlike signIn, no jwt is attached, since the stored session is reused.
          it.isAuthNotFound -> throw NotExistUserException(it.resultCode)
          it.isDormant -> throw DormantUserException(it.resultCode, it, usedBearer)
          it.isBlock -> throw BlockUserException(user = it)
          else -> it
        }
      }
      .doOnSuccess { userItem ->
        onSilentSignInComplete(userItem, loginType)
      }
      .doOnError { throwable ->
        sLogTracker.logFailure(LogEvent.AUTH_SILENT_SIGN_IN, "failed", throwable, "loginType: ${loginType.title}")

        // Same failure policy as signIn: token errors clear everything, a missing user changes
        // nothing, and other errors reset the SDK login.
        when (throwable) {
          is UnauthorizedException,
          is InvalidExtTokenException,
          is ExpiredAuthTokenException -> clearSession()
          is NotExistUserException -> {
            // do nothing
          }
          else -> logoutFromSns(loginType)
        }
      }
  }

  fun signUp(loginType: LoginType, signUp: ReqSignUp): Single<UserItem> {
    // Sends the in-memory jwt from a preceding signIn that ended in NotExistUserException, since
    // that signIn left the token only in memory.
    return spoonApi.signUp("Bearer $jwt", signUp)
      .withErrorLogging(
        event = LogEvent.AUTH_SIGN_UP,
        logTag = "failed",
        data = "${loginType.title}, ${signUp.nickname}"
      )
      .unwrapResponse()
      .doOnSuccess { userItem ->
        sLogTracker.logEvent(
          LogEvent.AUTH_SIGN_UP,
          mapOf("type" to "sign_up", "data" to "${loginType.title}, ${signUp.nickname}")
        )
        AnalyticsManager.trackLogin(loginType, userItem)
        onAuthSuccess(userItem, loginType)
      }
      .doOnError {
        // Any sign-up failure clears the session, in-memory jwt included, so a retry needs a new
        // signIn.
        clearSession()
      }
  }

  fun signOut() {
    if (isLoggedIn()) {
      // Fire-and-forget: the bearer and device uuid are read here, before clearSession below wipes
      // them, and clearSession does not wait for the reply.
      spoonApi.logout(
        getBearerToken(),
        ReqDeviceInfo(deviceUUID = getDeviceUuid(), buildNumber = AppInfo.buildNumber.toString())
      )
        .subscribeOn(rxSchedulers.ioScheduler())
        .subscribe(
          {
            sLogTracker.logEvent(LogEvent.AUTH_SIGN_OUT, mapOf("type" to "done"))
          },
          {
            Log.e("[SPOON_SERVICE]", "logout - fail [$it]")
            sLogTracker.logFailure(LogEvent.AUTH_SIGN_OUT, "done with error", it)
          }
        ).addTo(balanceDisposables)
    }

    clearSession()
  }

  // endregion

  // region: Etc

  suspend fun updatePassword(newPassword: String?): ResultWrapper<Unit> {
    // A null password is sent as an empty string.
    return authRepo
      .updatePassword(getBearerToken(), ReqUpdatePassword(newPassword.orEmpty()))
  }

  suspend fun deactivate(): ResultWrapper<Unit> {
    val bearerToken = getBearerToken()
    // Unlike the request built in signOut, this one sets confirmed.
    val deviceInfo = ReqDeviceInfo(
      deviceUUID = getDeviceUuid(),
      buildNumber = AppInfo.buildNumber.toString(),
      confirmed = "1"
    )

    val result = authRepo.sendDeviceInfo(bearerToken, deviceInfo)
    // Local state is wiped only after the server accepts. On failure the session stays and the
    // result is still returned.
    if (result is ResultWrapper.Success) {
      logoutFromSns(getLoginType())
      clearSession()
    }
    return result
  }

  fun addAccount(linkInfo: LinkInfo): Single<AccountsData> {
    // A link type that AuthData cannot build fails as a SpoonException before any request.
    val payload = AuthData.create(linkInfo) ?: return Single.error(SpoonException(message = "wrong login type"))

    return authRepo.linkAccounts(getBearerToken(), payload)
      .doOnSuccess { accountsData ->
        sLogTracker.logEvent(
          LogEvent.AUTH_ADD_ACCOUNT,
          mapOf("type" to "success", "data" to linkInfo.type.title)
        )

        // Only phone links store credentials locally. A missing password is stored as an empty
        // string.
        when (linkInfo.type) {
          LoginType.PHONE -> {
            setPhone(accountsData.phone)
            setPassword(linkInfo.password ?: "")
          }
          else -> {
            // do nothing
          }
        }
      }
      .withErrorLogging(LogEvent.AUTH_ADD_ACCOUNT, "failed", linkInfo.type.title)
      .doOnError {
        // Only token errors end the session; other link failures leave the user signed in.
        if (it is UnauthorizedException || it is ExpiredAuthTokenException) {
          clearSession()
        }
      }
  }

  fun checkPhoneAccount(profileKey: String): Single<PhoneAccountCheck> {
    return authRepo.checkPhoneAccount(profileKey)
  }

  suspend fun fetchAccounts(): ResultWrapper<AccountsData> {
    return authRepo.getAccounts(getBearerToken())
  }

  fun resetEmailPassword(email: String): Completable {
    val param = ReqResetEmailPassword(email)
    return authRepo.resetEmailPassword(param)
  }

  fun resetPhonePassword(password: String, key: String): Completable {
    val param = ResetPhonePasswordReq(password, key)
    return authRepo.resetPhonePassword(param)
  }

  fun checkAndRefresh(limitTime: Long): Completable {
    // Refreshes only when signed in and the jwt expires within limitTime ms. Otherwise it
    // completes at once with no request. Example: a limitTime of 300 000 is logged as "5min".
    if (isLoggedIn() && isExpiredIn(limitTime)) {
      return refreshAuthToken()
        .onErrorRetryOnly()
        .flatMapCompletable {
          // The new token pair is dropped here; the caller only sees success or failure.
          Completable.complete()
        }
        .doOnError {
          sLogTracker.logFailure(
            LogEvent.AUTH_CHECK_AND_REFRESH,
            "failed",
            it,
            data = "limit time: ${limitTime / 1_000 / 60}min"
          )
        }
    }
    return Completable.complete()
  }

  private fun saveLoginCredentials(
    userItem: UserItem,
    loginType: LoginType,
    snsToken: String? = null,
    tokenSecret: String? = null,
  ) {
    authRepo.setCurrentUser(userItem)
    authRepo.setLoginType(loginType)

    // Email or phone credentials are kept only when both parts are non-empty. Silent sign-in
    // passes nulls, so earlier credentials stay in place.
    when (loginType) {
      LoginType.EMAIL -> {
        if (!snsToken.isNullOrEmpty() && !tokenSecret.isNullOrEmpty()) {
          setEmail(snsToken)
          setPassword(tokenSecret)
        }
      }

      LoginType.PHONE -> {
        if (!snsToken.isNullOrEmpty() && !tokenSecret.isNullOrEmpty()) {
          setPhone(snsToken)
          setPassword(tokenSecret)
        }
      }

      else -> {
        // do nothing
      }
    }
  }

  private fun initSpoonBalance(userId: Int) {
    // Fetched on io and written on main. A failure leaves the previous StoreManager balance
    // untouched.
    billingService.getSpoonBalance(userId)
      .subscribeOn(rxSchedulers.ioScheduler())
      .observeOn(rxSchedulers.mainScheduler())
      .subscribe(
        {
          StoreManager.setSpoonBalance(it)
        },
        {
          // failure is ignored
        }
      ).addTo(balanceDisposables)
  }

  private fun logoutFromSns(loginType: LoginType) {
    // Only the three SDK-backed types have a social session to reset; any other type does nothing.
    when (loginType) {
      LoginType.FACEBOOK -> FacebookLogin
      LoginType.GOOGLE -> GoogleLogin
      LoginType.TWITTER -> TwitterLogin
      else -> null
    }?.prepareLogin()
  }

  private fun onAuthSuccess(
    userItem: UserItem,
    loginType: LoginType,
    snsToken: String? = null,
    tokenSecret: String? = null
  ) {
    // Tokens are stored before startScheduledRefresh because its isLoggedIn check reads the stored
    // access token. In the reverse order, no loop would start on a first login.
    authRepo.setAccessToken(jwt)
    authRepo.setRefreshToken(refreshToken)

    saveLoginCredentials(userItem, loginType, snsToken, tokenSecret)

    startScheduledRefresh()
    initSpoonBalance(userItem.id)
    AnalyticsManager.setUser(userItem)

    sLogTracker.logEvent(
      LogEvent.AUTH_SIGN_IN,
      mapOf(
        "type" to "success",
        "data" to "${loginType.title}, ${userItem.id}, ${userItem.tag}, expire: ${authRepo.getJwtPayload()?.readableExpiredTime}"
      )
    )
  }

  /**
   * Unlike onAuthSuccess, this does not write jwt or refreshToken into authRepo. It reuses what is
   * already stored.
   */
  private fun onSilentSignInComplete(userItem: UserItem, loginType: LoginType) {
    sLogTracker.logEvent(
      LogEvent.AUTH_SILENT_SIGN_IN,
      mapOf(
        "type" to "success",
        "data" to "${loginType.title}, ${userItem.id}, ${userItem.tag}, ${userItem.country}"
      )
    )

    initSpoonBalance(userItem.id)
    AnalyticsManager.setUser(userItem)
    saveLoginCredentials(userItem, loginType)
    startScheduledRefresh()
  }

  fun clearSession() {
    LiveStarter.clearLiveState()

    sLogTracker.flush()
    // Runs before authRepo.clear, because getLoginType reads the type that the clear removes.
    logoutFromSns(getLoginType())
    // Stops the refresh loop before the store is emptied. balanceDisposables is left running.
    refreshDisposables.clear()

    authRepo.clear()
    jwt = ""
    refreshToken = ""
  }

  fun clearDisposables() {
    // Stops background work without touching stored credentials, unlike clearSession.
    refreshDisposables.clear()
    balanceDisposables.clear()
  }

  fun clearAccounts() {
    authRepo.logout()
  }

  fun updateRefreshIntervals(expiresInMillis: Long) {
    // Examples: 3 hours gives 30 min / 10 min, exactly 2 hours also counts as long, and 90 minutes
    // gives 1 min / 20 s.
    if (expiresInMillis >= 2.hours.inWholeMilliseconds) {
      refreshIntervalMs = 30.minutes.inWholeMilliseconds
      refreshMarginMs = 10.minutes.inWholeMilliseconds
    } else {
      refreshIntervalMs = 1.minutes.inWholeMilliseconds
      refreshMarginMs = 20.seconds.inWholeMilliseconds
    }
  }

  fun isLoggedIn(): Boolean {
    // Signed in means a non-blank stored access token; the in-memory jwt is not consulted.
    return authRepo.getAccessToken().isNotBlank()
  }

  /** True when a user is signed in (the fan board's name for isLoggedIn). */
  fun hasAccount(): Boolean = isLoggedIn()

  /**
   * False when no user is stored.
   */
  fun isStaff() = getUserItem()?.isStaff ?: false

  fun isAdult() = getUserItem()?.isAdult ?: false

  fun setCurrentLive(liveId: Int? = null) {
    // Sets currentLive on the user from getUserItem. A null liveId clears it, and with no user
    // nothing happens.
    getUserItem()?.currentLive = liveId?.let { CurrentLive(it) }
  }

  fun getUserItem(): UserItem? = authRepo.getCurrentUser()

  fun isExpiredIn(expiredIn: Long = 0L): Boolean {
    // The payload expiry is in seconds, so it is multiplied by 1 000 before subtracting now in ms.
    // Example: expiry 100 s ahead with expiredIn 60 000 gives 100 000 > 60 000, so false. No
    // payload reads as expiry 0, which counts as expired.
    return (authRepo.getJwtPayload()?.expiredTime ?: 0L) * 1_000 - System.currentTimeMillis() <= expiredIn
  }

  fun getDeviceUuid(): String {
    return authRepo.getJwtPayload()?.deviceUUID ?: ""
  }

  fun getUserId(): Int {
    return authRepo.getJwtPayload()?.userId ?: -1
  }

  // endregion

  // region: Private

  private fun toUnauthorizedSpoonException(e: HttpException): SpoonException {
    // Reads the 401 body as AuthErrorResp and builds the exception from its code and message. An
    // empty body, a missing error or bad JSON each fall back to the HTTP code with a message
    // saying which case occurred.
    val error = e.response()?.errorBody()?.charStream()?.readText()?.let { json ->
      try {
        Gson().fromJson<AuthErrorResp<Any>>(json, object : TypeToken<AuthErrorResp<Any>>() {}.type)
          .error
          ?.let { (code, message) ->
            UnauthorizedException(code, message)
          } ?: UnauthorizedException(e.code, "401 failed - UNKNOWN [${e.toLogMessage()}]")
      } catch (t: Throwable) {
        UnauthorizedException(e.code, "401 failed - json parse failed [${e.toLogMessage()}][${t.toLogMessage()}]")
      }
    } ?: UnauthorizedException(e.code, "401 failed - UNKNOWN [${e.toLogMessage()}]")

    return error
  }

  private fun toForbiddenSpoonException(e: HttpException): SpoonException {
    val error = e.response()?.errorBody()?.charStream()?.readText()?.let { json ->
      try {
        val resp = Gson()
          .fromJson<AuthErrorResp<BanData>>(json, object : TypeToken<AuthErrorResp<BanData>>() {}.type)
        // Known error codes map to specific exceptions. Any other code goes through
        // resp.toSpoonException with that code.
        resp.error
          ?.let { (code, message, data) ->
            when (code) {
              10300 -> NotExistUserException(code, message)
              10301 -> AlreadyExistException(code, message)
              10302 -> NotRejoinableException(code, message)
              10305 -> InvalidExtTokenException(code, message)
              // A ban with no data still yields a bare BanUserException.
              10306 -> data?.toBanUserException ?: BanUserException()

              else -> resp.toSpoonException(code, e.toLogMessage())
            }
          } ?: resp.toSpoonException(e.code, e.toLogMessage())
      } catch (t: Throwable) {
        // When the current body format fails to parse, the body is tried as the legacy ban format
        // before giving up with a generic 403.
        try {
          Gson().fromJson(json, LegacyBanErrorResp::class.java).toBanUserException
        } catch (t: Throwable) {
          SpoonException(e.code, "403 failed - UNKNOWN [${e.toLogMessage()}]")
        }
      }
    } ?: SpoonException(e.code, "403 failed - UNKNOWN [${e.toLogMessage()}]")

    return error
  }

  /**
   * Maps HTTP errors to [SpoonException]s and logs them when [event] and [logTag] are given.
   */
  private fun <T> Single<T>.withErrorLogging(
    event: LogEvent? = null,
    logTag: String? = null,
    data: String = "",
  ): Single<T> {
    // Replaces each error with its mapped form. The lambda gets an HttpException, where 401 and
    // 403 parse the body and other statuses map by code alone.
    return onErrorResumeNext { e ->
      Single.error(
        e.toSpoonException { throwable ->
          val ex =
            when (throwable.code()) {
              400 -> NotRejoinableException()
              401 -> toUnauthorizedSpoonException(throwable)
              403 -> toForbiddenSpoonException(throwable)
              409 -> AlreadyExistException()
              460 -> ExpiredAuthTokenException()
              else -> SpoonException(
                throwable.code,
                "failed - [${throwable.message}]"
              )
            }

          // Logging needs both event and logTag. The default call only maps, so callers can log
          // with their own context.
          if (event != null && logTag != null) {
            sLogTracker.logFailure(event, logTag, ex, data)
          }

          return@toSpoonException ex
        }
      )
    }
  }

  // endregion

  // region: Storage

  val deviceKey: String
    get() = authRepo.getAccessToken()

  /**
   * A blank stored token yields an empty string rather than "Bearer ".
   */
  fun getBearerToken(): String =
    if (deviceKey.isBlank()) "" else "Bearer $deviceKey"

  /**
   * The in-memory value from the last login call, which can differ from the stored access token.
   */
  fun getJwt(): String {
    return jwt
  }

  fun getSnsToken(): String {
    return authRepo.getAccessToken()
  }

  fun setSnsToken(snsToken: String) {
    authRepo.setAccessToken(snsToken)
  }

  fun getAccessKey(): String {
    return authRepo.getRefreshToken()
  }

  fun setRetryCount(count: Int) {
    authRepo.setUserId(count)
  }

  val refreshKey: String
    get() = authRepo.getRefreshToken()

  val loginKey: String
    get() = authRepo.getEmail()

  fun setLoginKey(loginKey: String) {
    authRepo.setEmail(loginKey)
  }

  fun getPassword(): String {
    return authRepo.getNickname()
  }

  fun setPassword(password: String) {
    authRepo.setNickname(password)
  }

  fun setEmail(email: String) {
    authRepo.setEmail(email)
  }

  fun getPhone(): String {
    return authRepo.getDeviceUuid()
  }

  fun setPhone(phone: String) {
    authRepo.setDeviceUuid(phone)
  }

  val status: Int
    get() = authRepo.getUserId()

  fun getLoginType(): LoginType {
    return authRepo.getLoginType()
  }

  fun setLoginType(loginType: LoginType) {
    authRepo.setLoginType(loginType)
  }

  fun setCurrentUser(user: UserItem?) {
    authRepo.setCurrentUser(user)
  }

  /** Goes on without an account: the session counts as a skipped login. */
  fun skipLogin() {
    setLoginType(LoginType.SKIP)
  }

  /** True when this session's account was just signed up. */
  fun isNewUser(): Boolean = LoginManager.isJustSignedUp()

  /** The signed-in user as the author of what they send. */
  fun me(): Author? = getUserItem()

  // endregion

  // region: The same values read as properties

  val userId: Int
    /**
     * JvmName avoids a JVM signature clash between this getter and the getUserId() function.
     */
    @JvmName("userIdValue") get() = getUserId()

  val isLoggedIn: Boolean
    /**
     * Renamed because the default getter name would clash with isLoggedIn().
     */
    @JvmName("isLoggedInValue") get() = isLoggedIn()

  val userItem: UserItem?
    @JvmName("userItemValue") get() = getUserItem()

  /** The signed-in user, as userItem. */
  val me: UserItem?
    get() = getUserItem()

  val isAdult: Boolean
    @JvmName("isAdultValue") get() = isAdult()

  val bearerToken: String
    @JvmName("bearerTokenValue") get() = getBearerToken()

  val accessKey: String
    @JvmName("accessKeyValue") get() = getAccessKey()

  var loginType: LoginType
    /**
     * Getter and setter are renamed so they do not clash with getLoginType() and setLoginType().
     */
    @JvmName("loginTypeValue") get() = getLoginType()
    @JvmName("loginTypeAssign") set(value) = setLoginType(value)

  /** The device id that the session was issued for. */
  val uniqueId: String
    get() = getDeviceUuid()

  // endregion
}
