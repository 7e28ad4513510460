/*
 * Filters dishes, badges and recipes for the home screen, with the test picked by classId. Code 0
 * keeps the dish whose id matches the user's target dish, ignoring case. Code 1 keeps badges the
 * user has not earned yet, and codes 2 to 8 each drop one badge type. Code 9 keeps dishes with no
 * filters, codes 10 to 13 each drop dishes tagged with one level, code 14 keeps unlocked recipes,
 * and every other code keeps locked ones.
 */
package com.brilavio.parsnip.Home;

import com.brilavio.parsnip.DataLayer.Models.Badge;
import com.brilavio.parsnip.DataLayer.Models.Dish;
import com.brilavio.parsnip.DataLayer.Models.Recipe;

import java.util.function.Predicate;

import okhttp3.Request;

public final class HomeFragment$$ExternalSyntheticLambda2 implements Predicate {
    public final int classId;

    public HomeFragment$$ExternalSyntheticLambda2(int classId) {
        this.classId = classId;
    }

    @Override
    public final boolean test(Object element) {
        switch (this.classId) {
            case 0:
                Dish dish = (Dish) element;
                return dish.getId().equalsIgnoreCase(Request.getInstance().getUser().getTargetDish().getId());
            case 1:
                Badge badge = (Badge) element;
                return !Request.getInstance().getUser().getBadges().contains(badge.getId());
            case 2:
                return !((Badge) element).getType().equalsIgnoreCase("level_stars");
            case 3:
                return !((Badge) element).getType().equalsIgnoreCase("complete_recipe");
            case 4:
                return !((Badge) element).getType().equalsIgnoreCase("share_app");
            case 5:
                return !((Badge) element).getType().equalsIgnoreCase("left_feedback");
            case 6:
                return !((Badge) element).getType().equalsIgnoreCase("share_question");
            case 7:
                return !((Badge) element).getType().equalsIgnoreCase("streak_achieve");
            case 8:
                return !((Badge) element).getType().equalsIgnoreCase("complete_tutorial");
            case 9:
                return ((Dish) element).getFilters() == null;
            case 10:
                return !((Dish) element).getFilters().contains("first timer");
            case 11:
                return !((Dish) element).getFilters().contains("beginner");
            case 12:
                return !((Dish) element).getFilters().contains("intermediate");
            case 13:
                return !((Dish) element).getFilters().contains("advanced");
            case 14:
                return ((Recipe) element).isUnlocked();
            default:
                return !((Recipe) element).isUnlocked();
        }
    }
}
