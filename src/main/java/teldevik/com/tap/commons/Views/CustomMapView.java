/*
 * A MapView that adds nothing: both constructors pass straight to the parent; mapReadyListener
 * binds to this type.
 */
package teldevik.com.tap.commons.Views;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.gms.maps.MapView;

public class CustomMapView extends MapView {

    public CustomMapView(Context context) {
        super(context);
    }

    public CustomMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
