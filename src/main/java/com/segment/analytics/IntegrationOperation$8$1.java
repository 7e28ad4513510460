package com.segment.analytics;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.firestore.SetOptions;
import com.brilavio.parsnip.DataLayer.Models.Badge;
import com.brilavio.parsnip.DataLayer.Models.ParsnipUser;
import com.brilavio.parsnip.DataLayer.Repositories.BadgeCompletionListener;
import com.brilavio.parsnip.DataLayer.Repositories.DishRepositoryFunction;
import com.brilavio.parsnip.Home.HomeFragment$$ExternalSyntheticLambda2;

import io.reactivex.rxjava3.core.CompletableEmitter;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;

import okhttp3.Request;

/**
 * The app's badge repository (Request.getInstance().lazyCacheControl). It loads the badges, marks
 * the ones the user holds, and unlocks a badge of a given type for the user.
 */
public final class IntegrationOperation$8$1 {
    // Badge types, in the order of the type filters of HomeFragment$$ExternalSyntheticLambda2 (2-8)
    private static final String[] TYPES = {"level_stars", "complete_recipe", "share_app", "left_feedback",
            "share_question", "streak_achieve", "complete_tutorial"};

    // MutableLiveData<ArrayList<Badge>>: all badges, unlocked ones first
    public Object badgesLiveData = new MutableLiveData<ArrayList<Badge>>();

    private final CollectionReference badgesRef;

    public IntegrationOperation$8$1() {
        badgesRef = FirebaseFirestore.getInstance().collection("Badges");
    }

    /**
     * Reads every badge, marks those in the user's badge ids as unlocked, sorts them (unlocked
     * first, then by type, then by title) and publishes them; completes when that is done.
     */
    public void fetchBadges(CompletableEmitter emitter) {
        badgesRef.get().addOnCompleteListener(task -> {
            if (!task.isSuccessful()) {
                if (task.getException() != null && !emitter.isDisposed()) {
                    emitter.onError(task.getException());
                }
                return;
            }
            ArrayList<Badge> badges = new ArrayList<>();
            for (QueryDocumentSnapshot document : (QuerySnapshot) task.getResult()) {
                Badge badge = document.toObject(Badge.class);
                badge.setId(document.getId());
                badges.add(badge);
            }
            ArrayList<String> held = user().getBadges();
            for (Badge badge : badges) {
                badge.setUnlocked(held != null && held.contains(badge.getId()));
            }
            // Stable sorts: the last one is the primary key.
            badges.sort(Comparator.comparing(new DishRepositoryFunction(1)));
            badges.sort(Comparator.comparing(new DishRepositoryFunction(2)));
            badges.sort(Comparator.comparing(new DishRepositoryFunction(3)));
            ((MutableLiveData<ArrayList<Badge>>) badgesLiveData).setValue(badges);
            if (!emitter.isDisposed()) {
                emitter.onComplete();
            }
        });
    }

    /**
     * Unlocks for the user the first badge of this type they don't hold yet: its id goes into the
     * user's badges with hasUnseenBadges set, and once stored the badge popup shows. Nothing
     * happens when the user holds every badge of the type.
     */
    public void checkToUnlockBadge(Context context, String type) {
        int typeIndex = -1;
        for (int i = 0; i < TYPES.length; i++) {
            if (TYPES[i].equalsIgnoreCase(type)) {
                typeIndex = i;
            }
        }
        ArrayList<Badge> all = ((MutableLiveData<ArrayList<Badge>>) badgesLiveData).getValue();
        ParsnipUser user = user();
        if (typeIndex < 0 || all == null || user.getUserId() == null || user.getUserId().isEmpty()) {
            return;
        }
        ArrayList<Badge> candidates = new ArrayList<>(all);
        candidates.removeIf(new HomeFragment$$ExternalSyntheticLambda2(typeIndex + 2));
        Badge badge = null;
        HomeFragment$$ExternalSyntheticLambda2 notHeld = new HomeFragment$$ExternalSyntheticLambda2(1);
        for (Badge candidate : candidates) {
            if (notHeld.test(candidate)) {
                badge = candidate;
                break;
            }
        }
        if (badge == null) {
            return;
        }
        if (user.getBadges() == null) {
            user.setBadges(new ArrayList<>());
        }
        user.getBadges().add(badge.getId());
        user.setHasUnseenBadges(true);
        badge.setUnlocked(true);
        all.sort(Comparator.comparing(new DishRepositoryFunction(3)));
        ((MutableLiveData<ArrayList<Badge>>) badgesLiveData).setValue(all);

        HashMap<String, Object> map = new HashMap<>();
        map.put("badges", user.getBadges());
        map.put("hasUnseenBadges", true);
        Request users = (Request) Request.getInstance().method;
        ((CollectionReference) users.url).document(user.getUserId()).set(map, SetOptions.merge())
                .addOnCompleteListener(new BadgeCompletionListener(context, badge, typeIndex));
    }

    private static ParsnipUser user() {
        return (ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl;
    }
}
