package teldevik.com.tap;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.design.widget.BottomNavigationView;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;

import teldevik.com.tap.orderonline.activities.HomeActivity;

/**
 * The start command (see README): opens the launcher with the server stand-in up, prints the
 * texts on the screen and writes target/screen.png. Not a test: surefire runs it only by name.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {

    @Test
    public void start() throws IOException {
        HomeActivity activity = Robolectric.setupActivity(HomeActivity.class);
        BottomNavigationView navigation = activity.findViewById(R.id.navigation);
        // Waits until the navigation has items and the container shows text, so the screen is
        // drawn with loaded data.
        waitFor(() -> navigation.getMenu().size() > 0 && !texts(activity.findViewById(R.id.container)).isEmpty());
        View root = activity.getWindow().getDecorView();
        System.out.println("Screen texts:");
        for (String text : texts(root)) {
            System.out.println("  " + text);
        }
        // The size comes from the decor view after layout. FileOutputStream throws if the target
        // directory is missing.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/screen.png");
    }
}
