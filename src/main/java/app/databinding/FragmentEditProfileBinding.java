/*
 * Gives the profile editing form's views to its screen as typed fields, so no id lookups happen
 * outside this class. inflate builds fragment_edit_profile and attaches it to a parent when asked.
 * It then finds the title bar, the three text fields, Save and the progress bar under the new root
 * and passes them, in that order, to the constructor. getRoot returns that root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.appmysite.baselibrary.titlebar.AMSTitleBar;

import app.norvenex.android.R;
import bindings.RequiredViews;

/** The profile form (fragment_edit_profile): first and last name, email, Save. */
public final class FragmentEditProfileBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AMSTitleBar titleBar;

    @NonNull
    public final EditText etFirstName;

    @NonNull
    public final EditText etLastName;

    @NonNull
    public final EditText etEmail;

    @NonNull
    public final Button btnSave;

    @NonNull
    public final ProgressBar progressBar;

    public FragmentEditProfileBinding(@NonNull LinearLayout rootView, @NonNull AMSTitleBar titleBar,
            @NonNull EditText etFirstName, @NonNull EditText etLastName, @NonNull EditText etEmail,
            @NonNull Button btnSave, @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.etFirstName = etFirstName;
        this.etLastName = etLastName;
        this.etEmail = etEmail;
        this.btnSave = btnSave;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view the layout's own root, which the LinearLayout cast
        // needs; with true the parent would come back instead.
        View root = inflater.inflate(R.layout.fragment_edit_profile, parent, false);
        // The parent is used as given here, so attachToParent true needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // Argument order must match the constructor's parameters; a root of another type throws
        // ClassCastException.
        return new FragmentEditProfileBinding((LinearLayout) root,
                RequiredViews.find(root, R.id.title_bar),
                RequiredViews.find(root, R.id.et_first_name),
                RequiredViews.find(root, R.id.et_last_name),
                RequiredViews.find(root, R.id.et_email),
                RequiredViews.find(root, R.id.btn_save),
                RequiredViews.find(root, R.id.progress_bar));
    }
}
