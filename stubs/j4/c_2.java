// Stand-in for the mobile ads SDK's executors; both run the task at once.
package j4;

import java.util.concurrent.Executor;

public class c_2 { public static final Executor a = Runnable::run, b = a; }
