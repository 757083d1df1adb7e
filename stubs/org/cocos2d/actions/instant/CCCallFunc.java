// Stand-in for the obfuscated cocos2d-android engine (not rebuilt): calls a method by its name.
package org.cocos2d.actions.instant;

import org.cocos2d.actions.base.CCAction;

public class CCCallFunc extends CCAction {

    protected final Object owner;
    protected final String method;

    protected CCCallFunc(Object owner, String method) {
        this.owner = owner;
        this.method = method;
    }

    public static CCCallFunc action(Object owner, String method) {
        return new CCCallFunc(owner, method);
    }

    @Override
    public boolean step(float dt) {
        try {
            call();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return true;
    }

    protected void call() throws ReflectiveOperationException {
        owner.getClass().getMethod(method).invoke(owner);
    }
}
