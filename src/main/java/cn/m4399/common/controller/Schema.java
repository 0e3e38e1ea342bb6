/*
 * A serializable route whose getType number picks which page gets built.
 */
package cn.m4399.common.controller;

import java.io.Serializable;

/**
 * The route of a page, carried in the host activity's "schema" extra.
 */
public interface Schema extends Serializable {

    public int getType();
}
