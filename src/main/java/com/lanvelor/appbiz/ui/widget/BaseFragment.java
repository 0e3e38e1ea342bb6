/*
 * Empty subclass of AdaFragment that adds no members or behavior.
 */
package com.lanvelor.appbiz.ui.widget;

import com.lanvelor.ioc.ui.widget.AdaFragment;

public class BaseFragment extends AdaFragment {
}
