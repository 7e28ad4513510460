package okhttp3;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.firestore.SetOptions;
import com.google.firebase.firestore.core.ListenerRegistrationImpl;
import com.segment.analytics.IntegrationOperation$8$1;
import com.brilavio.parsnip.DataLayer.Models.Avatar;
import com.brilavio.parsnip.DataLayer.Models.Dish;
import com.brilavio.parsnip.DataLayer.Models.Level;
import com.brilavio.parsnip.DataLayer.Models.ParsnipUser;
import com.brilavio.parsnip.DataLayer.Models.TutorialProgress;
import com.brilavio.parsnip.DataLayer.Models.UserHistory;
import com.brilavio.parsnip.DataLayer.Repositories.DishRepository;
import com.brilavio.parsnip.DataLayer.Repositories.DishRepositoryEventListener;
import com.brilavio.parsnip.DataLayer.Repositories.UserHistorySubscriber;
import com.brilavio.parsnip.DataLayer.Repositories.UserRepositoryTaskSubscriber;
import com.brilavio.parsnip.Home.SkillsFragmentDelegate;

import io.grpc.NameResolver$Args$Builder;
import io.reactivex.rxjava3.core.Completable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import okhttp3.internal.connection.ExchangeFinder;

import retrofit2.OkHttpCall$1;

/**
 * The app's data hub and its user repository share this class. The hub (getInstance()) holds the
 * repositories: method = user repository (another Request), url = game session (ExchangeFinder),
 * headers = dish repository, body = level repository, tags = recipe repository, lazyCacheControl =
 * badge repository. In the user repository, lazyCacheControl is the signed-in ParsnipUser, method
 * its MutableLiveData, url the users collection, body and tags the registrations of the user
 * document and History listeners.
 */
public final class Request {
    private static final String[] AVATARS = {"avatar_1", "avatar_2", "avatar_3", "avatar_4"};
    private static final String[] AVATAR_COLORS = {"#F6C28B", "#A8D5BA", "#9FC5E8", "#F4A7B9", "#C9B6E4"};

    private static Request instance;

    public Object method;
    public Object url;
    public Object headers;
    public Object body;
    public Object tags;
    public Object lazyCacheControl;

    private Request() {
    }

    public static synchronized Request getInstance() {
        if (instance == null) {
            Request users = new Request();
            users.lazyCacheControl = new ParsnipUser();
            users.method = new MutableLiveData<ParsnipUser>();
            users.url = FirebaseFirestore.getInstance().collection("Users");

            Request hub = new Request();
            hub.method = users;
            hub.url = new ExchangeFinder();
            hub.headers = new DishRepository(0);
            hub.body = new DishRepository(1);
            hub.tags = new NameResolver$Args$Builder();
            hub.lazyCacheControl = new IntegrationOperation$8$1();
            instance = hub;
        }
        return instance;
    }

    // ---- hub ----

    /**
     * Loads what the app shows, one step after another: the user document and its History (both
     * kept up to date by listeners), dishes, levels, recipes and badges; then copies the stars onto
     * the levels, marks completed dishes and stores the messaging token. Listeners of an earlier
     * load are removed first.
     */
    public Completable fetchAppData(Context context) {
        removeListeners();
        Request users = (Request) method;
        return Completable.create(new UserRepositoryTaskSubscriber(users, context, 0))
                .andThen(Completable.create(new UserHistorySubscriber(users, 0)))
                .andThen(Completable.create(emitter -> {
                    DishRepository dishes = (DishRepository) headers;
                    dishes.listenerRegistration = (ListenerRegistrationImpl) dishes.query
                            .addSnapshotListener(new DishRepositoryEventListener(dishes, newDishCutoff(), context, emitter));
                }))
                .andThen(Completable.create(emitter -> {
                    DishRepository levels = (DishRepository) body;
                    levels.listenerRegistration = (ListenerRegistrationImpl) levels.query.addSnapshotListener((snapshot, e) -> {
                        if (snapshot == null) {
                            if (e != null && !emitter.isDisposed()) {
                                emitter.onError(e);
                            }
                            return;
                        }
                        ArrayList<Level> list = (ArrayList<Level>) levels.dishes;
                        list.clear();
                        for (QueryDocumentSnapshot document : (QuerySnapshot) snapshot) {
                            Level level = document.toObject(Level.class);
                            level.setLevelId(document.getId());
                            list.add(level);
                        }
                        Collections.sort(list);
                        ((MutableLiveData) levels.dishLiveData).setValue(list);
                        if (!emitter.isDisposed()) {
                            emitter.onComplete();
                        }
                    });
                }))
                .andThen(Completable.create(new SkillsFragmentDelegate(1, tags, context)))
                .andThen(Completable.create(((IntegrationOperation$8$1) lazyCacheControl)::fetchBadges))
                .andThen(Completable.create(new UserHistorySubscriber(users, 2)))
                .andThen(Completable.create(new UserHistorySubscriber(users, 1)))
                .andThen(Completable.create(new UserRepositoryTaskSubscriber(users, context, 1)));
    }

