/*
 * Groups several callbacks in one class, selected by the classId passed in at construction
 * together with a target and an argument. As an Observer it always rebuilds the comment list of a
 * CommentOnRecipesBottomSheetDialogFragment, whatever classId is. As a CompletableOnSubscribe,
 * once subscribed it runs one of three Firestore jobs and passes the emitter on, so the
 * Completable finishes when that job reports back.
 */
package com.brilavio.parsnip.Home;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.lifecycle.Observer;

import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.Query$$ExternalSyntheticLambda2;
import com.google.firebase.firestore.SetOptions;
import com.segment.analytics.Analytics$$ExternalSyntheticLambda0;
import com.brilavio.parsnip.DataLayer.Models.CompletedRecipe;
import com.brilavio.parsnip.DataLayer.Models.ParsnipUser;
import com.brilavio.parsnip.DataLayer.Models.Recipe;
import com.brilavio.parsnip.DataLayer.Repositories.TaskResultListener;
import com.brilavio.parsnip.Misc.WrapContentLinearLayoutManager;
import com.brilavio.parsnip.R;

import io.grpc.NameResolver$Args$Builder;
import io.reactivex.rxjava3.core.CompletableOnSubscribe;
import io.reactivex.rxjava3.core.CompletableEmitter;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Request;

public final class SkillsFragmentDelegate implements CompletableOnSubscribe, Observer {
	
	/**
	 * Chooses the subscribe branch: 1 attaches a snapshot listener, 2 records a completed recipe,
	 * and any other value updates user fields.
	 */
	public final int classId;
	
	public final Object target;
	public final Object argument;
	
	public SkillsFragmentDelegate(int classId, Object target, Object argument) {
		this.classId = classId;
		this.target = target;
		this.argument = argument;
	}

    @Override
	public final void onChanged(Object value) {
		// The target is the comments fragment, the argument is its layout manager, and the emitted
		// value is the new comment list.
		CommentOnRecipesBottomSheetDialogFragment fragment = (CommentOnRecipesBottomSheetDialogFragment) this.target;
		WrapContentLinearLayoutManager manager = (WrapContentLinearLayoutManager) this.argument;
		ArrayList comments = (ArrayList) value;
		// Assigned to the fragment's commentsAdapter field and set on its list; the emptiness
		// check below reads that field.
		SkillsAdapter adapter = fragment.commentsAdapter = new SkillsAdapter(comments, fragment.currentRecipe, fragment.getActivity());
		fragment.recyclerViewComments.setAdapter(adapter);
		// Posted, so the runnable gets the fragment and manager only after the new adapter is
		// attached.
		new Handler().post(new Analytics$$ExternalSyntheticLambda0(23, fragment, manager));
		if (fragment.commentsAdapter.getItemCount() == 0) {
			// The empty-state view fades in only when it is not already showing, so repeated empty
			// lists do not replay the animation.
			if (fragment.linearNoComments.getVisibility() != View.VISIBLE) {
				fragment.linearNoComments.setVisibility(View.VISIBLE);
				fragment.linearNoComments.startAnimation(AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.fade_in_anim));
			}
		} else {
			fragment.linearNoComments.setVisibility(View.GONE);
		}
	}

	@Override
	public final void subscribe(CompletableEmitter emitter) {
		int index = 0;
		switch (this.classId) {
			case 1:
				NameResolver$Args$Builder builder = (NameResolver$Args$Builder) this.target;
				Context context = (Context) this.argument;
				// The listener registration is kept on the builder, and the emitter goes to the
				// listener to complete.
				builder.recipesRegistration = ((Query) builder.recipesQuery).addSnapshotListener(new Query$$ExternalSyntheticLambda2(builder, context, emitter, 2));
				return;
			case 2:
				// marks the recipe as completed for the current user unless it already is
				Request userRepository = (Request) this.target;
				Recipe recipe = (Recipe) this.argument;
				// Stamped with the current time in milliseconds; the middle argument is null.
				CompletedRecipe completedRecipe = new CompletedRecipe(recipe.getId(), null, new Date().getTime());
				if (((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl).getCompletedRecipes() != null) {
					// Ids are compared ignoring case, so "ABC" matches "abc". A match completes at
					// once without any write.
					while (true) {
						if (index >= ((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl).getCompletedRecipes().size()) {
							break;
						} else if (completedRecipe.getId().equalsIgnoreCase(((CompletedRecipe) ((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl).getCompletedRecipes().get(index)).getId())) {
							// The isDisposed check skips signalling a subscriber that has already
							// gone away.
							if (!emitter.isDisposed()) {
								emitter.onComplete();
							}
							return;
						} else {
							index++;
						}
					}
				}
				// A missing list is created first. The new entry then joins the in-memory list
				// before the write, so it is present while the write is still pending.
				if (((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl).getCompletedRecipes() == null) {
					((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl).setCompletedRecipes(new ArrayList());
				}
				((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl).getCompletedRecipes().add(completedRecipe);
				// A set with merge writes the whole completedRecipes list into the user's
				// document, creating the document if needed and leaving its other fields as they
				// are. The listener receives the emitter to finish the Completable.
				HashMap hashMap = new HashMap();
				hashMap.put("completedRecipes", ((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl).getCompletedRecipes());
				((CollectionReference) userRepository.url).document(((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl).getUserId()).set(hashMap, SetOptions.MERGE_ALL_FIELDS).addOnCompleteListener(new TaskResultListener(userRepository, emitter, 2));
				return;
			default:
				// updates the given fields of the user's document
				Request repository = (Request) this.target;
				Map map = (Map) this.argument;
				DocumentReference document = ((CollectionReference) repository.url).document(((ParsnipUser) repository.lazyCacheControl).getUserId());
				// update requires the document to exist, so it fails instead of creating a new
				// document.
				document.update(map).addOnCompleteListener(new TaskResultListener(repository, emitter, 3));
				return;
		}
	}
}
