// Stand-in for Google Play's in-app billing: the store behind IInAppBillingService. Nothing is owned here,
// and its purchase screen (StandInPurchaseActivity) answers unpaid.
package com.android.vending.billing;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class StandInBillingService extends IInAppBillingService.Stub {
    static final int RESULT_OK = 0;
    static final int RESULT_ITEM_NOT_OWNED = 8;
    private final Context context;

    public StandInBillingService(Context context) {
        this.context = context;
    }

    @Override
    public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle)
            throws RemoteException {
        ArrayList<String> details = new ArrayList<>();
        try {
            for (String sku : skusBundle.getStringArrayList("ITEM_ID_LIST")) {
                // Every sku gets the fixed price $0.99 in this stub, whatever its id; Google Play
                // returns each product's own listed price.
                details.add(new JSONObject().put("productId", sku).put("type", type).put("price", "$0.99").toString());
            }
        } catch (JSONException e) {
            throw new RemoteException(e.getMessage());
        }
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", RESULT_OK);
        answer.putStringArrayList("DETAILS_LIST", details);
        return answer;
    }

    @Override
    public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
        // Always answers item not owned and ignores the token, so consuming never succeeds in this
        // stub.
        return RESULT_ITEM_NOT_OWNED;
    }

    @Override
    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
        Intent intent = new Intent(this.context, StandInPurchaseActivity.class);
        intent.putExtra("sku", sku);
        intent.putExtra("developerPayload", developerPayload);
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", RESULT_OK);
        answer.putParcelable("BUY_INTENT", PendingIntent.getActivity(this.context, 0, intent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
        return answer;
    }
}
