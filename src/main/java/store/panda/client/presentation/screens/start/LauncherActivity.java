/*
 * Forwards straight to DifferentStartActivity with no 401 flag and finishes itself at once, so
 * this activity does not stay on the back stack.
 */
package store.panda.client.presentation.screens.start;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

public class LauncherActivity extends AppCompatActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        startActivity(DifferentStartActivity.createStartIntent(this));
        finish();
    }
}
