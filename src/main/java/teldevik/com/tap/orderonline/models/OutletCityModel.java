package teldevik.com.tap.orderonline.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The cities that have outlets, with their outlets.
 */
public class OutletCityModel {

    @SerializedName("cityOutlets")
    ArrayList<CityModelWithOutlet> cityOutlets;

    public ArrayList<CityModelWithOutlet> getCityOutlets() {
        return cityOutlets;
    }
}
