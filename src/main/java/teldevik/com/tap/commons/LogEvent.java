/*
 * Builds one analytics event and sends it to Answers, CleverTap and the Facebook app-events
 * logger. The constructor seeds the attribute map with the logged-in user's mobile and, when
 * readable, the device line number; name, level and data add to it, and submit sends it.
 * logRevenue is separate: it sends purchase, add-to-cart and checkout events for a cart at once
 * without using the map. Errors inside logRevenue and submit are swallowed.
 */
package teldevik.com.tap.commons;

import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.AddToCartEvent;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.crashlytics.android.answers.PurchaseEvent;
import com.crashlytics.android.answers.StartCheckoutEvent;
import com.facebook.appevents.AppEventsLogger;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import teldevik.com.tap.commons.util.SharedPreferenceUtil;
import teldevik.com.tap.orderonline.CleverTap;
import teldevik.com.tap.orderonline.models.menumodels.Cart;
import teldevik.com.tap.orderonline.models.menumodels.CartItem;

public class LogEvent {

    public static final String EVENT_CRITICAL = "critical";
    public static final String EVENT_ERROR = "error";
    public static final String EVENT_WARNING = "warn";
    public static final String EVENT_INFO = "info";
    String name;
    /**
     * Attributes for submit; values are turned into text only at submit time, so any object is
     * accepted.
     */
    HashMap<String, Object> data = new HashMap();
    Context context;
    AppEventsLogger FbLogger = null;

    /**
     * The phone-number lookup may throw, for example without phone-state permission; that is
     * swallowed and only that attribute is lost. Failures before it propagate, which is why the
     * constructor and with declare Exception.
     */
    public LogEvent(Context context) throws Exception {
        this.context = context;
        FbLogger = AppEventsLogger.newLogger(context);
        SharedPreferenceUtil sharedPreferenceUtil = SharedPreferenceUtil.getInstance(context);
        if (sharedPreferenceUtil.isUserLoggedIn() ) {
            if (sharedPreferenceUtil.getUserData() != null) {
                this.data.put("user", sharedPreferenceUtil.getUserData().getUserMobile());
                try {
                    TelephonyManager tMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    String mPhoneNumber = tMgr.getLine1Number();
                    if (mPhoneNumber != null) {

                        this.data.put("device_number", mPhoneNumber);
                        Crashlytics.setString("phoneNo", String.valueOf(mPhoneNumber));
                    }
                } catch (Exception e) {

                }
            }


        }
    }

    public static LogEvent with(Context context) throws Exception {
        return new LogEvent(context);
    }

    /**
     * Stored as the "level" attribute beside the data entries; unlike the other setters it returns
     * void and cannot be chained.
     */
    public void level(String eventLevel) {
        this.data.put("level", eventLevel);
    }

    public LogEvent name(String name) {
        this.name = name;
        return this;
    }

    /**
     * A repeated name overwrites the earlier value, since data is a HashMap.
     */
    public LogEvent data(String name, String value) {

        data.put(name, value);
        return this;
    }

    public LogEvent data(String name, Object value) {

        data.put(name, value);
        return this;
    }

    /**
     * Example: a cart of two items sends two add-to-cart and two purchase events to Answers, one
     * Facebook purchase of the payable amount, another Answers purchase named "discount" when the
     * total discount is above zero, and a start-checkout with item count 2. An unknown currency
     * code throws before anything is sent; the method still returns this.
     */
    public LogEvent logRevenue(Cart cart) {
        try {
            String currency = SharedPreferenceUtil.getInstance(context).getConfigurations().getCurrencyCode();
            Currency currencyInstance = Currency.getInstance(currency);
            if (cart != null && cart.getCartItems() != null) {
                for (CartItem c : cart.getCartItems()) {
                    Answers.getInstance().logAddToCart(
                            (new AddToCartEvent())
                                    .putItemPrice(BigDecimal.valueOf(c.getItemPrice()))
                                    .putItemName(c.getItemName() + " " + c.getItemVariantName())
                                    .putItemType(c.getCategoryName())
                                    .putCurrency(currencyInstance)
                                    .putItemId(String.valueOf(c.getOutletProductSkuId()))
                    );
                    Answers.getInstance().logPurchase((new PurchaseEvent())
                            .putItemPrice(BigDecimal.valueOf(c.getItemPrice()))
                            .putItemId(String.valueOf(c.getOutletProductSkuId()))
                            .putItemName(c.getItemName())
                            .putCurrency(currencyInstance)
                            .putSuccess(true));
                }
                FbLogger.logPurchase(BigDecimal.valueOf(cart.getPayableAmount()), currencyInstance);
                if (cart.getTotalDiscount() != null && cart.getTotalDiscount() > 0) {

                    Answers.getInstance().logPurchase((new PurchaseEvent())
                            .putItemPrice(BigDecimal.valueOf(cart.getTotalDiscount()))
                            .putItemId("discount")
                            .putItemName("discount")
                            .putCurrency(currencyInstance)
                            .putSuccess(true));
                }


                Answers.getInstance().logStartCheckout((new StartCheckoutEvent())
                        .putTotalPrice(BigDecimal.valueOf(cart.getPayableAmount()))
                        .putCurrency(currencyInstance)
                        .putItemCount(cart.getCartItems().size())
                );

                MyLogger.debug("logging revenue");
            }
        } catch (Exception e) {

        }
        return this;
    }

    /**
     * Each value goes through String.valueOf, so null becomes the text "null" for Answers and the
     * Facebook bundle, while CleverTap gets the raw map. Sinks run in order Answers, CleverTap,
     * Facebook; an exception in one silently skips those after it.
     */
    public void submit() {
        try {
            MyLogger.info("Event ---> " + this.name);

            CustomEvent customEvent = new CustomEvent(this.name);
            Bundle bundle = new Bundle();
            Iterator it = this.data.entrySet().iterator();
            while (it.hasNext()) {

                Map.Entry pair = (Map.Entry) it.next();
                MyLogger.info("Key = " + (String) pair.getKey() + ", Value = " + pair.getValue());
                bundle.putString((String)pair.getKey(), String.valueOf(pair.getValue()));
                customEvent.putCustomAttribute((String)pair.getKey() ,String.valueOf(pair.getValue()) );
            }
            Answers.getInstance().logCustom(customEvent);
            CleverTap cleverTap = new CleverTap(this.context);
            cleverTap.logEvent(this.name, this.data);
            FbLogger.logEvent(this.name, bundle);
        } catch (Exception e) {

        }

    }
}
