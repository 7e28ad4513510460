/*
 * Hosts the profile area in a child container. onCreateView immediately loads ProfileFragment into
 * fragment_container under the tag "PROFILE_FRAGMENT". When the fragment is shown again,
 * onHiddenChanged sets the activity toolbar to match whichever tagged child is present.
 */
package com.brilavio.parsnip.Home;


import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManagerImpl;

import com.brilavio.parsnip.R;

public class ProfileParentFragment extends Fragment {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_profile_parent, container, false);

        openProfileFragment();

        return v;
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            // The profile tag is checked first, so if both children exist the profile toolbar is
            // used; if neither exists the toolbar is left unchanged.
            if (getChildFragmentManager().findFragmentByTag("PROFILE_FRAGMENT") != null) {
                if (getActivity() != null) {
                    ((HomeActivity) getActivity()).setupToolbarItems("PROFILE_FRAGMENT");
                }
            } else if (getChildFragmentManager().findFragmentByTag("SETTINGS_FRAGMENT") != null) {
                if (getActivity() != null) {
                    ((HomeActivity) getActivity()).setupToolbarItems("SETTINGS_FRAGMENT");
                }
            }
        }
    }

    public final void openProfileFragment() {
        FragmentManagerImpl manager = getChildFragmentManager();
        // replace removes whatever child is in fragment_container, and the transaction is never
        // added to the back stack.
        BackStackRecord transaction = manager.beginTransaction();

        transaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right, R.anim.slide_in_left, R.anim.slide_out_right);
        transaction.replace(R.id.fragment_container, new ProfileFragment(), "PROFILE_FRAGMENT");

        // Passing true commits while allowing state loss, so the commit does not throw if the host
        // state is already saved.
        transaction.commitInternal(true);
    }
}
