// Stand-in for androidx.appcompat.app AppCompatActivity: a FragmentActivity (no action-bar or theme
// support is needed by the app).
package androidx.appcompat.app;

import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {

    public AppCompatActivity() {
    }
}