    public ParsnipUser getUser() {
        return (ParsnipUser) ((Request) method).lazyCacheControl;
    }

    /**
     * True while a user is signed in to Firebase.
     */
    public boolean isUserLoggedInFirebase() {
        return FirebaseAuth.getInstance().getCurrentUser() != null;
    }

    /**
     * True once the user has picked a skill level (experience).
     */
    public boolean isUserOnboarded(Activity activity) {
        String experience = getUser().getExperience();
        return experience != null && !experience.isEmpty();
    }

    /**
     * True when every loaded level, tutorial levels aside (they are never scored), has an entry
     * in the user's history.
     */
    public boolean userPlayedAllLevelsInGame() {
        ArrayList<Level> levels = (ArrayList<Level>) ((DishRepository) body).dishes;
        ArrayList<UserHistory> history = getUser().getUserHistory();
        if (levels.isEmpty() || history == null) {
            return false;
        }
        for (Level level : levels) {
            if (level.isTutorialLevel() != null && level.isTutorialLevel()) {
                continue;
            }
            boolean played = false;
            for (UserHistory entry : history) {
                if (level.getLevelId() != null && level.getLevelId().equalsIgnoreCase(entry.getLevel())) {
                    played = true;
                    break;
                }
            }
            if (!played) {
                return false;
            }
        }
        return true;
    }

    /**
     * Gives the user a random avatar (picture and background colour) and stores it.
     */
    public void updateUserAvatar(Activity activity) {
        Request users = (Request) method;
        Random random = new Random();
        Avatar avatar = new Avatar(AVATAR_COLORS[random.nextInt(AVATAR_COLORS.length)], AVATARS[random.nextInt(AVATARS.length)]);
        getUser().setAvatar(avatar);
        HashMap<String, Object> map = new HashMap<>();
        map.put("avatar", avatar);
        users.writeUserFields(map);
    }

    /**
     * Removes the snapshot listeners of the user document, History, dishes, levels, recipes and
     * open comments.
     */
    public void removeListeners() {
        Request users = (Request) method;
        users.body = remove(users.body);
        users.tags = remove(users.tags);
        DishRepository dishes = (DishRepository) headers;
        dishes.listenerRegistration = (ListenerRegistrationImpl) remove(dishes.listenerRegistration);
        DishRepository levels = (DishRepository) body;
        levels.listenerRegistration = (ListenerRegistrationImpl) remove(levels.listenerRegistration);
        NameResolver$Args$Builder recipes = (NameResolver$Args$Builder) tags;
        recipes.recipesRegistration = remove(recipes.recipesRegistration);
        recipes.recipeCommentsRegistration = remove(recipes.recipeCommentsRegistration);
        ExchangeFinder game = (ExchangeFinder) url;
        game.commentsRegistration = remove(game.commentsRegistration);
    }

    // ---- user repository (the hub forwards shouldShowTutorial and updateTutorialStatus) ----

    /**
     * After a sign-in: creates the user document when the account has none, otherwise fills in a
     * missing email. The task ends when the write (if any) is done.
     */
    public Task<Void> initUserData(Activity activity, FirebaseUser firebaseUser) {
        Request users = repository();
        ParsnipUser user = (ParsnipUser) users.lazyCacheControl;
        TaskCompletionSource<Void> done = new TaskCompletionSource<>();
        if (firebaseUser == null) {
            done.setException(new IllegalStateException("No user is signed in"));
            return done.getTask();
        }
        user.setUserId(firebaseUser.getUid());
        DocumentReference document = ((CollectionReference) users.url).document(firebaseUser.getUid());
        document.get().addOnCompleteListener(read -> {
            if (!read.isSuccessful()) {
                done.setException(read.getException());
                return;
            }
            HashMap<String, Object> map = new HashMap<>();
            String email = firebaseUser.getEmail();
            if (!read.getResult().exists()) {
                putNewAccountFields(map, user);
            }
            if (email != null && !email.isEmpty() && (user.getEmail() == null || user.getEmail().isEmpty())) {
                user.setEmail(email);
                map.put("email", email);
            }
            if (map.isEmpty()) {
                done.setResult(null);
                return;
            }
            users.writeUserFields(map).addOnCompleteListener(write -> finish(done, write));
        });
        return done.getTask();
    }

