/*
 * Holds one comment live-data handle, which the question comments sheet sets when null and then
 * observes.
 */
package com.brilavio.parsnip.DataLayer.ViewModels;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class QuestionCommentsViewModel extends ViewModel {
    public MutableLiveData commentMutableLiveData;
}
