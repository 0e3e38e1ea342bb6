/*
 * Maps a schema's type to the first fragment of a flow: type 4 gives NetworkErrorFragment, types 1
 * and 3 give RequestConfigFragment, and any other type throws IllegalArgumentException.
 */
package cn.m4399.operate.controller;

import cn.m4399.common.controller.AbstractFragmentFactory;
import cn.m4399.common.controller.Schema;
import cn.m4399.common.controller.fragment.BaseFragment;
import cn.m4399.operate.controller.fragment.NetworkErrorFragment;
import cn.m4399.operate.controller.fragment.RequestConfigFragment;

public class FragmentFactory extends AbstractFragmentFactory {

    public BaseFragment createFragment(Schema schema) {
        BaseFragment fragment;
        // Type 4 is the value BaseActivity uses when there is no connection.
        if (schema.getType() == 4) {
            fragment = new NetworkErrorFragment();
        } else if (schema.getType() == 1
                || schema.getType() == 3) {
            fragment = new RequestConfigFragment();
        } else {
            throw new IllegalArgumentException("Unexpected schmea value: " + schema.getType());
        }
        return fragment;
    }
}
