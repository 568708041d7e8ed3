/*
 * Daily-study section of the home page, with view type 1 and model type 2. The constructor sets
 * defaults, including a fixed title, before parse runs. When the object is non-null, the base
 * parse replaces that title with the "title" field, or with an empty string if the field is
 * missing. parse builds study cards from info.cardinfo and inserts at most one progress marker
 * item among them. The experience state and the recite-words section are filled later by callers
 * through setExperience and setHomeRecite.
 */
package com.alvevel.business.data.bean;

import com.alvevel.business.data.bean.item.EveryStudyBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeEveryStudyBean extends HomePageBaseBean {
    public int mConfirmstatus;
    /**
     * Guards the progress item so that it is inserted at most once, even across repeated parse
     * calls.
     */
    private boolean mHasAddedProgressBean;
    public HomeReciteWordsBean mHomeHolderReciteWordsBean;
    public boolean mIsDataStudyClick;
    public boolean mIsNeedScroll;
    public boolean mIsNotify;
    public List<EveryStudyBean> mList;
    public int mLvupstatus;
    public String mStateimmitpoint;
    public String mStateroute;
    public String mStatetitle;

    public HomeEveryStudyBean(JSONObject object) {
        this.mList = new ArrayList();
        // -1 marks the status as unset until setExperience supplies a value.
        this.mConfirmstatus = -1;
        this.mLvupstatus = -1;
        this.mIsNeedScroll = false;
        this.mHasAddedProgressBean = false;
        this.mIsDataStudyClick = false;
        this.mIsNotify = true;
        this.mViewType = 1;
        this.mViewModelType = 2;
        this.mItemTitle = "每日学";
        this.mHasAddedProgressBean = false;
        parse(object);
    }

    public void setHomeRecite(HomeReciteWordsBean homeReciteWordsBean) {
        this.mHomeHolderReciteWordsBean = homeReciteWordsBean;
    }

    @Override // com.alvevel.business.data.bean.HomePageBaseBean
    public void parse(JSONObject object) {
        super.parse(object);
        if (object != null) {
            JSONObject info = object.optJSONObject("info");
            if (info != null) {
                JSONArray cardArray = info.optJSONArray("cardinfo");
                if (cardArray != null && cardArray.length() > 0) {
                    for (int i = 0; i < cardArray.length(); i++) {
                        EveryStudyBean everyStudyBean = new EveryStudyBean();
                        everyStudyBean.parseJson(cardArray.optJSONObject(i));
                        // Each card carries its own lvcardseq, compared with i, the card's index
                        // in the source array rather than its list position. Example: if card 2
                        // has lvcardseq 2, the list becomes card0, card1, progress, card2. If no
                        // card matches, no progress item is added.
                        int lvcardseq = everyStudyBean.getLvcardseq();
                        // Insert a single progress item before the card at the level-card position
                        if (!this.mHasAddedProgressBean && i == lvcardseq) {
                            this.mHasAddedProgressBean = true;
                            EveryStudyBean progressBean = new EveryStudyBean();
                            // The marker is an empty bean; only isProgressType distinguishes it
                            // from a real card.
                            progressBean.isProgressType = true;
                            this.mList.add(progressBean);
                        }
                        this.mList.add(everyStudyBean);
                    }
                }
            }
        }
    }

    public void setExperience(int mConfirmstatus, int mLvupstatus, String mStatetitle, String mStateroute, String mStateimmitpoint) {
        this.mConfirmstatus = mConfirmstatus;
        this.mLvupstatus = mLvupstatus;
        this.mStatetitle = mStatetitle;
        this.mStateroute = mStateroute;
        this.mStateimmitpoint = mStateimmitpoint;
    }
}
