// Stand-in for androidx.activity.result ActivityResultLauncher: starts the registered contract with an
// input; the host activity delivers the result to the registered callback.
package androidx.activity.result;

import java.util.function.Consumer;

public class ActivityResultLauncher<I> {

    private final Consumer<I> starter;

    public ActivityResultLauncher(Consumer<I> starter) {
        this.starter = starter;
    }

    public void launch(I input) {
        starter.accept(input);
    }
}
