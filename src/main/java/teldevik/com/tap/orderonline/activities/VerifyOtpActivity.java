package teldevik.com.tap.orderonline.activities;

import teldevik.com.tap.commons.BaseActivity;

/**
 * Checking a one-time code sent to the user.
 */
public class VerifyOtpActivity extends BaseActivity {
}
