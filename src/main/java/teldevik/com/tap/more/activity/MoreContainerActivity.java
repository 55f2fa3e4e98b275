/*
 * Hosts one module fragment full screen, titled with the module name. startMoreActivity packs the
 * module id and name into the intent, and onCreate reads them back. It sets the title and places
 * the fragment that BaseBottomNavigationViewActivity.getFragment returns for that id into the
 * content view.
 */
package teldevik.com.tap.more.activity;

import android.content.Intent;
import android.os.Bundle;

import teldevik.com.tap.commons.BaseActivity;
import teldevik.com.tap.commons.BaseBottomNavigationViewActivity;

/**
 * Shows a module that the bottom navigation has no room for, under the module's name.
 */
public class MoreContainerActivity extends BaseActivity {

    static final String MODULE_ID = "moduleId";
    static final String MODULE_NAME = "moduleName";

    public static void startMoreActivity(int moduleId, String moduleName, BaseActivity activity) {
        activity.startMyActivity(new Intent(activity, MoreContainerActivity.class)
                .putExtra(MODULE_ID, moduleId).putExtra(MODULE_NAME, moduleName));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra(MODULE_NAME));
        // On recreation the fragment manager brings back the earlier fragment itself, so a new one
        // is placed only on first creation.
        if (savedInstanceState == null) {
            // A missing id extra reads as 0, which is passed to getFragment unchanged.
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content,
                    BaseBottomNavigationViewActivity.getFragment(getIntent().getIntExtra(MODULE_ID, 0))).commit();
        }
    }
}
