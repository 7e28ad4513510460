/*
 * Key extractor for Comparator.comparing, with classId choosing the key: Badge keys for 1 to 3,
 * Dish keys for 0 and 4 to 9, Category keys for 10 and every other value. Boolean keys sort false
 * first, so negated flags put flagged items ahead.
 */
package com.brilavio.parsnip.DataLayer.Repositories;

import com.brilavio.parsnip.DataLayer.Models.Badge;
import com.brilavio.parsnip.DataLayer.Models.Category;
import com.brilavio.parsnip.DataLayer.Models.Dish;
import com.brilavio.parsnip.DataLayer.Models.ParsnipUser;

import java.util.function.Function;

import okhttp3.Request;

public record DishRepositoryFunction(int classId) implements Function {

    @Override
    public final Object apply(Object o) {
        return switch (classId) {
            case 0 -> {
                Dish dish = (Dish) o;
                yield !dish.isSeasonal() && !dish.isNewDish();
            }
            case 1 -> ((Badge) o).getTitle();
            case 2 -> ((Badge) o).getType();
            case 3 -> !((Badge) o).isUnlocked();
            case 4 -> !((Dish) o).isSeasonal();
            case 5 -> !((Dish) o).isNewDish();
            case 6 -> ((Dish) o).isCompletedAndMade();
            // Needs the current user to have a target dish; the id match ignores case and sorts
            // the target dish first.
            case 7 -> !((Dish) o).getId().equalsIgnoreCase(((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl).getTargetDish().getId());
            case 8 -> ((Dish) o).getOrder();
            // Cases 8 and 9 return the same key.
            case 9 -> ((Dish) o).getOrder();
            case 10 -> {
                Category category = (Category) o;
                // The cast makes this floating-point division, e.g. 3 of 4 gives 0.75 instead of
                // 0; an empty level list gives NaN or Infinity.
                yield (double) category.getCompletedLevels() / category.getLevelsList().size();
            }
            default -> {
                Category category = (Category) o;
                yield category.getCompletedLevels() < category.getLevelsList().size();
            }
        };
    }
}
