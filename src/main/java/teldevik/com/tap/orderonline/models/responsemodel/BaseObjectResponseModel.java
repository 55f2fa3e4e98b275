package teldevik.com.tap.orderonline.models.responsemodel;

import com.google.gson.annotations.SerializedName;

/**
 * An answer that holds one object.
 */
public class BaseObjectResponseModel<T> {

    /**
     * Gson needs the parameterised type to build T here; a raw class yields maps.
     */
    @SerializedName("result")
    public T result;
}
