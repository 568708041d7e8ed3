/*
 * Fetches one word-evaluation detail by id and publishes it through detailLiveData for a screen to
 * observe.
 */
package com.alvevel.yueduying.wordmemory.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.alvevel.base.service.HttpCallback;

import app.wordrequest.WordApi;

import app.rewardmodel.WordEvaluationDetail;

public final class GarnoFenEvaluationResultViewModel extends ViewModel {

    private final MutableLiveData<WordEvaluationDetail> detailLiveData = new MutableLiveData<>();

    public final MutableLiveData<WordEvaluationDetail> getDetailLiveData() {
        return this.detailLiveData;
    }


    /**
     * Returns at once; detailLiveData changes only when onResponse runs, and setValue must run on
     * the main thread.
     */
    public final void getWordEvaluationDetail(Long id) {
        WordApi.INSTANCE.getWordEvaluationDetail(id, new HttpCallback.SimpleHttpCallback<WordEvaluationDetail>() {
            @Override
            public void onResponse(WordEvaluationDetail detail) {
                super.onResponse(detail);
                getDetailLiveData().setValue(detail);
            }
        });
    }
}
