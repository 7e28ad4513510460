// Stand-in for androidx.activity.result.contract ActivityResultContract: turns an input into an Intent
// and a returned result code and Intent into an output.
package androidx.activity.result.contract;

import android.content.Context;
import android.content.Intent;

public abstract class ActivityResultContract<I, O> {

    public abstract Intent createIntent(Context context, I input);

    public abstract O parseResult(int resultCode, Intent intent);

    /** An answer known without starting anything (e.g. a permission already held), or null. */
    public O getSynchronousResult(Context context, I input) {
        return null;
    }
}
