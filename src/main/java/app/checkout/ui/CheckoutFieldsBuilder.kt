/*
 * Turns the store's checkout field definitions into Android widgets appended to a container, and
 * wires each widget so the shopper's entry is written to the field's userInput. Fields that are
 * disabled, and default fields, are skipped. The field's type picks the widget, and any unknown
 * type gets a free text field. Multiple-choice fields open a dialog built by pickOptions:
 * MultipleOptionItemBinder binds one row per option, and OK passes the picks through
 * OptionSelectionCallback and TextSetter to the field.
 */
package app.checkout.ui

import android.app.AlertDialog
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import app.norvenex.android.R
import app.norvenex.android.network.models.checkoutFields.CustomCheckoutField
import app.norvenex.android.network.models.checkoutFields.MultipleOptionData
import com.google.android.material.textfield.TextInputEditText

/**
 * Builds the widgets of the store's own checkout fields (the enabled ones that are not address
 * fields): a list to pick from ("select"), radio buttons ("radio"), a check box ("checkbox"), a
 * list of check boxes in a dialog ("multiselect", "checkboxgroup") or a text field (with the
 * field's options as suggestions). What the shopper enters goes to the field's userInput.
 */
object CheckoutFieldsBuilder {
    /**
     * build only appends and never clears, so calling it twice on one container shows every field
     * twice; CheckoutFragment removes all views before each call.
     */
    fun build(container: LinearLayout, fields: List<CustomCheckoutField>) {
        val context = container.context
        for (field in fields.filter { it.enabled && !it.isDefaultField() }) {
            // The label falls back to the field name and then to an empty string, so a field with
            // neither gets an unlabelled widget.
            val label = field.label ?: field.field_name ?: ""
            // A field with no options gets an empty list, so the adapters below are always given a
            // list rather than null.
            val options = field.options.orEmpty()
            when (field.type) {
                "select" -> container.addView(AutoCompleteTextView(context).apply {
                    hint = label
                    contentDescription = field.field_name
                    setAdapter(ArrayAdapter(context, android.R.layout.simple_list_item_1, options))
                    // Select fields always get the touch listener, whereas the free text branch
                    // adds it only when there are options.
                    setOnTouchListener(AutoCompleteTouchListener(this))
                    // A select field's input is stored only when a suggestion is picked; no text
                    // watcher is attached here, so typed text alone is not saved.
                    onItemClickListener = SuggestionClickListener(CheckoutFieldInputHandler.create(field))
                })
                "radio" -> {
                    container.addView(TextView(context).apply { text = label })
                    // Buttons are added in the order of options, so a button's position in the
                    // group matches its option's index.
                    container.addView(RadioGroup(context).apply {
                        for (option in options) addView(RadioButton(context).apply { text = option })
                        setOnCheckedChangeListener(RadioSelectionListener(options, RadioInputCallback(field)))
                    })
                }
                "checkbox" -> container.addView(CheckBox(context).apply {
                    text = label
                    contentDescription = field.field_name
                    setOnCheckedChangeListener(SwitchCheckedListener(SwitchInputCallback(field)))
                })
                "multiselect", "checkboxgroup" -> container.addView(TextInputEditText(context).apply {
                    hint = label
                    contentDescription = field.field_name
                    // The field is not focusable, so a tap does not raise the keyboard but runs
                    // the click listener that opens the option dialog.
                    isFocusable = false
                    // The option wrappers are created once per field and shared by every opening
                    // of the dialog, so any state the dialog leaves on them carries over to the
                    // next opening.
                    val picks = ArrayList(options.map { MultipleOptionData(it) })
                    setOnClickListener { pickOptions(this, picks, CheckoutFieldInputSetter(field)) }
                })
                else -> container.addView(AutoCompleteTextView(context).apply {
                    hint = label
                    contentDescription = field.field_name
                    setAdapter(ArrayAdapter(context, android.R.layout.simple_list_item_1, options))
                    // With no options there are no suggestions to show, so no touch listener is
                    // set.
                    if (options.isNotEmpty()) setOnTouchListener(AutoCompleteTouchListener(this))
                    onItemClickListener = SuggestionClickListener(CheckoutFieldInputHandler.create(field))
                    // Free text is stored on every change, and a picked suggestion is also stored
                    // through the item click listener above.
                    addTextChangedListener(object : TextWatcher {
                        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                        // Each change writes the whole current text, so userInput always holds the
                        // latest entry.
                        override fun afterTextChanged(s: Editable?) = CheckoutFieldInputSetter(field)(s.toString())
                    })
                })
            }
        }
    }

    /** A dialog of the options as check boxes; OK shows the ones picked in [view] and stores them. */
    private fun pickOptions(view: TextInputEditText, options: ArrayList<MultipleOptionData>, onPicked: (String) -> Unit) {
        val context = view.context
        // The option rows, OK and Cancel all sit in one vertical layout that forms the dialog's
        // entire view, so the dialog itself has no built-in buttons.
        val list = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val binder = MultipleOptionItemBinder(options)
        options.forEachIndexed { position, option ->
            val row = LayoutInflater.from(context).inflate(R.layout.item_option_check, list, false)
            // Each row is bound with its position and the full shared list, so the binder works on
            // the same option objects that OK later reads.
            binder(position, option, options, row)
            list.addView(row)
        }
        val ok = Button(context).apply { text = context.getString(android.R.string.ok) }
        list.addView(ok)
        val cancel = Button(context).apply { text = context.getString(R.string.cancel) }
        list.addView(cancel)
        // show() runs before the buttons get their listeners, because both listeners are given the
        // dialog object that show() returns.
        val dialog = AlertDialog.Builder(context).setView(list).show()
        // Cancel passes the dialog to MenuActionClickListener kind 0; only OK reaches the callback
        // that stores the picks.
        cancel.setOnClickListener(MenuActionClickListener(dialog, 0))
        ok.setOnClickListener(SelectedOptionsConfirmListener(options, OptionSelectionCallback(TextSetter(view, onPicked)), dialog))
    }
}
