package com.brilavio.parsnip.Home;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.firebase.firestore.SetOptions;
import com.brilavio.parsnip.DataLayer.Models.Dish;
import com.brilavio.parsnip.DataLayer.Models.Feedback;
import com.brilavio.parsnip.DataLayer.Models.ParsnipUser;
import com.brilavio.parsnip.DataLayer.Models.Recipe;
import com.brilavio.parsnip.DataLayer.Repositories.DishRepository;
import com.brilavio.parsnip.Game.GameActivity$$ExternalSyntheticLambda6;
import com.brilavio.parsnip.Misc.CancelDialogOnClickListener;
import com.brilavio.parsnip.Misc.ReminderBroadcast;
import com.brilavio.parsnip.Misc.SeasonalPopupActivity;
import com.brilavio.parsnip.Misc.Utils;
import com.brilavio.parsnip.R;

import io.customer.sdk.util.Seconds$Companion;
import io.grpc.NameResolver$Args$Builder;

import java.util.Calendar;

import okhttp3.Request;

/**
 * Main screen after sign-in. It hosts the home, skills, dishes and profile tabs (each a parent
 * fragment with its own child fragments) behind a bottom menu, a toolbar whose items follow the
 * visible screen, a feedback sheet and a rate-the-app sheet. Tabs are added once and then shown or
 * hidden, so each keeps its screen while another tab is open.
 */
public class HomeActivity extends AppCompatActivity {

    public static final String HOME_PARENT_FRAGMENT = "HOME_PARENT_FRAGMENT";
    public static final String SKILLS_PARENT_FRAGMENT = "SKILLS_PARENT_FRAGMENT";
    public static final String DISHES_PARENT_FRAGMENT = "DISHES_PARENT_FRAGMENT";
    public static final String PROFILE_PARENT_FRAGMENT = "PROFILE_PARENT_FRAGMENT";

    public FragmentManager fm;
    /**
     * Tag of the screen the toolbar was last set up for, e.g. "DISH_FRAGMENT". Back uses it.
     */
    public String currentToolbarTag = "HOME_FRAGMENT";
    public String feedbackSource = "";

    public AppCompatTextView tvToolbarTitle, tvBack, tvSettings;
    public AppCompatTextView tvMenuHome, tvMenuSkills, tvMenuDishes, tvMenuProfile;
    public View shadowView;

    public BottomSheetBehavior sheetBehaviorFeedback;
    public BottomSheetBehavior sheetBehaviorRateFeedback;
    public AppCompatEditText txtFeedback;
    public AppCompatButton btnSendFeedback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        fm = getSupportFragmentManager();

        tvToolbarTitle = findViewById(R.id.tvToolbarTitle);
        tvBack = findViewById(R.id.tvBack);
        tvSettings = findViewById(R.id.tvSettings);
        tvMenuHome = findViewById(R.id.tvMenuHome);
        tvMenuSkills = findViewById(R.id.tvMenuSkills);
        tvMenuDishes = findViewById(R.id.tvMenuDishes);
        tvMenuProfile = findViewById(R.id.tvMenuProfile);
        shadowView = findViewById(R.id.shadowView);

        tvMenuHome.setOnClickListener(v -> openHomeParentFragment(""));
        tvMenuSkills.setOnClickListener(v -> openSkillsParentFragment(""));
        tvMenuDishes.setOnClickListener(v -> openDishesParentFragment(""));
        tvMenuProfile.setOnClickListener(v -> openProfileParentFragment());
        tvBack.setOnClickListener(v -> goBack());
        tvSettings.setOnClickListener(v -> openSettingsFragment());

        setupFeedbackSheet();
        setupRateSheet();

        if (savedInstanceState == null) {
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(R.id.fragment_container, new HomeParentFragment(), HOME_PARENT_FRAGMENT);
            ft.commitAllowingStateLoss();
            selectMenuItem(tvMenuHome);
        }

        // While the home tutorial runs, the user is guided through it and cannot change tabs.
        enableBottomMenuItems(!Request.getInstance().shouldShowTutorial("HOME"));

