/*
 * Exposes one bindable flag to the forgot_password layout. Setting it notifies BR.showOtpField, so
 * the bound views update without rebinding.
 */
package teldevik.com.tap.orderonline.presentor;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;

import teldevik.com.tap.BR;
import teldevik.com.tap.R;
import teldevik.com.tap.commons.BaseActivity;
import teldevik.com.tap.commons.BasePresentor;

/**
 * The forgot-password dialog: the user name, then the one-time code.
 */
public class ForgotPasswordPresentor extends BasePresentor {

    private boolean showOtpField;

    public ForgotPasswordPresentor(BaseActivity activity) {
        super(activity);
    }

    @Bindable
    public boolean isShowOtpField() {
        return showOtpField;
    }

    /**
     * Change the flag only through this setter, because writing the field directly fires no change
     * notification. The flag starts false.
     */
    public void setShowOtpField(boolean showOtpField) {
        this.showOtpField = showOtpField;
        notifyPropertyChanged(BR.showOtpField);
    }

    @Override
    public int getLayout() {
        return R.layout.forgot_password;
    }

    @Override
    public void bindData(ViewDataBinding binding) {
        binding.setVariable(BR.forgotPasswordModel, this);
    }
}
