/*
 * Loads a word library's subcategories and a paged list of its subcategory entries, and publishes
 * each kind of response through its own LiveData. The list request sends the stored offset and
 * then replaces it with the offset carried by the response, so the next call sends whatever offset
 * was last returned. setOffset lets a caller set that value directly, for example to 0 before
 * reloading.
 */
package com.alvevel.yueduying.wordmemory.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.alvevel.base.service.HttpCallback;

import app.wordrequest.WordApi;

import app.rewardmodel.SubCategoryListResult;
import app.rewardmodel.SubCategoryResponse;
import rewardmodel.WordLibSubCategoryResponse;

public final class GarnoFenViewModel extends BaseGarnoFenViewModel {

    private int offset;
    /**
     * Stores the offset to send with the next list request. It starts at 0 and is overwritten by
     * each list response.
     */
    private final MutableLiveData<WordLibSubCategoryResponse> wordLibSubCategoryResponseLiveData = new MutableLiveData<>();
    private final MutableLiveData<SubCategoryListResult> libSubCategoryListResponseLiveData = new MutableLiveData<>();

    public final MutableLiveData<SubCategoryListResult> getLibSubCategoryListResponseLiveData() {
        return this.libSubCategoryListResponseLiveData;
    }

    public final int getOffset() {
        return this.offset;
    }

    public final MutableLiveData<WordLibSubCategoryResponse> getWordLibSubCategoryResponseLiveData() {
        return this.wordLibSubCategoryResponseLiveData;
    }


    public final void getWordLibSubCategory(long libId) {
        WordApi.INSTANCE.getWordLibSubCategory(libId, new HttpCallback.SimpleHttpCallback<WordLibSubCategoryResponse>() {
            @Override
            public void onResponse(WordLibSubCategoryResponse response) {
                super.onResponse(response);
                getWordLibSubCategoryResponseLiveData().setValue(response);
            }
        });
    }

    public final void getWordLibSubCategoryList(long libId, int subcategoryType) {
        // Reads offset when the request is sent, so two overlapping calls send the same value and
        // whichever response arrives last sets it.
        WordApi.INSTANCE.getWordLibSubCategoryList(libId, subcategoryType, offset, new HttpCallback.SimpleHttpCallback<SubCategoryResponse>() {
            @Override
            public void onResponse(SubCategoryResponse response) {
                super.onResponse(response);
                // A response with offset 20 makes the next call send 20, and a null response
                // resets the offset to 0.
                GarnoFenViewModel.this.setOffset(response != null ? response.getOffset() : 0);
                // Wraps libId and subcategoryType with the response so observers can tell which
                // request a result belongs to; this is posted even when the response is null.
                getLibSubCategoryListResponseLiveData().setValue(new SubCategoryListResult(libId, subcategoryType, response));
            }
        });
    }

    public final void setOffset(int offset) {
        this.offset = offset;
    }

}
