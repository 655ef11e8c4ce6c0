/*
 * Runnable that passes its stored script string to the activity web view's loadUrl when run.
 */
package app.browser.main;

class LoadJsTask implements Runnable {
    final MainActivity activity;
    final String js;

    LoadJsTask(MainActivity activity, String js) {
        this.activity = activity;
        this.js = js;
    }

    @Override
    public void run() {
        activity.webView.loadUrl(js);
    }
}
