package com.mitevia.aitradetools.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mitevia.aitradetools.R;
import com.mitevia.aitradetools.models.Call;
import com.mitevia.aitradetools.models.chatItems;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Shows chatItems rows with sender name, message text and a relative time.
 */
public class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Call current;
    List<chatItems> data = Collections.emptyList();
    int currentPos = 0;

    private Context context;

    // create constructor to initialize context and data
    public ChatAdapter(Context context, List<chatItems> data) {
        this.context = context;
        this.data = data;
    }

    // Inflate the layout when viewholder created
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_chat, parent, false);
        MyHolder holder = new MyHolder(itemView);
        return holder;
    }

    // Bind data
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {


        try {


            MyHolder myHolder = (MyHolder) holder;


            // Get current position of item in RecyclerView to bind data and assign values from list

            chatItems current = data.get(position);

            myHolder.textMsgName.setText(current.name);
            myHolder.textMsg.setText(current.message);

            // date_of_message must match this pattern and is read in the device's default time
            // zone. On ParseException the error is logged and the time view is emptied.
            SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = parser.parse(current.date_of_message);


            long millis = date.getTime();
            // Reuses DataAdapater.getTimeAgo. A future timestamp returns null, which leaves the
            // time view empty.
            myHolder.textTime.setText(DataAdapater.getTimeAgo(millis, context));
        } catch (ParseException e) {
            e.printStackTrace();
            ((MyHolder) holder).textTime.setText("");
        }

    }

    // return total item from List
    @Override
    public int getItemCount() {
        return data.size();
    }


    class MyHolder extends RecyclerView.ViewHolder {
        TextView textMsgName;
        TextView textMsg;
        TextView textTime;


        // create constructor to get widget reference
        public MyHolder(View itemView) {
            super(itemView);
            textMsgName = (TextView) itemView.findViewById(R.id.textMsgName);
            textMsg = (TextView) itemView.findViewById(R.id.textMsg);
            textTime = (TextView) itemView.findViewById(R.id.textTime);

        }

    }
}
