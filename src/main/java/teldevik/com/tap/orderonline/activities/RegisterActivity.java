/*
 * Shows the sign-up screen by building a RegisterPresentor with the "username" intent extra and
 * binding it to the layout it names, set as this activity's content view; the sign-up work happens
 * in the presenter.
 */
package teldevik.com.tap.orderonline.activities;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import teldevik.com.tap.R;
import teldevik.com.tap.commons.BaseActivity;
import teldevik.com.tap.orderonline.presentor.RegisterPresentor;

/**
 * Signing up, with the user name the login sheet was given.
 */
public class RegisterActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_register);
        RegisterPresentor presenter = new RegisterPresentor(this, getIntent().getStringExtra("username"));
        presenter.bindData(DataBindingUtil.setContentView(this, presenter.getLayout()));
    }
}
