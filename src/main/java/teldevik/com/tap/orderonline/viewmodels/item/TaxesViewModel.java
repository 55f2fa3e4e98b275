/*
 * Formats one line of a bill breakdown, such as a tax, discount, subtotal or total. The
 * constructor decides from the record whether the amount is negative, and getTaxName decides
 * whether the name gets a percentage suffix. The name constants label the summary rows built
 * elsewhere.
 */
package teldevik.com.tap.orderonline.viewmodels.item;

import android.content.Context;
import android.databinding.Bindable;

import teldevik.com.tap.commons.BaseViewModel;
import teldevik.com.tap.orderonline.models.menumodels.Taxes;

public class TaxesViewModel extends BaseViewModel<Taxes> {

    public boolean isTotal = false;
    public boolean showDivider = false;
    public boolean isNegative = false;

    public static final String TOTAL_COUPON_DISCOUNT_NAME = "Coupon Discount";
    public static final String TOTAL_LOYALTY_DISCOUNT_NAME = "Loyalty Discount";
    public static final String TOTAL_TAX_NAME = "Total";
    public static final String SUBTOTAL_TAX_NAME = "Subtotal";

    public TaxesViewModel(Taxes data, Context context) {
        super(data, context);
        // A negative amount, such as a discount of -50, marks the row negative; this only happens
        // when a tax value is present.
        if (data.getTaxValue() != null && data.getTaxAmount() < 0) {
            isNegative = true;
        }
    }

    @Bindable
    public boolean isTotal() {
        return isTotal;
    }

    @Bindable
    public boolean isNegative() {
        return isNegative;
    }

    /**
     * The name and suffix are joined by a space, so a percentage tax reads like "name (value%)",
     * and rows without a suffix end with a trailing space. Total rows never get the suffix.
     */
    public String getTaxName() {
        return data.getTaxName() + " " + getTaxSuffix();
    }

    public String getTaxSuffix() {
        // Tax type 0 is shown with its percentage
        return !isTotal && data.getTaxType() != null && data.getTaxType() == 0 ?
                ("(" + getTaxValue() + "%)") : "";
    }

    public String getTaxValue() {

        return String.valueOf(data.getTaxValue());
    }

    public String getTaxAmount() {

        return isTotal ?
                String.valueOf(data.getTaxAmount()) :
                String.valueOf(data.getTaxAmount());

    }


}
