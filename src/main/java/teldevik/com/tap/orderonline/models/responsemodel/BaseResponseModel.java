package teldevik.com.tap.orderonline.models.responsemodel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * An answer that holds a list.
 */
public class BaseResponseModel<T> {

    /**
     * Null, not empty, when the answer has no result.
     */
    @SerializedName("result")
    public List<T> result;
}
