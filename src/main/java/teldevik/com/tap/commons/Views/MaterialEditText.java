/*
 * A text field that adds only setIconLeft, which puts a drawable resource on the left at its own
 * size and passes 0 for the other three sides, clearing any drawables there.
 */
package teldevik.com.tap.commons.Views;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * A text field with an icon on its left.
 */
public class MaterialEditText extends AppCompatEditText {

    public MaterialEditText(Context context) {
        super(context);
    }

    public MaterialEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIconLeft(int drawableRes) {
        setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, 0, 0);
    }
}
