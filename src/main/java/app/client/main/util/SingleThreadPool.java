/*
 * Runs submitted tasks one at a time on a single background thread. The executor is created on the
 * first execute and created again whenever the previous one has been shut down.
 */
package app.client.main.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SingleThreadPool {
    private ExecutorService threadPoolExecutor;

    public SingleThreadPool(int corePoolSize, int maximumPoolSize, long keepAliveTime) {
    }

    public void execute(Runnable r) {
        // A null task is dropped without error.
        if (r == null) {
            return;
        } else {
            if (threadPoolExecutor == null || threadPoolExecutor.isShutdown()) {
                threadPoolExecutor = Executors.newSingleThreadExecutor();
            }
            threadPoolExecutor.execute(r);
        }
    }
}
