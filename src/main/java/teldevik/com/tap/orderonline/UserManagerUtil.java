package teldevik.com.tap.orderonline;

import android.text.InputType;
import android.util.Patterns;
import android.widget.TextView;

import teldevik.com.tap.CustomException;
import teldevik.com.tap.R;
import teldevik.com.tap.commons.ActivityContainer;
import teldevik.com.tap.commons.BaseActivity;
import teldevik.com.tap.commons.Views.MaterialEditText;

/**
 * The field a user logs in with (the primary field, a mobile number): its icon, keyboard, hint and
 * check; and the checks of the other fields an account is made with.
 */
public class UserManagerUtil {

    /**
     * Exactly ten digits, with no country code or separators.
     */
    private static final int MOBILE_LENGTH = 10;
    private final ActivityContainer container;

    private UserManagerUtil(BaseActivity activity) {
        container = new ActivityContainer(activity);
    }

    public static UserManagerUtil with(BaseActivity activity) {
        return new UserManagerUtil(activity);
    }

    public int getPrimaryIcon() {
        return android.R.drawable.ic_menu_call;
    }

    public int getInputType(boolean primary) {
        // The primary field gets the phone keypad. Every other field is a masked password field.
        return primary ? InputType.TYPE_CLASS_PHONE : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
    }

    public CharSequence primaryFiledHint() throws CustomException {
        return container.getActivity().getString(R.string.hint_mobile);
    }

    /**
     * A mobile number has ten digits; else the field says so.
     */
    public boolean verifyPrimary(String value, MaterialEditText field) throws CustomException {
        // matches needs the whole string to be digits, so a leading + or spaces fail, as does
        // null.
        if (value != null && value.matches("\\d{" + MOBILE_LENGTH + "}")) {
            return true;
        }
        field.setError(container.getActivity().getString(R.string.error_mobile));
        return false;
    }

    /**
     * The secondary field is the e-mail, since the primary one is the mobile number.
     */
    public boolean verifySecondary(String value, TextView field) throws CustomException {
        // Spaces around the address are ignored. The rest must fit Android's e-mail pattern.
        if (value != null && Patterns.EMAIL_ADDRESS.matcher(value.trim()).matches()) {
            return true;
        }
        field.setError(container.getActivity().getString(R.string.error_email));
        return false;
    }

    /**
     * A new password is not blank, and its confirmation is the same.
     */
    public boolean verifyPassword(String password, String confirmation, TextView passwordField, TextView confirmationField) throws CustomException {
        // A password of only spaces is refused. Only the first failing check sets an error.
        if (password == null || password.trim().isEmpty()) {
            passwordField.setError(container.getActivity().getString(R.string.error_password));
            return false;
        }
        // The password is compared untrimmed, so spaces must match too. A null confirmation fails
        // here.
        if (!password.equals(confirmation)) {
            confirmationField.setError(container.getActivity().getString(R.string.error_password_match));
            return false;
        }
        return true;
    }
}
