/*
 * Loads live Firestore content and turns it into lists for the UI; the constructor's classId picks
 * the Dish or the LevelContent collection. The dishes list is cleared and refilled by
 * DishRepositoryEventListener and read by every other method here, which joins levels with the
 * current user's history, taken from Request.getInstance().method.lazyCacheControl, to set stars.
 * setupCategories builds per-category summaries that getSortedCategoriesForHomePreview orders,
 * getTargetDishLevels ties levels to the user's target dish, and sortDishes orders and filters
 * dishes and publishes them on dishLiveData.
 */
package com.brilavio.parsnip.DataLayer.Repositories;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.core.ListenerRegistrationImpl;
import com.google.firebase.firestore.local.LocalStore$$ExternalSyntheticLambda3;
import com.brilavio.parsnip.DataLayer.Models.Category;
import com.brilavio.parsnip.DataLayer.Models.Dish;
import com.brilavio.parsnip.DataLayer.Models.Level;
import com.brilavio.parsnip.DataLayer.Models.ParsnipUser;
import com.brilavio.parsnip.DataLayer.Models.UserHistory;
import com.brilavio.parsnip.Home.HomeFragment$$ExternalSyntheticLambda2;
import com.brilavio.parsnip.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Request;

public final class DishRepository {

    /**
     * Set by the constructor for any classId other than 1, so it points to the most recently built
     * dish repository.
     */
    public static DishRepository dishRepository;

    /**
     * Set only when classId is 1; a later construction with 1 replaces it.
     */
    public static DishRepository levelRepository;

    public ListenerRegistrationImpl listenerRegistration;

    /**
     * Matches documents whose isLive field equals true; fetchDishesForOnboarding reads dishesRef
     * directly and so does not apply this filter.
     */
    public final Query query;

    // holds dishes for the dish repository and levels for the level repository
    public final ArrayList dishes;

    /**
     * Receives the sorted list from sortDishes; DishRepositoryEventListener also posts the dishes
     * list itself here, so observers may hold the same instance that is later cleared and
     * refilled.
     */
    public final MutableLiveData<ArrayList<Dish>> dishLiveData;

    public final CollectionReference dishesRef;

    /**
     * 1 selects the LevelContent collection; any other value selects Dish.
     */
    public final int classId;

    public DishRepository(int classId) {
        this.classId = classId;

        Query query;
        CollectionReference dishesRef;

        switch (classId) {
            case 1: //parsnip level repository
                dishesRef = FirebaseFirestore.getInstance().collection("LevelContent");
                query = dishesRef.whereEqualTo("isLive", true);
                dishes = new ArrayList<>();
                dishLiveData = new MutableLiveData<>();
                levelRepository = this;
                break;
            default:
                dishesRef = FirebaseFirestore.getInstance().collection("Dish");
                query = dishesRef.whereEqualTo("isLive", true);
                dishes = new ArrayList<>();
                dishLiveData = new MutableLiveData<>();
                dishRepository = this;
                break;
        }

        this.dishesRef = dishesRef;
        this.query = query;
    }

    public final Task fetchDishesForOnboarding(FragmentActivity fragmentActivity) {
        // The cutoff is now minus 14 days on the default locale's calendar, e.g. a call on day 20
        // of the year gives day 6; it goes to the completion listener along with this repository
        // and the activity.
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        calendar.setTime(new Date());
        calendar.add(Calendar.DAY_OF_YEAR, -14);
        Date date = calendar.getTime();

        // Reads every document in the collection, live or not, and returns the Task so callers can
        // attach their own listeners.
        return dishesRef.get().addOnCompleteListener(new LocalStore$$ExternalSyntheticLambda3(this, date, fragmentActivity, 2));
    }

