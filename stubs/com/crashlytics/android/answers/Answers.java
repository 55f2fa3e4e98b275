package com.crashlytics.android.answers;

import android.util.Log;

/**
 * Stand-in for Answers (analytics, not served): writes each event to the log.
 */
public class Answers {

    private static final Answers instance = new Answers();

    /**
     * Needs no set-up here; real Answers throws unless Fabric was initialized first.
     */
    public static Answers getInstance() {
        return instance;
    }

    private void log(AnswersEvent<?> event) {
        Log.i("Answers", String.valueOf(event));
    }

    public void logCustom(CustomEvent event) {
        log(event);
    }

    public void logAddToCart(AddToCartEvent event) {
        log(event);
    }

    public void logPurchase(PurchaseEvent event) {
        log(event);
    }

    public void logStartCheckout(StartCheckoutEvent event) {
        log(event);
    }
}
