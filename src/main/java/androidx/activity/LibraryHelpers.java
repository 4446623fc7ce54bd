/*
 * Gathers static helpers with no shared state: tables from small integer codes to fixed message
 * templates or constant names, hash mixing, a builder shortcut, a lookup of the host activity's
 * default ViewModel factory, a one-element service provider iterator, and two Compose composer
 * sequences with a fixed call order. Each result depends only on its arguments and on the objects
 * passed in.
 */
package androidx.activity;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.SkippableUpdater;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceConfigurationError;

import kotlin.jvm.internal.Intrinsics;

import lambdas.ComposableBlock;

import nodes.NodeSetter;

import providers.DefaultServiceProvider;

import services.ServiceProvider;

public final class LibraryHelpers {
    /**
     * The texts hold %s placeholders for String.format-style filling: kinds 2, 4, 5, 7, 8 and 10
     * take one argument, kind 9 takes two, and kinds 1, 3 and 6 take none.
     */
    public static String errorScopeMessage(int kind) {
        if (kind == 1) {
            return "No member resolution should be done on captured type, it used only during constraint system resolution";
        }
        if (kind == 2) {
            return "Scope for integer literal type (%s)";
        }
        if (kind == 3) {
            return "Error scope for erased receiver type";
        }
        if (kind == 4) {
            return "Scope for abbreviation %s";
        }
        if (kind == 5) {
            return "Scope for stub type %s";
        }
        if (kind == 6) {
            return "A scope for common supertype which is not a normal classifier";
        }
        if (kind == 7) {
            return "Scope for error type %s";
        }
        if (kind == 8) {
            return "Scope for unsupported type %s";
        }
        if (kind == 9) {
            return "Error scope for class %s with arguments: %s";
        }
        if (kind != 10) {
            // Codes outside 1 to 10 throw a NullPointerException, as throwing null does.
            throw null;
        }
        return "Error resolution candidate for call %s";
    }

    public static int mixListHash(List list, int seed, int multiplier) {
        // The seed is added before multiplying, so list hash 10, seed 3 and multiplier 31 give (10
        // + 3) * 31 = 403; int overflow wraps silently.
        return (list.hashCode() + seed) * multiplier;
    }

    public static ViewModelProvider.Factory activityViewModelFactory(Fragment fragment, String expression) {
        // requireActivity throws when the fragment is not attached, so this is only valid after
        // attachment.
        ViewModelProvider.Factory defaultViewModelProviderFactory = fragment.requireActivity().getDefaultViewModelProviderFactory();
        // The expression text serves only as the error message if the factory is null.
        Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, expression);
        return defaultViewModelProviderFactory;
    }

    /**
     * Mutates the caller's builder and returns its full text, so repeated calls accumulate; a null
     * value appends "null".
     */
    public static String appendAndBuild(StringBuilder builder, Integer value, char suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static Iterator serviceProviders() {
        // Yields exactly one DefaultServiceProvider; any failure while building it is rethrown as
        // ServiceConfigurationError, the error type ServiceLoader iteration also uses.
        try {
            return Arrays.asList(new ServiceProvider[]{new DefaultServiceProvider()}).iterator();
        } catch (Throwable e) {
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
    }

    /**
     * The key is remembered before the node is set at that slot.
     */
    public static void rememberAndApply(int key, Composer composer, int slot, NodeSetter block) {
        composer.updateRememberedValue(key);
        composer.apply(slot, block);
    }

    /**
     * The content is invoked before the groups first and then second are started.
     */
    public static void invokeAndStartGroups(int changed, ComposableBlock content, SkippableUpdater scope, Composer composer, int first, int second) {
        content.invoke(scope, composer, changed);
        // Both groups stay open on return; Compose requires the caller to close them with matching
        // end calls, the second one first.
        composer.startReplaceableGroup(first);
        composer.startReplaceableGroup(second);
    }

    public static String crossStatusName(int status) {
        if (status == 1) {
            return "CROSSED";
        }
        if (status == 2) {
            return "NOT_CROSSED";
        }
        if (status == 3) {
            return "COLLAPSED";
        }
        // Statuses outside 1 to 3 give the text "null".
        return "null";
    }

    public static String pathOperationName(int operation) {
        if (operation == 1) {
            return "MERGE";
        }
        if (operation == 2) {
            return "ADD";
        }
        if (operation == 3) {
            return "SUBTRACT";
        }
        if (operation == 4) {
            return "INTERSECT";
        }
        if (operation == 5) {
            return "EXCLUDE_INTERSECTIONS";
        }
        // Operations outside 1 to 5 give the text "null".
        return "null";
    }
}
