/*
 * Drives a dismissible loyalty card on the menu screen from LoyaltyUtils.lastMenuCard. The card is
 * read at construction and again on each "activity:resume" event from EventListener, and each read
 * is followed by change notifications for show, title and substring so that the bound view reads
 * them again. The card's two buttons map to call-to-action codes that either open the loyalty URL
 * in a browser or start the loyalty profile screen. A close tap clears showNotification, and later
 * card refreshes keep the card hidden.
 */
package teldevik.com.tap.loyalty.presenter;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;

import teldevik.com.tap.BR;
import teldevik.com.tap.CustomException;
import teldevik.com.tap.R;
import teldevik.com.tap.commons.BaseActivity;
import teldevik.com.tap.commons.BasePresenterFragment;
import teldevik.com.tap.commons.BindingHelper;
import teldevik.com.tap.commons.EventListener;
import teldevik.com.tap.commons.LogEvent;
import teldevik.com.tap.commons.util.Utils;
import teldevik.com.tap.home.models.appconfiguration.Configurations;
import teldevik.com.tap.loyalty.LoyaltyUtils;
import teldevik.com.tap.loyalty.activity.LoyaltyProfile;
import teldevik.com.tap.loyalty.models.LoyaltyMenuCard;
import teldevik.com.tap.more.activity.OpenLinkInBrowserActivity;
import teldevik.com.tap.mydatabinding.MenuNotificationView;
import teldevik.com.tap.orderonline.fragments.menu.MenuTabsContainerFragment;

public class MenuNotificationPresenter extends BasePresenterFragment implements BindingHelper {
    MenuNotificationView notificationItemView;
    /**
     * The cast in the constructor requires the activity to implement
     * MenuTabsContainerFragment.MenuHelper; otherwise construction throws ClassCastException.
     */
    MenuTabsContainerFragment.MenuHelper menuHelper;
    EventListener eventListener;
    LoyaltyMenuCard loyaltyMenuCard;
    /**
     * onHide sets this false, and isShow returns it only while the card has a title or a subtitle.
     */
    public boolean showNotification = true;

    public MenuNotificationPresenter(BaseActivity context) {
        super(context);
        menuHelper = (MenuTabsContainerFragment.MenuHelper) context;
        loyaltyMenuCard = LoyaltyUtils.lastMenuCard;
        // These notifications fire before bindData attaches a binding, and bindData repeats them.
        notifyPropertyChanged(BR.show);
        notifyPropertyChanged(BR.title);
        notifyPropertyChanged(BR.substring);
        eventListener = EventListener.getInstance(context);
        try {
            // The callback reads the static card again but leaves showNotification untouched, so a
            // dismissed card stays hidden after resume.
            eventListener.on("activity:resume", new EventListener.EventCallback() {
                @Override
                public void onEvent(String event) {
                    loyaltyMenuCard = LoyaltyUtils.lastMenuCard;
                    notifyPropertyChanged(BR.show);
                    notifyPropertyChanged(BR.title);
                    notifyPropertyChanged(BR.substring);
                }
            });
        } catch (CustomException e) {
            e.printStackTrace();
        }

    }

    @Bindable
    public boolean isShow() {
        // Example: a card with a null title and subtitle "Earn more" shows while showNotification
        // is true, but a null card or one with both texts null stays hidden whatever the flag.
        return loyaltyMenuCard != null && (loyaltyMenuCard.getTitle() != null||loyaltyMenuCard.getSubtitle()!=null) ? showNotification : false;
    }

    @Bindable
    public String getTitle() {
        // A null card or a null title gives an empty string; otherwise the text goes through
        // Utils.formatCustomString, and getSubstring does the same with the subtitle.
        return loyaltyMenuCard == null ? "" : loyaltyMenuCard.getTitle()==null?"": Utils.formatCustomString(loyaltyMenuCard.getTitle());
    }

    @Bindable
    public String getSubstring() {
        return loyaltyMenuCard == null ? "" : loyaltyMenuCard.getSubtitle()==null?"": Utils.formatCustomString(loyaltyMenuCard.getSubtitle());
    }

    public String getAction1Text() {
        // Returns the first button's label, or an empty string when there is no card, no button
        // list or an empty list. getAction2Text needs at least two buttons. Neither is @Bindable,
        // so this class's notifications do not refresh them.
        return loyaltyMenuCard == null ? "" : (loyaltyMenuCard.getButtons()==null||loyaltyMenuCard.getButtons().isEmpty())?"":loyaltyMenuCard.getButtons().get(0).getLabel();
    }

    public String getAction2Text() {
        return loyaltyMenuCard == null ? "" : (loyaltyMenuCard.getButtons()==null|| loyaltyMenuCard.getButtons().size()<2)?"":loyaltyMenuCard.getButtons().get(1).getLabel();

    }

    @Bindable
    public boolean isCancellable() {
        // With no card the close control is allowed; otherwise the card's own flag decides.
        return loyaltyMenuCard == null ? true : loyaltyMenuCard.isCardClosable();
    }

    public void onHide(View view) {
        showNotification = false;
        notifyPropertyChanged(BR.show);
        try {
            LogEvent.with(getApplicationContext()).name("LT LTY Close in Menu").submit();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    public void onActionClicked(View view) {
        if (loyaltyMenuCard != null) {
            // The view's tag picks the button: "action1" in any case selects the first button, and
            // any other tag selects the second. Example: tag "ACTION1" with one button uses that
            // button's cta, while tag "action2" with one button leaves cta empty, which falls to
            // the default branch and opens the profile.
            String buttonTag = (String) view.getTag();
            String cta = "";
            if (buttonTag.equalsIgnoreCase("action1") && loyaltyMenuCard.getButtons().size() > 0) {
                cta = loyaltyMenuCard.getButtons().get(0).getCta();
            } else {
                if (loyaltyMenuCard.getButtons().size() > 1)
                    cta = loyaltyMenuCard.getButtons().get(1).getCta();

            }

            // "EXPLORE" opens the loyalty page in a browser; anything else opens the profile
            switch (cta) {
                case "EXPLORE":
                    try {
                        LogEvent.with(getApplicationContext()).name("LT LTY Explore in Menu").submit();
                        // The URL is read from the stored configuration when the card is tapped,
                        // not when it was built.
                        Configurations configurations = getActivity().getSharedPreferenceUtil().getConfigurations();
                        String url = configurations.getLoyaltyUrl();
                        OpenLinkInBrowserActivity.openInBrowser(getActivity(), url);
                    } catch (CustomException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    try {
                        LogEvent.with(getApplicationContext()).name("LT LTY View in Menu").submit();
                        getActivity().startMyActivity(LoyaltyProfile.class);
                    } catch (CustomException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
            }
        }
    }


    @Override
    public int getLayout() {
        return R.layout.loyaly_notificatoin_menu;
    }

    @Override
    public void bindData(ViewDataBinding binding) {
        notificationItemView = (MenuNotificationView) binding;
        notificationItemView.setLoyaltyNotificationModel(this);
        // The notifications are sent again once the binding is set, so the view picks up the card
        // read in the constructor.
        notifyPropertyChanged(BR.show);
        notifyPropertyChanged(BR.title);
        notifyPropertyChanged(BR.substring);

    }

    @Override
    public int getId() {
        return R.id.menu_notification;
    }


}
