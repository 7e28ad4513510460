/*
 * Shows a loading screen while the questions for the chosen level are fetched, then launches
 * GameActivity. onCreate resets the question state kept on the ExchangeFinder from
 * Request.getInstance().url, queries the Firestore questions collection for documents whose levels
 * array holds the level id, and shows the level's category and title. When the query completes,
 * startGame opens GameActivity with the SKILLS flag forwarded and closes this screen. With no
 * current level, it shows an error toast and finishes.
 */
package com.brilavio.parsnip.Game;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.firebase.firestore.CollectionReference;
import com.brilavio.parsnip.DataLayer.Models.Level;
import com.brilavio.parsnip.R;

import java.util.ArrayList;

import okhttp3.Request;
import okhttp3.internal.connection.ExchangeFinder;

public class SplashLoadingLevelActivity extends AppCompatActivity {

    /**
     * Copied from the SKILLS intent extra, false when absent, and forwarded unchanged to
     * GameActivity.
     */
    public boolean skills;

    public SplashLoadingLevelActivity() {

    }

    /**
     * Back is ignored, so the screen stays until loading finishes or fails.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_loading_level);
        AppCompatTextView tvTitle = findViewById(R.id.tvTitle);
        AppCompatTextView tvDescription = findViewById(R.id.tvDescription);


        skills = getIntent().getBooleanExtra("SKILLS", false);

        // If currentLevel is null, the activity shows an error toast and closes.
        if (((ExchangeFinder) Request.getInstance().url).currentLevel!=null){

            ExchangeFinder loader = (ExchangeFinder) Request.getInstance().url;
            ((ArrayList) loader.questionsInPlay).clear();
            ((ArrayList) loader.loadedQuestionIds).clear();
            // Resetting the counters and lists before the query keeps questions from a previous
            // level from mixing into this one.
            loader.loadedQuestionCount = 0;
            loader.currentQuestionIndex = 0;
            CollectionReference collection = (CollectionReference) loader.questionsCollection;
            String levelId = ((Level) loader.currentLevel).getLevelId();

            // Fetch the documents whose "levels" array contains this level
            collection.whereArrayContains("levels", levelId).get()
                    .addOnCompleteListener(new GameActivity$$ExternalSyntheticLambda5(loader, 5))
                    .addOnCompleteListener(task -> {

                // Runs whether the query succeeded or failed, since a complete listener fires in
                // both cases.
                startGame();

            });

            tvTitle.setText(getString(R.string.generating_level));
            tvDescription.setVisibility(View.VISIBLE);
            // Capitalizes the category's first letter and lowercases the rest, so "SCIENCE"
            // becomes "Science", then adds a line break and the title.
            tvDescription.setText(((Level) ((ExchangeFinder) Request.getInstance().url).currentLevel).getCategory().substring(0,1).toUpperCase() + ((Level) ((ExchangeFinder) Request.getInstance().url).currentLevel).getCategory().substring(1).toLowerCase()+":\n"+ ((Level) ((ExchangeFinder) Request.getInstance().url).currentLevel).getTitle());

        } else{
            Toast.makeText(SplashLoadingLevelActivity.this, getString(R.string.error_occurred_try_again), Toast.LENGTH_SHORT).show();
            finish();
        }



    }

    private void startGame() {
        Intent newIntent = new Intent(SplashLoadingLevelActivity.this, GameActivity.class);
        // If a GameActivity is already in the task, the activities above it are cleared rather
        // than a second copy being stacked on top.
        newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        newIntent.putExtra("SKILLS", skills);
        startActivity(newIntent);
        // Finishing removes the splash screen, so Back from the game does not return here.
        finish();
    }

    /**
     * Lets the question-loading observer (GameCompletableObserver case 1) start the level.
     */
    public static void startGameOf(SplashLoadingLevelActivity activity) {
        activity.startGame();
    }
}
