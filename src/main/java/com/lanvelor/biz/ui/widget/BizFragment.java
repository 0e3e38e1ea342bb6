package com.lanvelor.biz.ui.widget;

import com.lanvelor.ioc.ui.widget.AdaFragment;

/**
 * Adds nothing to AdaFragment; behaviour comes entirely from the parent.
 */
public class BizFragment extends AdaFragment {
}
