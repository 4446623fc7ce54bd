package bindings;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.appmysite.baselibrary.custompages.AMSPageListComposeView;

import viewbinding.RootBinding;

/**
 * Page list screen with a Compose host, a progress bar and a page list view under a
 * ConstraintLayout.
 */
public final class PageListScreenBinding implements RootBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ComposeView list;

  @NonNull
  public final ProgressBar pgList;

  @NonNull
  public final AMSPageListComposeView recycler_view;

  /**
   * Parameter order is page list view, compose, progress bar; the field recycler_view holds an
   * AMSPageListComposeView.
   */
  public PageListScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull AMSPageListComposeView recycler_view, @NonNull ComposeView list,
      @NonNull ProgressBar pgList) {
    this.rootView = rootView;
    this.recycler_view = recycler_view;
    this.list = list;
    this.pgList = pgList;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
