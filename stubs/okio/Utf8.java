// Stand-in for the Play services Preconditions.checkNotNull the app calls under the name okio.Utf8.
package okio;

public final class Utf8 {
    private Utf8() {
    }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }
}
