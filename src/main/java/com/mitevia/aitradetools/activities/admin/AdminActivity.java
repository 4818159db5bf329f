/*
 * Hosts the admin's screens in one activity and swaps fragments in R.id.container from the options
 * menu. The calls, add-call, users, messages and send-message items replace the fragment through
 * show, while add_user and logout start separate activities.
 */
package com.mitevia.aitradetools.activities.admin;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.MenuItem;

import com.mitevia.aitradetools.LogoutActivity;
import com.mitevia.aitradetools.R;
import com.mitevia.aitradetools.activities.BaseActivity;
import com.mitevia.aitradetools.fragments.admin.AdminCallAddFragment;
import com.mitevia.aitradetools.fragments.admin.AdminMessageAddFragment;
import com.mitevia.aitradetools.fragments.admin.CallsFragment;
import com.mitevia.aitradetools.fragments.admin.MessagesFragment;
import com.mitevia.aitradetools.fragments.admin.UsersFragment;

/**
 * The admin's home: one screen at a time in the container, chosen from the options menu. It
 * opens on the calls.
 */
public class AdminActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // A recreated activity gets its fragment back from the fragment manager, so the first
        // fragment is added only on a fresh start.
        if (savedInstanceState == null) {
            show(CallsFragment.newInstance());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.admin, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.calls:
                show(CallsFragment.newInstance());
                return true;
            case R.id.add_call:
                show(new AdminCallAddFragment());
                return true;
            case R.id.users:
                show(UsersFragment.newInstance());
                return true;
            case R.id.add_user:
                startActivity(new Intent(this, AdminUserAddActivity.class));
                return true;
            case R.id.messages:
                show(MessagesFragment.newInstance());
                return true;
            case R.id.send_message:
                show(new AdminMessageAddFragment());
                return true;
            case R.id.logout:
                startActivity(new Intent(this, LogoutActivity.class));
                return true;
        }
        // Any item id not listed above is left to the superclass.
        return super.onOptionsItemSelected(item);
    }

    /**
     * replace removes whatever fragment the container held and adds no back-stack entry, so the
     * back key leaves the activity instead of returning to the previous screen.
     */
    private void show(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}
