/*
 * A city entry that Gson fills, or that the caller fills through its setters. The locality fields
 * have setters but no getters in this class.
 */
package teldevik.com.tap.orderonline.models;

import com.google.gson.annotations.SerializedName;

/**
 * A city, and the locality chosen in it.
 */
public class CityModel {

    /**
     * Boxed, so an absent cityId stays null rather than 0.
     */
    @SerializedName("cityId")
    Integer cityId;
    @SerializedName("cityName")
    String cityName;
    @SerializedName("locationId")
    Integer locationId;
    @SerializedName("locationName")
    String locationName;

    public Integer getCityId() {
        return cityId;
    }

    public void setCityId(Integer cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    /**
     * Only the locality is written from outside; CityModelWithOutlet inherits all four fields.
     */
    public void setLocationId(Integer locationId) {
        this.locationId = locationId;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }
}
