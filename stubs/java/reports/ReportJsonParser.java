// Stand-in for a crash reporter's JSON reader: a ValueParser reads one value, with the reporter's
// encoder beside it.
package reports;

import android.util.JsonReader;

import encoding.ReportEncoder;

import java.io.IOException;

public final class ReportJsonParser {
    public static final ReportEncoder encoder = new ReportEncoder();

    public interface ValueParser {
        Object parse(JsonReader reader) throws IOException;
    }
}
