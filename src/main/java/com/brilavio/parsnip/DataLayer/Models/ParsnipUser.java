/*
 * Holds one user's profile and progress (flags, counters, identifiers, lists of completed and
 * opened items, history, a target Dish, streak, tutorial progress and avatar) and carries it
 * across Android components as a Parcelable. Field initializers give most values non-null
 * defaults, but the Parcel constructor overwrites all of them with what was written, null
 * included. writeToParcel and the Parcel constructor walk the fields in one fixed sequence that
 * differs from declaration order, so a field added or moved must go into both at the same
 * position. Nullable numbers carry a presence byte, nullable Booleans a three-state byte, and
 * nested objects use their own Parcelable code.
 */
package com.brilavio.parsnip.DataLayer.Models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public class ParsnipUser implements Parcelable {
    /**
     * The Boolean flags start non-null, but their setters accept null, and a null passes through
     * the Parcel as the 0 state and is read back as null.
     */
    private Boolean isAdmin = false;
    private Boolean receiveEmails = true;
    private Boolean surveyPresented = false;
    private Boolean isBanned = false;
    private Boolean hasUnseenBadges = false;
    private Long createdAt = 0L;
    private String email = "";
    private String userId = "";
    private String name = "";
    private String fcmToken = "";
    private String experience = "";
    private String currentCategory = "";
    /**
     * streak, tutorial and avatar start null; writeParcelable and readParcelable carry a null
     * value through as null.
     */
    private Streak streak = null;
    /**
     * Lists start empty rather than null, so a new user can be iterated at once; after a Parcel
     * read they hold whatever was written, and createStringArrayList returns null when a null list
     * was written.
     */
    private ArrayList<String> completedDishes = new ArrayList<>();
    private ArrayList<String> openedRecipes = new ArrayList<>();
    private ArrayList<String> motivations = new ArrayList<>();
    private ArrayList<String> badges = new ArrayList<>();
    private ArrayList<CompletedRecipe> completedRecipes = new ArrayList<>();
    private ArrayList<UserHistory> userHistory = new ArrayList<>();
    /**
     * targetDish starts as a new Dish instance rather than null.
     */
    private Dish targetDish = new Dish();
    private Long userProgress = 0L;
    private Integer shareAppCount = 0;
    private Integer commentCount = 0;
    private Integer shareQuestionCount = 0;
    private TutorialProgress tutorial;
    private Avatar avatar;

    /**
     * Keeps every initializer default: empty strings and lists, false flags except receiveEmails
     * (true), zero counts, a new Dish, and null streak, tutorial and avatar.
     */
    public ParsnipUser() {
    }

    /**
     * Each read must match the type and position of its write in writeToParcel; one mismatch
     * shifts every field read after it.
     */
    public ParsnipUser(Parcel in) {
        createdAt = in.readByte() == 0 ? null : in.readLong();
        byte tmpIsAdmin = in.readByte();
        // 0 gives null, 1 gives true, and any other byte, normally 2, gives false; receiveEmails,
        // surveyPresented, isBanned and hasUnseenBadges are decoded the same way.
        isAdmin = tmpIsAdmin == 0 ? null : tmpIsAdmin == 1;
        email = in.readString();
        // Passing Streak's class loader lets the Parcel find Streak's CREATOR while unmarshalling;
        // targetDish, tutorial and avatar do the same with their own classes.
        streak = in.readParcelable(Streak.class.getClassLoader());
        byte tmpReceiveEmails = in.readByte();
        receiveEmails = tmpReceiveEmails == 0 ? null : tmpReceiveEmails == 1;
        completedDishes = in.createStringArrayList();
        openedRecipes = in.createStringArrayList();
        // createTypedArrayList pairs with writeTypedList and builds each element through
        // CompletedRecipe.CREATOR; userHistory works the same way with UserHistory.CREATOR.
        completedRecipes = in.createTypedArrayList(CompletedRecipe.CREATOR);
        userId = in.readString();
        name = in.readString();
        userProgress = in.readByte() == 0 ? null : in.readLong();
        userHistory = in.createTypedArrayList(UserHistory.CREATOR);
        targetDish = in.readParcelable(Dish.class.getClassLoader());
        currentCategory = in.readString();
        fcmToken = in.readString();
        experience = in.readString();
        motivations = in.createStringArrayList();
        tutorial = in.readParcelable(TutorialProgress.class.getClassLoader());
        byte tmpSurveyPresented = in.readByte();
        surveyPresented = tmpSurveyPresented == 0 ? null : tmpSurveyPresented == 1;
        avatar = in.readParcelable(Avatar.class.getClassLoader());
        byte tmpIsBanned = in.readByte();
        isBanned = tmpIsBanned == 0 ? null : tmpIsBanned == 1;
        byte tmpHasUnseenBadges = in.readByte();
        hasUnseenBadges = tmpHasUnseenBadges == 0 ? null : tmpHasUnseenBadges == 1;
        // The Integer counts use the presence-byte scheme: a shareAppCount of 3 is written as byte
        // 1 then int 3 and read back as 3, while a null count is the single byte 0.
        shareAppCount = in.readByte() == 0 ? null : in.readInt();
        commentCount = in.readByte() == 0 ? null : in.readInt();
        shareQuestionCount = in.readByte() == 0 ? null : in.readInt();
        badges = in.createStringArrayList();
    }

    public static final Creator<ParsnipUser> CREATOR = new Creator<ParsnipUser>() {
        @Override
        public ParsnipUser createFromParcel(Parcel in) {
            return new ParsnipUser(in);
        }

        @Override
        public ParsnipUser[] newArray(int size) {
            return new ParsnipUser[size];
        }
    };

    public Long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Long createdAt) {
        this.createdAt = createdAt;
    }

    public Integer getShareAppCount() {
        return shareAppCount;
    }

    public void setShareAppCount(Integer shareAppCount) {
        this.shareAppCount = shareAppCount;
    }

    public Integer getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(Integer commentCount) {
        this.commentCount = commentCount;
    }

    public Integer getShareQuestionCount() {
        return shareQuestionCount;
    }

    public void setShareQuestionCount(Integer shareQuestionCount) {
        this.shareQuestionCount = shareQuestionCount;
    }

    public TutorialProgress getTutorial() {
        return tutorial;
    }

    public void setTutorial(TutorialProgress tutorial) {
        this.tutorial = tutorial;
    }

    public Avatar getAvatar() {
        return avatar;
    }

    public void setAvatar(Avatar avatar) {
        this.avatar = avatar;
    }

    public Boolean getAdmin() {
        return isAdmin;
    }

    public void setAdmin(Boolean admin) {
        isAdmin = admin;
    }

    public Boolean getReceiveEmails() {
        return receiveEmails;
    }

    public void setReceiveEmails(Boolean receiveEmails) {
        this.receiveEmails = receiveEmails;
    }

    public Boolean getSurveyPresented() {
        return surveyPresented;
    }

    public void setSurveyPresented(Boolean surveyPresented) {
        this.surveyPresented = surveyPresented;
    }

    /**
     * Returns the Boolean object, which is null after setBanned(null) or after a Parcel carried
     * the 0 state, so unboxing it in a condition needs a null check first.
     */
    public Boolean isBanned() {
        return isBanned;
    }

    public void setBanned(Boolean banned) {
        isBanned = banned;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFcmToken() {
        return fcmToken;
    }

    public void setFcmToken(String fcmToken) {
        this.fcmToken = fcmToken;
    }

    public String getExperience() {
        return experience;
    }

    public void setExperience(String experience) {
        this.experience = experience;
    }

    public String getCurrentCategory() {
        return currentCategory;
    }

    public void setCurrentCategory(String currentCategory) {
        this.currentCategory = currentCategory;
    }

    public Streak getStreak() {
        return streak;
    }

    public void setStreak(Streak streak) {
        this.streak = streak;
    }

    public ArrayList<String> getCompletedDishes() {
        return completedDishes;
    }

    public void setCompletedDishes(ArrayList<String> completedDishes) {
        this.completedDishes = completedDishes;
    }

    public ArrayList<String> getOpenedRecipes() {
        return openedRecipes;
    }

    public void setOpenedRecipes(ArrayList<String> openedRecipes) {
        this.openedRecipes = openedRecipes;
    }

    public ArrayList<String> getMotivations() {
        return motivations;
    }

    public void setMotivations(ArrayList<String> motivations) {
        this.motivations = motivations;
    }

    public ArrayList<String> getBadges() {
        return badges;
    }

    public void setBadges(ArrayList<String> badges) {
        this.badges = badges;
    }

    public ArrayList<CompletedRecipe> getCompletedRecipes() {
        return completedRecipes;
    }

    public void setCompletedRecipes(ArrayList<CompletedRecipe> completedRecipes) {
        this.completedRecipes = completedRecipes;
    }

    public ArrayList<UserHistory> getUserHistory() {
        return userHistory;
    }

    public void setUserHistory(ArrayList<UserHistory> userHistory) {
        this.userHistory = userHistory;
    }

    public Dish getTargetDish() {
        return targetDish;
    }

    public void setTargetDish(Dish targetDish) {
        this.targetDish = targetDish;
    }

    public Long getUserProgress() {
        return userProgress;
    }

    public void setUserProgress(Long userProgress) {
        this.userProgress = userProgress;
    }

    public Boolean getHasUnseenBadges() {
        return hasUnseenBadges;
    }

    public void setHasUnseenBadges(Boolean hasUnseenBadges) {
        this.hasUnseenBadges = hasUnseenBadges;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The default createdAt of 0 writes byte 1 and then 0, so zero and null stay distinct
        // after reading.
        if (createdAt == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeLong(createdAt);
        }
        // 0 = null, 1 = true, 2 = false
        dest.writeByte((byte) (isAdmin == null ? 0 : isAdmin ? 1 : 2));
        dest.writeString(email);
        // flags are passed on to the nested Parcelable writes for streak, targetDish, tutorial and
        // avatar.
        dest.writeParcelable(streak, flags);
        dest.writeByte((byte) (receiveEmails == null ? 0 : receiveEmails ? 1 : 2));
        dest.writeStringList(completedDishes);
        dest.writeStringList(openedRecipes);
        // writeTypedList writes the elements without their class names, which is why the reader
        // must supply the CREATOR of each element type.
        dest.writeTypedList(completedRecipes);
        dest.writeString(userId);
        dest.writeString(name);
        if (userProgress == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeLong(userProgress);
        }
        dest.writeTypedList(userHistory);
        dest.writeParcelable(targetDish, flags);
        dest.writeString(currentCategory);
        dest.writeString(fcmToken);
        dest.writeString(experience);
        dest.writeStringList(motivations);
        dest.writeParcelable(tutorial, flags);
        dest.writeByte((byte) (surveyPresented == null ? 0 : surveyPresented ? 1 : 2));
        dest.writeParcelable(avatar, flags);
        dest.writeByte((byte) (isBanned == null ? 0 : isBanned ? 1 : 2));
        dest.writeByte((byte) (hasUnseenBadges == null ? 0 : hasUnseenBadges ? 1 : 2));
        if (shareAppCount == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(shareAppCount);
        }
        if (commentCount == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(commentCount);
        }
        if (shareQuestionCount == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(shareQuestionCount);
        }
        // badges is written last, so it is also the last field the Parcel constructor reads.
        dest.writeStringList(badges);
    }
}
