/*
 * Backs a list of chats that a share can go to. Each row shows a cover image and a name, and in
 * multi-select mode it also shows a radio button. A click on a row toggles that radio button. The
 * check-change listener then adds or removes the chat in mSelectedChatInfos and tells the
 * OnItemClickListener. setTextFilter swaps mChatInfos for a filtered copy of mOriginalValues, so
 * every position refers to the list currently shown.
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

import app.res.ids.DrawableIds;
import app.res.ids.EngErrorIds;
import app.res.ids.EngErrorLayouts;
import app.res.ids.ResString;

import cn.cydevex.ui.widget.PictureView;
import cn.weldalor.im.chat.ChatInfo;
import cn.weldalor.im.chat.ChatType;
import cn.weldalor.im.chat.comment.NoticeChatInfo;

import com.obvalia.utils.toast.ToastUtil;

import java.util.ArrayList;

class ShareChatAdapter extends BaseAdapter {
    private final LayoutInflater mLayoutInflater;
    private final Context mContext;
    private boolean bMultiSelectMode;
    private ArrayList<ChatInfo> mChatInfos;
    /**
     * Full unfiltered list that filtering reads from. An empty keyword makes mChatInfos point at
     * this same list object again.
     */
    private ArrayList<ChatInfo> mOriginalValues;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Set while getView restores a recycled radio button's state, so that the listener still
     * attached from the row's previous chat adds or removes nothing.
     */
    private boolean mIgnoreCheckChanged = false;

    public class ViewHolder {
        public PictureView pvCover;
        public TextView tvName;
        public RadioButton rbSelection;
        public View rootView;
    }

    /**
     * Chats the user has checked, in check order. It is filled only through the check-change
     * listener, so nothing is recorded while no OnItemClickListener is set.
     */
    private final ArrayList<ChatInfo> mSelectedChatInfos = new ArrayList<>();

    public ShareChatAdapter(Context context, ArrayList<ChatInfo> chatInfos) {
        this.mContext = context;
        this.mChatInfos = chatInfos;
        this.mOriginalValues = new ArrayList<>(chatInfos);
        mLayoutInflater = LayoutInflater.from(context);
        bMultiSelectMode = false;
    }

    @Override
    public int getCount() {
        if (mChatInfos == null) {
            return 0;
        }

        return mChatInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return mChatInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return mChatInfos.get(position).chatId();
    }

    /**
     * Returns the live list, so callers see later changes, and whatever they change also feeds the
     * ten-item limit in getView.
     */
    public ArrayList<ChatInfo> getSelectedChatInfos() {
        return mSelectedChatInfos;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;
        if (null == convertView) {
            holder = new ViewHolder();
            view = mLayoutInflater.inflate(EngErrorLayouts.view_item_palfish_share_chat_info, null);
            holder.pvCover = (PictureView) view.findViewById(EngErrorIds.pvCover);
            holder.tvName = (TextView) view.findViewById(EngErrorIds.tvName);
            holder.rbSelection = (RadioButton) view.findViewById(EngErrorIds.rbSelection);
            holder.rootView = view.findViewById(EngErrorIds.rootView);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) convertView.getTag();
        }

        final ChatInfo chatInfo = mChatInfos.get(position);
        // Clears cover data left over from a recycled row before one of the three branches below
        // sets the image.
        holder.pvCover.setData(null);
        if (chatInfo.chatType() == ChatType.kGroupApply) {
            holder.pvCover.setImageResource(DrawableIds.business_group_apply_info);
        } else if (chatInfo.chatType() == ChatType.kNotice) {
            // Notice chats are cast to NoticeChatInfo to get their own drawable. Every other type
            // loads its cover data.
            holder.pvCover.setImageResource(((NoticeChatInfo) chatInfo).getImageResourceId());
        } else {
            holder.pvCover.setData(chatInfo.cover(mContext));
        }
        holder.tvName.setText(chatInfo.name(mContext));
        if (bMultiSelectMode) {
            holder.rbSelection.setVisibility(View.VISIBLE);
            // setChecked fires the listener bound in an earlier call for this recycled view, and
            // that listener may belong to another chat. The flag makes that listener ignore the
            // change.
            mIgnoreCheckChanged = true;
            holder.rbSelection.setChecked(mSelectedChatInfos.contains(chatInfo));
            mIgnoreCheckChanged = false;
        } else {
            holder.rbSelection.setVisibility(View.GONE);
        }
        final ViewHolder finalHolder = holder;
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // At ten selected chats only unchecking is allowed. With 10 chosen, a click on an
                // unchecked row shows a toast and stops, while a click on a checked row goes on
                // and unchecks it.
                if (mSelectedChatInfos.size() >= 10 && !finalHolder.rbSelection.isChecked()) {
                    ToastUtil.showLENGTH_SHORT(ResString.share_count_limit);
                    return;
                }

                // Toggling the radio button fires onCheckedChanged below, which does the
                // bookkeeping.
                finalHolder.rbSelection.setChecked(!finalHolder.rbSelection.isChecked());
            }
        });
        holder.rbSelection.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // The listener is replaced on every bind, so chatInfo here is always the chat now
                // at this position.
                if (null != mOnItemClickListener && !mIgnoreCheckChanged) {
                    if (isChecked) {
                        mSelectedChatInfos.add(chatInfo);
                    } else {
                        // ArrayList.remove matches by equals, the same test contains uses in
                        // getView.
                        mSelectedChatInfos.remove(chatInfo);
                    }
                    mOnItemClickListener.onItemClick(chatInfo, bMultiSelectMode, isChecked);
                }
            }
        });

        return view;
    }

    public boolean isMultiSelectMode() {
        return bMultiSelectMode;
    }

    public void setMultiSelectMode(boolean multiSelect) {
        bMultiSelectMode = multiSelect;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Matches case-insensitively against the start of the whole name or of any space-separated
     * word. For the keyword "li", "Amy Lin" is kept because the word "lin" starts with "li", but
     * "Eli" is dropped.
     */
    public void setTextFilter(String keyword) {
        if (null == mOriginalValues) {
            mOriginalValues = new ArrayList<>(mChatInfos);
        }

        if (TextUtils.isEmpty(keyword)) {
            mChatInfos = mOriginalValues;
        } else {
            String prefixString = keyword.toLowerCase();
            final int count = mOriginalValues.size();

            final ArrayList<ChatInfo> newValues = new ArrayList<ChatInfo>();

            for (int i = 0; i < count; i++) {
                final ChatInfo chatInfo = mOriginalValues.get(i);
                // A null name becomes a single space, which a keyword made of letters never
                // matches.
                String value = chatInfo.name(mContext) == null ? " " : chatInfo.name(mContext).toLowerCase();


                // A whole-name match is added once. Otherwise the word loop breaks on the first
                // match, so a chat is never added twice.
                if (value.startsWith(prefixString)) {
                    newValues.add(chatInfo);
                } else {
                    String[] words = value.split(" ");
                    for (String word : words) {
                        if (word.startsWith(prefixString)) {
                            newValues.add(chatInfo);
                            break;
                        }

                    }

                }
            }

            mChatInfos = newValues;
        }
        // Also needed on the empty-keyword path, where mChatInfos points back at the unfiltered
        // list.
        notifyDataSetChanged();
    }

    /**
     * Called after each real check change with the chat, the current mode and whether that chat is
     * now checked.
     */
    public interface OnItemClickListener {
        void onItemClick(ChatInfo chatInfo, boolean multiSelectMode, boolean isSelected);
    }
}
