/*
 * Binds the dlg_kpet_mock_start_pad layout to typed fields. inflate builds the tree from that
 * layout and hands the root to bind. bind looks up six child views by id and returns a binding
 * only when all six exist; otherwise it throws with the name of the first one it could not find.
 * getRoot returns the root ConstraintLayout the binding was built from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.palfish.reading.camp.R;

public final class MockStartDialogBinding2 implements ViewBinding {
    /**
     * The root of the inflated tree, returned by getRoot; it is the view given to bind, cast to
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A ConstraintLayout found by id under the root; it is a separate view from rootView.
     */
    @NonNull
    public final ConstraintLayout clMockDlg;

    /**
     * The AppCompat widget types must match the classes the layout creates for these ids, or
     * bind's assignments throw ClassCastException.
     */
    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final AppCompatTextView tvInOrder;

    @NonNull
    public final AppCompatTextView tvMockTips;

    @NonNull
    public final AppCompatTextView tvMockTitle;

    @NonNull
    public final AppCompatTextView tvOutOrder;

    /**
     * Only bind calls this, and only once all six views are found, so none of the fields is ever
     * null.
     */
    private MockStartDialogBinding2(
            @NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clMockDlg,
            @NonNull AppCompatImageView ivClose,
            @NonNull AppCompatTextView tvInOrder,
            @NonNull AppCompatTextView tvMockTips,
            @NonNull AppCompatTextView tvMockTitle,
            @NonNull AppCompatTextView tvOutOrder) {
        this.rootView = rootView;
        this.clMockDlg = clMockDlg;
        this.ivClose = ivClose;
        this.tvInOrder = tvInOrder;
        this.tvMockTips = tvMockTips;
        this.tvMockTitle = tvMockTitle;
        this.tvOutOrder = tvOutOrder;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MockStartDialogBinding2 inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is left unattached and the parent plays no part in its
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MockStartDialogBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view itself; if attachToParent is true, the view is
        // added below, and parent must then be non-null.
        View root = inflater.inflate(R.layout.dlg_kpet_mock_start_pad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root must be a ConstraintLayout; its cast happens only after all six children are found.
     */
    @NonNull
    public static MockStartDialogBinding2 bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // The id is set before each lookup so that a break leaves it naming the view that was
            // not found.
            id = R.id.cl_mock_dlg;
            ConstraintLayout clMockDlg = ViewBindings.findChildViewById(rootView, id);
            if (clMockDlg == null) {
                break missingId;
            }

            id = R.id.iv_close;
            AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.tv_in_order;
            AppCompatTextView tvInOrder = ViewBindings.findChildViewById(rootView, id);
            if (tvInOrder == null) {
                break missingId;
            }

            id = R.id.tv_mock_tips;
            AppCompatTextView tvMockTips = ViewBindings.findChildViewById(rootView, id);
            if (tvMockTips == null) {
                break missingId;
            }

            id = R.id.tv_mock_title;
            AppCompatTextView tvMockTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvMockTitle == null) {
                break missingId;
            }

            id = R.id.tv_out_order;
            AppCompatTextView tvOutOrder = ViewBindings.findChildViewById(rootView, id);
            if (tvOutOrder == null) {
                break missingId;
            }

            // All six lookups succeeded by this point; the argument order must match the
            // constructor's parameter order.
            return new MockStartDialogBinding2((ConstraintLayout) rootView, clMockDlg, ivClose, tvInOrder,
                    tvMockTips, tvMockTitle, tvOutOrder);
        }
        // Example: if cl_mock_dlg is missing, the first lookup breaks with id = R.id.cl_mock_dlg
        // and the message ends in "id/cl_mock_dlg".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
