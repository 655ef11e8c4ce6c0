package app.browser.main;

import android.view.View;

class HideProgressClickListener implements View.OnClickListener {
    final MainActivity activity;

    HideProgressClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.websiteFrame.setVisibility(View.GONE);
    }
}
