/*
 * Hosts the skills screens in its own child container and swaps between a skills list and a skills
 * levels list. On creation the FROM_HOME argument picks which one opens first. Each open method
 * replaces whatever the container holds and tags the new fragment, and onHiddenChanged looks those
 * tags up to tell HomeActivity which toolbar to show.
 */
package com.brilavio.parsnip.Home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.brilavio.parsnip.R;

public class SkillsParentFragment extends Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_skills_parent, container, false);

        //opens skills levels fragment when coming from home, skills fragment otherwise
        final Bundle arguments = getArguments();
        // Missing arguments, an empty bundle or a false FROM_HOME all fall through to the skills
        // fragment.
        if(arguments != null && !arguments.isEmpty() && arguments.getBoolean("FROM_HOME")){
            openSkillsLevelsFragment();
        }else {
            openSkillsFragment();
        }

        return view;

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Runs when this fragment is shown again; SKILLS_FRAGMENT is checked first, and if neither
        // tag is found the toolbar is left as it is.
        if(!hidden){

            if(getChildFragmentManager().findFragmentByTag("SKILLS_FRAGMENT") != null){
                if(getActivity() != null) {
                    HomeActivity act = (HomeActivity) getActivity();
                    act.setupToolbarItems("SKILLS_FRAGMENT");
                }
            } else if(getChildFragmentManager().findFragmentByTag("SKILLS_LEVELS_FRAGMENT") != null){
                if(getActivity() != null) {
                    HomeActivity act = (HomeActivity) getActivity();
                    act.setupToolbarItems("SKILLS_LEVELS_FRAGMENT");
                }
            }

        }

    }

    public void openSkillsFragment(){
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // This direction slides in from the left, the reverse of openSkillsLevelsFragment.
        fragmentTransaction.setCustomAnimations(R.anim.slide_in_left,
                R.anim.slide_out_right, R.anim.slide_in_left, R.anim.slide_out_right);
        fragmentTransaction.replace(R.id.fragment_container, new SkillsFragment(), "SKILLS_FRAGMENT");
        // The commit is queued rather than run at once, and allowing state loss lets it go through
        // after the activity's state was saved, though the change is then lost on restore.
        fragmentTransaction.commitAllowingStateLoss();
    }

    public void openSkillsLevelsFragment(){
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        fragmentTransaction.setCustomAnimations(R.anim.slide_in_right,
                R.anim.slide_out_left, R.anim.slide_in_right, R.anim.slide_out_left);

        fragmentTransaction.replace(R.id.fragment_container, new SkillsLevelsFragment(), "SKILLS_LEVELS_FRAGMENT");
        fragmentTransaction.commitAllowingStateLoss();

    }
}
