/*
 * Redeems a gift code on the server and reports the outcome to the view. onStart and each error
 * status send the view a number through onPageScrolled; a successful redemption instead sends the
 * gift's spoon amount through onPageSelected. Requests run on the io scheduler, results arrive on
 * the main thread, and every subscription goes into the shared CompositeDisposable so unsubscribe
 * can drop pending work.
 */
package presenter

import app.api.ServerConfig2
import app.error.mapping.code
import app.giftcode.GiftCodePageListener
import app.giftcode.GiftCodeView
import rx.RxSchedulers
import co.elvovik.core.model.RespGiftCodeRecord
import co.elvovik.core.model.billing.ReqGiftCode
import co.elvovik.data.sources.remote.api.models.SpoonResp
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import java.net.HttpURLConnection

class GiftCodePresenter(
    private val view: GiftCodePageListener,
    private val spoonServerRepo: ServerConfig2,
    private val rxSchedulers: RxSchedulers,
    private val disposable: CompositeDisposable
) : GiftCodeView {

    private var selectedIndex = 0

    override fun onStart() {
        view.onPageScrolled(1)
    }

    override fun showMessage(code: String) {
        // showMessage is what redeems the given code; it does not display text itself.
        spoonServerRepo.getMedia()
            .redeemGiftCode(ReqGiftCode(code))
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.mainThread())
            .subscribe(
                { onGiftCodeSuccess(it) },
                { onGiftCodeError(it) }
            )
            .addTo(disposable)
    }

    // 정상처리: 인증 코드 성공
    private fun onGiftCodeSuccess(resp: SpoonResp<RespGiftCodeRecord>) {
        // Only the first record in the response is read.
        val spoonResult: RespGiftCodeRecord = resp.results.first()
        view.onPageSelected(spoonResult.gift.spoon.amount)
    }

    // 에러
    private fun onGiftCodeError(e: Throwable) {
        handleError(e)
    }

    private fun handleError(e: Throwable) {
        val statusCode = e.code()
        // 400 maps to 5, 404 to 4 and 500 to 6; any other status, or an error with no status,
        // leaves the view untouched.
        when (statusCode) {
            HttpURLConnection.HTTP_BAD_REQUEST -> view.onPageScrolled(5)
            HttpURLConnection.HTTP_NOT_FOUND -> view.onPageScrolled(4)
            HttpURLConnection.HTTP_INTERNAL_ERROR -> view.onPageScrolled(6)
        }
    }

    /**
     * Returns the last value passed to setCount, 0 until then.
     */
    override fun getCount(): Int = selectedIndex

    override fun setCount(count: Int) {
        selectedIndex = count
    }

    override fun unsubscribe() {
        disposable.clear()
    }
}
