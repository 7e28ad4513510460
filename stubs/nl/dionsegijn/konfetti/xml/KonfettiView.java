// Stand-in for Konfetti's KonfettiView: start(...) keeps the parties it was given (no particles are drawn).
package nl.dionsegijn.konfetti.xml;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import nl.dionsegijn.konfetti.core.Party;

public class KonfettiView extends View {
    private final List<Party> parties = new ArrayList<>();

    public KonfettiView(Context context) {
        super(context);
    }

    public KonfettiView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start(Party... parties) {
        this.parties.addAll(Arrays.asList(parties));
    }

    /** The parties started so far. */
    public List<Party> getParties() {
        return Collections.unmodifiableList(parties);
    }
}
