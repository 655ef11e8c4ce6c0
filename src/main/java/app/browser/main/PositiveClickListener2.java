package app.browser.main;

import android.Manifest;
import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

class PositiveClickListener2 implements DialogInterface.OnClickListener {
    final MainActivity activity;

    PositiveClickListener2(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
    }
}
