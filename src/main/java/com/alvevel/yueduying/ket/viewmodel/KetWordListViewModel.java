/*
 * Pages through a course's word list. Each fetch passes the stored offset to KetCombineApi,
 * publishes the response on wordListLiveData, then advances offset and hasMore from it. Fetching
 * is gated by hasMore, which starts false, so callers must call setHasMore(true) before the first
 * request; otherwise only a "no more data" toast appears.
 */
package com.alvevel.yueduying.ket.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.alvevel.base.service.HttpCallback;
import com.alvevel.yueduying.ket.bean.KetCourseMemoryPlan;
import com.obvalia.utils.toast.ToastUtil;

import app.ixletia.KetCombineApi;

public final class KetWordListViewModel extends ViewModel {

    private final MutableLiveData<KetCourseMemoryPlan> wordListLiveData = new MutableLiveData<>();
    private int offset;
    private boolean hasMore;

    /**
     * When no further page is available this makes no request and only shows a toast.
     */
    public final void getKetPetWordListData(long courseId, boolean isKET) {
        if (hasMore) {
            KetCombineApi.INSTANCE.getKetPetWordListData(courseId, isKET, offset, new HttpCallback.SimpleHttpCallback<KetCourseMemoryPlan>(){
                @Override
                public void onResponse(KetCourseMemoryPlan memoryPlan) {
                    super.onResponse(memoryPlan);
                    // setValue notifies active observers immediately, before offset and hasMore
                    // change, so an observer that reads getOffset during that notification gets
                    // the old offset.
                    wordListLiveData.setValue(memoryPlan);
                    // A null plan is still published, but the previous offset and hasMore stay, so
                    // paging is not stopped by it.
                    offset = memoryPlan != null ? memoryPlan.getOffset() : offset;
                    hasMore = memoryPlan != null ? memoryPlan.getMore() : hasMore;
                }

                @Override
                public void onFailure(Integer errCode, String errMsg, Throwable th) {
                    super.onFailure(errCode, errMsg, th);
                    // Observers get null on failure, and offset is unchanged, so a retry asks for
                    // the same page.
                    wordListLiveData.setValue(null);
                }
            });
        } else {
            ToastUtil.showLENGTH_SHORT("暂无更多数据");
        }
    }

    public final MutableLiveData<KetCourseMemoryPlan> getWordListLiveData() {
        return wordListLiveData;
    }

    public final boolean getHasMore() {
        return hasMore;
    }

    public final int getOffset() {
        return offset;
    }

    public final void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public final void setOffset(int offset) {
        this.offset = offset;
    }
}
