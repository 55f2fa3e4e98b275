package teldevik.com.tap.orderonline.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A city and the outlets in it that take pickup orders.
 */
public class CityModelWithOutlet extends CityModel {

    @SerializedName("outlets")
    List<OutletsWithDeliveryDetails> outlets;

    /**
     * Null when the answer has no "outlets" key.
     */
    public List<OutletsWithDeliveryDetails> getOutlets() {
        return outlets;
    }
}
