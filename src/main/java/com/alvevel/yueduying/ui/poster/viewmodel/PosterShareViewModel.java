/*
 * Starts the progress-activity request through the shared PosterProgressApi instance and hands the
 * result to a new CreateProgressActivityCallback.
 */
package com.alvevel.yueduying.ui.poster.viewmodel;

import androidx.lifecycle.ViewModel;

import posterapi.PosterProgressApi;

public final class PosterShareViewModel extends ViewModel {
    public final void uploadAndCreatePosterActivity() {
        PosterProgressApi.INSTANCE.getProgressActivity(new CreateProgressActivityCallback());
    }
}
