/*
 * Full-screen seasonal popup that rains white and blue snowflake confetti from four points along
 * the top edge as soon as it is created. On each creation it also stores true under "WINTER" in
 * the "SETTINGS" preferences. The back button and the close icon both finish the activity with a
 * slide-down transition. The main button instead stores SHOW_DISHES as true through Utils and
 * finishes with a horizontal slide.
 */
package com.brilavio.parsnip.Misc;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.brilavio.parsnip.R;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import nl.dionsegijn.konfetti.core.PartyFactory;
import nl.dionsegijn.konfetti.core.Position.Relative;
import nl.dionsegijn.konfetti.core.emitter.Emitter;
import nl.dionsegijn.konfetti.core.emitter.EmitterConfig;
import nl.dionsegijn.konfetti.core.models.Shape.DrawableShape;
import nl.dionsegijn.konfetti.core.models.Size;
import nl.dionsegijn.konfetti.xml.KonfettiView;

public class SeasonalPopupActivity extends AppCompatActivity {

    /**
     * Kept as a field so the confetti parties started in onCreate have a view to draw on.
     */
    public KonfettiView konfettiView;
    /**
     * Kept as a field so the click handler can disable the same button it belongs to.
     */
    public AppCompatButton btnLetsGo;

    @Override
    public void onBackPressed() {
        // Finishing first and then overriding the transition makes back behave exactly like the
        // close icon.
        finish();
        overridePendingTransition(R.anim.fade_in_anim, R.anim.slide_out_down);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_seasonal_popup);

        konfettiView = findViewById(R.id.konfettiView);
        btnLetsGo = findViewById(R.id.btnLetsGo);
        AppCompatImageView imgClose = findViewById(R.id.imgClose);

        btnLetsGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabling the button at once stops a quick double tap from running the
                // preference write and finish twice.
                btnLetsGo.setClickable(false);

                // SHOW_DISHES is written before finishing, so the screen that comes back into view
                // can read it.
                Utils.setShowDishesAfterDishCompleted(SeasonalPopupActivity.this, true);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                finish();
            }
        });

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.fade_in_anim, R.anim.slide_out_down);
            }
        });

        // One config is shared by all four parties: 5 seconds at 30 particles per second, so about
        // 150 particles per party and 600 in all.
        EmitterConfig emitterConfig = new Emitter(5L, TimeUnit.SECONDS).perSecond(30);

        // getDrawable can return null. In that case shape stays null and is still passed to the
        // parties below.
        Drawable drawable = ContextCompat.getDrawable(getApplicationContext(), R.drawable.snowflake);

        DrawableShape shape = null;
        if(drawable != null) {
            shape = new DrawableShape(drawable, true);
        }

        // The four parties differ only in horizontal start position (0.25, 0.5, 0.75 and 1.0 of
        // the width, all at the top edge). An angle of 270 with a 360 spread sends particles in
        // every direction from those points.
        try{
            konfettiView.start(
                    new PartyFactory(emitterConfig)
                            .angle(270)
                            .spread(360)
                            .shapes(Collections.singletonList(shape))
                            .colors(Arrays.asList(ContextCompat.getColor(this, R.color.white), ContextCompat.getColor(this, R.color.blue)))
                            .sizes(Arrays.asList(
                                    new Size(1.0f, 1.0f, 10),
                                    new Size(2.0f, 1.0f, 15),
                                    new Size(3.0f, 1.0f, 20)))
                            .setSpeedBetween(1f, 30f)
                            .position(new Relative(0.25, 0d))
                            .build(),
                    new PartyFactory(emitterConfig)
                            .angle(270)
                            .spread(360)
                            .shapes(Collections.singletonList(shape))
                            .colors(Arrays.asList(ContextCompat.getColor(this, R.color.white), ContextCompat.getColor(this, R.color.blue)))
                            .sizes(Arrays.asList(
                                    new Size(1.0f, 1.0f, 10),
                                    new Size(2.0f, 1.0f, 15),
                                    new Size(3.0f, 1.0f, 20)))
                            .setSpeedBetween(1f, 30f)
                            .position(new Relative(0.5, 0d))
                            .build(),
                    new PartyFactory(emitterConfig)
                            .angle(270)
                            .spread(360)
                            .shapes(Collections.singletonList(shape))
                            .colors(Arrays.asList(ContextCompat.getColor(this, R.color.white), ContextCompat.getColor(this, R.color.blue)))
                            .sizes(Arrays.asList(
                                    new Size(1.0f, 1.0f, 10),
                                    new Size(2.0f, 1.0f, 15),
                                    new Size(3.0f, 1.0f, 20)))
                            .setSpeedBetween(1f, 30f)
                            .position(new Relative(0.75, 0d))
                            .build(),
                    new PartyFactory(emitterConfig)
                            .angle(270)
                            .spread(360)
                            .shapes(Collections.singletonList(shape))
                            .colors(Arrays.asList(ContextCompat.getColor(this, R.color.white), ContextCompat.getColor(this, R.color.blue)))
                            .sizes(Arrays.asList(
                                    new Size(1.0f, 1.0f, 10),
                                    new Size(2.0f, 1.0f, 15),
                                    new Size(3.0f, 1.0f, 20)))
                            .setSpeedBetween(1f, 30f)
                            .position(new Relative(1d, 0d))
                            .build()
            );
        } catch(Exception e) {
            // A failure to start the confetti is only logged, so the popup still opens and the
            // preference below is still written.
            Log.i("SHOW_KONFETTI", e.toString());
        }

        // The same "SETTINGS" file is shared with Utils. apply() writes it asynchronously, so a
        // read made straight afterwards in this process already sees the new value.
        SharedPreferences sharedPref = getApplicationContext().getSharedPreferences("SETTINGS", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();

        editor.putBoolean("WINTER", true);
        editor.apply();
    }
}
