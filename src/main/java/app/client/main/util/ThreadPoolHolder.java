package app.client.main.util;

public class ThreadPoolHolder {

    private static ThreadProxyPool threadProxyPool;

    private static Object o = new Object();

    public static ThreadProxyPool getThreadProxyPool() {
        synchronized (o) {
            if (null == threadProxyPool) {
                threadProxyPool = new ThreadProxyPool(5, 10, 3L);
            }
            return threadProxyPool;
        }
    }
}
