package app.client.main.util;

public class ThreadPoolHolder {

    private static SingleThreadPool threadProxyPool;

    private static Object o = new Object();

    public static SingleThreadPool getThreadProxyPool() {
        synchronized (o) {
            if (null == threadProxyPool) {
                threadProxyPool = new SingleThreadPool(5, 10, 3L);
            }
            return threadProxyPool;
        }
    }
}
