// Stand-in for ExoPlayer's C: the audio constants the app passes to AudioAttributes (Android's own values).
package com.google.android.exoplayer2;

public final class C {
    public static final int CONTENT_TYPE_MUSIC = android.media.AudioAttributes.CONTENT_TYPE_MUSIC;
    public static final int USAGE_MEDIA = android.media.AudioAttributes.USAGE_MEDIA;
    public static final int ALLOW_CAPTURE_BY_ALL = android.media.AudioAttributes.ALLOW_CAPTURE_BY_ALL;

    private C() {
    }
}
