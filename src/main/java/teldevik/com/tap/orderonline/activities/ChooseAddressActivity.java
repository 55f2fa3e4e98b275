/*
 * Lists the user's saved addresses that match the last order's location, and opens payment with
 * the one tapped.
 */
package teldevik.com.tap.orderonline.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import teldevik.com.tap.R;
import teldevik.com.tap.commons.BaseActivity;
import teldevik.com.tap.commons.util.Utils;
import teldevik.com.tap.orderonline.models.responsemodel.UserDetailsResponseModel;
import teldevik.com.tap.orderonline.viewmodels.list.AddressListViewModel;

/**
 * Choosing the delivery address among the user's saved ones in the order's locality; the one
 * tapped goes on to payment.
 */
public class ChooseAddressActivity extends BaseActivity {

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_choose_address);
        // The user details come from the starting intent's "my_addresses_data" extra.
        UserDetailsResponseModel data = (UserDetailsResponseModel) getIntent().getSerializableExtra("my_addresses_data");
        // Tapping a row passes that address's data to payment under
        // OrderOnlinePaymentActivity.ADDRESS.
        AddressListViewModel list = new AddressListViewModel(address -> startMyActivity(new Intent(this, OrderOnlinePaymentActivity.class)
                .putExtra(OrderOnlinePaymentActivity.ADDRESS, address.data)), this);
        // Only addresses for the location id saved in the last order details are listed.
        list.addList(Utils.filteredValidAddresses(data, false, getSharedPreferenceUtil().getLastOrderDetails().getLocationId()), false);
        RecyclerView rows = new RecyclerView(this);
        rows.setLayoutManager(new LinearLayoutManager(this));
        // Rows are bound through the list's own item binding; the three nulls leave the other
        // adapter settings to the library.
        BindingRecyclerViewAdapters.setAdapter(rows, list.getItemView(), list.items, null, null, null);
        // The RecyclerView is the whole content, with no layout file.
        setContentView(rows);
    }
}
