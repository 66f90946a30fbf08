package unnamed;

import android.graphics.Color;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of every screen: the window set-up.
 */
public class BaseActivity extends AppCompatActivity {

    public void setupWindow() {
        getWindow().setStatusBarColor(Color.BLACK);
    }
}
