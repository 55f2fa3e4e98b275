package teldevik.com.tap.orderonline.models;

/**
 * The cities that have outlets, with their outlets.
 */
public class OutletCityModel {
}
