/*
 * Passes null to DismissDialogListener; the activity argument is not kept.
 */
package com.fenneza.abstractwallpaper;

/**
 * The offline dialog's button only dismisses it, as on the start screen.
 */
class ConnectionDialogListener extends DismissDialogListener {
    ConnectionDialogListener(MainActivity activity) {
        super(null);
    }
}
