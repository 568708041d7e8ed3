/*
 * Shows a bottom share dialog through BYDialog, whose layout holds a horizontal RecyclerView of
 * share targets and a cancel button. Each show overload builds the dialog, and its build callback
 * calls init to bind the Item list; tapping an item forwards its tag and installed flag to the
 * stored OnItemSelectListener. The dialog, listener and verticalMargin fields are overwritten by
 * each show, so one instance tracks only its latest dialog. The overload taking a dismiss listener
 * drops the dim and blur and turns off both cancel options.
 */
package com.alvevel.business.share;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvevel.business.R;
import com.obvalia.utils.AndroidPlatformUtil;
import com.obvalia.utils.dialog.BYDialog;
import com.obvalia.utils.dialog.IDialog;

import java.util.List;

/**
 * 分享的dialog
 */

public class ShareDlgNew implements View.OnClickListener {
    /**
     * Replaced by every show; item clicks call it directly with no null check.
     */
    private ShareDlg.OnItemSelectListener onItemSelectListener;
    private TextView shareWeixinFriend;
    private TextView shareWeixinCircle;
    private TextView shareQQFriend;
    private TextView shareSina;
    private TextView sharePalfish;
    private TextView cancel;
    private RecyclerView sharerRecyclerView;
    /**
     * Left and right margin in pixels for each item; -1 keeps the layout's own margins. Set to
     * 45dp when isOver7d5InchDevice is true and never reset, so it persists into later shows on
     * the same instance.
     */
    private int verticalMargin = -1;

    /**
     * Latest dialog shown, used by the cancel button and dismiss.
     */
    private IDialog dialog;

    public IDialog show(Context context,
                      boolean isOpenEdit,
                      ShareDlg.OnItemSelectListener listener,
                      List<Item> data) {
        // Defaults to portrait width.
        return show(context, isOpenEdit, false, listener, data);
    }

    public IDialog show(final Context context,
                        final boolean isOpenEdit,
                        final boolean isLandscape,
                        ShareDlg.OnItemSelectListener listener,
                        final List<Item> data) {

        onItemSelectListener = listener;

        // Width is the screen's short side in portrait, its long side in landscape; getScreen
        // returns (short, long), so a 1080x2340 screen gives 1080 or 2340.
        BYDialog.Builder builder = new BYDialog.Builder(context)
                .setDialogView(R.layout.share_dlg_new)
                .setWidth(isLandscape ? getScreen(context).y : getScreen(context).x)
                .setPadLandscapeWidth(getScreen(context).y)
                .setGravity(Gravity.BOTTOM)
                .setWindowBackgroundP(0.7f)
                .needBlurBackGround(true)
                .setAnimStyle(R.style.sharedialogAnim)
                .setCancelable(true)
                .setCancelableOutSide(true)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(IDialog dialog, View view, int layoutRes) {
                        // init runs when the dialog builds its view, which binds the items and
                        // wires cancel.
                        init(view, isOpenEdit, data);
                    }
                });

        // Set before builder.show() so the value is in place when the adapter creates item views.
        if (AndroidPlatformUtil.isOver7d5InchDevice(context)) {
            verticalMargin = AndroidPlatformUtil.dpToPx(45.0f, context);
        }
        dialog = builder.show();
        return dialog;
    }

    /**
     * Non-cancelable variant: no dim or blur, cancel and cancel-outside both off, and dismissal
     * reported to dismissListener.
     */
    public IDialog show(final Context context,
                        final boolean isOpenEdit,
                        final boolean isLandscape,
                        ShareDlg.OnItemSelectListener listener,
                        final List<Item> data, IDialog.OnDismissListener dismissListener) {

        onItemSelectListener = listener;

        BYDialog.Builder builder = new BYDialog.Builder(context)
                .setDialogView(R.layout.share_dlg_new)
                .setWidth(isLandscape ? getScreen(context).y : getScreen(context).x)
                .setPadLandscapeWidth(getScreen(context).y)
                .setGravity(Gravity.BOTTOM)
                .setWindowBackgroundP(0.f)
                .needBlurBackGround(false)
                .setAnimStyle(R.style.sharedialogAnim)
                .setCancelable(false)
                .setCancelableOutSide(false)
                .setOnDismissListener(dismissListener)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(IDialog dialog, View view, int layoutRes) {
                        init(view, isOpenEdit, data);
                    }
                });

        if (AndroidPlatformUtil.isOver7d5InchDevice(context)) {
            verticalMargin = AndroidPlatformUtil.dpToPx(45.0f, context);
        }
        dialog = builder.show();
        return dialog;
    }

    /**
     * Returns x as the shorter and y as the longer side of the real display size, whatever the
     * current orientation, e.g. 2340x1080 becomes (1080, 2340).
     */
    private Point getScreen(Context context) {
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        Display defaultDisplay = windowManager.getDefaultDisplay();
        Point point = new Point();
        //考虑异形屏情况
        defaultDisplay.getRealSize(point);
        int maxW = point.y > point.x ? point.y : point.x;
        int minW = point.x < point.y ? point.x : point.y;
        return new Point(minW, maxW);
    }

    /**
     * Items lay out horizontally; only the cancel button gets this class as click listener.
     */
    private void init(View view, boolean isOpenEdit, final List<Item> data) {
        sharerRecyclerView = (RecyclerView) view.findViewById(R.id.share_recycle);
        sharerRecyclerView.setLayoutManager(new LinearLayoutManager(view.getContext(), RecyclerView.HORIZONTAL, false));
        ShareAdapter shareAdapter = new ShareAdapter(view.getContext(), data);
        sharerRecyclerView.setAdapter(shareAdapter);
        cancel = (TextView) view.findViewById(R.id.cancel);
        cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the cancel button is routed here; the null check covers a click before a dialog is
        // stored.
        if (view.getId() == R.id.cancel && this.dialog != null) {
            this.dialog.dismiss();
        }

    }

    /**
     * Does nothing if no dialog has been shown yet.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Adapter over the caller's Item list, held by reference.
     */
    private class ShareAdapter extends RecyclerView.Adapter<ItemViewHolder> {

        private List<Item> data;

        private LayoutInflater layoutInflater;

        ShareAdapter(Context context, List<Item> data) {
            layoutInflater = LayoutInflater.from(context);
            this.data = data;
        }

        @Override
        public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            View view = layoutInflater.inflate(R.layout.item_share, viewGroup, false);
            // Applies verticalMargin as each item's left and right margins.
            if (verticalMargin != -1) {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                params.leftMargin = verticalMargin;
                params.rightMargin = verticalMargin;
            }
            return new ItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ItemViewHolder itemViewHolder, int position) {
            itemViewHolder.bindData(data.get(position));
        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    }


    private class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.share_item);
        }

        /**
         * The icon is drawn above the text; an Item from the two-argument constructor has
         * iconResID 0, which sets no drawable.
         */
        public void bindData(final Item item) {
            textView.setText(item.text);
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, item.iconResID, 0, 0);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the tag and installed flag, not the Item itself.
                    onItemSelectListener.onEditItemSelected(item.tag, item.installed);
                }
            });
        }
    }


    /**
     * Share target entry; tag is the value the listener receives to tell targets apart.
     */
    public static class Item {
        int tag;
        int iconResID;
        String text;
        boolean installed;

        /**
         * Text-only item: iconResID stays 0 and installed stays false.
         */
        public Item(int tag, String text) {
            this.tag = tag;
            this.text = text;
        }

        public Item(int tag, int iconResID, String text, boolean installed) {
            this.tag = tag;
            this.iconResID = iconResID;
            this.text = text;
            this.installed = installed;
        }
    }

}
