// Stand-in for ExoPlayer's AudioAttributes: the kind of audio a player plays, kept by the player.
package com.google.android.exoplayer2.audio;

public final class AudioAttributes {
    public static final int CONTENT_TYPE_MUSIC = android.media.AudioAttributes.CONTENT_TYPE_MUSIC;
    public static final int USAGE_MEDIA = android.media.AudioAttributes.USAGE_MEDIA;

    public final int contentType;
    public final int flags;
    public final int usage;
    public final int allowedCapturePolicy;
    public final int spatializationBehavior;

    public AudioAttributes(int contentType, int flags, int usage, int allowedCapturePolicy, int spatializationBehavior) {
        this.contentType = contentType;
        this.flags = flags;
        this.usage = usage;
        this.allowedCapturePolicy = allowedCapturePolicy;
        this.spatializationBehavior = spatializationBehavior;
    }

    public static final class Builder {
        private int contentType = android.media.AudioAttributes.CONTENT_TYPE_UNKNOWN;
        private int usage = android.media.AudioAttributes.USAGE_MEDIA;
        private int flags;

        public Builder setContentType(int contentType) {
            this.contentType = contentType;
            return this;
        }

        public Builder setUsage(int usage) {
            this.usage = usage;
            return this;
        }

        public Builder setFlags(int flags) {
            this.flags = flags;
            return this;
        }

        public AudioAttributes build() {
            // Capture policy and spatialization behaviour are always left at ExoPlayer's defaults,
            // because unlike ExoPlayer's builder this one cannot set them.
            return new AudioAttributes(contentType, flags, usage, android.media.AudioAttributes.ALLOW_CAPTURE_BY_ALL, 0);
        }
    }
}
