/*
 * Full-screen, frameless dialog offering a retry after a failure, with the retry action supplied
 * by a RetryView. Pressing retry shows a progress bar for two seconds, then, if the network is
 * available, calls the view's handler and closes; otherwise the button comes back. The static
 * isShowing flag keeps a second copy from showing while one is up, and back needs a double press
 * within three seconds, which leaves for HomeActivity.
 */
package teldevik.com.tap.commons;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import teldevik.com.tap.R;
import teldevik.com.tap.commons.util.Utils;
import teldevik.com.tap.mydatabinding.RetryLayout;
import teldevik.com.tap.orderonline.activities.HomeActivity;

public class RetryFragment extends AppCompatDialogFragment {

    /**
     * Null when the framework recreates the dialog through the empty constructor; each use checks
     * it.
     */
    RetryView retryView;
    RetryLayout viewBinding;
    /**
     * Static, so shared by all instances: set in onCreate and onStart, cleared in onStop, checked
     * by show().
     */
    public static boolean isShowing = false;
    /**
     * Time of the last back press that showed the hint; it starts at 0, so the first press always
     * shows it.
     */
    private long onRecentBackPressedTime;

    public RetryFragment() {
    }
    public RetryFragment(RetryView retryView) {
        this.retryView = retryView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(AppCompatDialogFragment.STYLE_NO_FRAME, R.style.DialogFragment);
        isShowing = true;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        viewBinding = DataBindingUtil.inflate(inflater, R.layout.retry_layout, container, false);
        viewBinding.retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                countDown();
            }
        });
        return viewBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Dismisses allowing state loss, so closing after the host saved its state does not throw.
     */
    public void onClick() throws Exception {
        if (retryView!=null) {
            if (retryView.handler != null) {
                retryView.handler.onRetryClicked();
            }
        }
        dismissAllowingStateLoss();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // A show() while isShowing is true is dropped, even for a different instance.
        if (!isShowing){
            isShowing=true;
            super.show(manager, tag);
        }
    }

    public void countDown(){
        viewBinding.retryButton.setVisibility(View.GONE);
        viewBinding.progressBar.setVisibility(View.VISIBLE);
        // 2000 ms total with 1000 ms ticks that do nothing, so this is a two-second delay; if the
        // network is still down at the end only the button returns and the dialog stays open.
        CountDownTimer countDownTimer = new CountDownTimer(2000,1000) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                viewBinding.retryButton.setVisibility(View.VISIBLE);
                viewBinding.progressBar.setVisibility(View.GONE);
                if (Utils.isNetworkAvailable(getContext())) {
                    try {
                        onClick();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        countDownTimer.start();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (getDialog()!=null){
            getDialog().setOnKeyListener(new Dialog.OnKeyListener(){
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Back acts only on key up; every other key event, including back key down,
                    // returns true and is consumed.
                    if( keyCode == KeyEvent.KEYCODE_BACK ){
                        if(event.getAction() == KeyEvent.ACTION_UP) {
                            return onBackPressed();
                        }
                    }
                    return true;
                }
            });
        }

    }

    /**
     * Example: presses at 0 s and 4 s are over 3000 ms apart, so each shows the hint; a press 2 s
     * after a hint starts HomeActivity with CLEAR_TOP and the "Exit me" extra, finishes the host
     * and returns false.
     */
    public boolean onBackPressed() {
        boolean isBackPressedConsumed = true;

        if ((System.currentTimeMillis() - onRecentBackPressedTime) > 3000) {
            onRecentBackPressedTime = System.currentTimeMillis();
            Utils.toast(getContext(), "Please press again to exit");
        } else {
            Intent startMain = new Intent(getContext(), HomeActivity.class);
            startMain.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startMain.putExtra("Exit me", true);
            startActivity(startMain);
            getActivity().finish();
            isBackPressedConsumed = false;
        }
        return isBackPressedConsumed;
    }

    @Override
    public void onStop() {
        super.onStop();
        isShowing = false;
    }

    @Override
    public void onDestroy() {
        // Notifies the RetryView, if any, before the fragment itself is destroyed.
        if (retryView!=null) retryView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog() exists by onStart; a transparent background at MATCH_PARENT size lets the
        // layout cover the whole screen.
        isShowing = true;
        Dialog dialog = getDialog();
        if(dialog != null) {
            //set transparent background
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }
}
