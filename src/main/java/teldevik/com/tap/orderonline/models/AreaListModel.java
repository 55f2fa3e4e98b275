/*
 * Gson maps the reply's cityLocations array to this list, which stays null when that key is
 * absent.
 */
package teldevik.com.tap.orderonline.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The cities that have delivery areas.
 */
public class AreaListModel {

    @SerializedName("cityLocations")
    ArrayList<CityModel> cityLocations;

    public ArrayList<CityModel> getCityLocations() {
        return cityLocations;
    }
}
