package s1;

import com.example.dpmaker.MyApplication;

public final class l_2 {
    /** Listener for an app-open ad that nothing waits on. */
    public static final MyApplication.OnReadyListener d = () -> {
    };
}
