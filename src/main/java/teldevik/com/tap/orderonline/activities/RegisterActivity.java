package teldevik.com.tap.orderonline.activities;

import teldevik.com.tap.commons.BaseActivity;

/**
 * Signing up, with the user name the login sheet was given.
 */
public class RegisterActivity extends BaseActivity {
}
