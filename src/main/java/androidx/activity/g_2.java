/*
 * Wraps a ComponentActivity in a Function0 whose invoke calls reportFullyDrawn on it and returns
 * null.
 */
package androidx.activity;

public final class g_2 implements kotlin.jvm.functions.Function0 {
    public final ComponentActivity a;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        this.a.reportFullyDrawn();
        return null;
    }

    public g_2(ComponentActivity componentActivity) {
        this.a = componentActivity;
    }
}
