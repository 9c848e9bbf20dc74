// Stand-in for Google Play's in-app billing: the purchase screen. It answers at once, unpaid (user cancelled);
// only a test's own call to answerPaid makes it answer paid.
package com.android.vending.billing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public class StandInPurchaseActivity extends Activity {
    private static boolean paid;

    public static void answerPaid(boolean paid) {
        StandInPurchaseActivity.paid = paid;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent answer = new Intent();
        if (!paid) {
            answer.putExtra("RESPONSE_CODE", 1);
            setResult(RESULT_CANCELED, answer);
        } else {
            try {
                // The purchase data here holds only productId and developerPayload; Google Play's
                // purchase data also carries the order id, purchase time and purchase token.
                JSONObject purchase = new JSONObject().put("productId", getIntent().getStringExtra("sku"))
                        .put("developerPayload", getIntent().getStringExtra("developerPayload"));
                answer.putExtra("RESPONSE_CODE", 0);
                answer.putExtra("INAPP_PURCHASE_DATA", purchase.toString());
                answer.putExtra("INAPP_DATA_SIGNATURE", "");
                setResult(RESULT_OK, answer);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        finish();
    }
}
