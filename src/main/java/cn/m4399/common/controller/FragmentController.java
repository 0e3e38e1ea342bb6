/*
 * Contract a host implements so fragments can exit, open other fragments, and go back.
 */
package cn.m4399.common.controller;

import cn.m4399.common.controller.fragment.BaseFragment;

public interface FragmentController {

    public void onExit();

    public void openFragment(BaseFragment fragment, int flags);

    public void onBackPressed();
}
