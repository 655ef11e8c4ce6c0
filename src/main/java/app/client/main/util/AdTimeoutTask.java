/*
 * Runnable for an ad loader: when run, it calls the loader's jump only while the loader's
 * adFinished flag is still false.
 */
package app.client.main.util;

class AdTimeoutTask implements Runnable {
    final AdLoader adLoader;

    AdTimeoutTask(AdLoader adLoader) {
        this.adLoader = adLoader;
    }

    @Override
    public void run() {
        if (!adLoader.adFinished) {
            adLoader.jump();
        }
    }
}
