/*
 * An immutable Schema that holds only the route type number given to its constructor, and
 * serialVersionUID fixes its serialized form.
 */
package cn.m4399.operate.controller;

import cn.m4399.common.controller.Schema;

/**
 * Route of the login host: 1 login, 3 register, 4 the offline page.
 */
public class OpeSchema implements Schema {
    private static final long serialVersionUID = 1L;

    private final int type;

    public OpeSchema(int type) {
        this.type = type;
    }

    @Override
    public int getType() {
        return type;
    }
}
