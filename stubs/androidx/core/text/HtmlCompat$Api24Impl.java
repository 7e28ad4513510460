// Stand-in for androidx.core.text HtmlCompat$Api24Impl: parses HTML text with the given flags.
package androidx.core.text;

import android.text.Html;
import android.text.Spanned;

public final class HtmlCompat$Api24Impl {

    private HtmlCompat$Api24Impl() {
    }

    public static Spanned fromHtml(String source, int flags) {
        return Html.fromHtml(source, flags);
    }
}
