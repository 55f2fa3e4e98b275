/*
 * One entry of the nearby-localities reply. Gson fills each field from the key named in its
 * annotation, and the class exposes the fields read-only.
 */
package teldevik.com.tap.orderonline.models;

import com.google.gson.annotations.SerializedName;

/**
 * A locality near a point, with the outlet that delivers there (none when no outlet does).
 */
public class LocationModel {

    @SerializedName("locationId")
    Integer locationId;
    @SerializedName("locationName")
    String locationName;
    @SerializedName("cityId")
    Integer cityId;
    @SerializedName("cityName")
    String cityName;
    /**
     * Boxed Doubles, so a missing coordinate reads as null, not 0.0, which would be a real point.
     */
    @SerializedName("latitude")
    Double latitude;
    @SerializedName("longitude")
    Double longitude;
    /**
     * Null when no outlet delivers to this locality, so callers must check it before reading the
     * outlet.
     */
    @SerializedName("outletData")
    OutletModel outletData;

    public Integer getLocationId() {
        return locationId;
    }

    public String getLocationName() {
        return locationName;
    }

    public Integer getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public OutletModel getOutletData() {
        return outletData;
    }
}
