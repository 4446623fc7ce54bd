// Adapter for a compiled material tabs name: b_2 is a one-method tab callback (a tab reselected),
// which the public TabLayout API has no single-method form of.
package com.google.android.material.tabs;

public final class d_2 {
    public interface b_2 {
        void c(TabLayout.Tab tab);
    }
}
