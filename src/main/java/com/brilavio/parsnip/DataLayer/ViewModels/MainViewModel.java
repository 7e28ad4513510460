package com.brilavio.parsnip.DataLayer.ViewModels;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.segment.analytics.IntegrationOperation$8$1;
import com.brilavio.parsnip.DataLayer.Repositories.DishRepository;

import io.grpc.NameResolver$Args$Builder;

import okhttp3.Request;

/**
 * Holds the LiveData streams the main screen observes. Each field is filled once and then kept, so
 * observers stay attached to the same instance.
 */
public final class MainViewModel extends ViewModel {
    public MutableLiveData badgeLiveData;
    public MutableLiveData dishLiveData;
    public MutableLiveData levelLiveData;
    public MutableLiveData recipeLiveData;
    public MutableLiveData userLiveData;

    /**
     * Can run on every screen creation. A field that is already set is left alone, so only null
     * fields are read from the shared instance.
     */
    public final void init() {
        DishRepository homeRepository;
        DishRepository homeRepository2;
        if (this.dishLiveData == null) {
            Request firebaseRepository = Request.getInstance();
            // Dish and level data both come from a DishRepository's dishLiveData, but from two
            // different fields of the shared instance.
            homeRepository = (DishRepository) firebaseRepository.headers;
            this.dishLiveData = homeRepository.dishLiveData;
        }
        if (this.levelLiveData == null) {
            Request firebaseRepository2 = Request.getInstance();
            homeRepository2 = (DishRepository) firebaseRepository2.body;
            this.levelLiveData = homeRepository2.dishLiveData;
        }
        if (this.recipeLiveData == null) {
            this.recipeLiveData = (MutableLiveData) ((NameResolver$Args$Builder) Request.getInstance().tags).recipesLiveData;
        }
        if (this.userLiveData == null) {
            this.userLiveData = (MutableLiveData) ((Request) Request.getInstance().method).method;
        }
        if (this.badgeLiveData == null) {
            this.badgeLiveData = (MutableLiveData) ((IntegrationOperation$8$1) Request.getInstance().lazyCacheControl).badgesLiveData;
        }
    }
}
