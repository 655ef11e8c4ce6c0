/*
 * Lazily creates one shared SingleThreadPool on first request and returns that same instance to
 * every later caller.
 */
package app.client.main.util;

public class ThreadPoolHolder {

    private static SingleThreadPool threadProxyPool;

    private static Object lock = new Object();

    public static SingleThreadPool getThreadProxyPool() {
        // Holding lock makes the null check and creation atomic, so concurrent first calls still
        // build only one pool.
        synchronized (lock) {
            if (null == threadProxyPool) {
                threadProxyPool = new SingleThreadPool(5, 10, 3L);
            }
            return threadProxyPool;
        }
    }
}
