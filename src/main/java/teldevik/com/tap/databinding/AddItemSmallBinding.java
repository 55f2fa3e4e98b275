package teldevik.com.tap.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binds the small stepper of a cart line (add_item_small), which has the views of add_item_menu.
 */
public class AddItemSmallBinding extends AddItemMenuBinding {

    public AddItemSmallBinding(DataBindingComponent bindingComponent, View root) {
        // Reuses the parent's view mapping, so add_item_small must keep the same four tagged
        // views, with a TextView at index 2.
        super(bindingComponent, root);
    }

    public static AddItemSmallBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/add_item_small_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AddItemSmallBinding(bindingComponent, view);
    }
}
