// Stand-in for Google Play's billing service (Play billing is not rebuilt). It answers that
// nothing was bought; only a test's own call to addPurchase gives it a purchase. Its buy
// intent opens nothing that can pay.
package com.android.vending.billing;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.InAppBillingService;

public class PlayBillingService extends InAppBillingService.Stub {
    private static final int OK = 0;
    private static final int BILLING_UNAVAILABLE = 3;

    private final Context context;
    private final Map<String, ArrayList<String>> purchases = new HashMap<>();
    private final Map<String, ArrayList<String>> history = new HashMap<>();

    public PlayBillingService(Context context) {
        this.context = context;
    }

    /** Records a purchase of the given type ("inapp" or "subs") as Play's purchase JSON. */
    public void addPurchase(String type, String purchaseData) {
        list(purchases, type).add(purchaseData);
        list(history, type).add(purchaseData);
    }

    /** Ends the purchases of a type; they stay in the history. */
    public void endPurchases(String type) {
        purchases.remove(type);
    }

    private static ArrayList<String> list(Map<String, ArrayList<String>> map, String type) {
        ArrayList<String> list = map.get(type);
        if (list == null) {
            list = new ArrayList<>();
            map.put(type, list);
        }
        return list;
    }

    @Override
    public int isBillingSupported(int apiVersion, String packageName, String type) {
        return apiVersion >= 3 && ("inapp".equals(type) || "subs".equals(type)) ? OK : BILLING_UNAVAILABLE;
    }

    @Override
    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
        Bundle result = new Bundle();
        result.putInt("RESPONSE_CODE", OK);
        Intent purchase = new Intent("com.android.vending.billing.PURCHASE")
                .putExtra("sku", sku).putExtra("type", type);
        result.putParcelable("BUY_INTENT", PendingIntent.getActivity(context, 0, purchase, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
        return result;
    }

    @Override
    public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
        return answer(purchases, type);
    }

    @Override
    public Bundle getPurchaseHistory(int apiVersion, String packageName, String type, String continuationToken,
                                     Bundle extraParams) {
        return answer(history, type);
    }

    private static Bundle answer(Map<String, ArrayList<String>> map, String type) {
        Bundle result = new Bundle();
        result.putInt("RESPONSE_CODE", OK);
        result.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<>(list(map, type)));
        return result;
    }
}
