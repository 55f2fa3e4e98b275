/*
 * Shows the user's loyalty balance, its money value and its expiry, and routes taps on the
 * profile's module items. onInit fills the bound fields from the locally held config through
 * update, wires up the container binding, then requests the config through LoyaltyManager and
 * calls update again on success. update always reads the config from LoyaltyUtils, not from the
 * callback argument. bindData calls onInit, so the binding is stored before initialisation runs.
 */
package teldevik.com.tap.loyalty.presenter;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;

import teldevik.com.tap.BR;
import teldevik.com.tap.CustomException;
import teldevik.com.tap.R;
import teldevik.com.tap.commons.ApiCallBack;
import teldevik.com.tap.commons.ApiOnUiCallback;
import teldevik.com.tap.commons.BaseActivity;
import teldevik.com.tap.commons.BasePresenterFragment;
import teldevik.com.tap.commons.ListViewModel;
import teldevik.com.tap.commons.LogEvent;
import teldevik.com.tap.commons.util.Utils;
import teldevik.com.tap.loyalty.LoyaltyUtils;
import teldevik.com.tap.loyalty.activity.LoyaltyHistoryActivity;
import teldevik.com.tap.loyalty.manager.LoyaltyManager;
import teldevik.com.tap.loyalty.models.LoyaltyConfig;
import teldevik.com.tap.more.activity.OpenLinkInBrowserActivity;
import teldevik.com.tap.mydatabinding.LoyaltyProfileView;
import teldevik.com.tap.orderonline.viewmodels.item.ModuleViewItem;

public class LoyaltyProfilePresenter extends BasePresenterFragment implements ListViewModel.OnItemClickListener<ModuleViewItem> {

    /**
     * Raw point count; getLoyaltyPoints turns it into a string for binding, and a value of zero
     * makes getNoLoyaltyPointsString non-empty.
     */
    long loyaltyPoints;
    String currency;
    double worth;
    /**
     * Empty until onInit reads the configured loyalty URL; a tap on module -13 opens whatever is
     * stored here.
     */
    String termsAndCondtionUrl = "";
    public String expiryString = "";
    LoyaltyProfileView loyaltyProfileView;
    String loyaltyName="";


    public LoyaltyProfilePresenter(BaseActivity context) {
        super(context);
        // The currency symbol comes from shared preferences and is set only here; update never
        // changes it.
        setCurrency(context.getSharedPreferenceUtil().getCurrencySymbol());

    }

    @Override
    public void onInit() throws CustomException {
        super.onInit();
        update();
        // This needs loyaltyProfileView to be assigned already, which bindData does before it
        // calls onInit.
        loyaltyProfileView.loyaltyContainer.setContextModel(getActivity());
        loyaltyProfileView.loyaltyContainer.setItemClickListener(this);
        loyaltyProfileView.loyaltyContainer.setLoyaltyProfileModel(this);
        Utils.addBackButton(loyaltyProfileView.toolbar, getActivity());
        termsAndCondtionUrl = getActivity().getSharedPreferenceUtil().getConfigurations().getLoyaltyUrl();

        // The loader is cleared on both success and error, so a failed request leaves the values
        // from the first update in place.
        showLoader(true);
        LoyaltyManager.with(getActivity()).getLoyaltyConfig(new ApiOnUiCallback<LoyaltyConfig, CustomException>(new ApiCallBack<LoyaltyConfig, CustomException>() {
            @Override
            public void onSuccess(LoyaltyConfig data) {
                showLoader(false);
                update();

            }

            @Override
            public void onError(CustomException error) {
                showLoader(false);

            }
        }));

    }

    @Bindable
    public String getNoLoyaltyPointsString() {
        // No setter notifies this property, so update raises BR.noLoyaltyPointsString itself after
        // changing the points.
        return loyaltyPoints == 0 ? "It looks like you do not have any " + getLoyaltyName() + " at this moment" : "";
    }

    @Bindable
    public String getLoyaltyName() {
        return loyaltyName;
    }

    @Bindable
    public String getExpiryString() {
        return expiryString;
    }

    public void setExpiryString(String expiryString) {
        this.expiryString = expiryString;
        notifyPropertyChanged(BR.expiryString);
    }

    @Bindable
    public String getLoyaltyPoints() {
        return String.valueOf(loyaltyPoints);
    }

    @Bindable
    public String getCurrency() {
        return currency;
    }

    @Bindable
    public String getWorth() {
        // This uses String.valueOf on a double, so a worth of 5 shows as "5.0".
        return String.valueOf(worth);
    }

    public void setWorth(double worth) {
        this.worth = worth;
        notifyPropertyChanged(BR.worth);
    }

    public void setCurrency(String currency) {
        this.currency = currency;
        notifyPropertyChanged(BR.currency);
    }

    public void setLoyaltyPoints(long loyaltyPoints) {
        this.loyaltyPoints = loyaltyPoints;
        notifyPropertyChanged(BR.loyaltyPoints);
    }

    public void setLoyaltyName(String loyaltyName){
        this.loyaltyName = loyaltyName;
        notifyPropertyChanged(BR.loyaltyName);
    }

    public void update() {
        try {
            LoyaltyConfig config = LoyaltyUtils.getInstance(getActivity()).getLoyaltyConfig();
            // Without a config or user info nothing changes, and the fields keep their earlier
            // values, which start at 0 points and an empty name.
            if (config!=null&&config.getUserInfo()!=null) {
                setLoyaltyPoints(config.getUserInfo().getPoints());
                setLoyaltyName(config.getPointName());
                // The worth is derived from the same point count and the config's conversion rate
                // by LoyaltyUtils.getLoyaltyAmount.
                setWorth(LoyaltyUtils.getLoyaltyAmount(config.getUserInfo().getPoints(), config.getPointConversionRate()));
                // The expiry text is set only when both an expiry time and a positive balance
                // exist; otherwise it is cleared.
                if (config.getUserInfo().getExpiryDate()>0&&loyaltyPoints>0) {
                    // The stored expiry value is formatted with Utils.DEFAULT_TIME_FORMAT8 and
                    // embedded in the sentence together with the config's point name.
                    String expiry = "Your " + config.getPointName() + " will expire on " + Utils.getTime(getApplicationContext(), config.getUserInfo().getExpiryDate(), Utils.DEFAULT_TIME_FORMAT8);
                    setExpiryString(expiry);
                } else {
                    setExpiryString("");
                }
                notifyPropertyChanged(BR.noLoyaltyPointsString);
            }
        } catch (CustomException e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getLayout() {
        return R.layout.fragment_loyalty_profile;
    }

    @Override
    public void bindData(ViewDataBinding binding) {
        loyaltyProfileView = (LoyaltyProfileView) binding;
        loyaltyProfileView.setLoyaltyProfileModel(this);
        try {
            // Initialisation starts here, so it runs again each time a binding is attached.
            onInit();
        } catch (CustomException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(ModuleViewItem item) {
        // Module -13 opens the loyalty URL in a browser and -11 starts the history screen, each
        // followed by an analytics event; other ids do nothing. Exceptions inside each branch are
        // printed and not rethrown.
        switch (item.getData().getModuleId()) {
            case -13:
                try {
                    OpenLinkInBrowserActivity.openInBrowser(getActivity(), termsAndCondtionUrl);
                    LogEvent.with(getApplicationContext()).name("LT LTY Explore in Profile").submit();
                } catch (CustomException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case -11:
                try {

                    getActivity().startMyActivity(LoyaltyHistoryActivity.class);
                    LogEvent.with(getApplicationContext()).name("LT LTY History").submit();
                } catch (CustomException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }


}
