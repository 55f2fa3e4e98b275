package teldevik.com.tap.loyalty;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import teldevik.com.tap.CustomException;
import teldevik.com.tap.loyalty.models.LoyaltyConfig;

/**
 * The loyalty program and the user's balance as last heard from the server, kept between starts.
 */
public class LoyaltyUtils {

    private static final String PREFERENCES = "loyalty";
    private static final String LOYALTY_CONFIG = "loyalty_config";
    private static final Gson gson = new Gson();
    private final SharedPreferences preferences;

    private LoyaltyUtils(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public static LoyaltyUtils getInstance(Context context) {
        return new LoyaltyUtils(context);
    }

    public LoyaltyConfig getLoyaltyConfig() {
        String json = preferences.getString(LOYALTY_CONFIG, null);
        return json == null ? null : gson.fromJson(json, LoyaltyConfig.class);
    }

    public void updateLoyaltyConfig(LoyaltyConfig config) {
        preferences.edit().putString(LOYALTY_CONFIG, gson.toJson(config)).apply();
    }

    /**
     * The name of the points, once the program has been heard from.
     */
    public String getLoyaltyName() throws CustomException {
        LoyaltyConfig config = getLoyaltyConfig();
        if (config == null || config.getPointName() == null) {
            throw new CustomException("The loyalty program has not been loaded");
        }
        return config.getPointName();
    }

    /**
     * What the points are worth in the app's currency.
     */
    public static double getLoyaltyAmount(long points, double pointConversionRate) {
        return points * pointConversionRate;
    }
}
