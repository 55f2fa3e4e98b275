package teldevik.com.tap.orderonline.activities;

import teldevik.com.tap.commons.BaseActivity;

/**
 * Choosing how to pay and placing the order.
 */
public class OrderOnlinePaymentActivity extends BaseActivity {
}