    public final ArrayList<Level> getCategoryLevels(String category) {
        ArrayList<Level> allLevels = new ArrayList<>();

        // Category match ignores case. Stars are copied from every history entry with the same
        // level id, so when several match the last one wins; the Level objects in dishes are
        // changed in place, so the stars persist into later calls.
        for (Level level : (ArrayList<Level>) dishes) {
            if (level.getCategory().equalsIgnoreCase(category)) {
                for (UserHistory userHistory : ((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl).getUserHistory()) {
                    if (userHistory.getLevel().equalsIgnoreCase(level.getLevelId())) {
                        level.setStars(userHistory.getStars());
                    }
                }

                allLevels.add(level);
            }
        }

        // Level must implement Comparable for this sort; the order it defines is not set here.
        Collections.sort(allLevels);

        return allLevels;
    }

    /**
     * Every level with a history entry is removed. If nothing is left, including when dishes is
     * empty, the result is null.
     */
    public final Level getRandomUncompletedLevel() {
        // Working on a copy keeps dishes itself intact while matches are removed.
        ArrayList<Level> uncompletedLevels = new ArrayList<>(dishes);

        for (UserHistory userHistory : ((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl).getUserHistory()) {
            for (Level level : (ArrayList<Level>) dishes) {
                if (level.getLevelId().equalsIgnoreCase(userHistory.getLevel())) {
                    // remove(Object) drops the first element equal to level, and the break stops
                    // after the first id match, so each history entry removes at most one level.
                    uncompletedLevels.remove(level);
                    break;
                }
            }
        }

        // nextInt(size) picks uniformly among what remains, e.g. 3 levels left gives an index from
        // 0 to 2.
        return uncompletedLevels.isEmpty() ? null : uncompletedLevels.get(new Random().nextInt(uncompletedLevels.size()));
    }

    public final ArrayList<Category> getSortedCategoriesForHomePreview() {
        ArrayList<Category> allCategories = new ArrayList<>(setupCategories());

        // Ordering applies only when the user has history and at least one category exists;
        // otherwise setupCategories order is kept. Level counts are never zero here because
        // setupCategories leaves out categories with no levels.
        if (((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl).getUserHistory() != null && !((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl).getUserHistory().isEmpty() && !allCategories.isEmpty()) {
            // List.sort is stable, so the second sort puts complete categories before incomplete
            // ones while keeping the ratio order inside each group, and reversing then puts
            // incomplete categories first, highest ratio first. Example: A 2/4, B 3/3, C 1/5
            // become C, A, B, then B, C, A, then A, C, B.
            allCategories.sort(Comparator.comparing((Category category) -> (double) category.getCompletedLevels() / category.getLevelsList().size()));
            allCategories.sort(Comparator.comparing((Category category) -> category.getCompletedLevels() < category.getLevelsList().size()));
            Collections.reverse(allCategories);
        }

        return allCategories;
    }

    public final ArrayList<Dish> getSortedDishesForOnboarding() {
        ArrayList<Dish> filteredDishes = new ArrayList<>(dishes);
        // This first removeIf applies to every user; the experience switch adds one more removeIf
        // chosen by the experience string, and values other than the four listed add none.
        filteredDishes.removeIf(new HomeFragment$$ExternalSyntheticLambda2(9));

        // Switching on a String throws NullPointerException if getExperience returns null.
        switch (((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl).getExperience()) {
            case "advanced":
                filteredDishes.removeIf(new HomeFragment$$ExternalSyntheticLambda2(13));
                break;

            case "intermediate":
                filteredDishes.removeIf(new HomeFragment$$ExternalSyntheticLambda2(12));
                break;

            case "beginner":
                filteredDishes.removeIf(new HomeFragment$$ExternalSyntheticLambda2(11));
                break;

            case "first timer":
                filteredDishes.removeIf(new HomeFragment$$ExternalSyntheticLambda2(10));
                break;
            default:
                break;
        }

        // Shuffling makes the order differ between calls even for the same user and data.
        Collections.shuffle(filteredDishes);

        return filteredDishes;
    }

    public final ArrayList<Level> getTargetDishLevels() {
        ArrayList<Level> allLevels = new ArrayList<>();

        // Without a target dish or its level id list, the result is empty and the target dish is
        // left as it is.
        if (((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl).getTargetDish() != null && ((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl).getTargetDish().getLevels() != null) {
            for (Level level : (ArrayList<Level>) dishes) {
                // Membership uses contains, which is case-sensitive, while the history match below
                // ignores case; the first matching history entry sets the stars.
                if (((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl).getTargetDish().getLevels().contains(level.getLevelId())) {
                    for (UserHistory userHistory : ((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl).getUserHistory()) {
                        if (level.getLevelId().equalsIgnoreCase(userHistory.getLevel())) {
                            level.setStars(userHistory.getStars());
                            break;
                        }
                    }

                    allLevels.add(level);
                }
            }
            // The target dish's id list is then pruned in place to ids found among the loaded
            // levels, so ids with no loaded level are dropped from the user object.
            ArrayList<String> ids = new ArrayList<>();
            for (Level level : allLevels) {
                ids.add(level.getLevelId());
            }

            ((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl).getTargetDish().getLevels().removeIf(s -> !ids.contains(s));

            // Reorders allLevels into the target dish's id order by swapping each match into
            // position i. Example: target ids b, a with loaded order a, b: i=0 finds b at j=1 and
            // swaps to b, a; i=1 finds a at j=1 and swaps it with itself.
            for (int i = 0; i < ((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl).getTargetDish().getLevels().size(); i++) {
                for (int j = 0; j < allLevels.size(); j++) {
                    if (((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl).getTargetDish().getLevels().get(i).equalsIgnoreCase(allLevels.get(j).getLevelId())) {
                        // Swap throws when i is past the end of allLevels, e.g. target ids a, a
                        // with one loaded level a; the exception is swallowed and the scan moves
                        // to the next id.
                        try {
                            Collections.swap(allLevels, i, j);
                        } catch (Exception ignored) {
                        }
                        break;
                    }
                }
            }
            ((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl).getTargetDish().setLevelContents(allLevels);
        }

        return allLevels;
    }

    /**
     * Each category calls getCategoryLevels twice, once to count levels with stars and once for
     * the Category's list, so the history join runs twice per category. A level counts as
     * completed when its stars are non-null, e.g. 5 levels of which 2 have stars give
     * completedLevels 2.
     */
    public final ArrayList<Category> setupCategories() {
        ArrayList<Category> categoryArrayList = new ArrayList<>();
        AtomicInteger completedLevels = new AtomicInteger();
        completedLevels.set(0);

        for (Level levelContent : getCategoryLevels("Ingredients")) {
            if (levelContent.getStars() != null) {
                completedLevels.getAndIncrement();
            }
        }

        Category ingredients = new Category("Ingredients", getCategoryLevels("Ingredients"));
        ingredients.setCategoryIcon(R.drawable.skills_ingredients);
        ingredients.setCompletedLevels(completedLevels.get());

        // Resetting the shared counter before each category keeps counts from carrying over.
        completedLevels.set(0);

        for (Level levelContent : getCategoryLevels("Shopping")) {
            if (levelContent.getStars() != null) {
                completedLevels.getAndIncrement();
            }
        }

        Category shopping = new Category("Shopping", getCategoryLevels("Shopping"));
        shopping.setCategoryIcon(R.drawable.skills_shopping);
        shopping.setCompletedLevels(completedLevels.get());

        completedLevels.set(0);

        for (Level levelContent : getCategoryLevels("Prepping")) {
            if (levelContent.getStars() != null) {
                completedLevels.getAndIncrement();
            }
        }

        Category prep = new Category("Prepping", getCategoryLevels("Prepping"));
        prep.setCategoryIcon(R.drawable.skills_prepping);
        prep.setCompletedLevels(completedLevels.get());

        completedLevels.set(0);

        for (Level levelContent : getCategoryLevels("Equipment")) {
            if (levelContent.getStars() != null) {
                completedLevels.getAndIncrement();
            }
        }

        Category equipment = new Category("Equipment", getCategoryLevels("Equipment"));
        equipment.setCategoryIcon(R.drawable.skills_equipment);
        equipment.setCompletedLevels(completedLevels.get());

        completedLevels.set(0);

        for (Level levelContent : getCategoryLevels("Techniques")) {
            if (levelContent.getStars() != null) {
                completedLevels.getAndIncrement();
            }
        }

        Category techniques = new Category("Techniques", getCategoryLevels("Techniques"));
        techniques.setCategoryIcon(R.drawable.skills_techniques);
        techniques.setCompletedLevels(completedLevels.get());

        completedLevels.set(0);

        for (Level levelContent : getCategoryLevels("Making")) {
            if (levelContent.getStars() != null) {
                completedLevels.getAndIncrement();
            }
        }

        Category making = new Category("Making", getCategoryLevels("Making"));
        making.setCategoryIcon(R.drawable.skills_making);
        making.setCompletedLevels(completedLevels.get());

        completedLevels.set(0);

        // Only categories that have levels are added, in the fixed order Shopping, Ingredients,
        // Equipment, Techniques, Prepping, Making, which differs from the order they are computed
        // in.
        if (!shopping.getLevelsList().isEmpty())
            categoryArrayList.add(shopping);

        if (!ingredients.getLevelsList().isEmpty())
            categoryArrayList.add(ingredients);

        if (!equipment.getLevelsList().isEmpty())
            categoryArrayList.add(equipment);

        if (!techniques.getLevelsList().isEmpty())
            categoryArrayList.add(techniques);

        if (!prep.getLevelsList().isEmpty())
            categoryArrayList.add(prep);

        if (!making.getLevelsList().isEmpty())
            categoryArrayList.add(making);

        return categoryArrayList;
    }

    /**
     * The parameter dishes shadows the field; the input list is copied, so its order stays
     * unchanged, though Dish filter lists are modified below.
     */
    public final ArrayList<Dish> sortDishes(ArrayList<Dish> dishes, ArrayList<String> filtersList) {
        ArrayList<Dish> sortedDishes = new ArrayList<>(dishes);
        // Boolean keys sort false first, so the order is seasonal and new, then seasonal only,
        // then new only, then neither.
        sortedDishes.sort(Comparator.comparing((Dish it) -> !it.isSeasonal() && !it.isNewDish()).thenComparing((Comparator.comparing((Dish it) -> !it.isSeasonal()))).thenComparing((Comparator.comparing((Dish it) -> !it.isNewDish()))));
        // Being stable, this sort pushes completed-and-made dishes to the end while keeping the
        // previous order inside each group.
        sortedDishes.sort(Comparator.comparing(Dish::isCompletedAndMade));

        // When the user has a target dish with an id, one more stable sort moves dishes with that
        // id, compared ignoring case, to the front.
        if (((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl).getTargetDish() != null && ((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl).getTargetDish().getId() != null) {
            sortedDishes.sort(Comparator.comparing((Dish it) -> !it.getId().equalsIgnoreCase(((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl).getTargetDish().getId())));
        }

        if (!filtersList.isEmpty()) {
            ArrayList<Dish> removeList = new ArrayList<>();
            for (Dish dish : sortedDishes) {
                // Completed dishes get a completed tag in their own filters list, which changes
                // the Dish and lets a completed filter match it.
                if (dish.isCompletedAndMade() && !dish.getFilters().contains("completed")) {
                    dish.getFilters().add("completed");
                }

                // A dish stays only if its filters contain every requested filter; a dish whose
                // filters are still empty is dropped. A dish missing several filters enters
                // removeList several times, which removeAll handles.
                if (!dish.getFilters().isEmpty()) {
                    for (String filter : filtersList) {
                        if (!dish.getFilters().contains(filter)) {
                            removeList.add(dish);
                        }
                    }
                } else {
                    removeList.add(dish);
                }
            }

            sortedDishes.removeAll(removeList);
        }

        // setValue must run on the main thread; observers get the filtered list, and an empty
        // filtersList skips filtering altogether.
        dishLiveData.setValue(sortedDishes);

        return sortedDishes;
    }
}
