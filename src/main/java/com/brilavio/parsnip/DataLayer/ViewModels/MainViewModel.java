/*
 * Holds five live-data handles for the main screen and fills each one from a field of the object
 * returned by Request.getInstance(). Once a handle is set, init leaves it as it is.
 */
package com.brilavio.parsnip.DataLayer.ViewModels;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.segment.analytics.IntegrationOperation$8$1;
import com.brilavio.parsnip.DataLayer.Repositories.DishRepository;

import io.grpc.NameResolver$Args$Builder;

import okhttp3.Request;

public final class MainViewModel extends ViewModel {
    public MutableLiveData badgeLiveData;
    public MutableLiveData dishLiveData;
    public MutableLiveData levelLiveData;
    public MutableLiveData recipeLiveData;
    public MutableLiveData userLiveData;

    /**
     * Each field is assigned only while it is still null, so calling init again keeps the same
     * live-data objects that observers may already watch.
     */
    public final void init() {
        if (this.dishLiveData == null) {
            this.dishLiveData = ((DishRepository) Request.getInstance().headers).dishLiveData;
        }
        if (this.levelLiveData == null) {
            // The handle is read from the repository cast from body rather than headers, though
            // both read a field named dishLiveData.
            this.levelLiveData = ((DishRepository) Request.getInstance().body).dishLiveData;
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
