package teldevik.com.tap.loyalty;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import teldevik.com.tap.R;
import teldevik.com.tap.commons.util.SharedPreferenceUtil;
import teldevik.com.tap.home.models.appconfiguration.Configurations;
import teldevik.com.tap.home.models.appconfiguration.Module;
import teldevik.com.tap.loyalty.models.LoyaltyConfig;
import teldevik.com.tap.orderonline.models.responsemodel.CartWithLoyalty;

/**
 * The loyalty program as last heard from the server, and what the cart says of the user's points.
 */
public class LoyaltyUtils {

    public static final int MODULE_LOYALTY = 3;
    private static LoyaltyConfig loyaltyConfig;
    private final Context context;

    private LoyaltyUtils(Context context) {
        this.context = context;
    }

    public static LoyaltyUtils getInstance(Context context) {
        return new LoyaltyUtils(context);
    }

    /**
     * On when the app's configuration has the loyalty module.
     */
    public boolean isLoyaltyEnabled() {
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

    public LoyaltyConfig getLoyaltyConfig() {
        return loyaltyConfig;
    }

    public void updateLoyaltyConfig(LoyaltyConfig config) {
        loyaltyConfig = config;
    }

    public String getLoyaltyName() {
        return loyaltyConfig == null || loyaltyConfig.getPointName() == null ? context.getString(R.string.label_points) : loyaltyConfig.getPointName();
    }

    public boolean canApplyWithOffer() {
        return loyaltyConfig != null && loyaltyConfig.isCanApplyWithOffer();
    }

    private long points(CartWithLoyalty cart) {
        return cart.getUserTransactionData() == null ? 0 : cart.getUserTransactionData().getPointsToRedeem();
    }

    /**
     * What the points can take off the cart.
     */
    public String getCartPoints(CartWithLoyalty cart) {
        return context.getString(R.string.message_loyalty_cart_points, points(cart), getLoyaltyName());
    }

    public String getLoyaltyRedeemPoints(CartWithLoyalty cart) {
        return context.getString(R.string.label_redeem_points, points(cart), getLoyaltyName());
    }

    /**
     * What the dialog says once points are redeemed.
     */
    public View onLoyaltyRedeem(CartWithLoyalty cart) {
        TextView message = (TextView) View.inflate(context, R.layout.alert_message, null);
        int redeemed = cart.getCart() == null ? 0 : cart.getCart().getLoyaltyDiscountPoint();
        message.setText(context.getString(R.string.message_loyalty_redeemed, redeemed, getLoyaltyName()));
        return message;
    }
}
