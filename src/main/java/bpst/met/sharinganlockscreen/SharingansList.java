/*
 * Shows two lists of sharingans, regular and premium, both filled from FillList. From them the
 * user picks an owned one or buys one through the Google Play in-app billing service bound in
 * onCreate. Owned items send their id back to the caller via setResult and close; moon_sharingan
 * sends a premium layout id instead. Unowned items start a purchase, whose result arrives in
 * onActivityResult under request code 1001. There the bought flag is written to the buyed_content
 * table and both lists are rebuilt from it.
 */
package bpst.met.sharinganlockscreen;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.vending.billing.IInAppBillingService;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SharingansList extends Activity implements ServiceConnection {
    /**
     * Set in onServiceConnected and cleared on disconnect, and StartBuy calls through it, so
     * buying depends on the binding having completed.
     */
    IInAppBillingService mService;
    ListView lv_premium;
    ListView lv_sharingans;
    /**
     * Attached only to the moon_sharingan row: it opens LockScreen with the moon layout id as the
     * prev extra instead of returning a result.
     */
    View.OnClickListener viewClic = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(SharingansList.this, LockScreen.class);
            intent.putExtra("prev", R.layout.moon_layout);
            SharingansList.this.startActivity(intent);
        }
    };
    View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag is the SharinganItems that getView set on the button, and its ID returns to
            // the caller under the id extra.
            SharinganItems tag = (SharinganItems) v.getTag();
            Intent intent = new Intent();
            intent.putExtra("id", tag.getID());
            SharingansList.this.setResult(RESULT_OK, intent);
            SharingansList.this.finish();
        }
    };
    View.OnClickListener StartBuy = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Queries store details for the tagged item's product id, using billing API version 3
            // and the inapp type.
            ArrayList<String> skuList = new ArrayList<>();
            SharinganItems tag = (SharinganItems) v.getTag();
            skuList.add(tag.getGoogleId());
            Bundle querySkus = new Bundle();
            querySkus.putStringArrayList("ITEM_ID_LIST", skuList);
            try {
                Bundle skuDetails = SharingansList.this.mService.getSkuDetails(3, SharingansList.this.getPackageName(), "inapp", querySkus);
                int response = skuDetails.getInt("RESPONSE_CODE");
                // 0 is the billing OK code, and any other code makes the click do nothing.
                if (response == 0) {
                    ArrayList<String> responseList = skuDetails.getStringArrayList("DETAILS_LIST");
                    // For each returned detail record the productId is parsed and a buy intent is
                    // requested for it.
                    for (String thisResponse : responseList) {
                        JSONObject object = new JSONObject(thisResponse);
                        String sku = object.getString("productId");
                        object.getString("price");
                        // Before each buy intent, a fixed purchase token built from the package
                        // name and android.test.purchased is consumed.
                        String purchase = "inapp:" + SharingansList.this.getPackageName() + ":android.test.purchased";
                        SharingansList.this.mService.consumePurchase(3, SharingansList.this.getPackageName(), purchase);
                        Bundle buyIntentBundle = SharingansList.this.mService.getBuyIntent(3, SharingansList.this.getPackageName(), sku, "inapp", "my_sexy_time");
                        PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
                        // Launches the purchase screen for a result under request code 1001, the
                        // code that onActivityResult matches.
                        SharingansList.this.startIntentSenderForResult(pendingIntent.getIntentSender(), 1001, new Intent(), 0, 0, 0);
                    }
                }
            } catch (RemoteException e) {
                // Billing, JSON and launch failures are only printed, and the screen stays as it
                // was.
                e.printStackTrace();
            } catch (JSONException e2) {
                e2.printStackTrace();
            } catch (IntentSender.SendIntentException e3) {
                e3.printStackTrace();
            }
        }
    };
    View.OnClickListener premiumUse = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Returns the moon layout id under premium_layout rather than an item id.
            Intent intent = new Intent();
            intent.putExtra("premium_layout", R.layout.moon_layout);
            SharingansList.this.setResult(RESULT_OK, intent);
            SharingansList.this.finish();
        }
    };
    AdapterView.OnItemClickListener item_clic = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sharingans_list);
        // Binds to the Play Store billing service by action and explicit package, and the
        // connection arrives later in onServiceConnected.
        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        serviceIntent.setPackage("com.android.vending");
        bindService(serviceIntent, this, BIND_AUTO_CREATE);
        this.lv_sharingans = findViewById(R.id.lv_sharingans);
        this.lv_premium = findViewById(R.id.lv_premium);
        this.lv_sharingans.setAdapter(new SharinganListAdapter(FillList.getList(this)));
        this.lv_premium.setAdapter(new SharinganListAdapter(FillList.getPremiumList(this)));
        // This fires on selection, such as keyboard or trackball focus, and not on plain taps; it
        // opens LockScreen with the moon layout.
        this.lv_premium.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(SharingansList.this, LockScreen.class);
                intent.putExtra("prev", R.layout.moon_layout);
                SharingansList.this.startActivity(intent);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    /**
     * Binds a list of SharinganItems to sharingan_item rows and chooses each row button's handler.
     */
    class SharinganListAdapter extends BaseAdapter {
        List<SharinganItems> items;

        SharinganListAdapter(List<SharinganItems> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return this.items.size();
        }

        @Override
        public Object getItem(int position) {
            return this.items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are the item's own ID, not its position.
            return this.items.get(position).getID();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = LayoutInflater.from(SharingansList.this);
            // A recycled row is reused, and the button's text, listener and tag are rewritten for
            // the current item below.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.sharingan_item, null);
            }
            TextView tvName = convertView.findViewById(R.id.sharingan_name);
            ImageView image = convertView.findViewById(R.id.sharingan_image);
            Button is_buy = convertView.findViewById(R.id.is_buy);
            tvName.setText(this.items.get(position).getNAME());
            image.setImageResource(this.items.get(position).getPIC());
            // isBuyed is unboxed here, so every listed item needs a non-null flag.
            if (this.items.get(position).isBuyed()) {
                is_buy.setText(SharingansList.this.getResources().getString(R.string.buyed));
                // Owned items use click, except moon_sharingan, which uses premiumUse.
                if (!this.items.get(position).getGoogleId().equals("moon_sharingan")) {
                    is_buy.setOnClickListener(SharingansList.this.click);
                } else {
                    is_buy.setOnClickListener(SharingansList.this.premiumUse);
                }
                is_buy.setTag(this.items.get(position));
            } else {
                is_buy.setText(SharingansList.this.getResources().getString(R.string.no_buyed));
                is_buy.setOnClickListener(SharingansList.this.StartBuy);
                is_buy.setTag(this.items.get(position));
            }
            // Only the moon_sharingan row itself gets a row click, which opens LockScreen through
            // viewClic.
            if (this.items.get(position).getGoogleId().equals("moon_sharingan")) {
                convertView.setOnClickListener(SharingansList.this.viewClic);
            }
            return convertView;
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        this.mService = IInAppBillingService.Stub.asInterface(service);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        this.mService = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinds only after a connection was delivered, since mService stays null until then.
        if (this.mService != null) {
            unbindService(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only purchase-flow results that carry data are handled.
        if (requestCode == 1001 && data != null) {
            data.getIntExtra("RESPONSE_CODE", 0);
            String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
            data.getStringExtra("INAPP_DATA_SIGNATURE");
            // -1 is RESULT_OK, so a cancelled or failed purchase leaves the stored flags
            // unchanged.
            if (resultCode == -1) {
                try {
                    JSONObject jo = new JSONObject(purchaseData);
                    String sku = jo.getString("productId");
                    DataBaseHelper dbHelper = new DataBaseHelper(this, "buyed_content", null, 1);
                    SQLiteDatabase base = dbHelper.getWritableDatabase();
                    ContentValues cv = new ContentValues();
                    cv.put("sharingan_buyed", (Integer) 1);
                    // Marks as bought the row whose sharingan_google_id equals the bought
                    // productId, and changes nothing if no row matches.
                    base.update("buyed_content", cv, "sharingan_google_id = ?", new String[]{sku});
                    base.close();
                    // Rebuilding both adapters re-reads FillList, so the bought item's button now
                    // shows the bought text and a use handler.
                    this.lv_sharingans.setAdapter(new SharinganListAdapter(FillList.getList(this)));
                    this.lv_premium.setAdapter(new SharinganListAdapter(FillList.getPremiumList(this)));
                } catch (JSONException e) {
                    // A toast duration of 1 is LENGTH_LONG.
                    Toast.makeText(this, "Failed to parse purchase data.", 1).show();
                    e.printStackTrace();
                }
            }
        }
    }
}
