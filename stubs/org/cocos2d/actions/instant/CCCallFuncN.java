// Stand-in for the obfuscated cocos2d-android engine (not rebuilt): calls a method by its name with
// the node that runs the action.
package org.cocos2d.actions.instant;

public class CCCallFuncN extends CCCallFunc {

    private CCCallFuncN(Object owner, String method) {
        super(owner, method);
    }

    public static CCCallFuncN action_2(Object owner, String method) {
        return new CCCallFuncN(owner, method);
    }

    @Override
    protected void call() throws ReflectiveOperationException {
        owner.getClass().getMethod(method, Object.class).invoke(owner, target);
    }
}
