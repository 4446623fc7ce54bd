/*
 * Shows a bottom-sheet dialog with one of four confirmation screens (language, delete, logout or
 * exit), picked by the "bottom_sheet_screen" argument and drawn with Compose inside a ComposeView.
 * onCreateView loads the default data through ApiData and builds the confirm button's text style
 * and background brush from its theme. Only after that does it set the content, because the
 * logout, exit and language screens read those lateinit fields while composing. Each screen has a
 * Cancel button that only dismisses and a confirm button that calls the matching DismissListener
 * method before dismissing. onDismiss then tells the listener again, so a confirm reaches it
 * twice: first the action, then onDismiss.
 */
package bottomsheet

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.norvenex.android.R
import app.norvenex.android.network.ApiData
import app.norvenex.android.network.models.defaultData.DefaultData
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import listeners.DismissListener
import theme.AppFonts
import theme.gradientBrush

class DeleteBottomSheet : BottomSheetDialogFragment() {

    /**
     * Set by the caller before the sheet is shown; while it is null, both buttons still close the
     * sheet but nobody is told.
     */
    var dismissListener : DismissListener? = null
    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var defaultData: DefaultData
    /**
     * Rebuilt each time the view is created; only the themed confirm buttons (logout, exit,
     * language) use it, while the delete button keeps fixed white text.
     */
    lateinit var fontStyleButton: TextStyle
    /**
     * Holds either a gradient or a solid brush so one background call works for both kinds of
     * theme colour.
     */
    lateinit var btnBackgroundColor: Brush

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is created, which is why it is called here and not
        // in onCreateView; it applies the app's bottom-sheet dialog theme.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the fragment's view lifecycle, so the
            // composition is released when the view is destroyed and not held until the fragment
            // itself goes away.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            // Creates the shared ApiData instance on first use, so the !! on the next line cannot
            // hit null on this thread.
            if (ApiData.instance == null)
                ApiData.instance = ApiData()
            // Every theme value read below comes from this object; the later assignments depend on
            // it being set first.
            defaultData = ApiData.instance!!.getDefaultData(requireContext())

            val defaultButtonBg = ComposeColor.Black
            val defaultTextColor = ComposeColor.White

            // The text colour is defaultTextColor unless the theme gives a colour list; only the
            // first entry of a non-empty list is used.
            var fontStyleTextColor = defaultTextColor
            // Any null step in this safe-call chain skips the block and keeps the default white.
            defaultData.theme?.base_style?.button_text_color_object?.app_data?.colors?.let {
                if (it.isNotEmpty()) {
                    // Color.parseColor accepts strings such as "#FF0000" (opaque red) or
                    // "#80FF0000" and throws IllegalArgumentException for anything else, so a
                    // malformed hex value fails view creation.
                    fontStyleTextColor = ComposeColor(Color.parseColor(it[0].hex.toString()))
                }else{
                    fontStyleTextColor = defaultTextColor
                }
            }
            // The size, weight and font family are fixed; only the colour comes from the theme.
            fontStyleButton = TextStyle(
                color = fontStyleTextColor,
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = AppFonts.buttonFontFamily,
            )

            // Null when the theme has no button_color_object app data; otherwise colorSpec's
            // result is later handed to gradientBrush.
            val gradientBg =
                defaultData.theme?.base_style?.button_color_object?.app_data?.let { androidx.activity.AppGlobals.colorSpec(it) }
            // A plain hex string parsed the same way as the text colour, with the same exception
            // on a bad value.
            val solidBg =
                defaultData.theme?.base_style?.button_color?.let { ComposeColor(Color.parseColor(it)) }

            // Picks in priority order: a gradient spec wins over a solid colour, and black is used
            // only when neither exists. For example, with both a gradient spec and "#3366FF"
            // present, the button gets the gradient.
            btnBackgroundColor = when {
                gradientBg != null -> gradientBrush(gradientBg)
                solidBg != null -> SolidColor(solidBg)
                else -> SolidColor(defaultButtonBg)
            }

