/*
 * Shows one ordering question: the current question's answers are shuffled into a draggable list
 * that the user puts back in order, with the question's image or a looping muted video above it.
 * onCreateView does the setup in order. It records the open time in preferences, builds the
 * player, attaches an ItemTouchHelper to the list by hand, loads the question and its media, and
 * builds the adapter over the shuffled list. The adapter reorders shuffledAnswers through the drag
 * callback and compares it with correctAnswers by index. Touch listeners lock the scroll view
 * during a press in the list and unlock it on a press elsewhere.
 */
package com.brilavio.parsnip.Game;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.view.GestureDetectorCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.ItemTouchHelper$2;
import androidx.recyclerview.widget.ItemTouchHelper$3;
import androidx.recyclerview.widget.ItemTouchHelper$ItemTouchHelperGestureListener;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerImpl;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.brilavio.parsnip.DataLayer.Models.Answer;
import com.brilavio.parsnip.DataLayer.Models.Question;
import com.brilavio.parsnip.Misc.LockableScrollView;
import com.brilavio.parsnip.Misc.Utils;
import com.brilavio.parsnip.Misc.WrapContentLinearLayoutManager;
import com.brilavio.parsnip.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

import okhttp3.Request;
import okhttp3.internal.connection.ExchangeFinder;

import pl.droidsonroids.gif.GifImageView;

public class OrderingQuestionFragment extends Fragment {

