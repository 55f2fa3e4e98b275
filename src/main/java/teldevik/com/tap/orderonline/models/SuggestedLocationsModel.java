package teldevik.com.tap.orderonline.models;

import com.google.gson.annotations.SerializedName;

/**
 * A locality of a city that matches what was typed, with the outlet that delivers there, if any.
 */
public class SuggestedLocationsModel {

    @SerializedName("locationId")
    Integer locationId;
    @SerializedName("locationName")
    String locationName;
    @SerializedName("cityConcatenatedName")
    String cityConcatenatedName;
    /**
     * Null when no outlet delivers to the locality.
     */
    @SerializedName("outletId")
    Integer outletId;

    public Integer getLocationId() {
        return locationId;
    }

    public String getLocationName() {
        return locationName;
    }

    public String getCityConcatenatedName() {
        return cityConcatenatedName;
    }

    public Integer getOutletId() {
        return outletId;
    }
}
