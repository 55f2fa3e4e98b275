package com.crashlytics.android.answers;

import java.math.BigDecimal;
import java.util.Currency;

/**
 * Stand-in for Answers' purchase event (analytics, not served).
 */
public class PurchaseEvent extends AnswersEvent<PurchaseEvent> {

    public PurchaseEvent putItemPrice(BigDecimal price) {
        // Kept as given; real Answers stores the price as long micros.
        return put("price", price);
    }

    public PurchaseEvent putItemId(String id) {
        return put("id", id);
    }

    public PurchaseEvent putItemName(String name) {
        return put("name", name);
    }

    public PurchaseEvent putCurrency(Currency currency) {
        return put("currency", currency);
    }

    public PurchaseEvent putSuccess(boolean success) {
        return put("success", success);
    }
}
