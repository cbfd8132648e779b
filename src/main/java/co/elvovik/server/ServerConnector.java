/*
 * Builds web page URLs for the audio live service, choosing dev, stage or production hosts from
 * the server type held by ServerSettings. Payment and exchange URLs go through
 * getServerPaymentUrl, which fills a %s template with the payment country code and lets release
 * builds ignore the selected server. Query strings are assembled by plain concatenation, so
 * tokens, ids and codes are appended exactly as passed in. A static cookie string is also kept
 * here, which this class only reads or clears.
 */
package co.elvovik.server;

import co.elvovik.settings.AppSettings;
import app.local.Region;
import co.elvovik.settings.ServerSettings;
import co.elvovik.util.Environment;

public class ServerConnector {
    /**
     * Process-wide cookie string; within this class it is only returned by getCookies and reset to
     * null by clearCookies.
     */
    private static String sCookies;
    public static final String WEB_PAGE = "https://www.audiolive.example/";
    public static final String WEB_PAGE_DEV = "https://www.dev-audiolive.example/";
    public static final String WEB_PAGE_STAGE = "https://www.stg-audiolive.example/";
    public static final String WEB_PAGE_KR = "https://www.audiolive.example/kr/";
    public static final String WEB_PAGE_STAGE_KR = "https://www.stg-audiolive.example/kr/";
    public static final String WEB_PAGE_DEV_KR = "https://www.dev-audiolive.example/kr/";
    public static final String WEB_PAGE_SA = "https://www.audiolive.example/ar/";
    public static final String WEB_PAGE_STAGE_SA = "https://www.stg-audiolive.example/ar/";
    public static final String WEB_PAGE_DEV_SA = "https://www.dev-audiolive.example/ar/";
    public static final String WEB_PAGE_JP = "https://www.audiolive.example/jp/";
    public static final String WEB_PAGE_STAGE_JP = "https://www.stg-audiolive.example/jp/";
    public static final String WEB_PAGE_DEV_JP = "https://www.dev-audiolive.example/jp/";
    public static final String WEB_PAGE_US = "https://www.audiolive.example/us/";
    public static final String WEB_PAGE_STAGE_US = "https://www.stg-audiolive.example/us/";
    public static final String WEB_PAGE_DEV_US = "https://www.dev-audiolive.example/us/";
    /**
     * Purchase page templates whose %s is filled with the payment country code by
     * getServerPaymentUrl; the DEV template uses the same stg host as the STAGE one.
     */
    public static final String WEB_PAYMENT = "https://www.audiolive.example/static/purchase/%s/purchase.html";
    public static final String WEB_PAYMENT_STAGE = "https://www.stg-audiolive.example/static/purchase/%s/purchase.html";
    public static final String WEB_PAYMENT_DEV = "https://www.stg-audiolive.example/static/purchase/%s/purchase.html";
    /**
     * Exchange page templates, formatted the same way as the purchase ones; DEV and STAGE again
     * share the stg host.
     */
    public static final String WEB_EXCHANGE = "https://www.audiolive.example/static/exchange/%s/exchange.html";
    public static final String WEB_EXCHANGE_STAGE = "https://www.stg-audiolive.example/static/exchange/%s/exchange.html";
    public static final String WEB_EXCHANGE_DEV = "https://www.stg-audiolive.example/static/exchange/%s/exchange.html";
    /**
     * Payoneer exchange templates, filled by getPayoneerExchange with the account country code, or
     * "ar" for Saudi Arabia.
     */
    public static final String PAYONEER_EXCHANGE = "https://www.audiolive.example/static/exchange/%s/exchange.html";
    public static final String PAYONEER_EXCHANGE_DEV = "https://www.stg-audiolive.example/static/exchange/%s/exchange.html";
    public static final String PAYONEER_EXCHANGE_STAGE = "https://www.stg-audiolive.example/static/exchange/%s/exchange.html";
    /**
     * Consent pages: the youth pages serve the general case and the teenager pages the payment
     * case, as chosen by getParentAgreement.
     */
    public static final String PARENT_AGREEMENT = "https://www.audiolive.example/static/certification/kr/youth.html";
    public static final String PAYMENT_PARENT_AGREEMENT_DEV = "https://www.dev-audiolive.example/static/certification/kr/teenager.html";
    public static final String PAYMENT_PARENT_AGREEMENT_STAGE = "https://www.stg-audiolive.example/static/certification/kr/teenager.html";
    public static final String PAYMENT_PARENT_AGREEMENT = "https://www.audiolive.example/static/certification/kr/teenager.html";
    public static final String PARENT_AGREEMENT_DEV = "https://www.dev-audiolive.example/static/certification/kr/youth.html";
    public static final String PARENT_AGREEMENT_STAGE = "https://www.stg-audiolive.example/static/certification/kr/youth.html";
    /**
     * A fixed external address carrying its own callback parameter; unlike the other pages it does
     * not vary by server type.
     */
    public static final String DOTMONEY_SITE = "https://d-money.jp/exchange/authorize/external/list?callback=https://d-money.jp/";

