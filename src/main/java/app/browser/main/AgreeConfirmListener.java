/*
 * On accepting the terms, hides the terms layout, saves a config entry through ConfigStore, then
 * calls jump and requests permissions, in that order.
 */
package app.browser.main;

import android.view.View;

import app.client.main.util.ConfigStore;

class AgreeConfirmListener implements View.OnClickListener {
    final MainActivity activity;

    AgreeConfirmListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.lawsLayout.setVisibility(View.GONE);
        ConfigStore.SetConfig(activity, StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        activity.jump();
        activity.givePermissionEx();
    }
}
