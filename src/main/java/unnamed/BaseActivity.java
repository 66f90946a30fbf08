package unnamed;

import android.content.Intent;
import android.graphics.Color;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of every screen: the window set-up, and result launchers that are registered once (as a field
 * initializer may do) and answered from onActivityResult under their own request codes.
 */
public class BaseActivity extends AppCompatActivity {

    private static final int FIRST_LAUNCHER_CODE = 0x4A00;
    private final List<ResultCallback<LaunchResult>> launcherCallbacks = new ArrayList<>();

    public void setupWindow() {
        getWindow().setStatusBarColor(Color.BLACK);
    }

    public ResultLauncher<Intent> registerForActivityResult(StartForResultContract contract,
                                                            ResultCallback<LaunchResult> callback) {
        final int requestCode = FIRST_LAUNCHER_CODE + launcherCallbacks.size();
        launcherCallbacks.add(callback);
        return new ResultLauncher<Intent>() {
            @Override
            public void launch(Intent intent) {
                startActivityForResult(contract.createIntent(intent), requestCode);
            }
        };
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        int index = requestCode - FIRST_LAUNCHER_CODE;
        if (index >= 0 && index < launcherCallbacks.size()) {
            launcherCallbacks.get(index).onResult(new LaunchResult(data));
        }
    }
}
