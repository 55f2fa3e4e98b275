package teldevik.com.tap.orderonline.activities;

import teldevik.com.tap.commons.BaseActivity;

/**
 * Setting a new password with a one-time code.
 */
public class ForgotChangePasswordActivity extends BaseActivity {
}
