/*
 * Ties one category tab button to one page. When the button becomes checked, the fragment's
 * ViewPager moves to that page with animation, and a scroll of the tab strip is queued so the
 * button comes into view.
 */
package com.lanvelor.platform.hgtv.fragment;

import android.widget.CompoundButton;
import android.widget.RadioButton;

class CategoryTabCheckListener implements CompoundButton.OnCheckedChangeListener {
    final CategoryFragment categoryFragment;
    final int position;
    final RadioButton tabButton;

    CategoryTabCheckListener(CategoryFragment fragment, int position, RadioButton tabButton) {
        this.categoryFragment = fragment;
        this.position = position;
        this.tabButton = tabButton;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecking is ignored, so only the button that has just been checked moves the pager.
        if (isChecked) {
            categoryFragment.viewPager.setCurrentItem(position, true);
            // The scroll is posted rather than run at once, so it runs on a later pass of the
            // button's message queue.
            tabButton.post(new CategoryTabScrollRunnable(this));
        }
    }
}
