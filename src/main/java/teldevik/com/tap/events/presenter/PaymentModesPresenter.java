/*
 * Presents a payment vendor as a row in payment_method_item, bound through paymentModesModel and
 * nextActionHandler. It keeps a bindable flag for whether the payment gateway is selected. The
 * nested callback interface reports either the list of available payment modes or the error raised
 * while loading them.
 */
package teldevik.com.tap.events.presenter;

import android.databinding.Bindable;

import java.util.ArrayList;

import teldevik.com.tap.BR;
import teldevik.com.tap.R;
import teldevik.com.tap.commons.ViewModel;
import teldevik.com.tap.commons.util.payment.PaymentVendor;

public class PaymentModesPresenter extends PaymentVendor implements ViewModel {
    public static final int FREE_EVENT=0;
    public static final int COD_ID = 2;
    public static String TAG = "PaymentModes";
    boolean isPaymentGatewaySelected = false;

    /**
     * The boolean argument is not stored, so isPaymentGatewaySelected starts false whatever is
     * passed.
     */
    public PaymentModesPresenter(boolean b) {
    }

    @Override
    public int layoutId() { return R.layout.payment_method_item;}

    @Override
    public int getModelId() {
        return BR.paymentModesModel;
    }

    @Override
    public int getActionId() {
        return BR.nextActionHandler;
    }

    @Bindable
    public boolean isPaymentGatewaySelected() {
        return isPaymentGatewaySelected;
    }

    public void setPaymentGatewaySelected(boolean paymentGatewaySelected) {
        // The notification lets a bound view refresh its selected state as soon as the flag
        // changes.
        isPaymentGatewaySelected = paymentGatewaySelected;
        notifyPropertyChanged(BR.paymentGatewaySelected);
    }

    public interface PaymentVendorsAvailableCallbackInterface {
        void onPaymentVendorsAvailableError(Exception e);
        void onPaymentVendorsAvailableSuccess(ArrayList<PaymentModesPresenter> paymentModesArrayList);
    }
}
