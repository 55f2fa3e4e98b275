/*
 * Pairs the image data from ImagesModel with the gallery_thumbnail layout and the galleryModel and
 * galleryHandler binding ids, so an adapter can bind one thumbnail per item.
 */
package teldevik.com.tap.events.presenter;

import teldevik.com.tap.BR;
import teldevik.com.tap.R;
import teldevik.com.tap.commons.ViewModel;
import teldevik.com.tap.events.models.ImagesModel;

public class EventGalleryPresenter extends ImagesModel implements ViewModel{

    @Override
    public int layoutId() {
        return R.layout.gallery_thumbnail;
    }

    @Override
    public int getModelId() {
        return BR.galleryModel;
    }

    @Override
    public int getActionId() {
        return BR.galleryHandler;
    }
}
