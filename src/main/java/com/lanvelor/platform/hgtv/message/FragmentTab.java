/*
 * Pairs a support-library Fragment with an int index; only getters exist, so both stay fixed after
 * construction.
 */
package com.lanvelor.platform.hgtv.message;

import android.support.v4.app.Fragment;

public class FragmentTab {
    /**
     * TAB_SUB and TAB_MAIN name indexes 0 and 1, but the constructor accepts any int.
     */
    public static int TAB_SUB = 0;
    public static int TAB_MAIN = 1;
    private Fragment fragment;
    private int index;

    public FragmentTab(int index, Fragment fragment) {
        this.index = index;
        this.fragment = fragment;
    }

    public int getIndex() {
        return index;
    }

    public Fragment getFragment() {
        return fragment;
    }

}
