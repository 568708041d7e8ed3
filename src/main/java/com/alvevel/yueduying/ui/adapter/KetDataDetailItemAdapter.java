/*
 * Binds one learned KET word to its row view: every bind writes the name and modules of the single
 * LearnedWord given at construction, so position and dataSetCount never change what is shown.
 */
package com.alvevel.yueduying.ui.adapter;

import com.alvevel.base.service.model.KETCardWord;
import com.alvevel.business.recycler.RecyclerDataAdapter;
import com.alvevel.yueduying.view.KETWordDataItem;

public class KetDataDetailItemAdapter extends RecyclerDataAdapter<KETWordDataItem> {
	private KETCardWord.LearnedWord learnedWord;

	public KetDataDetailItemAdapter(KETCardWord.LearnedWord learnedWord ) {
		super(KETWordDataItem.class);
		this.learnedWord = learnedWord;
	}

	@Override
	public void bindItemHolder(KETWordDataItem item, int position, int dataSetCount) {
		item.setWordText(learnedWord.getName());
		item.setModules(learnedWord.getModules());
	}
}
