package teldevik.com.tap.profile.activity;

import teldevik.com.tap.commons.BaseActivity;

/**
 * The user's profile; its screen comes with the account issue.
 */
public class ProfileActivity extends BaseActivity {
}