            // Called last so renderContent sees fontStyleButton and btnBackgroundColor already
            // assigned.
            setContent { renderContent() }
        }
    }

    /** The screen the "bottom_sheet_screen" argument names. */
    @Composable
    fun renderContent() {
        // Falls back to "" when there are no arguments or no such key, so the when below matches
        // nothing and the sheet shows no content.
        val actionTag =
            arguments?.getString("bottom_sheet_screen") ?: ""
        // Only these four exact, case-sensitive tags draw anything; any other value leaves the
        // sheet empty.
        when (actionTag) {
            "language" -> LanguageDialogContent()
            "delete" -> DeleteAccountContent()
            "logout" -> LogoutDialogContent()
            "exit" -> ExitDialogContent()
        }
    }

    /**
     * The delete confirmation: same layout as the other screens, but its confirm button ignores
     * the theme brush and style.
     */
    @Composable
    fun DeleteAccountContent() {

        // Each screen uses this layout: a white column with 10dp rounded top corners, a title, a
        // grey message and a row of two buttons.
        Column(
            modifier = Modifier
                .background(
                    colorResource(id = R.color.white),
                    shape = RoundedCornerShape(
                        topStart = 10.dp,
                        topEnd = 10.dp,
                        bottomStart = 0.dp,
                        bottomEnd = 0.dp
                    )
                )
        ) {
            Text(
                text = getString(R.string.delete_account_title),
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp, top = 30.dp, bottom = 0.dp),
                color = colorResource(id = R.color.black_three),
                fontSize = 20.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = AppFonts.dialogFontFamily
            )
            Text(
                text = getString(R.string._deletemessage),
                modifier = Modifier
                    .padding(start = 16.dp, top = 6.dp, bottom = 0.dp, end = 16.dp),
                color = colorResource(id = R.color.warm_grey_two),
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = AppFonts.dialogFontFamily
            )
            // The 44dp bottom padding keeps the buttons clear of the sheet's lower edge.
            Row(
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp, top = 20.dp, bottom = 44.dp)
            ) {
                // Both buttons take weight(1f), so they split the row's width evenly; the 4.85dp
                // inner padding on each side leaves a gap of about 9.7dp. The border is drawn
                // before the clip and the click, so the ripple stays inside the rounded shape.
                Row(
                    modifier = Modifier
                        .padding(start = 0.dp, top = 0.dp, end = 4.85.dp, bottom = 0.dp)
                        .border(BorderStroke(1.dp, colorResource(R.color.grey_1)), RoundedCornerShape(6.dp))
                        .clip(RoundedCornerShape(6.dp))
                        .weight(1f)
                        .clickable {
                            // Cancel only closes the sheet; the listener hears of it through
                            // onDismiss alone.
                            dismiss()
                        }
                ) {
                    Text(
                        text = getString(R.string.cancel),
                        modifier = Modifier
                            .padding(horizontal = 0.dp, vertical = 11.3.dp)
                            .fillMaxWidth(),
                        textAlign = TextAlign.Center,
                        color = colorResource(R.color.greyish),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = AppFonts.dialogFontFamily,
                    )
                }
                // A fixed red (RGB 255, 77, 95) with white text marks the delete action,
                // regardless of the theme.
                Row(
                    modifier = Modifier
                        .padding(start = 4.85.dp, top = 0.dp, end = 0.dp, bottom = 0.dp)
                        .weight(1f)
                        .clip(RoundedCornerShape(6.dp))
                        .background(ComposeColor(255, 77, 95), RoundedCornerShape(6.dp))
                        .clickable {
                            // Calls onConfirm on the listener, then dismisses.
                            DeleteSheetAction()
                        }
                ) {
                    Text(
                        text = getString(R.string.delete),
                        modifier = Modifier
                            .padding(horizontal = 0.dp, vertical = 11.3.dp)
                            .fillMaxWidth(),
                        textAlign = TextAlign.Center,
                        color = ComposeColor.White,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = AppFonts.dialogFontFamily,
                    )
                }
            }
        }
    }

    /**
     * The logout confirmation; its OK button is styled from the theme fields set in onCreateView.
     */
    @Composable
    fun LogoutDialogContent() {

        Column(
            modifier = Modifier
                .background(
                    colorResource(id = R.color.white),
                    shape = RoundedCornerShape(
                        topStart = 10.dp,
                        topEnd = 10.dp,
                        bottomStart = 0.dp,
                        bottomEnd = 0.dp
                    )
                )
        ) {
            Text(
                text = getString(R.string.logout_title),
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp, top = 30.dp, bottom = 0.dp),
                color = colorResource(id = R.color.black_three),
                fontSize = 20.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = AppFonts.dialogFontFamily
            )
            Text(
                text = getString(R.string.want_to_logout),
                modifier = Modifier
                    .padding(
                        start = 16.dp,
                        top = 6.dp,
                        bottom = 0.dp,
                        end = 16.dp
                    ),
                color = colorResource(id = R.color.warm_grey_two),
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = AppFonts.dialogFontFamily
            )
            // The button row is the same as on the other screens: cancel on the left, confirm on
            // the right.
            Row(
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp, top = 20.dp, bottom = 44.dp),
            ) {
                Row(
                    modifier = Modifier
                        .padding(start = 0.dp, top = 0.dp, end = 4.85.dp, bottom = 0.dp)
                        .border(BorderStroke(1.dp, colorResource(R.color.grey_1)), RoundedCornerShape(6.dp))
                        .clip(RoundedCornerShape(6.dp))
                        .weight(1f)
                        .clickable {
                            dismiss()
                        }
                ) {
                    Text(
                        text = getString(R.string.cancel),
                        modifier = Modifier
                            .padding(horizontal = 0.dp, vertical = 11.3.dp)
                            .fillMaxWidth(),
                        textAlign = TextAlign.Center,
                        color = colorResource(R.color.greyish),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = AppFonts.dialogFontFamily
                    )
                }
                // btnBackgroundColor is read during composition, so it must be assigned before
                // setContent runs.
                Box(
                    modifier = Modifier
                        .padding(start = 4.85.dp, top = 0.dp, end = 0.dp, bottom = 0.dp)
                        .weight(1f)
                        .clip(RoundedCornerShape(6.dp))
                        .background(btnBackgroundColor, RoundedCornerShape(6.dp))
                        .clickable {
                            // Calls the listener's logout method instead of onConfirm, then
                            // dismisses.
                            LogoutSheetAction()
                        }
                ) {
                    Text(
                        text = getString(R.string.ok),
                        modifier = Modifier
                            .padding(horizontal = 0.dp, vertical = 11.3.dp)
                            .fillMaxWidth(),
                        textAlign = TextAlign.Center,
                        style = fontStyleButton
                    )
                }

            }
        }
    }

    /**
     * The exit confirmation; unlike the other confirms, accepting it also finishes the host
     * activity.
     */
    @Composable
    fun ExitDialogContent() {

        Column(
            modifier = Modifier
                .background(
                    colorResource(id = R.color.white),
                    shape = RoundedCornerShape(
                        topStart = 10.dp,
                        topEnd = 10.dp,
                        bottomStart = 0.dp,
                        bottomEnd = 0.dp
                    )
                )
        ) {
            Text(
                text = getString(R.string.exit_dialog),
                modifier = Modifier.padding(start = 16.dp, top = 30.dp, bottom = 0.dp, end = 16.dp),
                color = colorResource(id = R.color.black_three),
                fontSize = 20.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = AppFonts.dialogFontFamily,
            )
            Text(
                text = getString(R.string.exit_msg),
                modifier = Modifier
                    .padding(start = 16.dp, top = 6.dp, end = 16.dp, bottom = 0.dp),
                color = colorResource(id = R.color.warm_grey_two),
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = AppFonts.dialogFontFamily
            )
            Row(
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp, top = 20.dp, bottom = 44.dp),
            ) {
                Row(
                    modifier = Modifier
                        .padding(start = 0.dp, top = 0.dp, end = 4.85.dp, bottom = 0.dp)
                        .border(BorderStroke(1.dp, colorResource(R.color.grey_1)), RoundedCornerShape(6.dp))
                        .clip(RoundedCornerShape(6.dp))
                        .weight(1f)
                        .clickable {
                            dismiss()
                        }
                ) {
                    Text(
                        text = getString(R.string.cancel),
                        modifier = Modifier
                            .padding(horizontal = 0.dp, vertical = 11.3.dp)
                            .fillMaxWidth(),
                        textAlign = TextAlign.Center,
                        color = colorResource(R.color.greyish),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = AppFonts.dialogFontFamily
                    )
                }

                Box(
                    modifier = Modifier
                        .padding(start = 4.85.dp, top = 0.dp, end = 0.dp, bottom = 0.dp)
                        .weight(1f)
                        .clip(RoundedCornerShape(6.dp))
                        .background(btnBackgroundColor, RoundedCornerShape(6.dp))
                        .clickable {
                            // Calls the listener, dismisses, then finishes the activity, in that
                            // order.
                            ExitSheetAction()
                        }
                ) {
                    Text(
                        text = getString(R.string.exit_okay),
                        modifier = Modifier
                            .padding(horizontal = 0.dp, vertical = 11.3.dp)
                            .fillMaxWidth(),
                        textAlign = TextAlign.Center,
                        style = fontStyleButton,
                    )
                }


            }
        }
    }

    /**
     * The language-change confirmation; its confirm button says continue and calls onConfirm like
     * delete does.
     */
    @Composable
    fun LanguageDialogContent() {

        Column(
            modifier = Modifier
                .background(
                    colorResource(id = R.color.white),
                    shape = RoundedCornerShape(
                        topStart = 10.dp,
                        topEnd = 10.dp,
                        bottomStart = 0.dp,
                        bottomEnd = 0.dp
                    )
                )
        ) {
            Text(
                text = getString(R.string.confirm_change),
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp, top = 30.dp, bottom = 0.dp),
                color = colorResource(id = R.color.black_three),
                fontSize = 20.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = AppFonts.dialogFontFamily
            )
            Text(
                text = getString(R.string.language_dialog_desc),
                modifier = Modifier
                    .padding(
                        start = 16.dp,
                        top = 6.dp,
                        end = 16.dp,
                        bottom = 0.dp,
                    ),
                color = colorResource(id = R.color.warm_grey_two),
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = AppFonts.dialogFontFamily
            )
            Row(
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp, top = 20.dp, bottom = 44.dp),
            ) {
                Row(
                    modifier = Modifier
                        .padding(start = 0.dp, top = 0.dp, end = 4.85.dp, bottom = 0.dp)
                        .border(BorderStroke(1.dp, colorResource(R.color.grey_1)), RoundedCornerShape(6.dp))
                        .clip(RoundedCornerShape(6.dp))
                        .weight(1f)
                        .clickable {
                            dismiss()
                        }
                ) {
                    Text(
                        text = getString(R.string.cancel),
                        modifier = Modifier
                            .padding(horizontal = 0.dp, vertical = 11.3.dp)
                            .fillMaxWidth(),
                        textAlign = TextAlign.Center,
                        color = colorResource(R.color.greyish),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = AppFonts.dialogFontFamily,
                    )
                }

                Box(
                    modifier = Modifier
                        .padding(start = 4.85.dp, top = 0.dp, end = 0.dp, bottom = 0.dp)
                        .weight(1f)
                        .clip(RoundedCornerShape(6.dp))
                        .background(btnBackgroundColor, RoundedCornerShape(6.dp))
                        .clickable {
                            // Calls onConfirm on the listener, then dismisses.
                            LanguageSheetAction()
                        }
                ) {
                    Text(
                        text = getString(R.string.continue_),
                        modifier = Modifier
                            .padding(horizontal = 0.dp, vertical = 11.3.dp)
                            .fillMaxWidth(),
                        textAlign = TextAlign.Center,
                        style = fontStyleButton
                    )
                }
            }
        }
    }

    /**
     * Runs on every close: cancel, confirm, back press or a tap outside the sheet.
     */
    override fun onDismiss(dialog: DialogInterface) {
        // The listener is told before the framework handles the dismissal, so it is called while
        // the fragment is still attached.
        dismissListener?.onDismiss()
        super.onDismiss(dialog)
    }

    /** The confirm buttons: each tells the listener, then closes the sheet. */
    fun DeleteSheetAction() = confirm { it.onConfirm() }

    /**
     * Only logout maps to a separate listener method; delete, language and exit all call
     * onConfirm.
     */
    fun LogoutSheetAction() = confirm { it.logout() }

    fun LanguageSheetAction() = confirm { it.onConfirm() }

    /** Exit also closes the screen the sheet was opened on (the app, from the home screen). */
    fun ExitSheetAction() {
        // The listener is called and the sheet dismissed before the activity is finished, so the
        // listener still runs against a live activity.
        confirm { it.onConfirm() }
        // activity is null once the fragment is detached; the call is then skipped and only the
        // sheet closes.
        activity?.finish()
    }

    /**
     * Every confirm button goes through here, which keeps the order fixed: first the listener
     * action, then the dismissal that leads to onDismiss.
     */
    private fun confirm(tell: (DismissListener) -> Unit) {
        // With no listener set, the action is skipped and only the dismissal happens.
        dismissListener?.let(tell)
        dismiss()
    }
}
