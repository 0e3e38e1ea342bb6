package com.lanvelor.biz.ui.widget;

import com.lanvelor.ioc.ui.widget.AdaDialogFragment;

/**
 * Adds nothing to AdaDialogFragment; behaviour comes entirely from the parent.
 */
public class BizDialogFragment extends AdaDialogFragment {
}
