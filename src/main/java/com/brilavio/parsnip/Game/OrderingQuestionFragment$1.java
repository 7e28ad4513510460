package com.brilavio.parsnip.Game;

import androidx.recyclerview.widget.ItemTouchHelper$SimpleCallback;

    public final class OrderingQuestionFragment$1 extends ItemTouchHelper$SimpleCallback {
        public final OrderingQuestionFragment fragment;

        public OrderingQuestionFragment$1(OrderingQuestionFragment orderingQuestionFragment) {
            this.fragment = orderingQuestionFragment;
            mCachedMaxScrollSpeed = -1;
            // No swiping; dragging up, down, start and end
            mDefaultSwipeDirs = 0;
            // 51 is 1 + 2 + 16 + 32, the UP, DOWN, START and END flags.
            mDefaultDragDirs = 51;
        }
    }
