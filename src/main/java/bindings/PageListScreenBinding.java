/*
 * View-binding holder for the custom page list screen, with the same four views as
 * PageListLayoutBinding. bind takes an already inflated view, casts it to ConstraintLayout, and
 * finds the page list view, the compose view and the progress bar by id. It passes them to the
 * constructor in its parameter order. getRoot returns the cast root.
 */
package bindings;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.appmysite.baselibrary.custompages.AMSPageListComposeView;

import androidx.viewbinding.ViewBinding;

import app.norvenex.android.R;

public final class PageListScreenBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AMSPageListComposeView pageListView;

  /**
   * Parameter order is page list view, compose, progress bar.
   */
  public PageListScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull AMSPageListComposeView pageListView, @NonNull ComposeView composeView,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.pageListView = pageListView;
    this.composeView = composeView;
    this.progressBar = progressBar;
  }

  /**
   * Binds a view inflated from R.layout.fragment_custom_page_list.
   */
  @NonNull
  public static PageListScreenBinding bind(@NonNull View rootView) {
    // The root must be a ConstraintLayout or the cast throws. Each find takes its type from the
    // constructor parameter it fills, so R.id.page_list_view must stay first, R.id.compose_view
    // second and R.id.progress_bar last.
    return new PageListScreenBinding((ConstraintLayout) rootView,
        RequiredViews.find(rootView, R.id.page_list_view),
        RequiredViews.find(rootView, R.id.compose_view),
        RequiredViews.find(rootView, R.id.progress_bar));
  }

  /**
   * Returns the same view that bind received, now held as a ConstraintLayout.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
