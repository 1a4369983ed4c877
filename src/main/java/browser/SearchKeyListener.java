/*
 * Loads the text of the search dialog's field in the current tab when Enter is pressed, then
 * dismisses MainActivity.searchDialog.
 */
package browser;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.garralia.minibrowser.activity.MainActivity;
import com.garralia.minibrowser.mainactivity.HelpFragments;

/**
 * Enter in the other version's search sheet loads its text in the current tab and closes it.
 */
public class SearchKeyListener implements View.OnKeyListener {
    private final EditText urlEditText;

    public SearchKeyListener(EditText urlEditText) {
        this.urlEditText = urlEditText;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // Only the key-down of Enter is consumed; other keys and the key-up return false so the
        // field still handles them.
        if (event.getAction() != KeyEvent.ACTION_DOWN || keyCode != KeyEvent.KEYCODE_ENTER) {
            return false;
        }
        // Blank text loads nothing in setWebView, yet the dialog still closes.
        HelpFragments.list.get(MainActivity.viewPager.getCurrentItem()).setWebView(urlEditText.getText().toString());
        MainActivity.searchDialog.dismiss();
        return true;
    }
}
