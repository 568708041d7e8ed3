/*
 * ListView adapter that shows chats as cover-and-name rows with an optional radio button, keeps a
 * selection list, and filters rows by typed text. getView binds each row and wires a root click
 * that toggles the radio button; the button's change listener updates mSelectedChatInfos and tells
 * the OnItemClickListener. setTextFilter swaps mChatInfos between the snapshot in mOriginalValues
 * and a filtered copy. Selection is held by object, not position, so it survives filtering.
 * setMultiSelectMode only shows or hides the buttons and redraws.
 */
package com.alvevel.business.share;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.cydevex.ui.widget.PictureView;
import cn.weldalor.im.chat.ChatInfo;
import cn.weldalor.im.chat.ChatType;
import cn.weldalor.im.chat.comment.NoticeChatInfo;

import com.alvevel.business.R;
import com.obvalia.utils.toast.ToastUtil;

import java.util.ArrayList;

class PalFishShareChatInfoAdapter extends BaseAdapter {

  private final Context mContext;
  private final LayoutInflater mLayoutInflater;
  /**
   * Rows currently shown; points either to the caller's list, to mOriginalValues, or to a list
   * built by setTextFilter.
   */
  private ArrayList<ChatInfo> mChatInfos;
  /**
   * When false the radio button is hidden, but root clicks still toggle it and so still change the
   * selection.
   */
  private boolean bMultiSelectMode;
  /**
   * Raised around the programmatic setChecked in getView so that restoring a recycled row's state
   * does not add, remove or notify.
   */
  private boolean mIgnoreCheckChanged = false;

  private OnItemClickListener mOnItemClickListener;

  /**
   * Selection matched by ChatInfo equality; filtering and mode changes never clear it, and
   * getSelectedChatInfos hands out this same list.
   */
  private final ArrayList<ChatInfo> mSelectedChatInfos = new ArrayList<>();
  /**
   * Unfiltered snapshot copied at construction; later changes to the caller's list are not seen by
   * the filter.
   */
  private ArrayList<ChatInfo> mOriginalValues;

  public boolean isMultiSelectMode() {
    return bMultiSelectMode;
  }

  public void setMultiSelectMode(boolean multiSelectMode) {
    bMultiSelectMode = multiSelectMode;
    notifyDataSetChanged();
  }

  public PalFishShareChatInfoAdapter(Context context, ArrayList<ChatInfo> chatInfos) {
    mContext = context;
    mChatInfos = chatInfos;
    mOriginalValues = new ArrayList<>(chatInfos);
    mLayoutInflater = LayoutInflater.from(context);
    bMultiSelectMode = false;
  }

