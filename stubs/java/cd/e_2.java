// Stands in for the compiled name `cd.e_2` the app calls: C = the view model's viewModelScope
// (androidx.lifecycle.ViewModelKt).
package cd;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.CoroutineScope;

public final class e_2 {
    private e_2() {}

    public static CoroutineScope C(ViewModel viewModel) {
        return ViewModelKt.getViewModelScope(viewModel);
    }
}
