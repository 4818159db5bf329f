/*
 * Robolectric tests that log in as the admin and drive the admin home end to end against the
 * shared test server, reading its store back through stored. The helpers click, set and select act
 * on views and then idle the main looper so that posted work runs. count treats a visible no-data
 * label or a missing adapter as zero rows. The tests cover filtering calls and users with
 * spinners, adding and editing calls, users and messages, and that a screen left before its answer
 * arrives raises no toast.
 */
package com.mitevia.aitradetools;

import android.app.DatePickerDialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mitevia.aitradetools.activities.admin.AdminActivity;
import com.mitevia.aitradetools.activities.admin.AdminCallAddActivity;
import com.mitevia.aitradetools.activities.admin.AdminMessageAddActivity;
import com.mitevia.aitradetools.activities.admin.AdminUserAddActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AdminHomeTest extends Harness {
    private AdminActivity home;

    @Before
    public void logIn() {
        home = login("admin@example.com", "admin123");
    }

    /**
     * The click runs its listener at once; idling runs what it posted, but a server answer
     * arriving later still needs waitFor.
     */
    private static void click(View screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void set(View screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * animate false, then idle, so the work posted by the selection change runs before the next
     * step.
     */
    private static void select(View screen, int spinnerId, int position) {
        ((Spinner) screen.findViewById(spinnerId)).setSelection(position, false);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns null when no error is set, so a result can be compared with a string resource or
     * with null.
     */
    private static String error(View screen, int id) {
        CharSequence error = ((EditText) screen.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }

    /**
     * The list screens drop their adapter when nothing matches (see the assertNull below), so a
     * visible no-data label and a null adapter both count as zero.
     */
    private static int count(View screen) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) screen.findViewById(R.id.recyclerView)).getAdapter();
        return screen.findViewById(R.id.tvNoData).getVisibility() == View.VISIBLE || adapter == null ? 0 : adapter.getItemCount();
    }

    private static JsonArray stored(String list) {
        return server.store.getAsJsonArray(list);
    }

    /**
     * The home opens on the call list with four seeded calls. Type position 2 leaves one call, and
     * history position 2 then leaves none, removing the adapter. Type 0 with history still at 2
     * leaves one other call, so both spinners filter together. The last check shows that these
     * reloads started exactly one Volley queue.
     */
    @Test
    public void callsAreFilteredByMarketTypeAndHistory() {
        View screen = home.getSupportFragmentManager().findFragmentById(R.id.container).getView();
        assertEquals(4, loaded(screen, R.id.recyclerView).getItemCount());
        select(screen, R.id.sprCallType, 2);
        waitFor(() -> count(screen) == 1);
        assertEquals("GOLD @", text(row(screen, R.id.recyclerView, 0), R.id.text_company));
        select(screen, R.id.sprCallHistory, 2);
        waitFor(() -> screen.findViewById(R.id.tvNoData).getVisibility() == View.VISIBLE);
        assertNull(((RecyclerView) screen.findViewById(R.id.recyclerView)).getAdapter());
        select(screen, R.id.sprCallType, 0);
        waitFor(() -> screen.findViewById(R.id.tvNoData).getVisibility() == View.GONE);
        assertEquals(1, count(screen));
        assertEquals("INFY @", text(row(screen, R.id.recyclerView, 0), R.id.text_company));
        assertEquals(1, requestQueues());
    }

    /**
     * Leaves the call list and then messages before either answer arrives. Only the users screen,
     * shown last, gets its rows, and the requests that were abandoned raise no toast.
     */
    @Test
    public void aScreenLeftBeforeItsAnswerTakesNoLateAnswer() {
        leaveFor(home, R.id.messages);
        leaveFor(home, R.id.users);
        View users = home.getSupportFragmentManager().findFragmentById(R.id.container).getView();
        assertEquals(2, loaded(users, R.id.recyclerView).getItemCount());
        assertNull(ShadowToast.getLatestToast());
    }

    /**
     * With every field empty, the error lands on symbol. With four fields filled, it moves to stop
     * loss and the store keeps its four calls. With stop loss set and history position 1, the call
     * is posted, the symbol field is emptied, and the new call heads the list as a SELL card whose
     * price carries a rupee sign and two decimals.
     */
    @Test
    public void addedCallIsStoredAndListed() {
        View pane = menu(home, R.id.add_call);
        click(pane, R.id.btnAdd);
        assertEquals(home.getString(R.string.enter_value), error(pane, R.id.etSymbol));
        set(pane, R.id.etSymbol, "HDFC");
        set(pane, R.id.etCmp, "1600");
        set(pane, R.id.etFirstTarget, "1620");
        set(pane, R.id.etSecondTarget, "1640");
        click(pane, R.id.btnAdd);
        assertEquals(home.getString(R.string.enter_value), error(pane, R.id.etStopLoss));
        assertEquals(4, stored("calls").size());

        set(pane, R.id.etStopLoss, "1580");
        select(pane, R.id.sprCallHistory, 1);
        click(pane, R.id.btnAdd);
        waitFor(() -> "Successfully added".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", ((EditText) pane.findViewById(R.id.etSymbol)).getText().toString());

        View calls = menu(home, R.id.calls);
        assertEquals(5, loaded(calls, R.id.recyclerView).getItemCount());
        View card = row(calls, R.id.recyclerView, 0);
        assertEquals("HDFC @", text(card, R.id.text_company));
        assertEquals("SELL", text(card, R.id.text_buy));
        assertEquals("₹1600.00", text(card, R.id.text_cmp));
    }

    /**
     * Tapping the first card opens the edit activity filled from that call. Saving a new stop loss
     * and status position 1 finishes the activity. The call is changed in place, so the count
     * stays at four, and the card shows the new stop loss and the "Target 1 Hit" label.
     */
    @Test
    public void tappedCardIsEditedAndListedChanged() {
        View calls = home.getSupportFragmentManager().findFragmentById(R.id.container).getView();
        loaded(calls, R.id.recyclerView);
        row(calls, R.id.recyclerView, 0).performClick();
        AdminCallAddActivity edit = startNext(home);
        View form = edit.getWindow().getDecorView();
        assertEquals("TCS", ((EditText) edit.findViewById(R.id.etSymbol)).getText().toString());
        assertEquals("3400", ((EditText) edit.findViewById(R.id.etStopLoss)).getText().toString());
        assertEquals("BUY", ((Spinner) edit.findViewById(R.id.sprCallBuySell)).getSelectedItem().toString());
        set(form, R.id.etStopLoss, "3450");
        select(form, R.id.sprCallStatus, 1);
        click(form, R.id.btnAdd);
        waitFor(edit::isFinishing);
        assertEquals(4, stored("calls").size());

        View list = menu(home, R.id.calls);
        loaded(list, R.id.recyclerView);
        View card = row(list, R.id.recyclerView, 0);
        assertEquals("3450.00", text(card, R.id.text_stopLoss));
        assertEquals("Target 1 Hit", text(card, R.id.text_status));
    }

    /**
     * Type position 1 leaves one user, and status position 2 alone leaves another; both together
     * leave none. A row tap opens the edit form filled from that user, with the market type
     * spinner set from the user's type.
     */
    @Test
    public void usersAreFilteredByTypeAndStatusAndOpenToEdit() {
        View screen = menu(home, R.id.users);
        assertEquals(2, loaded(screen, R.id.recyclerView).getItemCount());
        select(screen, R.id.sprCallType, 1);
        waitFor(() -> count(screen) == 1);
        assertEquals("Ravi Kumar", text(row(screen, R.id.recyclerView, 0), R.id.textName));
        select(screen, R.id.sprCallType, 0);
        select(screen, R.id.sprUserStatus, 2);
        waitFor(() -> count(screen) == 1 && "Meera Shah".equals(text(row(screen, R.id.recyclerView, 0), R.id.textName)));
        select(screen, R.id.sprCallType, 1);
        waitFor(() -> count(screen) == 0);

        select(screen, R.id.sprCallType, 0);
        waitFor(() -> count(screen) == 1);
        row(screen, R.id.recyclerView, 0).performClick();
        AdminUserAddActivity edit = startNext(home);
        assertEquals("Meera Shah", ((EditText) edit.findViewById(R.id.etName)).getText().toString());
        assertEquals("Commodity", ((Spinner) edit.findViewById(R.id.sprMarketType)).getSelectedItem().toString());
    }

    @Test
    public void addUserChecksItsFormInOrderThenStores() {
        shadowOf(home).clickMenuItem(R.id.add_user);
        AdminUserAddActivity add = startNext(home);
        View form = add.getWindow().getDecorView();
        // Each pair is a field and the error expected on the next click, so the form is checked
        // top to bottom and stops at the first bad field. Email and phone appear twice: first
        // empty, then with a value too short or malformed to pass. fills has six entries, so the
        // seventh step leaves the password empty.
        int[][] steps = {
                {R.id.etName, R.string.enter_name}, {R.id.etEmail, R.string.enter_valid_mail},
                {R.id.etEmail, R.string.enter_valid_mail}, {R.id.etPhone, R.string.enter_mobile},
                {R.id.etPhone, R.string.enter_valid_mobile}, {R.id.etLocation, R.string.enter_location},
                {R.id.etPassword, R.string.enter_password}};
        String[] fills = {"Asha Rao", "asha", "asha@example.com", "98765", "9876543210", "Goa"};
        for (int i = 0; i < steps.length; i++) {
            ((EditText) add.findViewById(steps[i][0])).setError(null);
            click(form, R.id.btnAdd);
            assertEquals(add.getString(steps[i][1]), error(form, steps[i][0]));
            if (i < fills.length) set(form, steps[i][0], fills[i]);
        }
        // No toast means nothing was sent while the form was still invalid.
        assertNull(ShadowToast.getTextOfLatestToast());

        // Tapping the expiry field opens a date picker; the date is then typed in directly.
        click(form, R.id.etDoe);
        assertTrue(ShadowDialog.getLatestDialog() instanceof DatePickerDialog);
        set(form, R.id.etDoe, "31/12/2099");
        set(form, R.id.etPassword, "asha1234");
        set(form, R.id.etEmail, "RAVI@example.com");
        click(form, R.id.btnAdd);
        waitFor(() -> "Email already registered".equals(ShadowToast.getTextOfLatestToast()));

        set(form, R.id.etEmail, "asha@example.com");
        click(form, R.id.btnAdd);
        waitFor(add::isFinishing);
        assertEquals("Successfully added", ShadowToast.getTextOfLatestToast());
        // The new account is stored fourth, with the spinner's default type. Logging in with the
        // new password proves it was stored.
        JsonObject asha = stored("accounts").get(3).getAsJsonObject();
        assertEquals("asha@example.com", asha.get("user_email").getAsString());
        assertEquals("Equity", asha.get("user_type").getAsString());
        assertTrue(login("asha@example.com", "asha1234") != null);
    }

    @Test
    public void editingAUserKeepsAnEmptyPassword() {
        View screen = menu(home, R.id.users);
        loaded(screen, R.id.recyclerView);
        row(screen, R.id.recyclerView, 0).performClick();
        AdminUserAddActivity edit = startNext(home);
        View form = edit.getWindow().getDecorView();
        assertEquals("", ((EditText) edit.findViewById(R.id.etPassword)).getText().toString());
        set(form, R.id.etLocation, "Nashik");
        click(form, R.id.btnAdd);
        waitFor(edit::isFinishing);
        assertEquals("Successfully updated", ShadowToast.getTextOfLatestToast());
        JsonObject ravi = stored("accounts").get(1).getAsJsonObject();
        assertEquals("Nashik", ravi.get("user_location").getAsString());
        assertEquals("ravi1234", ravi.get("user_password").getAsString());
    }

    @Test
    public void messagesShowTypeTextAndDate() {
        View screen = menu(home, R.id.messages);
        assertEquals(2, loaded(screen, R.id.recyclerView).getItemCount());
        View row = row(screen, R.id.recyclerView, 0);
        assertEquals("Alert", text(row, R.id.textMsgName));
        assertEquals("High volatility expected after results.", text(row, R.id.textMsg));
        // Only the time suffix is checked, so the date part's format does not matter here.
        assertTrue(text(row, R.id.textTime).endsWith(" 08:30:00"));
    }

    @Test
    public void sentMessagesAreStoredWithTheirType() {
        View pane = menu(home, R.id.send_message);
        select(pane, R.id.sprCallHistory, 1);
        set(pane, R.id.etMessage, "Results day tomorrow");
        click(pane, R.id.btnAdd);
        waitFor(() -> "Successfully sent".equals(ShadowToast.getTextOfLatestToast()));

        View messages = menu(home, R.id.messages);
        assertEquals(3, loaded(messages, R.id.recyclerView).getItemCount());
        View row = row(messages, R.id.recyclerView, 0);
        assertEquals("Alert", text(row, R.id.textMsgName));
        assertEquals("Results day tomorrow", text(row, R.id.textMsg));

        row.performClick();
        AdminMessageAddActivity another = startNext(home);
        View form = another.getWindow().getDecorView();
        set(form, R.id.etMessage, "Holiday on Monday");
        click(form, R.id.btnAdd);
        waitFor(another::isFinishing);
        JsonObject sent = stored("messages").get(3).getAsJsonObject();
        assertEquals("Holiday on Monday", sent.get("message").getAsString());
        assertEquals("General", sent.get("status").getAsString());
    }
}
