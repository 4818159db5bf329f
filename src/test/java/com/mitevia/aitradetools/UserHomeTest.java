/*
 * Checks every screen of the user home, with the user account logged in afresh before each test.
 * The screens are intraday cards, calls history with its date filter and pull to refresh, AI
 * intraday and AI history with their ad rows, and chat with its reload timer. It also covers quiet
 * failure after leaving a screen, symbol saving, tabs, profile editing, password change, the
 * performance page and the static screens. Data comes from the harness server's store, whose
 * seeded dates are relative to today, so date filters are built with daysAgo.
 */
package com.mitevia.aitradetools;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.mitevia.aitradetools.activities.user.UserActivity;
import com.mitevia.aitradetools.adapters.MyAdapter;
import com.mitevia.aitradetools.fragments.user.ChatFragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UserHomeTest extends Harness {
    private UserActivity home;

    @Before
    public void logIn() {
        home = login("ravi@example.com", "ravi1234");
    }

    /**
     * Gives today minus the given days as dd/MM/yyyy, the format the date field takes.
     * Calendar.add rolls across month and year ends, so two days before the 1st falls in the
     * previous month.
     */
    static String daysAgo(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -days);
        // Locale.US keeps ASCII digits whatever the JVM's default locale is.
        return new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(c.getTime());
    }

    @Test
    public void intradayCallsShowTodaysIntradayCards() {
        View screen = home.getSupportFragmentManager().findFragmentById(R.id.container).getView();
        // Two calls are expected for today.
        assertEquals(2, loaded(screen, R.id.intraserviceCall).getItemCount());
        View card = row(screen, R.id.intraserviceCall, 0);
        assertEquals("SELL", text(card, R.id.text_buy));
        assertEquals("GOLD @", text(card, R.id.text_company));
        // The current price is shown with a rupee sign and two decimals, while the target and the
        // stop loss have no sign.
        assertEquals("₹61200.00", text(card, R.id.text_cmp));
        assertEquals("61000.00", text(card, R.id.text_first));
        assertEquals("61400.00", text(card, R.id.text_stopLoss));
        assertEquals("Target 1 Hit", text(card, R.id.text_status));
        // A "Target 1 Hit" status is drawn in the app's green colour.
        assertEquals(home.getColor(R.color.green), ((TextView) card.findViewById(R.id.text_status)).getCurrentTextColor());
    }

    @Test
    public void callsHistoryFiltersByDate() {
        View screen = menu(home, R.id.calls_history);
        // With no date entered, all four calls are listed.
        assertEquals(4, loaded(screen, R.id.recyclerView).getItemCount());
        EditText date = screen.findViewById(R.id.etDate);
        date.performClick();
        // Clicking the date field opens a date picker. The test then types into the field directly
        // instead of using the picker.
        assertTrue(ShadowDialog.getLatestDialog() instanceof DatePickerDialog);

        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // Each load installs a new adapter, so waiting for a different adapter instance is how the
        // test knows the filtered result has arrived.
        RecyclerView.Adapter<?> before = list.getAdapter();
        date.setText(daysAgo(2));
        screen.findViewById(R.id.btnGet).performClick();
        waitFor(() -> list.getAdapter() != before);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("INFY @", text(row(screen, R.id.recyclerView, 0), R.id.text_company));

        date.setText("01/01/2001");
        screen.findViewById(R.id.btnGet).performClick();
        waitFor(() -> screen.findViewById(R.id.tvNoData).getVisibility() == View.VISIBLE);
        // A date with no calls shows the no-data view and leaves the list with no adapter.
        assertNull(list.getAdapter());

        // pull to refresh loads every call again
        RecyclerView.Adapter<?> shown = list.getAdapter();
        // SwipeRefreshLayout keeps its listener in the private field mListener, and reading it by
        // reflection lets the test fire a refresh without a swipe gesture.
        SwipeRefreshLayout.OnRefreshListener refresh = ReflectionHelpers.getField(screen.findViewById(R.id.swiperefresh), "mListener");
        refresh.onRefresh();
        // shown is null here, so any adapter that gets installed ends the wait.
        waitFor(() -> list.getAdapter() != shown);
        // The refresh drops the date filter, so all four calls come back and the no-data view
        // hides again.
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals(View.GONE, screen.findViewById(R.id.tvNoData).getVisibility());
        assertEquals(1, requestQueues());
    }

    @Test
    public void aiIntradayShowsTheUsersSymbolsWithAnAdAtTheFifthIndex() {
        View screen = menu(home, R.id.ai_intraday);
        // Six rows: five calls for the user's symbols, plus an ad row at index 5.
        assertEquals(6, loaded(screen, R.id.intraserviceCall).getItemCount());
        View ad = row(screen, R.id.intraserviceCall, 5);
        // The ad row and a call row share one layout, and the row type decides which of adView and
        // cardview is visible.
        assertEquals(View.VISIBLE, ad.findViewById(R.id.adView).getVisibility());
        assertEquals(View.GONE, ad.findViewById(R.id.cardview).getVisibility());
        View card = row(screen, R.id.intraserviceCall, 4);
        assertEquals(View.VISIBLE, card.findViewById(R.id.cardview).getVisibility());
        assertEquals("RELIANCE @", text(card, R.id.text_company));
        assertEquals("Cost to Cost achieved", text(card, R.id.text_status));
    }

    @Test
    public void aiCallsHistoryFiltersByDate() {
        View screen = menu(home, R.id.ai_calls_history);
        // Seven rows in the unfiltered AI history, again with the ad at index 5.
        assertEquals(7, loaded(screen, R.id.recyclerView).getItemCount());
        assertEquals(View.VISIBLE, row(screen, R.id.recyclerView, 5).findViewById(R.id.adView).getVisibility());
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        RecyclerView.Adapter<?> before = list.getAdapter();
        ((EditText) screen.findViewById(R.id.etDate)).setText(daysAgo(1));
        screen.findViewById(R.id.btnGet).performClick();
        waitFor(() -> list.getAdapter() != before);
        assertEquals(1, list.getAdapter().getItemCount());
        View card = row(screen, R.id.recyclerView, 0);
        assertEquals("TCS @", text(card, R.id.text_company));
        // The card shows the call's date followed by its time, "10:30:00" for this seeded call.
        assertEquals(daysAgo(1) + " 10:30:00", text(card, R.id.text_date));
        assertEquals("Target 3 achieved", text(card, R.id.text_status));

        ((EditText) screen.findViewById(R.id.etDate)).setText("01/01/2001");
        screen.findViewById(R.id.btnGet).performClick();
        waitFor(() -> screen.findViewById(R.id.tvNoData).getVisibility() == View.VISIBLE);
        assertNull(list.getAdapter());
    }

    @Test
    public void chatShowsMessagesAndSends() throws Exception {
        // Threads alive before the chat opens are recorded, so the chat's timer can be found later
        // as a new thread named "Timer-…", which is how java.util.Timer names its threads.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        View screen = menu(home, R.id.chat);
        RecyclerView list = screen.findViewById(R.id.chat_recycler);
        // Two messages are expected, with the first one from Admin shown as "yesterday".
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("Admin", text(row(screen, R.id.chat_recycler, 0), R.id.textMsgName));
        assertEquals("yesterday", text(row(screen, R.id.chat_recycler, 0), R.id.textTime));

        EditText field = screen.findViewById(R.id.messege);
        field.setText("Is NIFTY still a buy?");
        screen.findViewById(R.id.send).performClick();
        // Sending adds one row, and the message field is then cleared.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("", field.getText().toString());
        // The new message is at index 2, because the chat list comes sorted oldest first and the
        // new message is stamped now.
        View mine = row(screen, R.id.chat_recycler, 2);
        assertEquals("Ravi Kumar", text(mine, R.id.textMsgName));
        assertEquals("Is NIFTY still a buy?", text(mine, R.id.textMsg));

        // leaving the chat stops its five-second reload
        Thread reload = Thread.getAllStackTraces().keySet().stream()
                .filter(t -> t.getName().startsWith("Timer-") && !before.contains(t)).findFirst().get();
        // Switching to the symbols screen must cancel the timer. join waits up to 5 s, one reload
        // period, for the thread to end.
        menu(home, R.id.symbols);
        reload.join(5000);
        assertFalse(reload.isAlive());
    }

    @Test
    public void screensLeftBeforeTheirRequestFailsStayQuiet() throws Exception {
        server.store = null; // from here on every request fails
        leaveFor(home, R.id.symbols);
        leaveFor(home, R.id.calls_history);
        // The wait ends on the first failure toast.
        waitFor(() -> "Something Went wrong.. try again".equals(ShadowToast.getTextOfLatestToast()));
        // Sleeping and then idling the main looper lets any late failure callbacks run. A count of
        // exactly one then shows that only a single failure toast was shown while both screens
        // were opened and left.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void symbolsAreTickedSavedAndDecideTheAiCalls() {
        View screen = menu(home, R.id.symbols);
        // Six symbols are offered: INFY at row 4 starts unticked, and row 2 starts ticked.
        assertEquals(6, loaded(screen, R.id.recyclerView).getItemCount());
        CheckBox infy = (CheckBox) row(screen, R.id.recyclerView, 4);
        assertEquals("INFY", infy.getText().toString());
        assertEquals(false, infy.isChecked());
        assertTrue(((CheckBox) row(screen, R.id.recyclerView, 2)).isChecked());
        infy.performClick();
        screen.findViewById(R.id.btnSave).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals("Symbols saved",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        // The confirmation dialog hides its negative button.
        assertEquals(View.GONE, ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());

        View ai = menu(home, R.id.ai_intraday);
        // One more row than the six seen earlier, because INFY is now among the user's symbols and
        // the AI calls are filtered by those symbols.
        assertEquals(7, loaded(ai, R.id.intraserviceCall).getItemCount());
    }

    @Test
    public void tabsShowTheirScreens() {
        shadowOf(home).clickMenuItem(R.id.tabs);
        // startNext returns the activity the home screen started, typed by what it is assigned to.
        HomeTabsActivity tabs = startNext(home);
        TabLayout tabLayout = tabs.findViewById(R.id.tabLayout);
        ViewPager pager = tabs.findViewById(R.id.viewPager);
        assertEquals(3, tabLayout.getTabCount());
        assertNotNull(tabLayout.getTabAt(2).getIcon());
        tabLayout.getTabAt(2).select();
        // Idling the main looper lets the tab selection reach the ViewPager.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, pager.getCurrentItem());
        // The pager's adapter is MyAdapter, and its item 2 is the chat screen.
        assertTrue(((MyAdapter) pager.getAdapter()).getItem(2) instanceof ChatFragment);
    }

    @Test
    public void profileIsFilledCheckedAndSaved() {
        shadowOf(home).clickMenuItem(R.id.profile);
        UpdateUserActivity profile = startNext(home);
        EditText location = profile.findViewById(R.id.location);
        assertEquals("Pune", location.getText().toString());
        location.setText("");
        profile.findViewById(R.id.submit).performClick();
        // An empty location is refused with a field error.
        assertEquals(profile.getString(R.string.enter_location), location.getError().toString());

        location.setText("Nagpur");
        profile.findViewById(R.id.submit).performClick();
        // The profile screen finishes once the save succeeds.
        waitFor(profile::isFinishing);
        // The new location must be in both the local preferences and the server's stored account.
        assertEquals("Nagpur", home.getSharedPreferences("sharedPrefName", 0).getString("location", ""));
        JsonObject stored = server.store.getAsJsonArray("accounts").get(1).getAsJsonObject();
        assertEquals("Nagpur", stored.get("user_location").getAsString());
    }

    @Test
    public void changedPasswordIsTheNextLogins() {
        shadowOf(home).clickMenuItem(R.id.change_password);
        ResetPassword reset = startNext(home);
        type(reset, R.id.etOld, "ravi1234");
        type(reset, R.id.etNew, "newpass1");
        type(reset, R.id.etConform, "newpass2");
        reset.findViewById(R.id.buttonpaswrd).performClick();
        // A new password that differs from its confirmation is flagged on the new-password field.
        assertEquals(reset.getString(R.string.password_not_match),
                ((EditText) reset.findViewById(R.id.etNew)).getError().toString());

        // With the confirmation now matching, a wrong old password makes the server refuse, and
        // the screen shows this toast.
        type(reset, R.id.etOld, "wrong");
        type(reset, R.id.etConform, "newpass1");
        reset.findViewById(R.id.buttonpaswrd).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("error occurred Userid not exist", ShadowToast.getTextOfLatestToast());

        type(reset, R.id.etOld, "ravi1234");
        reset.findViewById(R.id.buttonpaswrd).performClick();
        // Waits for the success toast the screen shows, spelled "sucess" exactly as it is matched
        // here.
        waitFor(() -> "sucess".equals(ShadowToast.getTextOfLatestToast()));
        // Logging in with the new password reaches the user home, which proves the server's stored
        // password changed.
        assertTrue(login("ravi@example.com", "newpass1") instanceof UserActivity);
    }

    @Test
    public void performanceLoadsItsPage() {
        shadowOf(home).clickMenuItem(R.id.performance);
        PerformanceActivity performance = startNext(home);
        // The performance screen loads this fixed URL in its WebView.
        assertEquals("https://www.dropbox.com/sh/example/placeholder?dl=0",
                shadowOf((WebView) performance.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void staticScreensOpen() {
        // The two arrays are parallel: menu item i must open the activity in screens[i].
        int[] items = {R.id.about, R.id.support, R.id.notifications};
        Class<?>[] screens = {AboutActivity.class, SupportActivity.class, NotificationActivity.class};
        for (int i = 0; i < items.length; i++) {
            shadowOf(home).clickMenuItem(items[i]);
            Activity screen = startNext(home);
            assertEquals(screens[i], screen.getClass());
            // Each static screen's content view must have a TextView as its first child, and that
            // view must show some text.
            TextView shown = (TextView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
            assertTrue(shown.getText().length() > 0);
        }
    }
}
