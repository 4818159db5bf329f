/*
 * Hosts the user's screens in one activity, with the options menu choosing what to show. Six menu
 * items swap a fragment into R.id.container through show; the others start separate activities,
 * such as the tabbed home, profile, password, performance, about, support and notifications
 * screens. Logout starts LogoutActivity, and BaseActivity finishes this screen when it resumes
 * while the app is logging out.
 */
package com.mitevia.aitradetools.activities.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.MenuItem;

import com.mitevia.aitradetools.AboutActivity;
import com.mitevia.aitradetools.HomeTabsActivity;
import com.mitevia.aitradetools.LogoutActivity;
import com.mitevia.aitradetools.NotificationActivity;
import com.mitevia.aitradetools.PerformanceActivity;
import com.mitevia.aitradetools.R;
import com.mitevia.aitradetools.ResetPassword;
import com.mitevia.aitradetools.SupportActivity;
import com.mitevia.aitradetools.UpdateUserActivity;
import com.mitevia.aitradetools.activities.BaseActivity;
import com.mitevia.aitradetools.fragments.user.AICallsHistoryFragment;
import com.mitevia.aitradetools.fragments.user.AIIntradayFragment;
import com.mitevia.aitradetools.fragments.user.CallsHistoryFragment;
import com.mitevia.aitradetools.fragments.user.ChatFragment;
import com.mitevia.aitradetools.fragments.user.IntradayFragment;
import com.mitevia.aitradetools.fragments.user.SettingsFragment;

/**
 * The user's home: one screen at a time in the container, chosen from the options menu. It opens
 * on the intraday calls.
 */
public class UserActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // A recreated activity gets its fragment back from the fragment manager, so the first
        // fragment is added only when there is no saved state; adding it anyway would replace the
        // restored screen.
        if (savedInstanceState == null) {
            show(IntradayFragment.newInstance());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.user, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Each fragment case builds a new instance, so choosing the screen already shown loads
            // it again from scratch.
            case R.id.intraday:
                show(IntradayFragment.newInstance());
                return true;
            case R.id.calls_history:
                show(CallsHistoryFragment.newInstance());
                return true;
            case R.id.ai_intraday:
                show(AIIntradayFragment.newInstance());
                return true;
            case R.id.ai_calls_history:
                show(AICallsHistoryFragment.newInstance());
                return true;
            case R.id.chat:
                show(ChatFragment.newInstance());
                return true;
            case R.id.symbols:
                show(SettingsFragment.newInstance());
                return true;
            // Started activities stack above this one, so back returns to the fragment that was
            // showing.
            case R.id.tabs:
                startActivity(new Intent(this, HomeTabsActivity.class));
                return true;
            case R.id.profile:
                startActivity(new Intent(this, UpdateUserActivity.class));
                return true;
            case R.id.change_password:
                startActivity(new Intent(this, ResetPassword.class));
                return true;
            case R.id.performance:
                startActivity(new Intent(this, PerformanceActivity.class));
                return true;
            case R.id.about:
                startActivity(new Intent(this, AboutActivity.class));
                return true;
            case R.id.support:
                startActivity(new Intent(this, SupportActivity.class));
                return true;
            case R.id.notifications:
                startActivity(new Intent(this, NotificationActivity.class));
                return true;
            case R.id.logout:
                startActivity(new Intent(this, LogoutActivity.class));
                return true;
        }
        // Any item id not listed above is left to the superclass.
        return super.onOptionsItemSelected(item);
    }

    /**
     * replace removes whatever the container held and adds no back-stack entry, so back leaves the
     * activity rather than stepping through earlier screens.
     */
    private void show(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}
