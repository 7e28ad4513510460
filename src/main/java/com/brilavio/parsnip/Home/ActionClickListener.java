/*
 * Routes a click to one of several actions picked by classId, casting first and second to the
 * objects that branch needs: running a completable for the current recipe, starting a level task
 * on a new thread, toggling a dish filter, opening a skill's screens, or expanding the
 * delete-account sheet. The caller must pass objects of the types its branch casts to, or the
 * click throws ClassCastException. Any classId other than 0 to 5, such as the 6 that skill level
 * rows pass, runs the default branch.
 */
package com.brilavio.parsnip.Home;

import android.app.AlertDialog;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.brilavio.parsnip.DataLayer.Models.Category;
import com.brilavio.parsnip.DataLayer.Models.Level;
import com.brilavio.parsnip.DataLayer.Models.ParsnipUser;
import com.brilavio.parsnip.DataLayer.Models.Recipe;
import com.brilavio.parsnip.R;

import io.reactivex.rxjava3.internal.operators.completable.CompletableCreate;

import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.Request;

public final class ActionClickListener implements View.OnClickListener {
	/**
	 * Click handler shared by several screens; classId selects the action
	 * and decides how first and second are interpreted.
	 * */
	public final int classId;
	public final Object first;
	public final Object second;

	public ActionClickListener(int classId,
							   Object first,
							   Object second) {
		this.classId = classId;
		this.first = first;
		this.second = second;
	}

	@Override
	public void onClick(View v) {
		switch (classId) {
			case 0: {
				RecipeFragment recipeFragment = ((RecipeFragment) first);
				AppCompatButton btnMadeThis = ((AppCompatButton) second);
				// Nothing runs when the fragment is no longer attached to an activity.
				if (recipeFragment.getActivity() != null) {
					Request userRepository = (Request) Request.getInstance().method;
					Recipe currentRecipe = recipeFragment.currentRecipe;
					// SkillsFragmentDelegate gets the object held in Request.getInstance().method
					// and the recipe, and HomeActivity$6 subscribes with the fragment and the
					// button, so both values from first and second are needed here.
					new CompletableCreate(new SkillsFragmentDelegate(2, userRepository, currentRecipe))
							.subscribe(new HomeActivity$6(1, recipeFragment, btnMadeThis));
				}
				break;
			}
			case 1: {
				RecipeFragment$CommentsAdapter adapter = ((RecipeFragment$CommentsAdapter) first);
				Level currentLevel = ((Level) second);
				// A new flag, starting false, is made for each click and shared only with the task
				// on the new thread; AtomicBoolean lets both threads read and set it atomically.
				AtomicBoolean runOnce = new AtomicBoolean(false);
				new Thread(new LevelCheckTask(adapter, runOnce,
						currentLevel, 0)).start();
				break;
			}
			case 2: {
				DishesFragment$FiltersAdapter adapter = ((DishesFragment$FiltersAdapter) first);
				DishesFragment$FiltersAdapter$FiltersViewHolder holder =
						((DishesFragment$FiltersAdapter$FiltersViewHolder) second);
				// Toggles the filter at the holder's current position. A filter already in
				// selectedFilters turns white with green text, hides its check mark and is
				// removed; any other filter gets the reverse look and is added. Tapping the same
				// row twice therefore adds it and then removes it again.
				String currentFilter = adapter.filterList.get(holder.getBindingAdapterPosition());
				if (adapter.selectedFilters.contains(currentFilter)) {
					holder.cardFilter.setCardBackgroundColor(ContextCompat.getColor(adapter.context,
							R.color.white));
					holder.tvFilter.setTextColor(ContextCompat.getColor(adapter.context,
							R.color.green));
					holder.imgChecked.setVisibility(View.GONE);
					adapter.selectedFilters.remove(
							adapter.filterList.get(holder.getBindingAdapterPosition())
					);
				} else {
					holder.cardFilter.setCardBackgroundColor(ContextCompat.getColor(adapter.context,
							R.color.green));
					holder.tvFilter.setTextColor(ContextCompat.getColor(adapter.context,
							R.color.white));
					holder.imgChecked.setVisibility(View.VISIBLE);
					adapter.selectedFilters.add(
						adapter.filterList.get(holder.getBindingAdapterPosition())
					);
				}
				// Rebinds just this row so it is redrawn with its new selection.
				adapter.notifyItemChanged(holder.getBindingAdapterPosition());
				break;
			}
			case 3: {
				HomeFragment$SkillsAdapter adapter = ((HomeFragment$SkillsAdapter) first);
				Category currentSkill = ((Category) second);
				// Only while the owning HomeFragment is attached: the skill's title is stored as
				// the user's current category before the skills parent fragment opens.
				if (((HomeFragment) adapter.owner).getActivity() != null) {
					((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl).setCurrentCategory(
							currentSkill.getTitle()
					);
					((HomeActivity) ((HomeFragment) adapter.owner).getActivity())
							.openSkillsParentFragment("HOME_FRAGMENT");
				}
				break;
			}
			case 4: {
				// The sheet is left alone when it is missing or already expanded. The Google
				// sign-in client, asking for an ID token and email, is rebuilt only while the
				// fragment has an activity. The dialog in second is cancelled in every case.
				if (((SettingsFragment) first).sheetBehaviorDeleteAcc != null &&
				        ((SettingsFragment) first).sheetBehaviorDeleteAcc.getState() != BottomSheetBehavior.STATE_EXPANDED) {
					if (((SettingsFragment) first).getActivity() != null) {
						GoogleSignInOptions gso = new GoogleSignInOptions
								.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
								.requestIdToken(((SettingsFragment) first)
										.getString(R.string.default_web_client_id))
								.requestEmail()
								.build();
						((SettingsFragment) first).googleSignInClient =
								GoogleSignIn.getClient(((SettingsFragment) first).getActivity(),
										gso);
					}
					((SettingsFragment) first).sheetBehaviorDeleteAcc
							.setState(BottomSheetBehavior.STATE_EXPANDED);
				}
				((AlertDialog) second).cancel();
				break;
			}
			case 5: {
				SkillsAdapter adapter = ((SkillsAdapter) first);
				Category currentSkill = ((Category) second);
				// Requires a context on the adapter; the levels screen opens only when the skills
				// fragment has a parent fragment.
				if (adapter.context != null) {
					((ParsnipUser) ((Request) Request.getInstance().method).lazyCacheControl)
							.setCurrentCategory(currentSkill.getTitle());
					if (((SkillsFragment) adapter.owner).getParentFragment() != null) {
						((SkillsParentFragment) ((SkillsFragment) adapter.owner)
								.getParentFragment()).openSkillsLevelsFragment();
					}
				}
				break;
			}
			default: {
				// Same setup as case 1 but starts LevelsLaunchRunnable; skill level rows reach
				// this branch with classId 6.
				RecipeFragment$CommentsAdapter adapter = ((RecipeFragment$CommentsAdapter) first);
				Level currentLevel = ((Level) second);
				AtomicBoolean runOnce = new AtomicBoolean(false);
				new Thread(new LevelsLaunchRunnable(adapter, runOnce,
						currentLevel, 0)).start();
				break;
			}
		}
	}
}
