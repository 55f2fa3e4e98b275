/*
 * Gson fills the title and image address of one banner; BannerImageViewModel shows the title.
 */
package teldevik.com.tap.home.models;

import com.google.gson.annotations.SerializedName;

/**
 * A banner of the home screen.
 */
public class BannerModel {

    @SerializedName("title")
    String title;
    @SerializedName("imageUrl")
    String imageUrl;

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
