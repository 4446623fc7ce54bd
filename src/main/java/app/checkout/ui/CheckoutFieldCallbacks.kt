package app.checkout.ui

import app.norvenex.android.network.models.checkoutFields.CustomCheckoutField
import app.norvenex.android.network.models.checkoutFields.MultipleOptionData

/** Stores the option picked in a radio field as the field's input. */
class RadioInputCallback(private val field: CustomCheckoutField) : (String) -> Unit {
    override fun invoke(option: String) {
        // A new pick overwrites the one before.
        field.userInput = option
    }
}

/** Stores a check field's state ("true" or "false") as the field's input. */
class SwitchInputCallback(private val field: CustomCheckoutField) : (String) -> Unit {
    override fun invoke(checked: String) {
        // The state is stored as the text "true" or "false".
        field.userInput = checked
    }
}

/** Shows the options picked in a multiple choice field and stores them as its input. */
class OptionSelectionCallback(private val onPicked: (String) -> Unit) : (String) -> Unit {
    /**
     * The joined option names are passed on unchanged.
     */
    override fun invoke(options: String) = onPicked(options)
}

/** An option's name, as the picked options are listed. */
object OptionNameMapper : (MultipleOptionData) -> CharSequence {
    /**
     * Used when the picked options are joined into one text.
     */
    override fun invoke(option: MultipleOptionData): CharSequence = option.name
}
