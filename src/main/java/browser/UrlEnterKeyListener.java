/*
 * Loads the search field's text in the current tab when Enter is pressed and takes focus off the
 * field.
 */
package browser;

import android.view.KeyEvent;
import android.view.View;

import com.garralia.minibrowser.activity.MainActivity;
import com.garralia.minibrowser.mainactivity.HelpFragments;

/**
 * Enter in the other version's search field loads its text in the current tab.
 */
public class UrlEnterKeyListener implements View.OnKeyListener {
    public UrlEnterKeyListener(MainActivity owner) {
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // Key-up and other keys return false and are left to the field.
        if (event.getAction() != KeyEvent.ACTION_DOWN || keyCode != KeyEvent.KEYCODE_ENTER) {
            return false;
        }
        // Empty or blank text loads nothing, but focus is still cleared.
        HelpFragments.list.get(MainActivity.viewPager.getCurrentItem()).setWebView(MainActivity.searchField.getText().toString());
        MainActivity.searchField.clearFocus();
        return true;
    }
}
