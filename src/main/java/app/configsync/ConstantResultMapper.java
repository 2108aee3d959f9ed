/*
 * Maps every Boolean to the one ConstantResult given at construction.
 */
package app.configsync;

import app.state.ConstantResult;

public final class ConstantResultMapper implements io.reactivex.rxjava3.functions.Function {
    
    public final ConstantResult result;

    public ConstantResultMapper(ConstantResult result) {
        this.result = result;
    }

    @Override 
    public Object apply(Object obj) {
        ((Boolean) obj).booleanValue();
        return this.result;
    }
}
