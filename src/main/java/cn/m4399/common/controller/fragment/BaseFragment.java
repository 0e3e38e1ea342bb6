/*
 * Base for dialog fragments driven by a FragmentController. onCreate calls parseArguments, so
 * subclasses read their arguments before any view is built. onDestroy drops the controller
 * reference. The controller and the parent fragment are not set here; they are supplied through
 * the setters.
 */
package cn.m4399.common.controller.fragment;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;

import cn.m4399.common.controller.FragmentController;

public abstract class BaseFragment extends DialogFragment {

    protected View view;
    public FragmentController controller;
    protected int pageType;
    protected Bundle arguments;
    protected BaseFragment parentFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        parseArguments();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // From here on controller is null, so any code that runs after destroy must not call it.
        controller = null;
    }

    public void setController(FragmentController controller) {
        this.controller = controller;
    }

    public void setParentFragment(BaseFragment fragment) {
        this.parentFragment = fragment;
    }

    /**
     * The default back hook does nothing; subclasses override it.
     */
    public void onBack() {
    }

    // Called from onCreate.
    protected abstract void parseArguments();
}
