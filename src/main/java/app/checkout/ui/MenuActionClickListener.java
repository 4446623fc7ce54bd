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

/**
 * Runs one click action chosen by kind; target must be the type that case casts to.
 */
public final class MenuActionClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public MenuActionClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int kindValue = this.kind;
        Object target = this.target;
        switch (kindValue) {
            case 0:
                {
                    Dialog dialog = (AlertDialog) target;
                    int flag = CheckoutFieldsBuilder.FLAG;
                    dialog.dismiss();
                    return;
                }
            case 1:
                {
                    CustomPostComposeListFragment fragment = (CustomPostComposeListFragment) target;
                    int flag = CustomPostComposeListFragment.FLAG;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    // The "list" choice is stored in shared preferences so it survives restarts,
                    // then applied to the screen.
                    fragment.blogViewType = "list";
                    Context context = fragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                    String viewType = fragment.blogViewType;
                    Intrinsics.checkNotNullParameter(viewType, "value");
                    // Mode 0 is MODE_PRIVATE; apply writes asynchronously, so a read right after
                    // may still see the old value.
                    SharedPreferences.Editor editor = context.getSharedPreferences("CMS_SHARED_PREFERENCES", 0).edit();
                    editor.putString("blogViewType", viewType);
                    editor.apply();
                    fragment.applyViewType();
                    return;
                }
            case 2:
                {
                    ProductDetailFragment fragment = (ProductDetailFragment) target;
                    int defaultIndex = ProductDetailFragment.defaultIndex;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    fragment.openFragment(new EmailFragment());
                    return;
                }
            case 3:
                {
                    TransactionResultFragment fragment = (TransactionResultFragment) target;
                    int stateDefault = TransactionResultFragment.STATE_DEFAULT;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    fragment.openFragment(new MyOrdersFragment());
                    return;
                }
            case 4:
                {
                    AMSNewSliderMenu menu = (AMSNewSliderMenu) target;
                    int flag = AMSNewSliderMenu.FLAG;
                    Intrinsics.checkNotNullParameter(menu, "this$0");
                    SliderMenuListener sliderListener = menu.menuListener;
                    // A missing menu listener makes the tap do nothing.
                    if (sliderListener != null) {
                        sliderListener.onMenuClick();
                    }
                    return;
                }
            case 5:
                {
                    AMSWebViewTitleBar titlebar = (AMSWebViewTitleBar) target;
                    int flag = AMSWebViewTitleBar.FLAG;
                    Intrinsics.checkNotNullParameter(titlebar, "this$0");
                    // Opens the watermark link through an external view intent.
                    Intent intent = new Intent("android.intent.action.VIEW",
                            Uri.parse("https://www.appbuilder.example/?utm_source=app&utm_medium=watermark"));
                    Context context = titlebar.getContext();
                    androidx.core.content.ContextCompat.startActivity(context, intent, null);
                    return;
                }
            default:
                {
                    SheetFragment sheetFragment = (SheetFragment) target;
                    int flag = SheetFragment.FLAG;
                    Intrinsics.checkNotNullParameter(sheetFragment, "this$0");
                    sheetFragment.close();
                    return;
                }
        }
    }
}
