/*
 * A view model with a single public comment live-data field that callers assign and read.
 */
package com.brilavio.parsnip.DataLayer.ViewModels;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class RecipesCommentsViewModel extends ViewModel {
    public MutableLiveData commentMutableLiveData;
}
