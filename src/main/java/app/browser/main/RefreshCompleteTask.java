/*
 * Delayed runnable from PullRefreshHandler that tells the pull-to-refresh layout the refresh is
 * finished, which hides its header again.
 */
package app.browser.main;

class RefreshCompleteTask implements Runnable {
    final PullRefreshHandler handler;

    RefreshCompleteTask(PullRefreshHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.refreshLayout.refreshComplete();
    }
}