    public ServerConnector() {
    }

    public static void clearCookies() {
        sCookies = null;
    }

    public static String getCookies() {
        return sCookies;
    }

    /**
     * Delegates to AppSettings, passing the current server type so the share URL follows the
     * selected environment.
     */
    public static String getShareWebUrl() {
        return AppSettings.getInstance().getShareWebUrl(ServerSettings.getInstance().getServerType());
    }

    /**
     * Returns the teenager (payment) page when isPayment is true, else the youth page, for the
     * current server. Any server type other than DEV or STAGE, null included, falls through to
     * production.
     */
    public static String getParentAgreement(boolean isPayment) {
        String url = null;
        ServerType server = ServerSettings.getInstance().getServerType();
        if (server == ServerType.DEV) {
            url = isPayment ? PAYMENT_PARENT_AGREEMENT_DEV : PARENT_AGREEMENT_DEV;
        } else if (server == ServerType.STAGE) {
            url = isPayment ? PAYMENT_PARENT_AGREEMENT_STAGE : PARENT_AGREEMENT_STAGE;
        } else {
            url = isPayment ? PAYMENT_PARENT_AGREEMENT : PARENT_AGREEMENT;
        }
        return url;
    }

    /**
     * Same server choice as getParentAgreement, but there is only one certification page per host
     * and no payment variant.
     */
    public static String getCertification() {
        String url = null;
        ServerType server = ServerSettings.getInstance().getServerType();
        if (server == ServerType.DEV) {
            url = "https://www.dev-audiolive.example/static/certification/kr/nice.html";
        } else if (server == ServerType.STAGE) {
            url = "https://www.stg-audiolive.example/static/certification/kr/nice.html";
        } else {
            url = "https://www.audiolive.example/static/certification/kr/nice.html";
        }
        return url;
    }

    // Release builds always use the production URL; otherwise the selected server decides.
    private static String getServerPaymentUrl(String PAYMENT, String PAYMENT_DEV, String PAYMENT_STAGE) {
        String url = null;
        boolean isReleaseBuild = Environment.isReleaseBuild();
        if (isReleaseBuild) {
            url = String.format(PAYMENT, AppSettings.getInstance().getPaymentCountryCode());
        } else {
            ServerType server = ServerSettings.getInstance().getServerType();
            if (server == ServerType.DEV) {
                url = String.format(PAYMENT_DEV, AppSettings.getInstance().getPaymentCountryCode());
            } else if (server == ServerType.STAGE) {
                url = String.format(PAYMENT_STAGE, AppSettings.getInstance().getPaymentCountryCode());
            } else {
                // Any server type other than DEV or STAGE, null included, uses the production
                // template.
                url = String.format(PAYMENT, AppSettings.getInstance().getPaymentCountryCode());
            }
        }

        return url;
    }

    public static String getWalletPurchaseUrl() {
        ServerType server = ServerSettings.getInstance().getServerType();
        String country = AppSettings.getInstance().getCountryCode();
        if (server == ServerType.DEV) {
            return "https://www.dev-audiolive.example/" + country + "/wallet?";
        } else if (server == ServerType.STAGE) {
            return "https://www.stg-audiolive.example/" + country + "/wallet?";
        } else {
            return "https://www.audiolive.example/" + country + "/wallet?";
        }
    }

