/*
 * A dialog list handler that maps the chosen item's index to an action: item 0 calls takePhoto,
 * item 1 calls openFileChooseProcess, and any other index calls openFilesChooseProcess.
 */
package app.browser.main;

import android.content.DialogInterface;

class ImageChooserListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    ImageChooserListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            activity.takePhoto();
        } else if (which == 1) {
            activity.openFileChooseProcess();
        } else {
            activity.openFilesChooseProcess();
        }
    }
}
