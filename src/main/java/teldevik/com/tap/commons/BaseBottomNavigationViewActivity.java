/*
 * Loads the module configuration when the screen is created, then builds the bottom menu from it
 * and shows the first item's screen in R.id.container. Each menu item's id is the module id
 * itself, so onNavigationItemSelected turns a tapped item back into a screen through getFragment.
 * The More item instead opens a MorePresenter hosted in a PresenterFragment. A failed load is only
 * logged. The fetch passes loadConfigurations itself as its third argument, so whatever runs that
 * argument repeats the same fetch.
 */
package teldevik.com.tap.commons;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.MenuItem;

import teldevik.com.tap.CustomException;
import teldevik.com.tap.R;
import teldevik.com.tap.events.fragments.EventsFragment;
import teldevik.com.tap.home.fragments.HomeFragment;
import teldevik.com.tap.home.manager.HomeManager;
import teldevik.com.tap.home.models.appconfiguration.Configurations;
import teldevik.com.tap.home.models.appconfiguration.Module;
import teldevik.com.tap.loyalty.activity.LoyaltyProfile;
import teldevik.com.tap.more.presenter.MorePresenter;
import teldevik.com.tap.orderonline.fragments.LocationFragment;

/**
 * A screen with a bottom navigation built from the modules the server configured: the first three
 * modules that have a screen, then More, which lists the rest.
 */
public class BaseBottomNavigationViewActivity extends BaseActivity implements BottomNavigationView.OnNavigationItemSelectedListener {

    /**
     * These module ids are also used as menu item ids, so MENU_MORE is negative to stay clear of
     * the four ids handled below.
     */
    public static final int MODULE_HOME = 1;
    public static final int MODULE_EVENTS = 4;
    public static final int MODULE_LOYALTY = 3;
    public static final int MODULE_ORDER_ONLINE = 2;
    public static final int MENU_MORE = -1;
    /**
     * Only this many module tabs are added, so with More the bar holds at most four items.
     */
    private static final int MAX_MODULE_TABS = 3;
    protected BottomNavigationView navigation;

    /**
     * The screen of a module, or null where the module has none.
     */
    public static Fragment getFragment(int moduleId) {
        // Each call builds a new fragment. setUpNavigation also calls this just to test whether a
        // module has a screen, and throws that instance away.
        switch (moduleId) {
            case MODULE_HOME:
                return new HomeFragment();
            case MODULE_EVENTS:
                return new EventsFragment();
            case MODULE_LOYALTY:
                return new LoyaltyProfile.ProfileFragment();
            case MODULE_ORDER_ONLINE:
                return new LocationFragment();
        }
        return null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bottom_navigation);
        navigation = findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(this);
        loadConfigurations();
    }

    void loadConfigurations() {
        try {
            HomeManager.with(this).getConfigurations(new ApiCallBack<Configurations, CustomException>() {
                @Override
                public void onSuccess(Configurations data) {
                    setUpNavigation(data);
                }

                @Override
                public void onError(CustomException error) {
                    MyLogger.debug(error.getMessage());
                }
            }, this::loadConfigurations);
        } catch (CustomException e) {
            MyLogger.debug(e.getMessage());
        }
    }

    void setUpNavigation(Configurations configurations) {
        Menu menu = navigation.getMenu();
        // Clearing first means a repeated load does not add the items a second time.
        menu.clear();
        if (configurations != null && configurations.getModules() != null) {
            for (Module module : configurations.getModules()) {
                // For example, modules with ids 1, 5, 4, 2, 3: id 5 has no screen and is skipped,
                // 1, 4 and 2 become tabs, and 3 is dropped because three tabs are already there.
                if (menu.size() < MAX_MODULE_TABS && getFragment(module.getModuleId()) != null) {
                    // Using the current size as the order keeps the tabs in the order the server
                    // sent them.
                    menu.add(Menu.NONE, module.getModuleId(), menu.size(), module.getModuleName()).setIcon(R.drawable.ic_module);
                }
            }
        }
        // More is added even when the configuration is null or empty, so the menu is never empty
        // and getItem(0) below is safe; with no usable modules, More is the item selected.
        menu.add(Menu.NONE, MENU_MORE, menu.size(), R.string.title_more).setIcon(R.drawable.ic_more);
        // Committing a fragment transaction after the state is saved throws IllegalStateException,
        // and the answer can come after the activity has stopped, so the first selection is
        // skipped then.
        if (!isFinishing() && !getSupportFragmentManager().isStateSaved()) {
            onNavigationItemSelected(menu.getItem(0));
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // A new fragment is built on every selection, so choosing the same item again shows a
        // fresh screen.
        Fragment fragment = item.getItemId() == MENU_MORE ? new PresenterFragment(new MorePresenter(this)) : getFragment(item.getItemId());
        if (fragment == null) {
            // Returning false keeps BottomNavigationView from marking the item as selected.
            return false;
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
        setTitle(item.getTitle());
        return true;
    }
}
