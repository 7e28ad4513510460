package com.brilavio.parsnip.Game;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.brilavio.parsnip.R;

/**
 * Comments of the current question, opened from the result sheet's comment link. It hosts the
 * comments sheet over the level (the screen itself is empty) and closes once the sheet is gone.
 */
public class CommentsActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comments);

        if (savedInstanceState == null) {
            new CommentOnQuestionBottomSheetDialogFragment().show(getSupportFragmentManager(), "COMMENTS_FRAGMENT");
        }
    }

    /**
     * The window gets the focus back when the sheet's dialog closes; then the screen closes too.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            FragmentManager fm = getSupportFragmentManager();
            fm.executePendingTransactions();
            if (fm.findFragmentByTag("COMMENTS_FRAGMENT") == null) {
                finish();
                overridePendingTransition(R.anim.fade_in_anim, R.anim.fade_out_anim);
            }
        }
    }
}
