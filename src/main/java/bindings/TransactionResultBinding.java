/*
 * Binds the order result layout's FrameLayout root and five children for a screen to fill in.
 * inflate builds the layout detached, attaches it only on request, and passes the root to bind.
 * bind resolves each child by id through RequiredViews.find, which also accepts the root itself
 * when its id matches and otherwise throws a NullPointerException naming the missing id.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import app.norvenex.android.R;
import com.appmysite.baselibrary.button.AMSButtonView;

/**
 * The order result screen (fragment_transaction): status icon, label and message, the orders
 * button and the link home.
 */
public final class TransactionResultBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final AMSButtonView btnAction;
    @NonNull
    public final ImageView ivStatus;
    @NonNull
    public final TextView tvHome;
    @NonNull
    public final TextView tvMessage;
    @NonNull
    public final TextView tvTransactionLabel;

    public TransactionResultBinding(@NonNull FrameLayout rootView, @NonNull AMSButtonView btnAction, @NonNull ImageView ivStatus, @NonNull TextView tvHome, @NonNull TextView tvMessage, @NonNull TextView tvTransactionLabel) {
        this.rootView = rootView;
        this.btnAction = btnAction;
        this.ivStatus = ivStatus;
        this.tvHome = tvHome;
        this.tvMessage = tvMessage;
        this.tvTransactionLabel = tvTransactionLabel;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static TransactionResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent false still lets the parent provide layout params; the explicit addView
        // then attaches the view, which needs a parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_transaction, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TransactionResultBinding bind(@NonNull View rootView) {
        // Each find result is cast to the constructor's parameter type at this call, so an
        // iv_transaction_status that is not an ImageView fails here with ClassCastException rather
        // than inside find.
        return new TransactionResultBinding((FrameLayout) rootView,
                RequiredViews.find(rootView, R.id.btn_action),
                RequiredViews.find(rootView, R.id.iv_transaction_status),
                RequiredViews.find(rootView, R.id.tv_home),
                RequiredViews.find(rootView, R.id.tv_message),
                RequiredViews.find(rootView, R.id.tv_transaction_label));
    }
}
