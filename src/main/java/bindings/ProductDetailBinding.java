/*
 * View-binding holder for the product detail screen, built by inflate from
 * R.layout.fragment_product_detail. inflate optionally attaches the new tree to a parent, then
 * looks up each view by id and passes the results, in one fixed order, to the constructor, which
 * stores them. Two entries are bindings rather than views: the header is wrapped by
 * ArticleContentBinding.bind, and the bottom_view frame by FrameBinding. getRoot returns the
 * FrameLayout root.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.appmysite.baselibrary.button.AMSButtonView;
import com.appmysite.baselibrary.custompost.AMSPostListComposeView;
import com.appmysite.baselibrary.custompost.AMSPostListView;
import com.appmysite.baselibrary.titlebar.AMSTitleBar;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;

import app.norvenex.android.R;

/**
 * Product detail screen binding holding many views, including a nested ArticleContentBinding for
 * the header.
 */
public final class ProductDetailBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AMSTitleBar titleBar;

  /**
   * A nested binding object, not a view. Its views are reached through it, not through fields of
   * this class.
   */
  @NonNull
  public final ArticleContentBinding llTitleHeader;

  /**
   * The button field; bottomView is documented as the bar that holds it.
   */
  @NonNull
  public final AMSButtonView button;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  /** The reviews section: its first child holds overlayView, the point the screen scrolls to. */
  @NonNull
  public final LinearLayout llReviews;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final LinearLayout linearLayout5;

  @NonNull
  public final LinearLayout linearLayout6;

  @NonNull
  public final LinearLayout linearLayout7;

  @NonNull
  public final LinearLayout linearLayout8;

  @NonNull
  public final LinearLayout linearLayout9;

  @NonNull
  public final LinearLayout linearLayout10;

  @NonNull
  public final LinearLayout linearLayout11;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * The name keeps the id's underscore form, R.id.list_view, unlike the camel-case fields around
   * it.
   */
  @NonNull
  public final AMSPostListView list_view;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final RatingBar ratingBar2;

  @NonNull
  public final RelativeLayout relativeLayout;

  /**
   * Three RecyclerViews are held here. Only this one carries an id name other than recycler_view2
   * and recycler_view3.
   */
  @NonNull
  public final RecyclerView rvVariations;

  @NonNull
  public final RecyclerView recyclerView2;

  @NonNull
  public final RecyclerView recyclerView3;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  /**
   * The one EditText among the text fields. It sits between textView2 and textView3 in both the
   * field and parameter order.
   */
  @NonNull
  public final EditText commentText;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView9;

  /**
   * Typed as a plain View, so callers get only View methods without a cast.
   */
  @NonNull
  public final View overlayView;

  @NonNull
  public final View view2;

  /**
   * A ViewPager2, placed in the parameter list between view2 and view3 rather than with the other
   * container views.
   */
  @NonNull
  public final ViewPager2 pgImage;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  @NonNull
  public final View view5;

  /**
   * Three WebViews are kept, from the ids web_view, web_view2 and web_view3.
   */
  @NonNull
  public final WebView webView;

  @NonNull
  public final WebView webView2;

  @NonNull
  public final WebView webView3;

  @NonNull
  public final AMSPostListComposeView relatedProductsView;

  /** The bar at the bottom, holding the button. */
  @NonNull
  public final FrameBinding bottomView;

  /**
   * There are 49 parameters and they are matched only by position. Neighbours of one type, such as
   * textView3 and textView4 or the LinearLayouts, can be swapped with no compile error but end up
   * holding the wrong views.
   */
  public ProductDetailBinding(@NonNull FrameLayout rootView, @NonNull AMSTitleBar titleBar,
      @NonNull ArticleContentBinding llTitleHeader, @NonNull AMSButtonView button,
      @NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2,
      @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull ImageView imageView3,
      @NonNull ImageView imageView4, @NonNull LinearLayout llReviews,
      @NonNull LinearLayout linearLayout4, @NonNull LinearLayout linearLayout5,
      @NonNull LinearLayout linearLayout6, @NonNull LinearLayout linearLayout7,
      @NonNull LinearLayout linearLayout8, @NonNull LinearLayout linearLayout9,
      @NonNull LinearLayout linearLayout10, @NonNull LinearLayout linearLayout11,
      @NonNull NestedScrollView nestedScrollView, @NonNull AMSPostListView list_view,
      @NonNull RatingBar ratingBar, @NonNull RatingBar ratingBar2,
      @NonNull RelativeLayout relativeLayout, @NonNull RecyclerView rvVariations,
      @NonNull RecyclerView recyclerView2, @NonNull RecyclerView recyclerView3,
      @NonNull TabLayout tabLayout, @NonNull TextView textView, @NonNull TextView textView2,
      @NonNull EditText commentText, @NonNull TextView textView3, @NonNull TextView textView4,
      @NonNull TextView textView5, @NonNull TextView textView6, @NonNull TextView textView7,
      @NonNull TextView textView8, @NonNull TextView textView9, @NonNull View overlayView,
      @NonNull View view2, @NonNull ViewPager2 pgImage, @NonNull View view3, @NonNull View view4,
      @NonNull View view5, @NonNull WebView webView, @NonNull WebView webView2,
      @NonNull WebView webView3, @NonNull AMSPostListComposeView relatedProductsView,
      @NonNull FrameBinding bottomView) {
    // Each parameter goes to the field of the same name; the order here has no effect beyond that.
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.llTitleHeader = llTitleHeader;
    this.button = button;
    this.linearLayout = linearLayout;
    this.linearLayout2 = linearLayout2;
    this.imageView = imageView;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.llReviews = llReviews;
    this.linearLayout4 = linearLayout4;
    this.linearLayout5 = linearLayout5;
    this.linearLayout6 = linearLayout6;
    this.linearLayout7 = linearLayout7;
    this.linearLayout8 = linearLayout8;
    this.linearLayout9 = linearLayout9;
    this.linearLayout10 = linearLayout10;
    this.linearLayout11 = linearLayout11;
    this.nestedScrollView = nestedScrollView;
    this.list_view = list_view;
    this.ratingBar = ratingBar;
    this.ratingBar2 = ratingBar2;
    this.relativeLayout = relativeLayout;
    this.rvVariations = rvVariations;
    this.recyclerView2 = recyclerView2;
    this.recyclerView3 = recyclerView3;
    this.tabLayout = tabLayout;
    this.textView = textView;
    this.textView2 = textView2;
    this.commentText = commentText;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.overlayView = overlayView;
    this.view2 = view2;
    this.pgImage = pgImage;
    this.view3 = view3;
    this.view4 = view4;
    this.view5 = view5;
    this.webView = webView;
    this.webView2 = webView2;
    this.webView3 = webView3;
    this.relatedProductsView = relatedProductsView;
    this.bottomView = bottomView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false returns the inflated FrameLayout, not the parent, which
    // the cast at the end relies on.
    View root = inflater.inflate(R.layout.fragment_product_detail, parent, false);
    // When attachToParent is true, parent must not be null; the tree is attached before any views
    // are looked up.
    if (attachToParent) {
      parent.addView(root);
    }
    // Arguments follow the constructor's order, and each find takes its type from the parameter it
    // fills. Moving R.id.text_view3 below R.id.text_view4 would still compile, since both infer
    // TextView. The header is found first and then passed to ArticleContentBinding.bind.
    // bottom_view is found with an explicit FrameLayout type and wrapped in a new FrameBinding.
    return new ProductDetailBinding((FrameLayout) root,
        RequiredViews.find(root, R.id.title_bar),
        ArticleContentBinding.bind(RequiredViews.find(root, R.id.ll_title_header)),
        RequiredViews.find(root, R.id.button),
        RequiredViews.find(root, R.id.linear_layout),
        RequiredViews.find(root, R.id.linear_layout2),
        RequiredViews.find(root, R.id.image_view),
        RequiredViews.find(root, R.id.image_view2),
        RequiredViews.find(root, R.id.image_view3),
        RequiredViews.find(root, R.id.image_view4),
        RequiredViews.find(root, R.id.ll_reviews),
        RequiredViews.find(root, R.id.linear_layout4),
        RequiredViews.find(root, R.id.linear_layout5),
        RequiredViews.find(root, R.id.linear_layout6),
        RequiredViews.find(root, R.id.linear_layout7),
        RequiredViews.find(root, R.id.linear_layout8),
        RequiredViews.find(root, R.id.linear_layout9),
        RequiredViews.find(root, R.id.linear_layout10),
        RequiredViews.find(root, R.id.linear_layout11),
        RequiredViews.find(root, R.id.nested_scroll_view),
        RequiredViews.find(root, R.id.list_view),
        RequiredViews.find(root, R.id.rating_bar),
        RequiredViews.find(root, R.id.rating_bar2),
        RequiredViews.find(root, R.id.relative_layout),
        RequiredViews.find(root, R.id.rv_variations),
        RequiredViews.find(root, R.id.recycler_view2),
        RequiredViews.find(root, R.id.recycler_view3),
        RequiredViews.find(root, R.id.tab_layout),
        RequiredViews.find(root, R.id.text_view),
        RequiredViews.find(root, R.id.text_view2),
        RequiredViews.find(root, R.id.comment_text),
        RequiredViews.find(root, R.id.text_view3),
        RequiredViews.find(root, R.id.text_view4),
        RequiredViews.find(root, R.id.text_view5),
        RequiredViews.find(root, R.id.text_view6),
        RequiredViews.find(root, R.id.text_view7),
        RequiredViews.find(root, R.id.text_view8),
        RequiredViews.find(root, R.id.text_view9),
        RequiredViews.find(root, R.id.overlay_view),
        RequiredViews.find(root, R.id.view2),
        RequiredViews.find(root, R.id.pg_image),
        RequiredViews.find(root, R.id.view3),
        RequiredViews.find(root, R.id.view4),
        RequiredViews.find(root, R.id.view5),
        RequiredViews.find(root, R.id.web_view),
        RequiredViews.find(root, R.id.web_view2),
        RequiredViews.find(root, R.id.web_view3),
        RequiredViews.find(root, R.id.related_products_view),
        new FrameBinding(RequiredViews.<FrameLayout>find(root, R.id.bottom_view)));
  }
}
