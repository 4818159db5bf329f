package com.mitevia.aitradetools.adapters;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mitevia.aitradetools.R;
import com.mitevia.aitradetools.models.IntraList;

import java.util.Collections;
import java.util.List;

/**
 * Binds IntraList items into intra_card_layout rows.
 */
public class IntraAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<IntraList> data = Collections.emptyList();

    IntraList current;

    int currentPos = 0;
    private LayoutInflater inflater;
    private Context context;

    // create constructor to initialize context and data
    public IntraAdapter(Context context, List<IntraList> data) {
        this.context = context;
        // The inflater is created once from the constructor's context and reused for every row.
        inflater = LayoutInflater.from(context);

        this.data = data;
    }


    // Inflate the layout when viewholder created
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.intra_card_layout, parent, false);
        Holder holder = new Holder(view);
        return holder;
    }

    // Bind data
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        //Get current position of item in recyclerview to bind data and assign values from list
        Holder intraHolder = (Holder) holder;
        IntraList current = data.get(position);
        intraHolder.buy.setText(current.text_Buy);
        intraHolder.date.setText(current.date);
        intraHolder.company.setText(current.company_Name);
        // Values are concatenated as strings, so a null field shows as "null".
        intraHolder.firstText.setText("First Target:" + current.first_Target);
        intraHolder.secondText.setText("Second Target" + current.second_Target);
        intraHolder.stoploss.setText("Stop Loss" + current.stop_loss);

        // Only positions 1 and 2 (the second and third rows) get a background colour. Other
        // positions are cleared, as a recycled view may still carry one.
        if (position == 1) {
            holder.itemView.setBackgroundColor(Color.RED);
        } else if (position == 2) {
            String amberColorCode = "#FFBF00";
            holder.itemView.setBackgroundColor(Color.parseColor(amberColorCode));
        } else {
            holder.itemView.setBackgroundColor(Color.TRANSPARENT);
        }

    }

    // return total item from List
    @Override
    public int getItemCount() {
        return data.size();
    }


    /**
     * Caches the six text views of an intra card so each bind skips the view lookups.
     */
    class Holder extends RecyclerView.ViewHolder {
        TextView buy;
        TextView date;
        TextView company;
        TextView firstText;
        TextView secondText;
        TextView stoploss;

        // create constructor to get widget reference
        Holder(View itemView) {
            super(itemView);
            buy = (TextView) itemView.findViewById(R.id.text_buy);
            date = (TextView) itemView.findViewById(R.id.text_date);
            company = (TextView) itemView.findViewById(R.id.text_company);
            firstText = (TextView) itemView.findViewById(R.id.text_first);
            secondText = (TextView) itemView.findViewById(R.id.text_second);
            stoploss = (TextView) itemView.findViewById(R.id.text_stopLoss);
        }

    }
}
