package com.brilavio.parsnip.Game;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

    public final class OrderingQuestionFragment$1 extends ItemTouchHelper.SimpleCallback {
        public final OrderingQuestionFragment fragment;

        public OrderingQuestionFragment$1(OrderingQuestionFragment orderingQuestionFragment) {
            this.fragment = orderingQuestionFragment;
            mCachedMaxScrollSpeed = -1;
            // No swiping; dragging up, down, start and end
            mDefaultSwipeDirs = 0;
            // 51 is 1 + 2 + 16 + 32, the UP, DOWN, START and END flags.
            mDefaultDragDirs = 51;
        }

        /**
         * A dragged row passing over another takes its place in the answers, and the rows are
         * bound again so their numbers and misplaced marks follow the new order.
         */
        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            OrderingQuestionFragment$AnswersAdapter adapter = fragment.listAdapter;
            int from = viewHolder.getBindingAdapterPosition();
            int to = target.getBindingAdapterPosition();
            adapter.answers.add(to, adapter.answers.remove(from));
            adapter.isMovedAnswer = true;
            adapter.notifyItemMoved(from, to);
            adapter.notifyItemRangeChanged(0, adapter.getItemCount());
            return true;
        }
    }
