/*
 * A view model with a single public user live-data field that callers assign and read.
 */
package com.brilavio.parsnip.DataLayer.ViewModels;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class UserViewModel extends ViewModel {
    public MutableLiveData userMutableLiveData;
}
