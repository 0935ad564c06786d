// Stand-in for TakePhoto (com.jph.takephoto, not served): a TakePhoto call held back until its
// permissions are answered.
package com.jph.takephoto.model;

import java.lang.reflect.Method;

public class InvokeParam {
    private final Object target;
    private final Method method;
    private final Object[] args;

    public InvokeParam(Object target, Method method, Object[] args) {
        this.target = target;
        this.method = method;
        this.args = args;
    }

    public Object getTarget() {
        return target;
    }

    public Method getMethod() {
        return method;
    }

    public Object[] getArgs() {
        return args;
    }
}
