/*
 * Wraps one ProductSkuList for a variant list and gives the binding its name and a price formatted
 * by Utils.getPriceText.
 */
package teldevik.com.tap.orderonline.viewmodels.item;

import android.content.Context;

import teldevik.com.tap.commons.BaseViewModel;
import teldevik.com.tap.commons.util.Utils;
import teldevik.com.tap.orderonline.models.menumodels.ProductSkuList;

/**
 * A variant to pick: its name and price.
 */
public class ProductSkuViewModel extends BaseViewModel<ProductSkuList> {

    public ProductSkuViewModel(ProductSkuList data, Context context) {
        super(data, context);
    }

    public String getName() {
        return data.getProductSkuName();
    }

    public String getPrice() {
        // The price goes through String.valueOf before Utils.getPriceText formats it with the
        // context.
        return Utils.getPriceText(getContext(), String.valueOf(data.getProductSkuPrice()));
    }
}
