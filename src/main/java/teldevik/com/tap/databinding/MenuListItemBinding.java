/*
 * Extends the row binding of MenuItemViewNonImageIntensive with one image view, which is loaded
 * from the menu item model's image after the base class has bound the rest of the row.
 */
package teldevik.com.tap.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.ImageView;

import teldevik.com.tap.MenuItemViewNonImageIntensive;
import teldevik.com.tap.R;
import teldevik.com.tap.commons.util.BindAdapterMethods;

/**
 * Binds a menu row with the item's image (menu_list_item): the row without an image, and its
 * image (menuImage) from menuItemModel.image.
 */
public class MenuListItemBinding extends MenuItemViewNonImageIntensive {

    public final ImageView menuImage;

    public MenuListItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        // Looked up by id rather than through mapBindings, so it relies on menu_image being
        // present in the inflated layout.
        this.menuImage = root.findViewById(R.id.menu_image);
    }

    @Override
    protected void executeBindings() {
        // The base row is bound first, and the image is set afterwards from the same model.
        super.executeBindings();
        // With no model, the image view is left as it was.
        if (getMenuItemModel() != null) {
            BindAdapterMethods.setImageUrl(this.menuImage, getMenuItemModel().getImage(), null);
        }
    }

    public static MenuListItemBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/menu_list_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MenuListItemBinding(bindingComponent, view);
    }
}
