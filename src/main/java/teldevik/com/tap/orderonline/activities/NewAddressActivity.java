package teldevik.com.tap.orderonline.activities;

import teldevik.com.tap.commons.BaseActivity;

/**
 * Adding a delivery address.
 */
public class NewAddressActivity extends BaseActivity {
}
