/*
 * Key listener on the search field that loads the field's current text as a URL on Enter key-down.
 * Returning false leaves the event unconsumed, so the field still handles Enter and key-up itself.
 */
package app.browser.main;

import android.view.KeyEvent;
import android.view.View;

class EnterKeyUrlListener implements View.OnKeyListener {
    final MainActivity activity;

    EnterKeyUrlListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_ENTER) && event.getAction() == KeyEvent.ACTION_DOWN) {
            String url = activity.searchText.getText().toString();
            activity.loadUrl(url);
        }
        return false;
    }
}
