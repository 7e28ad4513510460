// Stand-in for ExoPlayer's StyledPlayerControlView: the player controls; the app's merged settings adapter reads
// its player.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.Player;

public class StyledPlayerControlView extends FrameLayout {
    public Player player;

    public StyledPlayerControlView(Context context) {
        super(context);
    }

    public StyledPlayerControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
