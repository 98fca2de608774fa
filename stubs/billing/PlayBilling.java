package billing;

import android.util.Log;

import app.cell.Product;

/**
 * Stand-in for Google Play Billing (com.android.billingclient), which no registry serves: the
 * purchases service of the Android start (AndroidServices.purchases). Nothing can be bought here:
 * the store is never ready and a purchase is never paid.
 */
public class PlayBilling {

    public boolean isReady() {
        return false;
    }

    public void purchase(Product product) {
        Log.i("PlayBilling", "not paid: no store here");
    }
}