        handleIntentExtras(getIntent());
        scheduleStreakReminder();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntentExtras(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        SharedPreferences settings = getApplicationContext().getSharedPreferences("SETTINGS", Context.MODE_PRIVATE);

        // Set by "pick new dish" after a completed dish and by the seasonal popup.
        if (settings.getBoolean("SHOW_DISHES", false)) {
            Utils.setShowDishesAfterDishCompleted(this, false);
            openDishesParentFragment("DISHES_FRAGMENT");
        }

        // A recipe unlocked by finishing a dish is shown once on the home tab.
        String recipeUnlocked = Utils.getRecipeUnlocked(this);
        if (!recipeUnlocked.isEmpty()) {
            settings.edit().putString("RECIPE_UNLOCKED", "").apply();
            openUnlockedRecipe(recipeUnlocked);
        }

        // The seasonal popup shows once, when the dishes include seasonal ones.
        if (!settings.getBoolean("WINTER", false) && hasSeasonalDishes()) {
            startActivity(new Intent(this, SeasonalPopupActivity.class));
            overridePendingTransition(R.anim.slide_in_up, R.anim.fade_out_anim);
        }

        // 2 means the user said they enjoy the app after a level; the rating sheet asks once.
        if (settings.getInt("SHOW_RATE_DIALOG", 1) == 2) {
            Utils.saveShowRateDialog(this, 0);
            if (sheetBehaviorRateFeedback != null) {
                sheetBehaviorRateFeedback.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (sheetBehaviorFeedback != null && sheetBehaviorFeedback.getState() != BottomSheetBehavior.STATE_HIDDEN) {
            sheetBehaviorFeedback.setState(BottomSheetBehavior.STATE_HIDDEN);
            return;
        }
        if (sheetBehaviorRateFeedback != null && sheetBehaviorRateFeedback.getState() != BottomSheetBehavior.STATE_HIDDEN) {
            sheetBehaviorRateFeedback.setState(BottomSheetBehavior.STATE_HIDDEN);
            return;
        }
        if (!goBack()) {
            Fragment home = fm.findFragmentByTag(HOME_PARENT_FRAGMENT);
            if (home != null && home.isHidden() && tvMenuHome.isEnabled()) {
                openHomeParentFragment("");
            } else {
                finish();
            }
        }
    }

    /**
     * Extras from the launching screens: NEW_DISH_FROM_NOTIF (a push about a new dish) opens the
     * dishes tab. ON_TUTORIAL is read by HomeFragment.
     */
    public void handleIntentExtras(Intent intent) {
        if (intent != null && intent.getBooleanExtra("NEW_DISH_FROM_NOTIF", false)) {
            intent.removeExtra("NEW_DISH_FROM_NOTIF");
            openDishesParentFragment("DISHES_FRAGMENT");
        }
    }

    /**
     * The streak reminder fires a day after the app was last opened; every visit moves it on.
     * The PendingIntent matches the one Utils.resetUserSettings cancels.
     */
    public void scheduleStreakReminder() {
        AlarmManager alarmManager = (AlarmManager) getApplicationContext().getSystemService(Context.ALARM_SERVICE);
        if (alarmManager == null) {
            return;
        }
        Intent reminderIntent = new Intent(getApplicationContext(), ReminderBroadcast.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 0,
                reminderIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        alarmManager.set(AlarmManager.RTC_WAKEUP, Calendar.getInstance().getTimeInMillis() + AlarmManager.INTERVAL_DAY, pendingIntent);
    }

    /**
     * Shows the toolbar items of the screen named by tag: its title, a back item on inner screens
     * and the settings item on the profile.
     */
    public void setupToolbarItems(String tag) {
        currentToolbarTag = tag;
        switch (tag) {
            case "DISH_FRAGMENT":
            case "RECIPE_FRAGMENT":
                tvToolbarTitle.setText(R.string.your_dish);
                tvBack.setVisibility(View.VISIBLE);
                tvSettings.setVisibility(View.GONE);
                break;
            case "SKILLS_FRAGMENT":
                tvToolbarTitle.setText(R.string.skills);
                tvBack.setVisibility(View.GONE);
                tvSettings.setVisibility(View.GONE);
                break;
            case "SKILLS_LEVELS_FRAGMENT":
                tvToolbarTitle.setText(R.string.skills);
                tvBack.setVisibility(View.VISIBLE);
                tvSettings.setVisibility(View.GONE);
                break;
            case "DISHES_FRAGMENT":
                tvToolbarTitle.setText(R.string.dishes);
                tvBack.setVisibility(View.GONE);
                tvSettings.setVisibility(View.GONE);
                break;
            case "PROFILE_FRAGMENT":
                tvToolbarTitle.setText(R.string.profile);
                tvBack.setVisibility(View.GONE);
                tvSettings.setVisibility(View.VISIBLE);
                break;
            case "SETTINGS_FRAGMENT":
                tvToolbarTitle.setText(R.string.settings);
                tvBack.setVisibility(View.VISIBLE);
                tvSettings.setVisibility(View.GONE);
                break;
            default:
                tvToolbarTitle.setText(R.string.app_name);
                tvBack.setVisibility(View.GONE);
                tvSettings.setVisibility(View.GONE);
                break;
        }
    }

    public void enableBottomMenuItems(boolean enable) {
        tvMenuHome.setEnabled(enable);
        tvMenuSkills.setEnabled(enable);
        tvMenuDishes.setEnabled(enable);
        tvMenuProfile.setEnabled(enable);
        tvSettings.setEnabled(enable);
    }

    /**
     * "HOME_FRAGMENT" also brings the tab back to the home screen when an inner screen is open.
     */
    public void openHomeParentFragment(String tag) {
        HomeParentFragment parent = (HomeParentFragment) showTab(HOME_PARENT_FRAGMENT, null);
        selectMenuItem(tvMenuHome);
        if (parent != null && "HOME_FRAGMENT".equals(tag)
                && parent.getChildFragmentManager().findFragmentByTag("HOME_FRAGMENT") == null) {
            parent.openHomeFragment();
        }
    }

    /**
     * "HOME_FRAGMENT" comes from a category card on home: the tab opens that category's levels
     * (ParsnipUser.currentCategory). Anything else opens the skills list.
     */
    public void openSkillsParentFragment(String tag) {
        boolean fromHome = "HOME_FRAGMENT".equals(tag);
        Fragment existing = fm.findFragmentByTag(SKILLS_PARENT_FRAGMENT);
        Bundle arguments = new Bundle();
        arguments.putBoolean("FROM_HOME", fromHome);
        SkillsParentFragment parent = (SkillsParentFragment) showTab(SKILLS_PARENT_FRAGMENT, arguments);
        selectMenuItem(tvMenuSkills);
        // A new tab reads FROM_HOME itself; an existing one is switched here.
        if (existing != null) {
            if (fromHome) {
                parent.openSkillsLevelsFragment();
            } else if (parent.getChildFragmentManager().findFragmentByTag("SKILLS_FRAGMENT") == null) {
                parent.openSkillsFragment();
            }
        }
    }

    /**
     * "DISHES_FRAGMENT" brings the tab back to the dish list when a dish or recipe is open there.
     */
    public void openDishesParentFragment(String tag) {
        Fragment existing = fm.findFragmentByTag(DISHES_PARENT_FRAGMENT);
        DishesParentFragment parent = (DishesParentFragment) showTab(DISHES_PARENT_FRAGMENT, null);
        selectMenuItem(tvMenuDishes);
        if (existing != null && "DISHES_FRAGMENT".equals(tag)
                && parent.getChildFragmentManager().findFragmentByTag("DISHES_FRAGMENT") == null) {
            parent.openDishesFragment();
        }
    }

    public void openProfileParentFragment() {
        showTab(PROFILE_PARENT_FRAGMENT, null);
        selectMenuItem(tvMenuProfile);
    }

    /**
     * Settings live in the profile tab, under the child tag SETTINGS_FRAGMENT.
     */
    public void openSettingsFragment() {
        ProfileParentFragment parent = (ProfileParentFragment) fm.findFragmentByTag(PROFILE_PARENT_FRAGMENT);
        if (parent == null || parent.getChildFragmentManager().findFragmentByTag("SETTINGS_FRAGMENT") != null) {
            return;
        }
        FragmentTransaction ft = parent.getChildFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_right, R.anim.slide_out_left);
        ft.replace(R.id.fragment_container, new SettingsFragment(), "SETTINGS_FRAGMENT");
        ft.commitAllowingStateLoss();
    }

    /**
     * Opens the feedback sheet. source names where it was opened from, e.g. "home_top_card".
     */
    public void showFeedbackDialog(String source) {
        feedbackSource = source;
        if (sheetBehaviorFeedback != null) {
            sheetBehaviorFeedback.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    /**
     * Shows the tab under tag (adding it with the given arguments the first time) and hides the
     * others. Returns the tab's fragment.
     */
    public Fragment showTab(String tag, Bundle arguments) {
        FragmentTransaction ft = fm.beginTransaction();
        Fragment tab = fm.findFragmentByTag(tag);
        for (String other : new String[]{HOME_PARENT_FRAGMENT, SKILLS_PARENT_FRAGMENT, DISHES_PARENT_FRAGMENT, PROFILE_PARENT_FRAGMENT}) {
            Fragment fragment = fm.findFragmentByTag(other);
            if (fragment != null && !other.equals(tag) && !fragment.isHidden()) {
                ft.hide(fragment);
            }
        }
        if (tab == null) {
            switch (tag) {
                case SKILLS_PARENT_FRAGMENT:
                    tab = new SkillsParentFragment();
                    break;
                case DISHES_PARENT_FRAGMENT:
                    tab = new DishesParentFragment();
                    break;
                case PROFILE_PARENT_FRAGMENT:
                    tab = new ProfileParentFragment();
                    break;
                default:
                    tab = new HomeParentFragment();
                    break;
            }
            if (arguments != null) {
                tab.setArguments(arguments);
            }
            ft.add(R.id.fragment_container, tab, tag);
        } else if (tab.isHidden()) {
            ft.show(tab);
        }
        ft.commitAllowingStateLoss();
        // The tab's child screens are reached right after this, so the change is applied now.
        fm.executePendingTransactions();
        return tab;
    }

    /**
     * Goes one screen back inside the visible tab. Returns false on a tab's first screen.
     */
    public boolean goBack() {
        switch (currentToolbarTag) {
            case "DISH_FRAGMENT": {
                Fragment dishes = fm.findFragmentByTag(DISHES_PARENT_FRAGMENT);
                if (dishes != null && !dishes.isHidden()) {
                    ((DishesParentFragment) dishes).openDishesFragment();
                } else {
                    ((HomeParentFragment) fm.findFragmentByTag(HOME_PARENT_FRAGMENT)).openHomeFragment();
                }
                return true;
            }
            case "RECIPE_FRAGMENT": {
                Fragment dishes = fm.findFragmentByTag(DISHES_PARENT_FRAGMENT);
                if (dishes != null && !dishes.isHidden()) {
                    ((DishesParentFragment) dishes).openDishFragment(false);
                } else {
                    ((HomeParentFragment) fm.findFragmentByTag(HOME_PARENT_FRAGMENT)).openDishFragment(false);
                }
                return true;
            }
            case "SKILLS_LEVELS_FRAGMENT":
                ((SkillsParentFragment) fm.findFragmentByTag(SKILLS_PARENT_FRAGMENT)).openSkillsFragment();
                return true;
            case "SETTINGS_FRAGMENT":
                ((ProfileParentFragment) fm.findFragmentByTag(PROFILE_PARENT_FRAGMENT)).openProfileFragment();
                return true;
            default:
                return false;
        }
    }

    public void selectMenuItem(AppCompatTextView selected) {
        for (AppCompatTextView item : new AppCompatTextView[]{tvMenuHome, tvMenuSkills, tvMenuDishes, tvMenuProfile}) {
            item.setTextColor(ContextCompat.getColor(this, item == selected ? R.color.green : R.color.grey));
        }
    }

    public boolean hasSeasonalDishes() {
        for (Object dish : ((DishRepository) Request.getInstance().headers).dishes) {
            if (((Dish) dish).isSeasonal()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Opens the recipe with this id on the home tab, if it is loaded.
     */
    public void openUnlockedRecipe(String recipeId) {
        for (Recipe recipe : ((NameResolver$Args$Builder) Request.getInstance().tags).getRecipes()) {
            if (recipe.getId().equalsIgnoreCase(recipeId)) {
                HomeParentFragment parent = (HomeParentFragment) showTab(HOME_PARENT_FRAGMENT, null);
                selectMenuItem(tvMenuHome);
                parent.openRecipeFragment(recipe);
                return;
            }
        }
    }

    public void setupFeedbackSheet() {
        View sheet = findViewById(R.id.bottomSheetFeedback);
        sheetBehaviorFeedback = BottomSheetBehavior.from(sheet);
        sheetBehaviorFeedback.setState(BottomSheetBehavior.STATE_HIDDEN);
        txtFeedback = sheet.findViewById(R.id.txtFeedback);
        btnSendFeedback = sheet.findViewById(R.id.btnSendFeedback);
        sheet.findViewById(R.id.imgFeedbackClose).setOnClickListener(v -> sheetBehaviorFeedback.setState(BottomSheetBehavior.STATE_HIDDEN));
        sheetBehaviorFeedback.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    feedbackSource = "";
                    shadowView.setVisibility(View.GONE);
                    Utils.hideSoftKeyboard(HomeActivity.this, txtFeedback);
                } else {
                    shadowView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
            }
        });
        btnSendFeedback.setOnClickListener(v -> sendFeedback());
    }

    public void setupRateSheet() {
        View sheet = findViewById(R.id.bottomSheetRateFeedback);
        sheetBehaviorRateFeedback = BottomSheetBehavior.from(sheet);
        sheetBehaviorRateFeedback.setState(BottomSheetBehavior.STATE_HIDDEN);
        sheet.findViewById(R.id.imgRateClose).setOnClickListener(v -> sheetBehaviorRateFeedback.setState(BottomSheetBehavior.STATE_HIDDEN));
        // "Rate" opens the store page; "not really" asks what to improve instead.
        sheet.findViewById(R.id.btnRateApp).setOnClickListener(v -> {
            sheetBehaviorRateFeedback.setState(BottomSheetBehavior.STATE_HIDDEN);
            Utils.openAppOnGooglePlay(this);
        });
        sheet.findViewById(R.id.btnNotReally).setOnClickListener(v -> {
            sheetBehaviorRateFeedback.setState(BottomSheetBehavior.STATE_HIDDEN);
            showFeedbackDialog("rate_dialog");
        });
    }

    /**
     * Stores the feedback in "Feedbacks" with the sheet's source and no level or question.
     */
    public void sendFeedback() {
        if (txtFeedback.getText() == null || txtFeedback.getText().toString().trim().isEmpty()) {
            Toast.makeText(this, getString(R.string.feedback_empty), Toast.LENGTH_SHORT).show();
            return;
        }
        String text = txtFeedback.getText().toString();
        String source = feedbackSource;
        Seconds$Companion.sendFeedback(this, text.replace("/", "\\").replace("'", "’"), source, null, null);
        Feedback feedback = new Feedback(Calendar.getInstance().getTimeInMillis(), null, null, source, text,
                ((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl).getUserId());
        btnSendFeedback.setEnabled(false);
        Utils.feedbackRef.document().set(feedback, SetOptions.MERGE_ALL_FIELDS).addOnCompleteListener(this::onFeedbackSent);
    }

    public void onFeedbackSent(Task task) {
        btnSendFeedback.setEnabled(true);
        if (!task.isSuccessful()) {
            Toast.makeText(this, getString(R.string.error_occurred_try_again), Toast.LENGTH_SHORT).show();
            return;
        }
        txtFeedback.setText("");
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        View dialogLayout = LayoutInflater.from(this).inflate(R.layout.feedback_sent_layout, null);
        builder.setView(dialogLayout);
        AlertDialog dialog = builder.create();
        dialogLayout.findViewById(R.id.btnClose).setOnClickListener(new CancelDialogOnClickListener(dialog));
        // Closing the dialog also closes both sheets.
        dialog.setOnCancelListener(new GameActivity$$ExternalSyntheticLambda6(this, 1));
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (!isFinishing() && !isDestroyed()) {
            dialog.show();
        }
    }
}
