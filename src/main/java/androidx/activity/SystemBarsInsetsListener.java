/*
 * Implements four callbacks on one class: it parses a JSON object into a BuildIdMapping, reports
 * the app's minimum SDK version as text, turns on automatic tracking when a feature gate answers
 * yes, and applies system bar insets to a view. Static helpers cover hash mixing, string joining,
 * a parameter check, a null check and network type names. No fields are kept; the insets callback
 * writes the top inset to ScreenState.topInset for other code to read.
 */
package androidx.activity;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.JsonReader;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.tabs.TabLayout;

import display.ScreenState;

import features.FeatureGate;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

import model.BuildIdMapping;

import reports.ReportJsonParser;

import safety.CrashGuard;

import tracking.AutoTracker;

import versioning.VersionComponent;

public final class SystemBarsInsetsListener implements OnApplyWindowInsetsListener, FeatureGate.Callback, VersionComponent.Extractor, ReportJsonParser.ValueParser {
    public static int mixHash(long value, int seed, int multiplier) {
        // Example: value 5, seed 1 and multiplier 31 give (5 + 1) * 31 = 186, since
        // Long.hashCode(5) is 5.
        return (Long.hashCode(value) + seed) * multiplier;
    }

    public static String formatPair(String prefix, int first, String separator, int second) {
        return new StringBuilder(prefix).append(first).append(separator).append(second).toString();
    }

    // Throws a null-parameter exception when the flag is zero.
    public static void checkParameterFlag(int flag, String name) {
        if (flag == 0) {
            Intrinsics.checkNotNullParameter(null, name);
        }
    }

    public static void requireNull(Object value) {
        // Only null passes; any other value throws ClassCastException.
        if (value != null) {
            throw new ClassCastException();
        }
    }

    public static String networkTypeName(int type) {
        if (type == 1) {
            return "NOT_REQUIRED";
        }
        if (type == 2) {
            return "CONNECTED";
        }
        if (type == 3) {
            return "UNMETERED";
        }
        if (type == 4) {
            return "NOT_ROAMING";
        }
        if (type == 5) {
            return "METERED";
        }
        if (type == 6) {
            return "TEMPORARILY_UNMETERED";
        }
        // Codes outside 1 to 6 give the text "null".
        return "null";
    }

    @Override
    public Object parse(JsonReader reader) throws IOException {
        // Expects the reader at the start of an object; all three known fields are read as
        // strings, in any order.
        reader.beginObject();
        String arch = null;
        String libraryName = null;
        String buildId = null;
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "libraryName":
                    libraryName = reader.nextString();
                    if (libraryName == null) {
                        throw new NullPointerException("Null libraryName");
                    }
                    continue;
                case "arch":
                    arch = reader.nextString();
                    if (arch == null) {
                        throw new NullPointerException("Null arch");
                    }
                    continue;
                case "buildId":
                    buildId = reader.nextString();
                    if (buildId == null) {
                        throw new NullPointerException("Null buildId");
                    }
                    continue;
                default:
                    // Unknown names are skipped with their values, so extra fields do not break
                    // parsing.
                    reader.skipValue();
                    continue;
            }
        }
        reader.endObject();
        String missing;
        // Collects the absent names in order arch, libraryName, buildId; for example, missing arch
        // and buildId give " arch buildId" and the message "Missing required properties: arch
        // buildId".
        if (arch == null) {
            missing = " arch";
        } else {
            missing = "";
        }
        if (libraryName == null) {
            missing = missing.concat(" libraryName");
        }
        if (buildId == null) {
            missing = androidx.activity.result.Strings.concat(missing, " buildId");
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(missing));
        }
        return new BuildIdMapping(arch, libraryName, buildId);
    }

    @Override
    public String extract(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        // A null ApplicationInfo yields an empty string instead of a version number.
        return applicationInfo != null ? String.valueOf(applicationInfo.minSdkVersion) : "";
    }

    /**
     * Reselecting a tab does nothing.
     */
    public void onTabReselected(TabLayout.Tab tab) {}

    @Override
    public void onResult(boolean enabled) {
        if (enabled) {
            // Starting is skipped when CrashGuard reports AutoTracker as crashing; the enabled
            // flag is set before start, and any throwable from either goes to CrashGuard instead
            // of propagating.
            if (!CrashGuard.isCrashing(AutoTracker.class)) {
                try {
                    AutoTracker.enabled.set(true);
                    AutoTracker.start();
                } catch (Throwable e) {
                    CrashGuard.handleThrowable(AutoTracker.class, e);
                }
            }
        }
    }

    // Pads the view for the system bars, except at the top, whose inset is stored instead.
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        Intrinsics.checkNotNullParameter(view, "view");
        Insets systemBars = windowInsets.getInsets(7);
        Intrinsics.checkNotNullExpressionValue(systemBars, "windowInsets.getInsets(W\u2026Compat.Type.systemBars())");
        // This replaces all four padding values, so any top padding set earlier on the view is
        // cleared.
        view.setPadding(systemBars.left, 0, systemBars.right, systemBars.bottom);
        ScreenState.topInset = systemBars.top;
        // Returning CONSUMED stops these insets from being passed on to the view's children.
        return WindowInsetsCompat.CONSUMED;
    }
}