    public LockableScrollView scrollView;
    /**
     * Filled from the question before the shuffle, so it keeps the order getAnswers gives; the
     * adapter compares each slot with it.
     */
    public final ArrayList<Answer> correctAnswers = new ArrayList<>();
    /**
     * Replaced by the question's own answer list; the shuffle, the drags and the adapter all act
     * on that one list object.
     */
    public ArrayList<Answer> shuffledAnswers = new ArrayList<>();
    /**
     * Its onMove writes through listAdapter, which exists by the time any row is shown to drag.
     */
    public final OrderingQuestionFragment$1 simpleCallback = new OrderingQuestionFragment$1(this);
    public FrameLayout videoViewPlaceholder;
    /**
     * Built only when an activity is present and null otherwise, which onDestroy checks.
     */
    public ExoPlayerImpl player;
    public OrderingQuestionFragment$AnswersAdapter listAdapter;
    public int wrongAnswers = 0;
    public GifImageView imgProgress;
    /**
     * Stays null when there is no current question, and that null is still handed to the activity.
     */
    public Question question = null;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_ordering_question, container, false);

        // Time the question view was built, stored under ANSWER_DWELL_TIME in the SETTINGS
        // preferences; apply() writes it in the background.
        Long answerDwellTime = Calendar.getInstance().getTimeInMillis();
        if (getActivity() != null) {
            SharedPreferences sharedPreferences = getActivity().getApplicationContext().getSharedPreferences("SETTINGS", Context.MODE_PRIVATE);
            SharedPreferences.Editor prefsEditor = sharedPreferences.edit();
            prefsEditor.putLong("ANSWER_DWELL_TIME", answerDwellTime);
            prefsEditor.apply();
        }

        scrollView = view.findViewById(R.id.scrollViewOrderingQuestion);

        AppCompatImageView imgQuestion = view.findViewById(R.id.imgQuestionPic);

        AppCompatTextView tvQuestion = view.findViewById(R.id.tv_question);
        AppCompatTextView tvFirstStep = view.findViewById(R.id.tvFirstStep);
        AppCompatTextView tvLastStep = view.findViewById(R.id.tvLastStep);

        StyledPlayerView exoPlayerView = view.findViewById(R.id.exoPlayerVIew);

        if (getActivity() != null)
            player = new ExoPlayer.Builder(getActivity()).build();

        if (player != null) {
            exoPlayerView.setPlayer(player);
        }

        videoViewPlaceholder = view.findViewById(R.id.frmPlaceholder);
        AppCompatButton btnCheckAnswers = view.findViewById(R.id.btnCheckAnswers);

        imgProgress = view.findViewById(R.id.gifProgress);

        RecyclerView listAnswers = view.findViewById(R.id.listAnswers);
        getActivity();
        listAnswers.setLayoutManager(new WrapContentLinearLayoutManager(RecyclerView.VERTICAL));
        // With no item animator, the move and range-change notices from each drag step redraw rows
        // at once instead of running the default change animations.
        listAnswers.setItemAnimator(null);

        // Created per view so it attaches to this view's list; the adapter keeps it to start
        // drags.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(simpleCallback);
        // Attach the touch helper to the answers list, detaching it from a previous list first
        RecyclerView oldRecyclerView = itemTouchHelper.mRecyclerView;
        // The detach block below runs only if mRecyclerView was already set, and attaching to the
        // same list twice is skipped.
        if (oldRecyclerView != listAnswers) {
            ItemTouchHelper$2 onItemTouchListener = itemTouchHelper.mOnItemTouchListener;
            if (oldRecyclerView != null) {
                oldRecyclerView.removeItemDecoration(itemTouchHelper);
                RecyclerView attachedRecyclerView = itemTouchHelper.mRecyclerView;
                attachedRecyclerView.mOnItemTouchListeners.remove(onItemTouchListener);
                if (attachedRecyclerView.mInterceptingOnItemTouchListener == onItemTouchListener) {
                    attachedRecyclerView.mInterceptingOnItemTouchListener = null;
                }
                ArrayList childAttachStateListeners = itemTouchHelper.mRecyclerView.mOnChildAttachStateListeners;
                if (childAttachStateListeners != null) {
                    childAttachStateListeners.remove(itemTouchHelper);
                }
                ArrayList recoverAnimations = itemTouchHelper.mRecoverAnimations;
                for (int i = recoverAnimations.size() - 1; i >= 0; i--) {
                    ItemTouchHelper$3 recoverAnimation = (ItemTouchHelper$3) recoverAnimations.get(0);
                    recoverAnimation.mValueAnimator.cancel();
                    ItemTouchHelper.SimpleCallback.clearView(recoverAnimation.mViewHolder);
                }
                recoverAnimations.clear();
                itemTouchHelper.mOverdrawChild = null;
                itemTouchHelper.mOverdrawChildPosition = -1;
                VelocityTracker velocityTracker = itemTouchHelper.mVelocityTracker;
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    itemTouchHelper.mVelocityTracker = null;
                }
                ItemTouchHelper$ItemTouchHelperGestureListener gestureListener = itemTouchHelper.mItemTouchHelperGestureListener;
                if (gestureListener != null) {
                    gestureListener.mShouldReactToLongPress = false;
                    itemTouchHelper.mItemTouchHelperGestureListener = null;
                }
                if (itemTouchHelper.mGestureDetector != null) {
                    itemTouchHelper.mGestureDetector = null;
                }
            }
            // Must be set first, since every following step reaches the list through
            // mRecyclerView.
            itemTouchHelper.mRecyclerView = listAnswers;
            Resources resources = listAnswers.getResources();
            // Swipe velocities and touch slop come from the list's own resources and context, so
            // they match its screen density.
            itemTouchHelper.mSwipeEscapeVelocity = resources.getDimension(R.dimen.item_touch_helper_swipe_escape_velocity);
            itemTouchHelper.mMaxSwipeVelocity = resources.getDimension(R.dimen.item_touch_helper_swipe_escape_max_velocity);
            itemTouchHelper.mSlop = ViewConfiguration.get(itemTouchHelper.mRecyclerView.getContext()).getScaledTouchSlop();
            // As an item decoration the helper can draw the dragged row over the others, and the
            // item touch listener feeds it the list's touches.
            itemTouchHelper.mRecyclerView.addItemDecoration(itemTouchHelper);
            itemTouchHelper.mRecyclerView.mOnItemTouchListeners.add(onItemTouchListener);
            RecyclerView attachedRecyclerView = itemTouchHelper.mRecyclerView;
            if (attachedRecyclerView.mOnChildAttachStateListeners == null) {
                attachedRecyclerView.mOnChildAttachStateListeners = new ArrayList<>();
            }
            // The child attach listener tells the helper when rows leave the list during a drag.
            attachedRecyclerView.mOnChildAttachStateListeners.add(itemTouchHelper);
            itemTouchHelper.mItemTouchHelperGestureListener = new ItemTouchHelper$ItemTouchHelperGestureListener(itemTouchHelper);
            Context context = itemTouchHelper.mRecyclerView.getContext();
            // The gesture detector serves the helper's long-press path; the adapter also starts
            // drags directly on a press.
            itemTouchHelper.mGestureDetector = new GestureDetectorCompat(context, itemTouchHelper.mItemTouchHelperGestureListener);
        }

        // With no activity or no current question, all question setup is skipped and the list gets
        // no adapter.
        if (getActivity() != null && ExchangeFinder.getCurrentQuestion() != null) {

            question = ExchangeFinder.getCurrentQuestion();

            correctAnswers.addAll(question.getAnswers());
            shuffledAnswers = question.getAnswers();
            // Reshuffles until the order differs from the correct one, so the question never opens
            // already solved. Zero or one answer has no other order and is shuffled once.
            do{
                Collections.shuffle(shuffledAnswers);
            } while (shuffledAnswers.size() > 1 && shuffledAnswers.equals(correctAnswers));

            tvQuestion.setText(question.getQuestion());

            // Top and bottom labels keep their layout text when the question leaves them null.
            if (question.getTopTitle() != null) {
                tvFirstStep.setText(question.getTopTitle());
            }

            if (question.getBottomTitle() != null) {
                tvLastStep.setText(question.getBottomTitle());
            }

            // Any media type other than video, compared without regard to case, is loaded as an
            // image from the media link.
            if (question.getMedia() != null && !question.getMedia().getMediaType().equalsIgnoreCase("video")) {
                imgQuestion.setVisibility(View.VISIBLE);
                exoPlayerView.setVisibility(View.GONE);

                Glide
                        .with(getActivity().getApplicationContext())
                        .load(question.getMedia().getMediaLink())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .addListener(new OrderingQuestionFragment$2(this, 0))
                        .centerCrop()
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(imgQuestion);

            } else if (question.getMedia() != null && question.getMedia().getMediaType().equalsIgnoreCase("video")) {

                // The placeholder frame is shown alongside the player view only for video.
                videoViewPlaceholder.setVisibility(View.VISIBLE);
                imgQuestion.setVisibility(View.GONE);
                exoPlayerView.setVisibility(View.VISIBLE);

                // A source cached in Utils is played when present; otherwise the player gets the
                // media link directly.
                ProgressiveMediaSource cachedVideoMediaSource = Utils.cachedVideoMediaSource;
                if (cachedVideoMediaSource == null) {
                    // player is non-null here, because this branch runs only when getActivity()
                    // was non-null, the same test that built it.
                    MediaItem mediaItem = MediaItem.fromUri(Uri.parse(question.getMedia().getMediaLink()));
                    player.setMediaItem(mediaItem);
                } else {
                    player.verifyApplicationThread();
                    player.setMediaSources(Collections.singletonList(cachedVideoMediaSource));
                }

                // Loops the single item, and the volume below mutes it.
                player.setRepeatMode(Player.REPEAT_MODE_ONE);

                AudioAttributes audioAttributes = new AudioAttributes(2, 0, 1, 1, 0);

                player.setAudioAttributes(audioAttributes);
                player.setVolume(0f);
                player.listeners.add(new PlayerStateListener(this, 3));

                player.prepare();

                // Start playback as far as audio focus allows
                player.verifyApplicationThread();
                int audioFocusResult = player.audioFocusManager.updateAudioFocus(player.getPlaybackState(), true);
                player.updatePlayWhenReady(audioFocusResult, audioFocusResult != 1 ? 2 : 1, true);

            } else if (question.getMedia() == null && question.getImage() != null) {
                imgQuestion.setVisibility(View.VISIBLE);
                exoPlayerView.setVisibility(View.GONE);

                Glide
                        .with(getActivity().getApplicationContext())
                        .load(question.getImage())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .addListener(new OrderingQuestionFragment$2(this, 1))
                        .centerCrop()
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(imgQuestion);

            } else {
                // With no media and no image, no Glide listener will hide the progress GIF, so it
                // is hidden here.
                imgProgress.setVisibility(View.GONE);
            }

            ((ExchangeFinder) Request.getInstance().url).preloadNextQuestionMedia(getActivity());

            // The adapter gets the shuffled list itself, the expected list and the helper.
            // Assigning listAdapter here is what the drag callback's onMove reads.
            listAnswers.setAdapter(listAdapter = new OrderingQuestionFragment$AnswersAdapter(getActivity(), shuffledAnswers, correctAnswers, itemTouchHelper));
        }

        btnCheckAnswers.setOnClickListener(new MatchingQuestionFragment$$ExternalSyntheticLambda0(this, 10));

        listAnswers.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                // A press in the answers list locks the outer scroll view, so a vertical drag
                // moves the row instead of the page. Returning false lets the list still handle
                // the touch.
                if(action == MotionEvent.ACTION_DOWN)
                    scrollView.setScrollingEnabled(false);

                return false;
            }
        });

        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                // A press that reaches the scroll view unlocks it again, and false keeps its own
                // scrolling.
                if(action == MotionEvent.ACTION_DOWN)
                    scrollView.setScrollingEnabled(true);

                return false;
            }
        });

        // The host must be a GameActivity or the cast throws; question may be null here.
        if (getActivity() != null) {
            ((GameActivity) getActivity()).setCurrentQuestionForFeedback(question);
        }

        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Comments are fetched only on a fresh creation, not on a restore from saved state, and
        // only when a current question exists.
        if (savedInstanceState == null) {
            if (ExchangeFinder.getCurrentQuestion() != null) {
                ((ExchangeFinder) Request.getInstance().url).fetchCurrentQuestionComments();
            }
        }
    }

    @Override
    public final void onDestroy() {
        // player is null if no activity was present in onCreateView.
        if (player != null)
            player.release();
        mCalled = true;
    }
}
