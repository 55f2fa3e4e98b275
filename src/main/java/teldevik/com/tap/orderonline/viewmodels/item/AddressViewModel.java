package teldevik.com.tap.orderonline.viewmodels.item;

import android.content.Context;

import teldevik.com.tap.commons.BaseViewModel;
import teldevik.com.tap.orderonline.models.BrandUserAddressResponseDTO;

/**
 * A saved address row; showMyAddresses lists it among the user's own addresses.
 */
public class AddressViewModel extends BaseViewModel<BrandUserAddressResponseDTO> {

    /**
     * Fixed when the row is built; changing it needs a new row.
     */
    public final boolean showMyAddresses;

    public AddressViewModel(boolean showMyAddresses, BrandUserAddressResponseDTO data, Context context) {
        super(data, context);
        this.showMyAddresses = showMyAddresses;
    }
}
