/*
 * Takes a typed address and saves it for the last order's location through OrderOnlineManager; on
 * success it opens payment with the saved address and closes itself. A note about other addresses
 * shows only when the caller sets "has_other_address".
 */
package teldevik.com.tap.orderonline.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import teldevik.com.tap.CustomException;
import teldevik.com.tap.R;
import teldevik.com.tap.commons.ApiCallBack;
import teldevik.com.tap.commons.BaseActivity;
import teldevik.com.tap.commons.util.BindAdapterMethods;
import teldevik.com.tap.commons.util.Utils;
import teldevik.com.tap.orderonline.manager.OrderOnlineManager;
import teldevik.com.tap.orderonline.models.BrandUserAddressResponseDTO;

/**
 * Adding a delivery address in the order's locality, which goes on to payment; it tells when the
 * user's saved addresses are all in other localities.
 */
public class NewAddressActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_new_address);
        setContentView(R.layout.activity_new_address);
        // The flag defaults to false, so the note stays hidden unless the starter asks for it.
        BindAdapterMethods.showHide(findViewById(R.id.other_addresses), getIntent().getBooleanExtra("has_other_address", false));
        findViewById(R.id.save).setOnClickListener(v -> save());
    }

    void save() {
        try {
            showLoader();
            // The address text is sent as typed, with no local check, and the location id comes
            // from the stored last order details.
            OrderOnlineManager.getInstance(this).addUserAddress(getSharedPreferenceUtil().getLastOrderDetails().getLocationId(),
                    ((TextView) findViewById(R.id.address)).getText().toString(), new ApiCallBack<BrandUserAddressResponseDTO, CustomException>() {
                        @Override
                        public void onSuccess(BrandUserAddressResponseDTO data) {
                            hideLoader();
                            // The server's saved address, not the typed text, goes to payment
                            // under OrderOnlinePaymentActivity.ADDRESS; finishing keeps this form
                            // off the back stack.
                            startMyActivity(new Intent(NewAddressActivity.this, OrderOnlinePaymentActivity.class).putExtra(OrderOnlinePaymentActivity.ADDRESS, data));
                            finish();
                        }

                        @Override
                        public void onError(CustomException error) {
                            // On failure the form stays open with its text so the user can try
                            // again, and the error message is shown in a toast.
                            hideLoader();
                            Utils.toast(NewAddressActivity.this, error.getMessage());
                        }
                    });
        } catch (CustomException e) {
            // If addUserAddress throws before any callback runs, the loader is hidden here and no
            // message is shown.
            hideLoader();
        }
    }
}
