/*
 * Turns a list of User models into rows of list_item_user: the name, then email and mobile joined
 * by two spaces, then user type and expiry date joined the same way. onCreateViewHolder inflates a
 * row and wraps it in MyHolder, which looks up the three text views once. onBindViewHolder fills
 * those views for a position and sets a tap that starts AdminUserAddActivity with that User as the
 * "user" extra.
 */
package com.mitevia.aitradetools.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mitevia.aitradetools.R;
import com.mitevia.aitradetools.activities.admin.AdminUserAddActivity;
import com.mitevia.aitradetools.models.User;

import java.util.List;

/**
 * Shows users with their contact, type and expiry date. A tap opens the user to edit.
 */
public class UserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Kept as passed in, not copied; getItemCount and every bind read this same list.
     */
    List<User> data;
    private Context context;

    public UserAdapter(Context context, List<User> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_user, parent, false);
        return new MyHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns a MyHolder.
        MyHolder myHolder = (MyHolder) holder;
        User current = data.get(position);
        myHolder.textName.setText(current.getUserName());
        myHolder.textContact.setText(current.getUserEmail() + "  " + current.getUserMobile());
        myHolder.textType.setText(current.getUserType() + "  " + current.getDateOfExpire());
        // Set anew on each bind, replacing the recycled row's old listener, so a tap opens the
        // user captured in current for this position.
        myHolder.itemView.setOnClickListener(view ->
                context.startActivity(new Intent(context, AdminUserAddActivity.class).putExtra("user", current)));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        TextView textName;
        TextView textContact;
        TextView textType;

        public MyHolder(View itemView) {
            super(itemView);
            textName = (TextView) itemView.findViewById(R.id.textName);
            textContact = (TextView) itemView.findViewById(R.id.textContact);
            textType = (TextView) itemView.findViewById(R.id.textType);
        }
    }
}
