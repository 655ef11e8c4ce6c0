package app.browser.main;

import android.view.View;

class WelcomeClickListener implements View.OnClickListener {
    final MainActivity activity;
    final boolean hasAgreedLaw;

    WelcomeClickListener(MainActivity activity, boolean hasAgreedLaw) {
        this.activity = activity;
        this.hasAgreedLaw = hasAgreedLaw;
    }

    @Override
    public void onClick(View v) {
        if (!AppConfig.replaceflag_IS_SHOW_REGLAWS || hasAgreedLaw) {
            activity.lawsLayout.setVisibility(View.GONE);
            activity.jump();
        }
    }
}