    public Task<Void> updateUsername(String name) {
        Request users = repository();
        ((ParsnipUser) users.lazyCacheControl).setName(name);
        HashMap<String, Object> map = new HashMap<>();
        map.put("name", name);
        return users.writeUserFields(map);
    }

    /**
     * Makes the dish with this id (from the loaded dishes) the user's target dish and stores it.
     * Right after the guest sign-in of onboarding the user has no document yet: it is created here
     * with the onboarding answers (experience, motivations) and a fresh tutorial.
     */
    public Task<Void> updateTargetDish(Context context, String dishId) {
        Request users = repository();
        ParsnipUser user = (ParsnipUser) users.lazyCacheControl;
        // The onboarding signs in on FirebaseAuth directly, so the signed-in user is taken from it.
        OkHttpCall$1 auth = OkHttpCall$1.getInstance();
        auth.signedInUser = ((FirebaseAuth) auth.firebaseAuth).getCurrentUser();
        FirebaseUser firebaseUser = (FirebaseUser) auth.signedInUser;
        if ((user.getUserId() == null || user.getUserId().isEmpty()) && firebaseUser != null) {
            user.setUserId(firebaseUser.getUid());
        }
        TaskCompletionSource<Void> done = new TaskCompletionSource<>();
        if (user.getUserId() == null || user.getUserId().isEmpty()) {
            done.setException(new IllegalStateException("No user is signed in"));
            return done.getTask();
        }
        for (Dish dish : (ArrayList<Dish>) ((DishRepository) getInstance().headers).dishes) {
            if (dishId != null && dish.getId().equalsIgnoreCase(dishId)) {
                user.setTargetDish(dish);
                break;
            }
        }
        DocumentReference document = ((CollectionReference) users.url).document(user.getUserId());
        document.get().addOnCompleteListener(read -> {
            if (!read.isSuccessful()) {
                done.setException(read.getException());
                return;
            }
            HashMap<String, Object> map = new HashMap<>();
            if (!read.getResult().exists()) {
                putNewAccountFields(map, user);
                if (user.getTutorial() == null) {
                    user.setTutorial(new TutorialProgress());
                }
                map.put("experience", user.getExperience());
                map.put("motivations", user.getMotivations());
                map.put("tutorial", user.getTutorial());
                if (firebaseUser != null && firebaseUser.getEmail() != null) {
                    user.setEmail(firebaseUser.getEmail());
                    map.put("email", user.getEmail());
                }
            }
            map.put("targetDish", user.getTargetDish());
            users.writeUserFields(map).addOnCompleteListener(write -> finish(done, write));
        });
        return done.getTask();
    }

    /**
     * After a guest account got an email or Google sign-in linked (provider "EMAIL" or "GOOGLE"):
     * stores the account's email and the given name.
     */
    public Task<Void> updateLinkedUserData(String provider, String name) {
        Request users = repository();
        ParsnipUser user = (ParsnipUser) users.lazyCacheControl;
        FirebaseUser firebaseUser = (FirebaseUser) OkHttpCall$1.getInstance().signedInUser;
        HashMap<String, Object> map = new HashMap<>();
        if (firebaseUser != null) {
            if (user.getUserId() == null || user.getUserId().isEmpty()) {
                user.setUserId(firebaseUser.getUid());
            }
            if (firebaseUser.getEmail() != null) {
                user.setEmail(firebaseUser.getEmail());
                map.put("email", firebaseUser.getEmail());
            }
        }
        if (name != null && !name.isEmpty()) {
            user.setName(name);
            map.put("name", name);
        }
        return users.writeUserFields(map);
    }

