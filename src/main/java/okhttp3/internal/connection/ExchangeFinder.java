package okhttp3.internal.connection;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.brilavio.parsnip.DataLayer.Models.Answer;
import com.brilavio.parsnip.DataLayer.Models.Question;
import com.brilavio.parsnip.DataLayer.Repositories.CommentSnapshotListener;

import java.util.ArrayList;

import okhttp3.Request;

/**
 * The game session and question repository (Request.getInstance().url). It holds the level being
 * played, its questions in play order, the position in that list and the counters of the level,
 * plus the comments of the current question.
 */
public final class ExchangeFinder {
    public Object currentLevel;
    // ArrayList<Question>: the live questions of the level in play order; wrong ones are re-added
    public Object questionsInPlay = new ArrayList<Question>();
    // ArrayList<String>
    public Object loadedQuestionIds = new ArrayList<String>();
    // Index in questionsInPlay
    public int currentQuestionIndex;
    public int loadedQuestionCount;
    public int wrongAnswerCount;
    // CollectionReference
    public Object questionsCollection;
    // ArrayList<Comment>
    public Object questionComments = new ArrayList<>();
    // MutableLiveData<ArrayList<Comment>>
    public Object questionCommentsLiveData = new MutableLiveData<>();
    // ListenerRegistration of the comments snapshot listener
    public Object commentsRegistration;

    public ExchangeFinder() {
        questionsCollection = FirebaseFirestore.getInstance().collection("Questions");
    }

    /**
     * The question at the current index of the shared session, or null when the index is past
     * the list.
     */
    public static Question getCurrentQuestion() {
        ExchangeFinder finder = (ExchangeFinder) Request.getInstance().url;
        ArrayList<Question> questions = (ArrayList<Question>) finder.questionsInPlay;
        if (finder.currentQuestionIndex < 0 || finder.currentQuestionIndex >= questions.size()) {
            return null;
        }
        return questions.get(finder.currentQuestionIndex);
    }

    /**
     * Listens to the comments of the current question, oldest first. A listener left from an
     * earlier question is removed first; CommentSnapshotListener fills questionComments and
     * questionCommentsLiveData.
     */
    public void fetchCurrentQuestionComments() {
        Question question = getCurrentQuestion();
        if (question == null) {
            return;
        }
        if (commentsRegistration != null) {
            ((com.google.firebase.firestore.ListenerRegistration) commentsRegistration).remove();
        }
        commentsRegistration = ((CollectionReference) questionsCollection).document(question.getId()).collection("Comments")
                .orderBy("createdAt")
                .addSnapshotListener(new CommentSnapshotListener(this, 1));
    }

    /**
     * Warms the image cache with the pictures of the question after the current one: its own
     * picture or image media, and the pictures of its answers.
     */
    public void preloadNextQuestionMedia(FragmentActivity activity) {
        ArrayList<Question> questions = (ArrayList<Question>) questionsInPlay;
        int next = currentQuestionIndex + 1;
        if (activity == null || next >= questions.size()) {
            return;
        }
        Question question = questions.get(next);
        ArrayList<String> images = new ArrayList<>();
        if (question.getImage() != null) {
            images.add(question.getImage());
        }
        if (question.getMedia() != null && question.getMedia().getMediaLink() != null
                && !question.getMedia().getMediaType().equalsIgnoreCase("video")) {
            images.add(question.getMedia().getMediaLink());
        }
        if (question.getAnswers() != null) {
            for (Answer answer : question.getAnswers()) {
                if (answer.getAnswerImage() != null) {
                    images.add(answer.getAnswerImage());
                }
                if (answer.getMedia() != null && answer.getMedia().getMediaLink() != null
                        && !answer.getMedia().getMediaType().equalsIgnoreCase("video")) {
                    images.add(answer.getMedia().getMediaLink());
                }
            }
        }
        for (String image : images) {
            Glide.with(activity.getApplicationContext()).load(image).diskCacheStrategy(DiskCacheStrategy.ALL).preload();
        }
    }

}
