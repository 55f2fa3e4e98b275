package teldevik.com.tap.loyalty;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;

import teldevik.com.tap.CustomException;
import teldevik.com.tap.R;
import teldevik.com.tap.commons.util.SharedPreferenceUtil;
import teldevik.com.tap.home.models.appconfiguration.Configurations;
import teldevik.com.tap.home.models.appconfiguration.Module;
import teldevik.com.tap.loyalty.models.LoyaltyConfig;
import teldevik.com.tap.loyalty.models.LoyaltyMenuCard;
import teldevik.com.tap.orderonline.models.responsemodel.CartWithLoyalty;

/**
 * The loyalty program and the user's balance as last heard from the server, kept between starts,
 * and what the cart says of the user's points.
 */
public class LoyaltyUtils {

    /**
     * The moduleId that marks loyalty in the configuration's modules.
     */
    public static final int MODULE_LOYALTY = 3;
    /**
     * The card the last menu opened came with.
     */
    public static LoyaltyMenuCard lastMenuCard;
    /**
     * The preferences file and key the config is saved under. Renaming either loses what was
     * saved.
     */
    private static final String PREFERENCES = "loyalty";
    private static final String LOYALTY_CONFIG = "loyalty_config";
    private static final Gson gson = new Gson();
    private final SharedPreferences preferences;
    private final Context context;

    private LoyaltyUtils(Context context) {
        this.context = context;
        // The application context gives the same file whichever context is passed in.
        preferences = context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public static LoyaltyUtils getInstance(Context context) {
        // A new instance on every call. The state lives in the preferences and lastMenuCard, not
        // in the instance.
        return new LoyaltyUtils(context);
    }

    public LoyaltyConfig getLoyaltyConfig() {
        String json = preferences.getString(LOYALTY_CONFIG, null);
        // null until a config has first been saved.
        return json == null ? null : gson.fromJson(json, LoyaltyConfig.class);
    }

    public void updateLoyaltyConfig(LoyaltyConfig config) {
        // apply writes to disk in the background. Reads through these preferences see the new
        // value at once.
        preferences.edit().putString(LOYALTY_CONFIG, gson.toJson(config)).apply();
    }

    /**
     * The name of the points, once the program has been heard from.
     */
    public String getLoyaltyName() throws CustomException {
        LoyaltyConfig config = getLoyaltyConfig();
        if (config == null || config.getPointName() == null) {
            // pointName catches this and falls back to label_points.
            throw new CustomException("The loyalty program has not been loaded");
        }
        return config.getPointName();
    }

    /**
     * What the points are worth in the app's currency, rounded to its hundredths.
     */
    public static double getLoyaltyAmount(long points, double pointConversionRate) {
        // Rounds half up to hundredths. For example, 7 points at 0.125 is 0.875, which becomes
        // 87.5 and rounds to 0.88. Negative halves round toward zero, so -87.5 gives -0.87.
        return Math.round(points * pointConversionRate * 100) / 100.0;
    }

    /**
     * On when the app's configuration has the loyalty module.
     */
    public boolean isLoyaltyEnabled() {
        // Read from the kept configuration, so this is false until a configuration has been saved.
        Configurations configurations = SharedPreferenceUtil.getInstance(context).getConfigurations();
        if (configurations != null && configurations.getModules() != null) {
            for (Module module : configurations.getModules()) {
                if (module.getModuleId() == MODULE_LOYALTY) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean canApplyWithOffer() {
        LoyaltyConfig config = getLoyaltyConfig();
        // Also false when the program hasn't been loaded.
        return config != null && config.isCanApplyWithOffer();
    }

    private String pointName() {
        try {
            return getLoyaltyName();
        } catch (CustomException e) {
            return context.getString(R.string.label_points);
        }
    }

    private long points(CartWithLoyalty cart) {
        // A cart with no transaction data counts as zero points.
        return cart.getUserTransactionData() == null ? 0 : cart.getUserTransactionData().getPointsToRedeem();
    }

    /**
     * What the points can take off the cart; nothing for a guest's.
     */
    public String getCartPoints(CartWithLoyalty cart) {
        // Returns null, not an empty string, when there is no transaction data.
        return cart.getUserTransactionData() == null ? null : context.getString(R.string.message_loyalty_cart_points, points(cart), pointName());
    }

    public String getLoyaltyRedeemPoints(CartWithLoyalty cart) {
        // Unlike getCartPoints, this always gives text, showing 0 points when there is no
        // transaction data.
        return context.getString(R.string.label_redeem_points, points(cart), pointName());
    }

    /**
     * What the dialog says once points are redeemed.
     */
    public View onLoyaltyRedeem(CartWithLoyalty cart) {
        TextView message = (TextView) View.inflate(context, R.layout.alert_message, null);
        // Uses 0 when the response has no cart.
        int redeemed = cart.getCart() == null ? 0 : cart.getCart().getLoyaltyDiscountPoint();
        message.setText(context.getString(R.string.message_loyalty_redeemed, redeemed, pointName()));
        return message;
    }
}
