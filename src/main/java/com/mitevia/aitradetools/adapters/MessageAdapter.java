/*
 * Binds a list of Message objects to chat rows in a RecyclerView. onCreateViewHolder inflates a
 * row, and MyHolder looks up its three text views once. onBindViewHolder fills those views for a
 * position and sets the row's tap handler.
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
import com.mitevia.aitradetools.activities.admin.AdminMessageAddActivity;
import com.mitevia.aitradetools.models.Message;

import java.util.List;

/**
 * Shows admin messages in list_item_chat rows: type, text and date. A tap opens the form to send
 * another message.
 */
public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Kept by reference, so a caller that changes the list must notify the adapter before the
     * change shows.
     */
    List<Message> data;
    private Context context;

    public MessageAdapter(Context context, List<Message> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_chat, parent, false);
        return new MyHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyHolder myHolder = (MyHolder) holder;
        Message current = data.get(position);
        // The message's status, not a name, fills textMsgName.
        myHolder.textMsgName.setText(current.getStatus());
        myHolder.textMsg.setText(current.getMessage());
        myHolder.textTime.setText(current.getDateOfMessage());
        // Each bind replaces the row's listener, so a recycled row never keeps an earlier item's
        // handler; the tapped message is not passed on.
        myHolder.itemView.setOnClickListener(view ->
                context.startActivity(new Intent(context, AdminMessageAddActivity.class)));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * The row's views are found once here, so binding does not search the layout again.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        TextView textMsgName;
        TextView textMsg;
        TextView textTime;

        public MyHolder(View itemView) {
            super(itemView);
            textMsgName = (TextView) itemView.findViewById(R.id.textMsgName);
            textMsg = (TextView) itemView.findViewById(R.id.textMsg);
            textTime = (TextView) itemView.findViewById(R.id.textTime);
        }
    }
}
