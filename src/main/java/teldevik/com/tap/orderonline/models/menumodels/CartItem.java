package teldevik.com.tap.orderonline.models.menumodels;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A line of the cart as the cart lists it: the same fields as CartAddon, whose lines nest.
 */
public class CartItem extends CartAddon {

    public CartItem() {
    }

    /**
     * All fields are read by CartAddon, so the parcel order is CartAddon's.
     */
    protected CartItem(Parcel in) {
        super(in);
    }

    /**
     * This creator rebuilds a CartItem from a parcel, not a CartAddon.
     */
    public static final Parcelable.Creator<CartItem> CREATOR = new Parcelable.Creator<CartItem>() {
        @Override
        public CartItem createFromParcel(Parcel source) {
            return new CartItem(source);
        }

        @Override
        public CartItem[] newArray(int size) {
            return new CartItem[size];
        }
    };
}
