/*
 * Abstract factory that turns a Schema route into the BaseFragment that shows that route's page.
 */
package cn.m4399.common.controller;

import cn.m4399.common.controller.fragment.BaseFragment;

/**
 * Builds the page fragment for a route.
 */
public abstract class AbstractFragmentFactory {

    public abstract BaseFragment createFragment(Schema schema);
}
