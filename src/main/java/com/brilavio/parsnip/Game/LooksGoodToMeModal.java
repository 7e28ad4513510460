package com.brilavio.parsnip.Game;

import androidx.fragment.app.FragmentManager;

/**
 * Stands in for the level-end modal when the level screen is already destroyed: a dialog can no
 * longer be attached to it, so the modal is dropped. It keeps the manager it was meant for.
 */
public final class LooksGoodToMeModal {
    public final FragmentManager fragmentManager;

    public LooksGoodToMeModal(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }
}
