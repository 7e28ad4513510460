/*
 * Binds the shuffled answers to draggable rows and marks each one against the expected order. Row
 * i is judged by answers.get(i).equals(correctAnswers.get(i)), so the order of the one answers
 * list drives both the display and the result. Two flags choose the look: isMovedAnswer, set by
 * the drag callback's onMove, turns on misplaced marks, and isButtonCheckedPressed turns on green
 * and red results. A press on a row's answer area starts an ItemTouchHelper drag at once by
 * working the helper's fields directly.
 */
package com.brilavio.parsnip.Game;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.MediaPeriodQueue$$ExternalSyntheticLambda0;
import com.segment.analytics.Analytics$$ExternalSyntheticLambda0;
import com.brilavio.parsnip.DataLayer.Models.Answer;
import com.brilavio.parsnip.R;

import java.util.ArrayList;

    public final class OrderingQuestionFragment$AnswersAdapter extends RecyclerView.Adapter {
        /**
         * Delay in ms for the next row's posted task; starts at 100 and grows by 50 on every bind.
         */
        public int animCounter = 100;
        public final Animation shakeAnim;
        /**
         * Held as passed in, so reordering by onMove changes this list in place and positions
         * always show the current order.
         */
        public final ArrayList<Answer> answers;
        public final ItemTouchHelper itemTouchHelper;
        public boolean isButtonCheckedPressed = false;
        public boolean isMovedAnswer;
        public final Context context;
        /**
         * Expected order, compared slot by slot with answers.
         */
        public final ArrayList<Answer> correctAnswers;

        public OrderingQuestionFragment$AnswersAdapter(FragmentActivity context, ArrayList<Answer> answers, ArrayList<Answer> correctAnswers, ItemTouchHelper itemTouchHelper) {
            this.context = context;
            this.answers = answers;
            this.itemTouchHelper = itemTouchHelper;
            this.correctAnswers = correctAnswers;
            // Loaded once and shared by every wrong row.
            this.shakeAnim = AnimationUtils.loadAnimation(context, R.anim.shake);
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
            // Inflated with attachToRoot false, because the RecyclerView adds the row itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ordering_answer_list_item, parent, false);
            OrderingQuestionFragment$AnswersAdapter$AnswersViewHolder answersViewHolder = new OrderingQuestionFragment$AnswersAdapter$AnswersViewHolder(view);
            answersViewHolder.cardAnswer = view.findViewById(R.id.cardAnswer);
            answersViewHolder.linearAnswer = view.findViewById(R.id.linearAnswer);
            answersViewHolder.tvHeader = view.findViewById(R.id.tvHeader);
            answersViewHolder.tvAnswer = view.findViewById(R.id.tvAnswer);
            answersViewHolder.imgHeader = view.findViewById(R.id.imgHeader);
            return answersViewHolder;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            OrderingQuestionFragment$AnswersAdapter$AnswersViewHolder answersViewHolder = (OrderingQuestionFragment$AnswersAdapter$AnswersViewHolder) viewHolder;
            String title = this.answers.get(answersViewHolder.getBindingAdapterPosition()).getTitle();
            // The entry task is posted only before any move or check; rows bound in order get 100,
            // 150 and 200 ms for slots 0, 1 and 2. The counter still grows on later binds, when
            // nothing is posted.
            if (!this.isButtonCheckedPressed && !this.isMovedAnswer) {
                new Handler().postDelayed(new MediaPeriodQueue$$ExternalSyntheticLambda0(this, answersViewHolder, title, 16), this.animCounter);
            }
            this.animCounter += 50;
            // Header shows the 1-based slot, so slot 0 reads "1".
            answersViewHolder.tvHeader.setText(String.valueOf(answersViewHolder.getBindingAdapterPosition() + 1));
            // After the check, a correct row gets a green stroke, its number shown and the icon
            // hidden. A wrong row shakes, turns red, shows the icon and
            // posts a follow-up after 500 ms.
            if (this.isButtonCheckedPressed) {
                if (this.answers.get(answersViewHolder.getBindingAdapterPosition()).equals(this.correctAnswers.get(answersViewHolder.getBindingAdapterPosition()))) {
                    answersViewHolder.tvHeader.setVisibility(View.VISIBLE);
                    answersViewHolder.cardAnswer.setStrokeColor(ContextCompat.getColor(this.context, R.color.green));
                    answersViewHolder.imgHeader.setVisibility(View.GONE);
                } else {
                    answersViewHolder.itemView.startAnimation(this.shakeAnim);
                    answersViewHolder.cardAnswer.setStrokeColor(ContextCompat.getColor(this.context, R.color.red));
                    new Handler().postDelayed(new Analytics$$ExternalSyntheticLambda0(22, this, answersViewHolder), 500L);
                    answersViewHolder.imgHeader.setVisibility(View.VISIBLE);
                }
            }
            // After a move but before the check, a misplaced row hides its number and shows the
            // icon on a grey stroke. INVISIBLE keeps the header's space. A row in its
            // correct slot shows its number again and hides the icon.
            if (this.isMovedAnswer && !this.isButtonCheckedPressed && !this.answers.get(answersViewHolder.getBindingAdapterPosition()).equals(this.correctAnswers.get(answersViewHolder.getBindingAdapterPosition()))) {
                answersViewHolder.tvHeader.setVisibility(View.INVISIBLE);
                answersViewHolder.cardAnswer.setStrokeColor(ContextCompat.getColor(this.context, R.color.grey_card_stroke));
                answersViewHolder.imgHeader.setVisibility(View.VISIBLE);
            } else if (this.isMovedAnswer && !this.isButtonCheckedPressed) {
                answersViewHolder.tvHeader.setVisibility(View.VISIBLE);
                answersViewHolder.cardAnswer.setStrokeColor(ContextCompat.getColor(this.context, R.color.grey_card_stroke));
                answersViewHolder.imgHeader.setVisibility(View.GONE);
            }
            // Each bind sets a new listener, replacing the one from the holder's previous bind.
            answersViewHolder.linearAnswer.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public final boolean onTouch(View view, MotionEvent motionEvent) {
                    return onAnswerTouched(answersViewHolder, view, motionEvent);
                }
            });
        }

        /**
         * Starts a drag by hand on ACTION_DOWN and returns false so the row still gets the touch.
         */
        boolean onAnswerTouched(OrderingQuestionFragment$AnswersAdapter$AnswersViewHolder answersViewHolder, View view, MotionEvent motionEvent) {
            if (motionEvent.getActionMasked() == MotionEvent.ACTION_DOWN) {
                // Start dragging the touched answer
                ItemTouchHelper.SimpleCallback callback = this.itemTouchHelper.mCallback;
                RecyclerView recyclerView = this.itemTouchHelper.mRecyclerView;
                int swipeDirs = callback.mDefaultSwipeDirs;
                int dragDirs = callback.mDefaultDragDirs;
                // Packs swipe bits at 8 to 15, drag bits at 16 to 23 and both in the low byte,
                // then maps start and end to left and right by layout direction. With swipe 0 and
                // drag 51 (0x33) this gives 0x330033, so the mask below is non-zero.
                int movementFlags = ItemTouchHelper.SimpleCallback.convertToAbsoluteDirection(
                        swipeDirs << 8 | (swipeDirs | dragDirs) | dragDirs << 16,
                        ViewCompat.getLayoutDirection(recyclerView));
                if ((movementFlags & 0xff0000) == 0) {
                    Log.e("ItemTouchHelper", "Start drag has been called but dragging is not enabled");
                } else if (answersViewHolder.itemView.getParent() != this.itemTouchHelper.mRecyclerView) {
                    Log.e("ItemTouchHelper",
                            "Start drag has been called with a view holder which is not a child of the RecyclerView which is controlled by this ItemTouchHelper.");
                } else {
                    // A fresh velocity tracker and zero offsets make this drag measure only its
                    // own motion.
                    VelocityTracker velocityTracker = this.itemTouchHelper.mVelocityTracker;
                    if (velocityTracker != null) {
                        velocityTracker.recycle();
                    }
                    this.itemTouchHelper.mVelocityTracker = VelocityTracker.obtain();
                    this.itemTouchHelper.mDy = 0.0F;
                    this.itemTouchHelper.mDx = 0.0F;
                    // Action state 2 is ItemTouchHelper's drag state, so the row is picked up on
                    // the press without a long press.
                    this.itemTouchHelper.select(answersViewHolder, 2);
                }
            }
            return false;
        }

        @Override
        public final int getItemCount() {
            // Row count follows the shared answers list.
            return this.answers.size();
        }
    }
