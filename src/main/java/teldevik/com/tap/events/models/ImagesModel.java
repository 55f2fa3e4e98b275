/*
 * Holds one gallery image's address and caption as Gson reads them from imageUrl and caption; both
 * are read-only here.
 */
package teldevik.com.tap.events.models;

import com.google.gson.annotations.SerializedName;

import teldevik.com.tap.commons.Model;

/**
 * An image of an event's gallery.
 */
public class ImagesModel extends Model {

    @SerializedName("imageUrl")
    String imageUrl;
    @SerializedName("caption")
    String caption;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getCaption() {
        return caption;
    }
}
