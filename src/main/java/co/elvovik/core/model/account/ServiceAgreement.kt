package co.elvovik.core.model.account

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * 약관 동의 데이터클래스
 *
 * A null flag was never answered; Gson leaves it out, so a request changes only the flags it sets.
 */
@Parcelize
data class ServiceAgreement(
    @SerializedName("service_terms")
    var serviceTerms: Boolean? = null,
    @SerializedName("personal_info_col")
    var personalInfoCol: Boolean? = null,
    @SerializedName("personal_info_exp")
    var personalInfoExp: Boolean? = null,
    @SerializedName("birth_gender_nickname_col")
    var birthGenderNickNameCol: Boolean? = null,
    @SerializedName("over_fourteen_col")
    var overFourteenCol: Boolean? = null,
    @SerializedName("legal_representative_info_col")
    var legalRepresentativeInfoCol: Boolean? = null,
    @SerializedName("legal_re_info_payment_col")
    var legalReInfoPaymentCol: Boolean? = null,
    @SerializedName("pay_agree_for_minors")
    var payAgreeForMinors: Boolean? = null,
    @SerializedName("marketing")
    var marketing: Boolean? = null,
    @SerializedName("marketing_email")
    var marketingEmail: Boolean? = null,
    @SerializedName("night_push_agree")
    var nightPushAgree: Boolean? = null,
) : Parcelable {
    companion object {
        /**
         * An agreement carrying only the flag of [type] (a [MarketingType] value); other types give
         * an empty one.
         */
        fun getAgreement(@MarketingType type: Int, enable: Boolean): ServiceAgreement =
            ServiceAgreement().apply {
                when (type) {
                    MarketingType.PUSH -> marketing = enable
                    MarketingType.NIGHT_PUSH -> nightPushAgree = enable
                    MarketingType.EMAIL -> marketingEmail = enable
                    MarketingType.AGE_OVER_FOURTEEN -> overFourteenCol = enable
                }
            }
    }
}
