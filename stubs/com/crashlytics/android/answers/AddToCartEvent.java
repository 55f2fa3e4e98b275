package com.crashlytics.android.answers;

import java.math.BigDecimal;
import java.util.Currency;

/**
 * Stand-in for Answers' add-to-cart event (analytics, not served).
 */
public class AddToCartEvent extends AnswersEvent<AddToCartEvent> {

    public AddToCartEvent putItemPrice(BigDecimal price) {
        // Kept as given; real Answers stores the price as long micros.
        return put("price", price);
    }

    public AddToCartEvent putItemName(String name) {
        return put("name", name);
    }

    public AddToCartEvent putItemType(String type) {
        return put("type", type);
    }

    public AddToCartEvent putCurrency(Currency currency) {
        return put("currency", currency);
    }

    public AddToCartEvent putItemId(String id) {
        return put("id", id);
    }
}
