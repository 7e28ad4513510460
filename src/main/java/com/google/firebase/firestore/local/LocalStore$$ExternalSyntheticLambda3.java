package com.google.firebase.firestore.local;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.brilavio.parsnip.DataLayer.Models.Dish;
import com.brilavio.parsnip.DataLayer.Models.ParsnipUser;
import com.brilavio.parsnip.DataLayer.Repositories.DishRepository;
import com.brilavio.parsnip.DataLayer.Repositories.DishRepositoryFunction;
import com.brilavio.parsnip.DataLayer.Repositories.TaskResultListener;

import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.CompletableOnSubscribe;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

/**
 * classId picks the role and the types of repository, f$1 and f$2. As a task listener: 2 takes
 * the onboarding dishes (DishRepository, Date cutoff, FragmentActivity), 3 the messaging token (UserRepository,
 * Context, CompletableEmitter). As a Completable source: 10 updates fields of the user's document
 * (UserRepository, Map, Activity).
 */
public final class LocalStore$$ExternalSyntheticLambda3 implements OnCompleteListener, CompletableOnSubscribe {
    public final int classId;
    public final Object repository;
    public final Object f$1;
    public final Object f$2;

    public LocalStore$$ExternalSyntheticLambda3(Object repository, Object first, Object second, int classId) {
        this.classId = classId;
        this.repository = repository;
        this.f$1 = first;
        this.f$2 = second;
    }

    @Override
    public final void onComplete(Task task) {
        switch (this.classId) {
            case 2: {
                DishRepository repository = (DishRepository) this.repository;
                Date date = (Date) this.f$1;
                FragmentActivity fragmentActivity = (FragmentActivity) this.f$2;
                if (!task.isSuccessful()) {
                    Log.i("DISH_REPOSITORY", String.valueOf(task.getException()));
                    return;
                }
                ArrayList<Dish> dishes = repository.dishes;
                // Cleared first so the list mirrors this read only.
                dishes.clear();
                try {
                    for (QueryDocumentSnapshot document : (QuerySnapshot) task.getResult()) {
                        Dish dish = document.toObject(Dish.class);
                        dish.setId(document.getId());
                        // Dishes created at or after the cutoff (14 days back) are marked new.
                        if (dish.getCreatedAt() >= date.getTime()) {
                            dish.setNewDish(true);
                        }
                        // Preloaded so the pick-dish grid shows its images at once.
                        if (dish.getImage() != null) {
                            Glide.with(fragmentActivity.getApplicationContext()).load(dish.getImage()).diskCacheStrategy(DiskCacheStrategy.ALL).preload();
                        }
                        dishes.add(dish);
                    }
                } catch (Exception e) {
                    Log.i("DISH_REPOSITORY", e.toString());
                }
                // Sorted by order, ascending.
                dishes.sort(Comparator.comparing(new DishRepositoryFunction(8)));
                repository.dishLiveData.setValue(dishes);
                return;
            }
            default: {
                // 3: the messaging token is stored on the user and merged into the user's document;
                // TaskResultListener 1 then publishes the user and ends the Completable. A user
                // without a document keeps it on the cached user only: the write that creates the
                // document (initUserData, updateTargetDish) stores it and sees a new account.
                Request request = (Request) this.repository;
                CompletableEmitter emitter = (CompletableEmitter) this.f$2;
                if (task.isSuccessful()) {
                    String token = (String) task.getResult();
                    ParsnipUser user = (ParsnipUser) request.lazyCacheControl;
                    user.setFcmToken(token);
                    HashMap<String, Object> tokenUpdate = new HashMap<>();
                    tokenUpdate.put("fcmToken", token);
                    // update() writes nothing where there is no document (NOT_FOUND); the step still ends.
                    ((CollectionReference) request.url).document(user.getUserId()).update(tokenUpdate).addOnCompleteListener(write -> {
                        boolean noDocument = write.getException() instanceof FirebaseFirestoreException
                                && ((FirebaseFirestoreException) write.getException()).getCode() == FirebaseFirestoreException.Code.NOT_FOUND;
                        new TaskResultListener(request, emitter, 1).onComplete(noDocument ? Tasks.forResult(null) : write);
                    });
                } else if (task.getException() != null) {
                    Log.i("FCM_TOKEN", task.getException().toString());
                    if (!emitter.isDisposed()) {
                        emitter.onError(task.getException());
                    }
                }
                return;
            }
        }
    }

    @Override
    public final void subscribe(CompletableEmitter emitter) {
        // 10: the given fields of the user's document are updated. The listener is tied to the
        // activity that asked, and the Completable ends either way the write goes.
        Request request = (Request) this.repository;
        Map<String, Object> fields = (Map<String, Object>) this.f$1;
        Activity activity = (Activity) this.f$2;
        ((CollectionReference) request.url).document(((ParsnipUser) request.lazyCacheControl).getUserId()).update(fields)
                .addOnCompleteListener(activity, task -> {
                    if (task.isSuccessful()) {
                        if (!emitter.isDisposed()) {
                            emitter.onComplete();
                        }
                    } else if (!emitter.isDisposed()) {
                        emitter.onError(task.getException());
                    }
                });
    }
}
