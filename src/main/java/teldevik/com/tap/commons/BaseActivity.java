/*
 * Gives every screen shared services: a dependency component built lazily with this activity, a
 * reusable non-cancelable loading dialog, and fan-out of system callbacks. Permission results go
 * to the single callback set last, and activity results go to every fragment that registered.
 */
package teldevik.com.tap.commons;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import teldevik.com.tap.R;
import teldevik.com.tap.components.AppComponent;
import teldevik.com.tap.components.DaggerAppComponent;
import teldevik.com.tap.commons.util.SharedPreferenceUtil;
import teldevik.com.tap.modules.PresenterModule;

/**
 * Base of every screen: the loader, starting screens, the permission answer for the presenter
 * that asked, activity results for the fragments that registered, and "activity:resume" on the
 * event bus.
 */
public abstract class BaseActivity extends AppCompatActivity {

    private PermissionCallback permissionCallback;
    private final List<BaseFragment> baseFragments = new ArrayList<>();
    private ProgressDialog loader;
    private AppComponent appComponent;

    /**
     * This activity's presenters, made once.
     */
    public AppComponent getAppComponent() {
        // Built on the first call and then reused, so every presenter from this activity comes
        // from the same component.
        if (appComponent == null) {
            appComponent = DaggerAppComponent.builder().context(this).presenterModule(new PresenterModule(this)).build();
        }
        return appComponent;
    }

    public SharedPreferenceUtil getSharedPreferenceUtil() {
        return SharedPreferenceUtil.getInstance(this);
    }

    public static void startMyActivity(Intent intent, Context context) {
        context.startActivity(intent);
    }

    public void startMyActivity(Class<?> activity) {
        startActivity(new Intent(this, activity));
    }

    public void startMyActivity(Intent intent) {
        startActivity(intent);
    }

    public void showLoader() {
        // Does nothing once the activity is finishing. The dialog is created on the first call and
        // reused by later ones.
        if (isFinishing()) {
            return;
        }
        if (loader == null) {
            loader = new ProgressDialog(this);
            loader.setMessage(getString(R.string.message_loading));
            loader.setCancelable(false);
        }
        loader.show();
    }

    public void hideLoader() {
        if (loader != null && loader.isShowing()) {
            loader.dismiss();
        }
    }

    public void setPermissionCallback(PermissionCallback permissionCallback) {
        // Replaces any earlier callback, so only the latest one receives permission results.
        this.permissionCallback = permissionCallback;
    }

    public void registerBaseFragment(BaseFragment fragment) {
        // A repeat registration is ignored, so a fragment is not told of the same result twice.
        if (!baseFragments.contains(fragment)) {
            baseFragments.add(fragment);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionCallback != null) {
            permissionCallback.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Iterates over a copy, so a fragment that registers another during its callback does not
        // change the list being looped over.
        for (BaseFragment fragment : new ArrayList<>(baseFragments)) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventListener.emit("activity:resume");
    }

    @Override
    protected void onDestroy() {
        // Dismisses the loader while its window still exists, before the activity is torn down.
        hideLoader();
        super.onDestroy();
    }
}
