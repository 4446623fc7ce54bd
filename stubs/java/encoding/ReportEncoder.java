// Stand-in for a crash reporter's report encoder; only its instance is named.
package encoding;

public final class ReportEncoder {}
