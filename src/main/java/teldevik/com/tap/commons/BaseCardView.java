/*
 * A CardView subclass with just the code and XML constructors, for use in layouts.
 */
package teldevik.com.tap.commons;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;

public class BaseCardView extends CardView {

    public BaseCardView(Context context) {
        super(context);
    }

    public BaseCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
