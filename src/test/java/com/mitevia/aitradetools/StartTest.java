/*
 * Checks the login screen from start to finish. It confirms the launcher opens it, and that user
 * and admin logins reach their own home screens with the expected preferences. It also checks that
 * server refusals appear in an AlertDialog with no new activity started, and that an empty email
 * is rejected on the field itself. Refusal messages come from the harness server, which checks the
 * password, the expiry date and the device id.
 */
package com.mitevia.aitradetools;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.mitevia.aitradetools.activities.LoginActivity;
import com.mitevia.aitradetools.activities.admin.AdminActivity;
import com.mitevia.aitradetools.activities.user.UserActivity;
import com.mitevia.aitradetools.fragments.admin.CallsFragment;
import com.mitevia.aitradetools.fragments.user.IntradayFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends Harness {

    @Test
    public void launcherIsTheLoginScreen() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.mitevia.aitradetools");
        // The package's launch intent must resolve to LoginActivity.
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());
    }

    @Test
    public void userLogsInToTheUserHome() {
        UserActivity home = login("ravi@example.com", "ravi1234");
        SharedPreferences prefs = home.getSharedPreferences("sharedPrefName", 0);
        assertTrue(prefs.getBoolean("isUser", false));
        // The user id is stored as the string "2", together with the name and location the login
        // answer carried.
        assertEquals("2", prefs.getString("userid", ""));
        assertEquals("Ravi Kumar", prefs.getString("name", ""));
        assertEquals("Pune", prefs.getString("location", ""));
        // A user home opens on the intraday screen in R.id.container.
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.container) instanceof IntradayFragment);
    }

    @Test
    public void adminLogsInToTheAdminHome() {
        AdminActivity home = login("admin@example.com", "admin123");
        // The default is true, so this passes only if admin login actually writes false under
        // "isUser".
        assertFalse(home.getSharedPreferences("sharedPrefName", 0).getBoolean("isUser", true));
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.container) instanceof CallsFragment);
    }

    /**
     * Logs in with the given credentials and returns the text of the dialog that results. The
     * latest dialog is recorded first, and the wait ends only when a different one appears, so a
     * dialog from an earlier call in the same test is not mistaken for the new one.
     */
    private static String refusal(String email, String password) {
        Dialog before = ShadowDialog.getLatestDialog();
        LoginActivity login = start();
        type(login, R.id.email, email);
        type(login, R.id.password, password);
        login.findViewById(R.id.login).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != before);
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        // No started activity means the login screen stayed where it was.
        assertNull(shadowOf(login).getNextStartedActivity());
        // android.R.id.message is the view an AlertDialog shows its message in.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void serverRefusalsShowInTheErrorDialog() {
        assertEquals("Invalid email or password", refusal("ravi@example.com", "wrong"));
        // When this runs, the first call's dialog is still the latest, which is why refusal waits
        // for a different dialog.
        assertEquals("Your subscription has expired", refusal("meera@example.com", "meera1234"));
    }

    @Test
    public void anotherDeviceIsRefused() {
        // Gives the Robolectric device an ANDROID_ID that differs from the one stored for the
        // account, so the server refuses the device.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "0000000000000000");
        assertEquals("This account is registered to another device", refusal("ravi@example.com", "ravi1234"));
    }

    @Test
    public void emptyEmailGetsItsFieldError() {
        LoginActivity login = start();
        type(login, R.id.password, "ravi1234");
        login.findViewById(R.id.login).performClick();
        assertEquals(login.getString(R.string.enter_valid_mail), ((EditText) login.findViewById(R.id.email)).getError().toString());
        // The field error is set and no dialog is shown at all.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
