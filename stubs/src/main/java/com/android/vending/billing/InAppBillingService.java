/*
 * Stand-in for the Play Store's in-app billing service (package com.android.vending, action
 * com.android.vending.billing.InAppBillingService.BIND), which can't be had here: the service that
 * Play Billing's BillingClient binds, answering the calls of its IInAppBillingService interface.
 * It answers unpaid: it lists the products published to it, and a purchase is declined (response 6)
 * unless a Payer is set, which only a test does. A paid purchase is owned until it is consumed.
 * The store's purchase screen is not rebuilt: the buy intent carries the store's answer, which the
 * system hands back as that screen's result.
 */
package com.android.vending.billing;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import org.json.JSONException;
import org.json.JSONObject;

public class InAppBillingService extends Service {
    private static final String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";

    /** Pays for a purchase: returns the store's signature of its JSON. */
    public interface Payer {
        String pay(String purchaseJson);
    }

    /** Null: the store declines every payment. */
    public static volatile Payer payer;

    /** The products published to the store (product id to its SkuDetails JSON). */
    private static final Map<String, String> products = new LinkedHashMap<>();
    /** Paid purchases not yet consumed: token to {purchase JSON, signature}. */
    private static final Map<String, String[]> owned = new LinkedHashMap<>();

    public static synchronized void publish(String productId, long priceMicros, String currency, String price) {
        try {
            products.put(productId, new JSONObject().put("productId", productId).put("type", "inapp")
                    .put("price", price).put("price_amount_micros", priceMicros).put("price_currency_code", currency)
                    .put("title", productId).put("description", productId).toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                if (code == INTERFACE_TRANSACTION) {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                data.enforceInterface(DESCRIPTOR);
                data.readInt();
                String packageName = data.readString();
                reply.writeNoException();
                synchronized (InAppBillingService.class) {
                    switch (code) {
                        case 1: // isBillingSupported(api, package, type)
                        case 10: // isBillingSupportedExtraParams
                            reply.writeInt(0);
                            return true;
                        case 2: // getSkuDetails(api, package, type, skus)
                        case 901: // getSkuDetailsExtraParams(api, package, type, skus, extras)
                            data.readString();
                            ArrayList<String> details = new ArrayList<>();
                            for (String id : readBundle(data).getStringArrayList("ITEM_ID_LIST")) {
                                if (products.containsKey(id)) details.add(products.get(id));
                            }
                            Bundle skus = answer(0, "");
                            skus.putStringArrayList("DETAILS_LIST", details);
                            writeBundle(reply, skus);
                            return true;
                        case 8: // getBuyIntentExtraParams(api, package, sku, type, payload, extras)
                            writeBundle(reply, buy(packageName, data.readString()));
                            return true;
                        case 4: // getPurchases(api, package, type, continuation)
                        case 11: // getPurchasesExtraParams(api, package, type, continuation, extras)
                            Bundle list = answer(0, "");
                            ArrayList<String> ids = new ArrayList<>(), json = new ArrayList<>(), signs = new ArrayList<>();
                            for (String[] p : owned.values()) {
                                json.add(p[0]);
                                signs.add(p[1]);
                                ids.add(p[2]);
                            }
                            list.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", ids);
                            list.putStringArrayList("INAPP_PURCHASE_DATA_LIST", json);
                            list.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signs);
                            writeBundle(reply, list);
                            return true;
                        case 12: // consumePurchaseExtraParams(api, package, token, extras)
                            writeBundle(reply, owned.remove(data.readString()) != null ? answer(0, "")
                                    : answer(8, "The item is not owned."));
                            return true;
                        default:
                            throw new UnsupportedOperationException("billing call " + code);
                    }
                }
            }
        };
    }

    /** The store's answer to a purchase: declined while unpaid, else a purchase signed by the payer. */
    private Bundle buy(String packageName, String productId) {
        Bundle result;
        Payer p = payer;
        if (!products.containsKey(productId)) {
            result = answer(4, "The item is not available.");
        } else if (p == null) {
            result = answer(6, "The payment was declined.");
        } else {
            String token = UUID.randomUUID().toString();
            String json;
            try {
                json = new JSONObject().put("orderId", "GPA." + token.substring(0, 8)).put("packageName", packageName)
                        .put("productId", productId).put("purchaseTime", System.currentTimeMillis())
                        .put("purchaseState", 0).put("purchaseToken", token).put("acknowledged", false).toString();
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            String signature = p.pay(json);
            owned.put(token, new String[] {json, signature, productId});
            result = answer(0, "");
            result.putString("INAPP_PURCHASE_DATA", json);
            result.putString("INAPP_DATA_SIGNATURE", signature);
        }
        Bundle buy = answer(0, "");
        buy.putParcelable("BUY_INTENT", PendingIntent.getActivity(this, 0,
                new Intent("com.android.vending.billing.PURCHASE").putExtras(result), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        return buy;
    }

    private static Bundle answer(int code, String message) {
        Bundle b = new Bundle();
        b.putInt("RESPONSE_CODE", code);
        b.putString("DEBUG_MESSAGE", message);
        return b;
    }

    private static Bundle readBundle(Parcel data) {
        return data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : new Bundle();
    }

    private static void writeBundle(Parcel reply, Bundle b) {
        reply.writeInt(1);
        b.writeToParcel(reply, 0);
    }
}
