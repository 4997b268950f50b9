package androidx.activity;

public final class g_2 implements u8.a_2 {
    public final ComponentActivity a;

    /**
     * Reports the activity as fully drawn and always returns null.
     */
    @Override // u8.a_2
    public final Object a() {
        this.a.reportFullyDrawn();
        return null;
    }

    public g_2(ComponentActivity componentActivity) {
        this.a = componentActivity;
    }
}