    /**
     * Example: a release build, payment country "kr", token "abc" and product "p1" give
     * .../static/purchase/kr/purchase.html?token=abc&product=p1.
     */
    public static String getPaymentUrl(String token, String product) {
        String paymentUrl = getServerPaymentUrl(WEB_PAYMENT, WEB_PAYMENT_DEV, WEB_PAYMENT_STAGE);
        return new StringBuilder()
                .append(paymentUrl)
                .append("?token=")
                .append(token)
                .append("&product=")
                .append(product)
                .toString();
    }

    /**
     * The order id is sent under the product key, the same key the two-argument overload uses for
     * the product, with the payment type added as p_type.
     */
    public static String getPaymentUrl(String token, String orderId, String pmthTypeCd) {
        String paymentUrl = getServerPaymentUrl(WEB_PAYMENT, WEB_PAYMENT_DEV, WEB_PAYMENT_STAGE);
        return new StringBuilder()
                .append(paymentUrl)
                .append("?token=")
                .append(token)
                .append("&product=")
                .append(orderId)
                .append("&p_type=")
                .append(pmthTypeCd)
                .toString();
    }

    /**
     * Only when pgCode is exactly "momo" is params appended raw after pg_type, so it must start
     * with its own "&" to form further query pairs. A null pgCode throws a NullPointerException
     * from equals.
     */
    public static String getPaymentWithMethodUrl(String token, String orderId, String settleType, String pgCode, String params) {
        String paymentUrl = getServerPaymentUrl(WEB_PAYMENT, WEB_PAYMENT_DEV, WEB_PAYMENT_STAGE);

        StringBuilder builder = new StringBuilder();

        if (pgCode.equals("momo")) {
            builder.append(paymentUrl)
                    .append("?token=").append(token)
                    .append("&product=").append(orderId)
                    .append("&method=").append(settleType)
                    .append("&pg_type=").append(pgCode)
                    .append(params);
        } else {
            builder.append(paymentUrl)
                    .append("?token=").append(token)
                    .append("&product=").append(orderId)
                    .append("&method=").append(settleType)
                    .append("&pg_type=").append(pgCode);
        }
        return builder.toString();
    }

    /**
     * The bare purchase page with only the token; no product or method is preselected.
     */
    public static String getBasicPaymentUrl(String token) {
        String paymentUrl = getServerPaymentUrl(WEB_PAYMENT, WEB_PAYMENT_DEV, WEB_PAYMENT_STAGE);
        return new StringBuilder()
                .append(paymentUrl)
                .append("?token=")
                .append(token)
                .toString();
    }

    /**
     * Follows the same release and server rules as the purchase URLs, using the exchange templates
     * and the payment country code.
     */
    public static String getExchangeUrl(String token) {
        String exchangeUrl = getServerPaymentUrl(WEB_EXCHANGE, WEB_EXCHANGE_DEV, WEB_EXCHANGE_STAGE);
        return exchangeUrl + "?token=" + token;
    }

    /**
     * The country segment is the account country code, except that the Saudi region code maps to
     * "ar". DEV and STAGE both use the stage template, and unlike getServerPaymentUrl there is no
     * release build check here.
     */
    public static String getPayoneerExchange(String url, String token) {
        String paymentUrl;
        String country;
        // A null country code throws a NullPointerException here.
        if (AppSettings.getInstance().getCountryCode().equals(Region.SAUDI.getCode()))
            country = "ar";
        else country = AppSettings.getInstance().getCountryCode();
        ServerType server = ServerSettings.getInstance().getServerType();
        if (server == ServerType.DEV) {
            paymentUrl = getPayoneerExchangeUrl(String.format(PAYONEER_EXCHANGE_STAGE, country), url, token);
        } else if (server == ServerType.STAGE) {
            paymentUrl = getPayoneerExchangeUrl(String.format(PAYONEER_EXCHANGE_STAGE, country), url, token);
        } else {
            paymentUrl = getPayoneerExchangeUrl(String.format(PAYONEER_EXCHANGE, country), url, token);
        }

        return paymentUrl;

    }

    /**
     * The url argument becomes the value of the language parameter. Example: serverUrl
     * .../exchange/ar/exchange.html, url "en" and token "t" give
     * .../exchange/ar/exchange.html?language=en&token=t.
     */
    private static String getPayoneerExchangeUrl(String serverUrl, String url, String token) {
        StringBuilder builder = new StringBuilder();
        builder.append(serverUrl)
                .append("?language=").append("").append(url)
                .append("&token=").append(token);
        return builder.toString();
    }
}
