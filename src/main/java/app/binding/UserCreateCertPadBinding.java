/*
 * Binds the include_user_create_cert_pad layout to an EditText and three text views under a
 * RelativeLayout root. Both inflate overloads inflate unattached and pass the root to bind, which
 * looks up the four children in order. bind returns a binding only when all four are present;
 * otherwise it throws with the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.palfish.reading.camp.R;

public final class UserCreateCertPadBinding implements ViewBinding {
    /**
     * Typed RelativeLayout because bind casts the root to that class, and getRoot returns it with
     * that type.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final EditText etBabyName;

    @NonNull
    public final TextView tvCreate;

    @NonNull
    public final TextView tvFinishCourseTips;

    @NonNull
    public final TextView tvNoCreate;

    private UserCreateCertPadBinding(@NonNull RelativeLayout rootView, @NonNull EditText etBabyName,
            @NonNull TextView tvCreate, @NonNull TextView tvFinishCourseTips,
            @NonNull TextView tvNoCreate) {
        this.rootView = rootView;
        this.etBabyName = etBabyName;
        this.tvCreate = tvCreate;
        this.tvFinishCourseTips = tvFinishCourseTips;
        this.tvNoCreate = tvNoCreate;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UserCreateCertPadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UserCreateCertPadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so root is the layout's own root; a given parent supplies
        // only layout params.
        View root = inflater.inflate(R.layout.include_user_create_cert_pad, parent, false);
        if (attachToParent) {
            // attachToParent true needs a non-null parent, otherwise this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UserCreateCertPadBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its id.
        int id;
        // Each lookup sets id first, so break exits with id naming the missing child. If
        // tv_no_create is missing, the three earlier views are found and then discarded, and the
        // message names tv_no_create.
        missingId: {
            id = R.id.et_baby_name;
            EditText etBabyName = ViewBindings.findChildViewById(rootView, id);
            if (etBabyName == null) {
                break missingId;
            }

            id = R.id.tv_create;
            TextView tvCreate = ViewBindings.findChildViewById(rootView, id);
            if (tvCreate == null) {
                break missingId;
            }

            id = R.id.tv_finish_course_tips;
            TextView tvFinishCourseTips = ViewBindings.findChildViewById(rootView, id);
            if (tvFinishCourseTips == null) {
                break missingId;
            }

            id = R.id.tv_no_create;
            TextView tvNoCreate = ViewBindings.findChildViewById(rootView, id);
            if (tvNoCreate == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, or this cast throws ClassCastException.
            return new UserCreateCertPadBinding((RelativeLayout) rootView, etBabyName, tvCreate,
                    tvFinishCourseTips, tvNoCreate);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
