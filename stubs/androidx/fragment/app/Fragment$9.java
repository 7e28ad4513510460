// Stand-in for androidx.fragment.app Fragment$9: the launcher type the app's permission request is
// declared with; it launches like any ActivityResultLauncher<String>.
package androidx.fragment.app;

import androidx.activity.result.ActivityResultLauncher;

import java.util.function.Consumer;

public class Fragment$9 extends ActivityResultLauncher<String> {

    public Fragment$9(Consumer<String> starter) {
        super(starter);
    }
}
