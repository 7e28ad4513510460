package com.brilavio.parsnip.Home;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.lifecycle.Observer;

import com.google.android.exoplayer2.MediaItem$Builder;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FieldValue$DeleteFieldValue;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.Query$$ExternalSyntheticLambda2;
import com.google.firebase.firestore.SetOptions;
import com.google.firebase.firestore.core.UserData$Source;
import com.google.firebase.firestore.model.BasePath;
import com.google.firebase.firestore.model.FieldPath;
import com.google.firebase.firestore.model.ObjectValue;
import com.google.firebase.firestore.model.mutation.FieldMask;
import com.google.firebase.firestore.model.mutation.PatchMutation;
import com.google.firebase.firestore.model.mutation.Precondition;
import com.google.firebase.firestore.util.Executors;
import com.google.firebase.firestore.util.Util;
import com.google.firestore.v1.Value;
import com.segment.analytics.Analytics$$ExternalSyntheticLambda0;
import com.segment.analytics.QueueFile$1;
import com.brilavio.parsnip.DataLayer.Models.CompletedRecipe;
import com.brilavio.parsnip.DataLayer.Models.ParsnipUser;
import com.brilavio.parsnip.DataLayer.Models.Recipe;
import com.brilavio.parsnip.DataLayer.Repositories.UserRepository$$ExternalSyntheticLambda2;
import com.brilavio.parsnip.Misc.WrapContentLinearLayoutManager;
import com.brilavio.parsnip.R;

import io.branch.referral.Branch$2;
import io.branch.referral.BranchQRCodeCache;
import io.grpc.NameResolver$Args$Builder;
import io.grpc.Status$1;
import io.reactivex.rxjava3.core.CompletableOnSubscribe;
import io.reactivex.rxjava3.internal.operators.completable.CompletableCreate$Emitter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Request;

/**
 * One callback type serving several call sites. classId chooses the branch in subscribe. onChanged
 * ignores classId and always treats target as the comments dialog fragment.
 */
public final class SkillsFragmentDelegate implements CompletableOnSubscribe, Observer {
	
	public final int classId;
	
	public final Object target;
	public final Object argument;
	
	/**
	 * The runtime types of target and argument depend on classId. A mismatched pair fails with
	 * ClassCastException on first use.
	 */
	public SkillsFragmentDelegate(int classId, Object target, Object argument) {
		this.classId = classId;
		this.target = target;
		this.argument = argument;
	}

