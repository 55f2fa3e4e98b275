/*
 * Builds the list of saved user addresses, one AddressViewModel per address, and binds each to the
 * address_item layout together with the list's item-click listener. The showMyAddresses flag is
 * given unchanged to every row.
 */
package teldevik.com.tap.orderonline.viewmodels.list;

import android.content.Context;

import java.util.Collection;

import teldevik.com.tap.BR;
import teldevik.com.tap.R;
import teldevik.com.tap.commons.ListViewModel;
import teldevik.com.tap.orderonline.models.BrandUserAddressResponseDTO;
import teldevik.com.tap.orderonline.viewmodels.item.AddressViewModel;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class AddressListViewModel extends ListViewModel<AddressViewModel> {


    public AddressListViewModel(OnItemClickListener<AddressViewModel> listener, Context context) {
        super(listener, context);
    }

    public void addList(Collection<BrandUserAddressResponseDTO> data, boolean showMyAddresses) {
        for (BrandUserAddressResponseDTO temp : data) {
            // Rows are added in the collection's iteration order.
            this.addItem(new AddressViewModel(showMyAddresses, temp, getContext()));
        }
    }

    @Override
    public ItemBinding getItemView() {
        // The click listener is bound as an extra layout variable so each row can report taps to
        // the list's listener.
        return ItemBinding.of(BR.addressModel, R.layout.address_item)
                .bindExtra(BR.itemClickListener, getListener())
                ;
    }
}