  public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
    mOnItemClickListener = onItemClickListener;
  }

  @Override
  public int getCount() {
    if (mChatInfos == null) return 0;
    return mChatInfos.size();
  }

  @Override
  public Object getItem(int position) {
    return mChatInfos.get(position);
  }

  @Override
  public long getItemId(int position) {
    // Row id is the chat id rather than the position.
    return mChatInfos.get(position).chatId();
  }

  @Override
  public View getView(int position, View view, ViewGroup viewGroup) {
    ViewHolder holder;

    // Inflates and caches child lookups only for new rows; recycled rows reuse the holder stored
    // in the tag.
    if (view == null) {
      holder = new ViewHolder();
      view = mLayoutInflater.inflate(R.layout.view_item_palfish_share_chat_info, null);

      holder.pvCover = view.findViewById(R.id.pvCover);
      holder.tvName = view.findViewById(R.id.tvName);
      holder.rbSelection = view.findViewById(R.id.rbSelection);
      holder.rootView = view.findViewById(R.id.rootView);

      view.setTag(holder);
    } else {
      holder = (ViewHolder) view.getTag();
    }

    final ChatInfo chatInfo = mChatInfos.get(position);

    // 头像
    holder.pvCover.setData(null);
    // Group-apply and notice chats show local drawables, with notice infos cast to NoticeChatInfo
    // for their resource id; every other chat loads its cover from data, after the data is cleared
    // for the recycled view.
    if (chatInfo.chatType() == ChatType.kGroupApply) {
      holder.pvCover.setImageResource(R.drawable.business_group_apply_info);
    } else if (chatInfo.chatType() == ChatType.kNotice) {
      holder.pvCover.setImageResource(((NoticeChatInfo)chatInfo).getImageResourceId());
    } else {
      holder.pvCover.setData(chatInfo.cover(mContext));
    }

    // 昵称
    holder.tvName.setText(chatInfo.name(mContext));

    // CheckBox
    if (bMultiSelectMode) {
      holder.rbSelection.setVisibility(View.VISIBLE);
      // Keeps the recycled button's state in step with mSelectedChatInfos without firing add,
      // remove or the listener.
      mIgnoreCheckChanged = true;
      holder.rbSelection.setChecked(mSelectedChatInfos.contains(chatInfo));
      mIgnoreCheckChanged = false;
    } else {
      holder.rbSelection.setVisibility(View.GONE);
    }

    final ViewHolder finalHolder = holder;
    // Listeners are reattached on every bind so they capture this row's chatInfo, replacing those
    // from the view's previous item.
    holder.rootView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Caps selection at 10: tapping an unchecked row with 10 already chosen shows a toast
        // instead; unchecking is always allowed.
        if (mSelectedChatInfos.size() >= 10 && !finalHolder.rbSelection.isChecked()) {
          ToastUtil.showLENGTH_SHORT(R.string.share_count_limit);
        } else {
          finalHolder.rbSelection.setChecked(!finalHolder.rbSelection.isChecked());
        }
      }
    });

    // 选中
    holder.rbSelection.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // With no listener set, checks are not recorded at all, so selection only works after
        // setOnItemClickListener.
        if (mOnItemClickListener != null && !mIgnoreCheckChanged) {
          if (isChecked) {
            // The add has no duplicate check; it relies on the listener firing only on real state
            // changes.
            mSelectedChatInfos.add(chatInfo);
          } else {
            mSelectedChatInfos.remove(chatInfo);
          }
          mOnItemClickListener.onItemClick(chatInfo, bMultiSelectMode, isChecked);
        }
      }
    });
    return view;
  }

  /**
   * Matches case-insensitively when the whole name, or any space-separated word in it, starts with
   * the text; e.g. "li" keeps "Tom Li" through the word "li" but not "Ali".
   */
  public void setTextFilter(String text) {
    if (mOriginalValues == null) {
      mOriginalValues = new ArrayList<>(mChatInfos);
    }
    // Empty or null text restores the full snapshot.
    if (TextUtils.isEmpty(text)) {
      mChatInfos = mOriginalValues;
    } else {
      String prefixString = text.toLowerCase();
      final int count = mOriginalValues.size();
      final ArrayList<ChatInfo> newValues = new ArrayList<>();
      for (int i = 0; i < count; i++) {
        final ChatInfo value = mOriginalValues.get(i);
        // A null name becomes a single space, so such a row is kept only when the filter text is
        // exactly one space.
        String valueText = value.name(mContext) == null ? " " : value.name(mContext).toLowerCase();
        if (valueText.startsWith(prefixString)) {
          /* 匹配从首个字符开始 */
          newValues.add(value);
        } else {
          // Word-prefix fallback; the break keeps a row from being added more than once.
          final String[] words = valueText.split(" ");
          for (final String word : words) {
            if (word.startsWith(prefixString)) {
              newValues.add(value);
              break;
            }
          }
        }
      }
      // Replaces the reference instead of mutating, leaving mOriginalValues whole for the next
      // filter.
      mChatInfos = newValues;
    }
    notifyDataSetChanged();
  }

  public interface OnItemClickListener {
    void onItemClick(ChatInfo chatInfo,
                     boolean multiSelectMode,
                     boolean checked);
  }

  public class ViewHolder {
    public PictureView pvCover;
    public TextView tvName;
    public RadioButton rbSelection;
    public View rootView;
  }

  /**
   * Returns the live internal list, so caller edits change what the adapter treats as selected.
   */
  public ArrayList<ChatInfo> getSelectedChatInfos() {
    return mSelectedChatInfos;
  }
}