    @Override
	public final void onChanged(Object obj) {
		CommentOnRecipesBottomSheetDialogFragment fragment = (CommentOnRecipesBottomSheetDialogFragment) this.target;
		WrapContentLinearLayoutManager manager = (WrapContentLinearLayoutManager) this.argument;
		ArrayList comments = (ArrayList) obj;
		SkillsAdapter adapter = fragment.commentsAdapter = new SkillsAdapter(comments, fragment.currentRecipe, fragment.getActivity());
		fragment.recyclerViewComments.setAdapter(adapter);
		new Handler().post(new Analytics$$ExternalSyntheticLambda0(23, fragment, manager));
		// The "no comments" panel fades in only when it is not already visible, so repeated empty
		// emissions do not replay the animation.
		if (fragment.commentsAdapter.getItemCount() == 0) {
			if (fragment.linearNoComments.getVisibility() != View.VISIBLE) {
				fragment.linearNoComments.setVisibility(View.VISIBLE);
				fragment.linearNoComments.startAnimation(AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.fade_in_anim));
			}
		} else {
			fragment.linearNoComments.setVisibility(View.GONE);
		}
	}

	@Override
	public final void subscribe(CompletableCreate$Emitter emitter) {
		int i = 0;
		switch (this.classId) {
			case 1:
				NameResolver$Args$Builder builder = (NameResolver$Args$Builder) this.target;
				Context context = (Context) this.argument;
				// The registration returned by addSnapshotListener is stored in the builder. The
				// emitter is handed to the listener and is not completed here.
				builder.executor = ((Query) builder.proxyDetector).addSnapshotListener(new Query$$ExternalSyntheticLambda2(builder, context, emitter, 2));
				return;
			case 2:
				// marks the recipe as completed for the current user unless it already is
				Request request = (Request) this.target;
				Recipe recipe = (Recipe) this.argument;
				// The completion time is recorded in epoch milliseconds.
				CompletedRecipe completedRecipe = new CompletedRecipe(recipe.getId(), (String) null, new Date().getTime());
				if (((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl).getCompletedRecipes() != null) {
					// Ids are compared ignoring case. A recipe already in the list completes the
					// emitter at once, with no write.
					while (true) {
						if (i >= ((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl).getCompletedRecipes().size()) {
							break;
						} else if (completedRecipe.getId().equalsIgnoreCase(((CompletedRecipe) ((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl).getCompletedRecipes().get(i)).getId())) {
							if (!emitter.isDisposed()) {
								emitter.onComplete();
							}
							return;
						} else {
							i++;
						}
					}
				}
				// A null list is created on first completion. The local user object is changed
				// before the write starts, so it shows the recipe as completed even if the write
				// later fails.
				if (((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl).getCompletedRecipes() == null) {
					((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl).setCompletedRecipes(new ArrayList());
				}
				((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl).getCompletedRecipes().add(completedRecipe);
				HashMap hashMap = new HashMap();
				hashMap.put("completedRecipes", ((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl).getCompletedRecipes());
				((CollectionReference) request.url).document(((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl).getUserId()).set(hashMap, SetOptions.MERGE_ALL_FIELDS).addOnCompleteListener(new UserRepository$$ExternalSyntheticLambda2(request, emitter, 2));
				return;
			default:
				// updates the given fields of the user's document
				Request request2 = (Request) this.target;
				Map map = (Map) this.argument;
				DocumentReference document = ((CollectionReference) request2.url).document(((ParsnipUser) request2.lazyCacheControl).getUserId());
				Branch$2 userDataReader = document.firestore.userDataReader;
				// A null map fails here, before any write is attempted.
				Status$1.checkNotNull(map, "Provided update data must not be null.");
				BranchQRCodeCache parseAccumulator = new BranchQRCodeCache(UserData$Source.Update);
				BasePath basePath = FieldPath.EMPTY_PATH;
				ObjectValue objectValue = new ObjectValue();
				// Keys are dot-separated field paths, e.g. "a.b" targets field b inside map a. A
				// delete sentinel goes only into the field mask, so that field is removed from the
				// document.
				for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
					com.google.firebase.firestore.FieldPath fromDotSeparatedPath = com.google.firebase.firestore.FieldPath.fromDotSeparatedPath((String) entry.getKey());
					Object value = entry.getValue();
					FieldPath internalPath = fromDotSeparatedPath.internalPath;
					if (value instanceof FieldValue$DeleteFieldValue) {
						((Set) parseAccumulator.context_).add(internalPath);
					} else {
						// basePath is always EMPTY_PATH here, so childPath is never null and
						// equals the entry's own path. Every segment of that path is validated.
						FieldPath childPath = basePath == null ? null : (FieldPath) basePath.append(internalPath);
						QueueFile$1 parseContext = new QueueFile$1(9, parseAccumulator, childPath, false);
						if (childPath != null) {
							for (int j = 0; j < ((FieldPath) parseContext.this$0).segments.size(); j++) {
								parseContext.validatePathSegment(((FieldPath) parseContext.this$0).getSegment(j));
							}
						}
						Value convertAndParseFieldData = userDataReader.convertAndParseFieldData(value, parseContext);
						// A value that parses to null is left out of both the mask and the object.
						if (convertAndParseFieldData != null) {
							((Set) parseAccumulator.context_).add(internalPath);
							objectValue.set(internalPath, convertAndParseFieldData);
						}
					}
				}
				FieldMask fieldMask = new FieldMask((Set) parseAccumulator.context_);
				List fieldTransforms = Collections.unmodifiableList((ArrayList) parseAccumulator.cache);
				MediaItem$Builder client = document.firestore.client;
				// Precondition(null, TRUE) requires the document to exist, so the patch fails
				// instead of creating a new document.
				client.write(Collections.singletonList(new PatchMutation(document.key, objectValue, fieldMask, new Precondition(null, Boolean.TRUE), fieldTransforms))).continueWith(Executors.DIRECT_EXECUTOR, Util.VOID_ERROR_TRANSFORMER).addOnCompleteListener(new UserRepository$$ExternalSyntheticLambda2(request2, emitter, 3));
				return;
		}
	}
}
