/*
 * ExoPlayer listener that clears the loading indicator and video placeholder of whichever screen
 * owns the player, chosen by classId. A value of 0 means a GameActivity and uses its
 * videoImgProgress, 1 a KnowledgeQuestionFragment, 2 a MultiSelectQuestionFragment, and any other
 * value an OrderingQuestionFragment; owner must match or the cast throws. Both views are hidden
 * once playback reaches the ready state and also on a player error, so neither outcome leaves the
 * spinner showing.
 */
package com.brilavio.parsnip.Game;

import android.view.View;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;

public final class PlayerStateListener implements Player.Listener {

    public final Object owner;
    /**
     * Must agree with the runtime type of owner; every value above 2 maps to
     * OrderingQuestionFragment.
     */
    public final int classId;

    public PlayerStateListener(Object owner, int classId) {
        this.classId = classId;
        this.owner = owner;
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        switch (classId) {
            case 0: {
                // Idle, buffering and ended states are ignored, and nothing here makes the views
                // visible again if playback rebuffers after becoming ready.
                if(playbackState == Player.STATE_READY) {
                    GameActivity activity = (GameActivity) owner;
                    activity.videoImgProgress.setVisibility(View.GONE);
                    activity.videoViewPlaceholder.setVisibility(View.GONE);
                }
                break;
            }
            case 1: {
                if(playbackState == Player.STATE_READY) {
                    KnowledgeQuestionFragment fragment = (KnowledgeQuestionFragment) owner;
                    fragment.imgProgress.setVisibility(View.GONE);
                    fragment.videoViewPlaceholder.setVisibility(View.GONE);
                }
                break;
            }
            case 2: {
                if(playbackState == Player.STATE_READY) {
                    MultiSelectQuestionFragment fragment = (MultiSelectQuestionFragment) owner;
                    fragment.imgProgress.setVisibility(View.GONE);
                    fragment.videoViewPlaceholder.setVisibility(View.GONE);
                }
                break;
            }
            default: {
                if(playbackState == Player.STATE_READY) {
                    OrderingQuestionFragment fragment = (OrderingQuestionFragment) owner;
                    fragment.imgProgress.setVisibility(View.GONE);
                    fragment.videoViewPlaceholder.setVisibility(View.GONE);
                }
                break;
            }
        }
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        switch (classId) {
            case 0: {
                GameActivity activity = (GameActivity) owner;
                activity.videoImgProgress.setVisibility(View.GONE);
                activity.videoViewPlaceholder.setVisibility(View.GONE);
                break;
            }
            case 1: {
                KnowledgeQuestionFragment fragment = (KnowledgeQuestionFragment) owner;
                fragment.imgProgress.setVisibility(View.GONE);
                fragment.videoViewPlaceholder.setVisibility(View.GONE);
                break;
            }
            case 2: {
                MultiSelectQuestionFragment fragment = (MultiSelectQuestionFragment) owner;
                fragment.imgProgress.setVisibility(View.GONE);
                fragment.videoViewPlaceholder.setVisibility(View.GONE);
                break;
            }
            default: {
                // Same default rule as in onPlaybackStateChanged: any classId other than 0, 1 or 2
                // lands here.
                OrderingQuestionFragment fragment = (OrderingQuestionFragment) owner;
                fragment.imgProgress.setVisibility(View.GONE);
                fragment.videoViewPlaceholder.setVisibility(View.GONE);
                break;
            }
        }
    }

}
