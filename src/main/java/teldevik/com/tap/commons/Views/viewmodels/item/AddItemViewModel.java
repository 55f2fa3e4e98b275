/*
 * Holds a stepper's count for binding and reports taps without changing the count. onAdd and
 * onSubtract store ADD or SUBTRACT in lastState and then run the owner's callback. The owner reads
 * lastState and sets the new count through setCount.
 */
package teldevik.com.tap.commons.Views.viewmodels.item;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.view.View;

import teldevik.com.tap.BR;

/**
 * A + and − stepper: a tap records what was asked (lastState 1 add, 2 subtract) and tells its owner.
 */
public class AddItemViewModel extends BaseObservable {

    public static final int ADD = 1;
    public static final int SUBTRACT = 2;
    public int lastState;
    private int count;
    private final Runnable onChange;

    public AddItemViewModel(int count, Runnable onChange) {
        this.count = count;
        this.onChange = onChange;
    }

    @Bindable
    public String getCount() {
        // Bound as text; it redraws only when setCount fires BR.count.
        return String.valueOf(count);
    }

    public int getIntCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
        notifyPropertyChanged(BR.count);
    }

    public void onAdd(View view) {
        lastState = ADD;
        onChange.run();
    }

    public void onSubtract(View view) {
        lastState = SUBTRACT;
        onChange.run();
    }
}
