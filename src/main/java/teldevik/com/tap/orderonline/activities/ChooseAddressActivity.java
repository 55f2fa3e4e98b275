package teldevik.com.tap.orderonline.activities;

import teldevik.com.tap.commons.BaseActivity;

/**
 * Choosing the delivery address among the saved ones.
 */
public class ChooseAddressActivity extends BaseActivity {
}
