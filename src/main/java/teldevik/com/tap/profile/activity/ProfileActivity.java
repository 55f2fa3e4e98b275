package teldevik.com.tap.profile.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import teldevik.com.tap.R;
import teldevik.com.tap.commons.BaseActivity;
import teldevik.com.tap.orderonline.models.responsemodel.UserVerifiedModel;
import teldevik.com.tap.orderonline.presentor.EditProfilePresenter;
import teldevik.com.tap.orderonline.presentor.LoginPresenter;

/**
 * The user's profile, to see and edit. A logged-out user is asked to log in first, with the login
 * sheet; the profile shows once they have, there or on the screens the sheet leads to.
 */
public class ProfileActivity extends BaseActivity implements LoginPresenter.LoginChangeListener {

    private EditProfilePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_profile);
        presenter = new EditProfilePresenter(this);
        // The presenter chooses the layout and takes the binding, so it must exist before
        // setContentView.
        presenter.bindData(DataBindingUtil.setContentView(this, presenter.getLayout()));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This is checked on every resume, so coming back logged in from a screen the sheet opened
        // shows the profile without asking again.
        if (getSharedPreferenceUtil().isUserLoggedIn()) {
            presenter.loadProfile();
        } else {
            LoginPresenter login = getAppComponent().loginPresenter();
            // This activity hears the login and loads the profile at once in onUserLoggedIn.
            login.setLoginChangeListener(this);
            login.show(getAppComponent().loginBottomSheet(), this);
        }
    }

    /**
     * Closing the sheet loads nothing; the next resume asks the user to log in again.
     */
    @Override
    public void onClose() {
    }

    @Override
    public void onUserLoggedIn(UserVerifiedModel userModel) {
        presenter.loadProfile();
    }
}
