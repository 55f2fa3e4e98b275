package teldevik.com.tap.orderonline.activities;

import android.os.Bundle;
import android.support.annotation.Nullable;

import teldevik.com.tap.commons.BaseActivity;
import teldevik.com.tap.orderonline.models.menumodels.MenuAggregatedDataModel;

/**
 * The menu screen of an outlet, opened on the menu already loaded.
 */
public class MenuActivity extends BaseActivity {

    public static boolean isUserLoggedIn;
    private static MenuAggregatedDataModel loadedMenu;
    MenuAggregatedDataModel menu;

    public static void startMenuActivity(BaseActivity activity, MenuAggregatedDataModel menu) {
        loadedMenu = menu;
        activity.startMyActivity(MenuActivity.class);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        menu = loadedMenu;
        if (menu == null) {
            finish();
            return;
        }
        setTitle(menu.getOutletName());
    }
}
