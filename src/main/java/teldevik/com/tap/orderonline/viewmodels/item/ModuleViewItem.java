/*
 * Builds the rows of a module list, each wrapping a Module and read by data binding through
 * getName, isShowArrow and isShowDivider. Rows for configured modules come from the constructor.
 * Fixed entries come from getInstance, which turns the negative id into a title string through the
 * private getName(int) and then sets both flags. A row whose data is null still yields a name, an
 * empty one.
 */
package teldevik.com.tap.orderonline.viewmodels.item;

import android.content.Context;

import teldevik.com.tap.R;
import teldevik.com.tap.commons.BaseViewModel;
import teldevik.com.tap.home.models.appconfiguration.Module;

/**
 * A row of a module list: a configured module, a fixed entry by its negative id (-7 profile,
 * -9 share, -10 rate us, -11 loyalty history, -13 loyalty explore), or, with null data, a separator.
 */
public class ModuleViewItem extends BaseViewModel<Module> {

    /**
     * Starts false and is set only in getInstance, so rows built with the constructor show no
     * arrow.
     */
    boolean showArrow;
    /**
     * Starts true, so constructor-built rows and the three-argument getInstance both keep the
     * divider.
     */
    boolean showDivider = true;

    public ModuleViewItem(Module data, Context context) {
        super(data, context);
    }

    public static ModuleViewItem getInstance(int moduleId, Context context, boolean showArrow) {
        return getInstance(moduleId, context, showArrow, true);
    }

    public static ModuleViewItem getInstance(int moduleId, Context context, boolean showArrow, boolean showDivider) {
        // getName(moduleId) runs before the Module is built, so an id outside the switch throws
        // and no row is made.
        ModuleViewItem item = new ModuleViewItem(new Module(moduleId, context.getString(getName(moduleId))), context);
        item.showArrow = showArrow;
        item.showDivider = showDivider;
        return item;
    }

    /**
     * Returns a string resource id, not text; the caller resolves it with context.getString.
     */
    private static int getName(int moduleId) {
        switch (moduleId) {
            case -7:
                return R.string.title_profile;
            case -9:
                return R.string.title_share;
            case -10:
                return R.string.title_rate_us;
            case -11:
                return R.string.title_loyalty_history;
            case -13:
                return R.string.title_loyalty_explore;
        }
        // An id such as -8 matches no case, falls out of the switch and ends here.
        throw new IllegalArgumentException("No fixed entry " + moduleId);
    }

    public String getName() {
        // A null Module gives "" rather than a NullPointerException, so a row without data binds
        // with an empty title.
        return data == null ? "" : data.getModuleName();
    }

    public boolean isShowArrow() {
        return showArrow;
    }

    public boolean isShowDivider() {
        return showDivider;
    }
}
