/*
 * Closes the dialog whose button was clicked; the activity given to the constructor is not kept.
 */
package com.fenneza.abstractwallpaper;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener{
    DismissDialogListener(StartingActivity activity){
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
