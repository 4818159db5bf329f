/*
 * Binds a list of symbol entries to checkbox rows in a RecyclerView. Each checkbox shows the
 * entry's key as its text and the entry's Boolean as its tick. Its listener writes each change
 * back into the entry the caller holds.
 */
package com.mitevia.aitradetools.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.mitevia.aitradetools.R;

import java.util.List;
import java.util.Map;

/**
 * One checkbox a symbol. Ticking it sets the symbol's entry, which SettingsFragment saves.
 */
public class SymbolsAdapater extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Kept by reference; the caller reads the ticked values back from these same entries.
     */
    List<Map.Entry<String, Boolean>> data;

    public SymbolsAdapater(Context context, List<Map.Entry<String, Boolean>> data) {
        this.data = data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_symbol, parent, false);
        return new MyHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyHolder myHolder = (MyHolder) holder;
        Map.Entry<String, Boolean> current = data.get(position);
        // The old listener goes first, so showing this entry's state does not change another entry.
        myHolder.checkSymbol.setOnCheckedChangeListener(null);
        myHolder.checkSymbol.setText(current.getKey());
        myHolder.checkSymbol.setChecked(current.getValue());
        // The listener captures this position's entry; when the row is recycled, the next bind
        // replaces it with one for the new entry.
        myHolder.checkSymbol.setOnCheckedChangeListener((button, isChecked) -> current.setValue(isChecked));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        CheckBox checkSymbol;

        public MyHolder(View itemView) {
            super(itemView);
            checkSymbol = (CheckBox) itemView.findViewById(R.id.checkSymbol);
        }
    }
}