    /**
     * Marks every tutorial step as done (a returning user signed in after the guest tutorial).
     */
    public Task<Void> setTutorialCompleted() {
        Request users = repository();
        TutorialProgress tutorial = new TutorialProgress(true, true, true, true, true);
        ((ParsnipUser) users.lazyCacheControl).setTutorial(tutorial);
        HashMap<String, Object> map = new HashMap<>();
        map.put("tutorial", tutorial);
        return users.writeUserFields(map);
    }

    public void setUnseenBadges(Boolean unseen) {
        Request users = repository();
        ((ParsnipUser) users.lazyCacheControl).setHasUnseenBadges(unseen);
        HashMap<String, Object> map = new HashMap<>();
        map.put("hasUnseenBadges", unseen);
        users.writeUserFields(map);
    }

    /**
     * Screens and their tutorial steps: HOME 1, DISH 2, SKILLS 3, PROFILE 5. A step shows until it
     * is marked done; a user with no tutorial record (new, or after a progress reset) sees them all.
     */
    public boolean shouldShowTutorial(String screen) {
        TutorialProgress tutorial = ((ParsnipUser) repository().lazyCacheControl).getTutorial();
        if (tutorial == null) {
            return true;
        }
        Boolean done;
        switch (screen) {
            case "HOME":
                done = tutorial.getStepOne();
                break;
            case "DISH":
                done = tutorial.getStepTwo();
                break;
            case "SKILLS":
                done = tutorial.getStepThree();
                break;
            case "PROFILE":
                done = tutorial.getStepFive();
                break;
            default:
                return false;
        }
        return done == null || !done;
    }

    /**
     * Marks tutorial step 1 to 5 as done in the user's document, that step's field only, so steps
     * marked one after another all stay. The cached user sees it when the stored document comes
     * back through the user-document listener.
     */
    public void updateTutorialStatus(Activity activity, int step) {
        String[] steps = {"stepOne", "stepTwo", "stepThree", "stepFour", "stepFive"};
        if (step < 1 || step > steps.length) {
            return;
        }
        HashMap<String, Object> tutorial = new HashMap<>();
        tutorial.put(steps[step - 1], true);
        HashMap<String, Object> map = new HashMap<>();
        map.put("tutorial", tutorial);
        repository().writeUserFields(map);
    }

    /**
     * Forgets the cached user (sign-out, account deletion, progress reset).
     */
    public void resetParsnipUser() {
        repository().lazyCacheControl = new ParsnipUser();
    }

    // The user repository, whether called on the hub or on the repository itself.
    private Request repository() {
        return this == instance ? (Request) method : this;
    }

    // Merges the fields into the user's document; once stored, observers get the user again.
    private Task<Void> writeUserFields(Map<String, Object> fields) {
        ParsnipUser user = (ParsnipUser) lazyCacheControl;
        if (user.getUserId() == null || user.getUserId().isEmpty()) {
            TaskCompletionSource<Void> failed = new TaskCompletionSource<>();
            failed.setException(new IllegalStateException("No user is signed in"));
            return failed.getTask();
        }
        return ((CollectionReference) url).document(user.getUserId()).set(fields, SetOptions.merge())
                .addOnCompleteListener(task -> ((MutableLiveData<ParsnipUser>) method).setValue((ParsnipUser) lazyCacheControl));
    }

    // The fields a user's document gets when it is created: id, creation time, e-mail consent and the
    // messaging token (kept on the user until the document exists).
    private static void putNewAccountFields(Map<String, Object> map, ParsnipUser user) {
        user.setCreatedAt(new Date().getTime());
        map.put("userId", user.getUserId());
        map.put("createdAt", user.getCreatedAt());
        map.put("receiveEmails", user.getReceiveEmails());
        map.put("fcmToken", user.getFcmToken());
    }

    private static void finish(TaskCompletionSource<Void> done, Task<Void> write) {
        if (write.isSuccessful()) {
            done.setResult(null);
        } else {
            done.setException(write.getException());
        }
    }

    private static Object remove(Object registration) {
        if (registration != null) {
            ((ListenerRegistration) registration).remove();
        }
        return null;
    }

    // Dishes created on or after this time (14 days ago) count as new.
    private static Date newDishCutoff() {
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        calendar.setTime(new Date());
        calendar.add(Calendar.DAY_OF_YEAR, -14);
        return calendar.getTime();
    }
}
