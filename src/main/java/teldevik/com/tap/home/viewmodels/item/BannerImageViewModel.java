/*
 * Wraps one BannerModel for a banner row; getTitle reads from data, the model that the
 * BaseViewModel constructor receives.
 */
package teldevik.com.tap.home.viewmodels.item;

import android.content.Context;

import teldevik.com.tap.commons.BaseViewModel;
import teldevik.com.tap.home.models.BannerModel;

public class BannerImageViewModel extends BaseViewModel<BannerModel> {

    public BannerImageViewModel(BannerModel data, Context context) {
        super(data, context);
    }

    public String getTitle() {
        return data.getTitle();
    }
}
