package teldevik.com.tap.orderonline.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import teldevik.com.tap.commons.BaseBottomNavigationViewActivity;
import teldevik.com.tap.orderonline.fragments.menu.ServiceFragment;

/**
 * The launcher: the bottom navigation of the configured modules, and the cart service ordering
 * starts from. Started with "Exit me" it closes the app.
 */
public class HomeActivity extends BaseBottomNavigationViewActivity implements ServiceFragment.ServiceFragmentHelper {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Checked here and in onNewIntent, so the flag closes the app both on a fresh start and
        // when this instance is brought forward.
        exitIfAsked(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        exitIfAsked(intent);
    }

    @Override
    public ServiceFragment getCartServiceFragment() {
        return ServiceFragment.with(this);
    }

    private void exitIfAsked(Intent intent) {
        // A null intent or a missing extra leaves the screen open.
        if (intent != null && intent.getBooleanExtra("Exit me", false)) {
            finish();
        }
    }
}
