/*
 * Returns true for a string absent from list, with the same test for every classId; e.g. list a, b
 * tests c as true and a as false.
 */
package com.brilavio.parsnip.DataLayer.Repositories;

import java.util.ArrayList;
import java.util.function.Predicate;

public record DishRepositoryPredicate(int classId, ArrayList<String> list) implements Predicate {

    @Override
    public final boolean test(Object o) {
        switch (classId) {
            case 0:
                return !list.contains((String) o);
            default:
                return !list.contains((String) o);
        }
    }
}
