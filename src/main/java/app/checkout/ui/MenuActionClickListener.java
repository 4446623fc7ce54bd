/*
 * Routes a tap to one of seven actions chosen by kind, each using the single target cast to the
 * type its branch needs. The actions are dismissing an alert dialog, switching a post list to list
 * view and saving that choice, opening the email or my-orders screen, notifying a side-menu
 * listener, opening a fixed web address, and closing a sheet. Any kind outside 0 to 5 closes the
 * sheet. Unlike the other listeners here, the constructor takes the target before the kind.
 */
package app.checkout.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import com.appmysite.baselibrary.sidemenu.AMSNewSliderMenu;
import com.appmysite.baselibrary.titlebar.AMSWebViewTitleBar;

import sheet.SheetFragment;
import sidemenu.SliderMenuListener;

import kotlin.jvm.internal.Intrinsics;

public final class MenuActionClickListener implements View.OnClickListener {

    public final int kind;
    /**
     * Cast per branch; a target of the wrong type for the kind fails with a ClassCastException
     * when tapped.
     */
    public final Object target;

    public MenuActionClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                {
                    Dialog dialog = (AlertDialog) target;
                    dialog.dismiss();
                    return;
                }
            case 1:
                {
                    CustomPostComposeListFragment fragment = (CustomPostComposeListFragment) target;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    // The field is set first so that both the saved preference and the view
                    // refresh use "list".
                    fragment.blogViewType = "list";
                    Context context = fragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                    String viewType = fragment.blogViewType;
                    Intrinsics.checkNotNullParameter(viewType, "value");
                    // apply writes asynchronously, so a read right after may still see the old
                    // value.
                    SharedPreferences.Editor editor = context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).edit();
                    editor.putString("blogViewType", viewType);
                    editor.apply();
                    fragment.applyViewType();
                    return;
                }
            case 2:
                {
                    ProductDetailFragment fragment = (ProductDetailFragment) target;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    fragment.openFragment(new EmailFragment());
                    return;
                }
            case 3:
                {
                    TransactionResultFragment fragment = (TransactionResultFragment) target;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    fragment.openFragment(new MyOrdersFragment());
                    return;
                }
            case 4:
                {
                    AMSNewSliderMenu menu = (AMSNewSliderMenu) target;
                    Intrinsics.checkNotNullParameter(menu, "this$0");
                    SliderMenuListener sliderListener = menu.menuListener;
                    // With no menu listener set, the tap does nothing.
                    if (sliderListener != null) {
                        sliderListener.onMenuClick();
                    }
                    return;
                }
            case 5:
                {
                    AMSWebViewTitleBar titlebar = (AMSWebViewTitleBar) target;
                    Intrinsics.checkNotNullParameter(titlebar, "this$0");
                    // The address opens through a VIEW intent started from the title bar's
                    // context; if no activity can handle it, startActivity throws
                    // ActivityNotFoundException, and nothing here catches it.
                    Intent intent = new Intent("android.intent.action.VIEW",
                            Uri.parse("https://www.appbuilder.example/?utm_source=app&utm_medium=watermark"));
                    Context context = titlebar.getContext();
                    androidx.core.content.ContextCompat.startActivity(context, intent, null);
                    return;
                }
            default:
                {
                    SheetFragment sheetFragment = (SheetFragment) target;
                    Intrinsics.checkNotNullParameter(sheetFragment, "this$0");
                    // Every kind not matched above lands here.
                    sheetFragment.close();
                    return;
                }
        }
    }
}
