/*
 * Closes the dialog handed to the constructor on any click of the view it is attached to,
 * whichever button that is.
 */
package browser;

import android.app.Dialog;
import android.view.View;

/**
 * "Maybe later" (0) and "cancel" (1) of the other version's rating dialog: both close it.
 */
public class DialogDismissListener implements View.OnClickListener {
    private final Dialog dialog;

    public DialogDismissListener(Dialog dialog, int button) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
