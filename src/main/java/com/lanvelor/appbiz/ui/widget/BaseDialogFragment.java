/*
 * Empty subclass of AdaDialogFragment that adds no members or behavior.
 */
package com.lanvelor.appbiz.ui.widget;

import com.lanvelor.ioc.ui.widget.AdaDialogFragment;

public class BaseDialogFragment extends AdaDialogFragment {
}
