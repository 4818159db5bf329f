/*
 * Binds a list of Calls into list_item_call rows for a RecyclerView, with no ad slots. Each bind
 * formats the price fields to two decimals, colours the badge and card by BUY or SELL, and turns
 * the status into a label and colour. It then parses dateOfCall and only on success attaches a
 * click listener that opens AdminCallAddActivity when the "isUser" preference is false. Only
 * ParseException is caught, so other exceptions from binding leave onBindViewHolder. The static
 * getTimeAgo, which ChatAdapter calls to label message times, turns a timestamp into relative
 * English text.
 */
package com.mitevia.aitradetools.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mitevia.aitradetools.R;
import com.mitevia.aitradetools.activities.admin.AdminCallAddActivity;
import com.mitevia.aitradetools.models.Call;
import com.mitevia.aitradetools.models.Calls;
import com.mitevia.aitradetools.utils.DateUtils;

import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.List;

public class DataAdapater extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Call current;
    /**
     * Replaced by the caller's list in the constructor. The adapter reads that list directly, not
     * a copy.
     */
    List<Calls> data = Collections.emptyList();
    int currentPos = 0;
    /**
     * Units for getTimeAgo. DAY_MILLIS is 86,400,000, and 48 × HOUR_MILLIS = 172,800,000 still
     * fits in an int.
     */
    private static final int SECOND_MILLIS = 1000;
    private static final int MINUTE_MILLIS = 60 * SECOND_MILLIS;
    private static final int HOUR_MILLIS = 60 * MINUTE_MILLIS;
    private static final int DAY_MILLIS = 24 * HOUR_MILLIS;
    private Context context;

    // create constructor to initialize context and data
    public DataAdapater(Context context, List<Calls> data) {
        this.context = context;
        this.data = data;
    }

    // Inflate the layout when viewholder created
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Same layout as the AI call list; its ad view is left as the layout declares it.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_call, parent, false);
        MyHolder holder = new MyHolder(itemView);
        return holder;
    }

    // Bind data
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {


        try {
            // Two decimals with at least one integer digit, e.g. "99.999" parsed to 99.999 shows
            // as "100.00".
            DecimalFormat df = new DecimalFormat("####0.00");
            MyHolder myHolder = (MyHolder) holder;
            Calls current = data.get(position);
            // getBuySale supplies both the badge text and, below, the colour choice.
            myHolder.buy.setText(current.getBuySale());
            // No time of day is appended here; getDateToNormalDate gets the whole dateOfCall
            // string.
            myHolder.date.setText(DateUtils.getDateToNormalDate(current.getDateOfCall()));
            myHolder.company.setText(MessageFormat.format("{0} @", current.getSymbol()));
            // Price strings are parsed and reformatted, e.g. "250" shows as "250.00". A string
            // parseDouble rejects throws NumberFormatException, which the catch here does not
            // handle.
            myHolder.firstText.setText(String.format("%s", df.format(Double.parseDouble(current.getFirstTarget()))));

            myHolder.secondText.setText(String.format("%s", df.format(Double.parseDouble(current.getSecondTarget()))));
            myHolder.stopLoss.setText(String.format("%s", df.format(Double.parseDouble(current.getStopLoss()))));
            // Current market price with a rupee sign in front, e.g. "1520.5" becomes "₹1520.50".
            myHolder.cmp.setText(MessageFormat.format("₹{0}", df.format(Double.parseDouble(current.getCmp()))));
            myHolder.tvC.setText(MessageFormat.format("{0}", df.format(Double.parseDouble(current.getCost2Cost()))));
            myHolder.tvC2.setText(MessageFormat.format("{0}", df.format(Double.parseDouble(current.getSafeExit1()))));
            myHolder.tvC3.setText(MessageFormat.format("{0}", df.format(Double.parseDouble(current.getSafeExit2()))));

            String status = current.getStatus();
            int color;
            int card_Color;

            // Case is ignored for BUY and SELL. Anything else takes colorPrimary on the badge and
            // the buy card colour.
            if (current.getBuySale().equalsIgnoreCase("BUY")) {
                color = R.color.buy_bn;
                card_Color = R.color.buy_bc;

            } else if (current.getBuySale().equalsIgnoreCase("SELL")) {
                color = R.color.sell_bn;
                card_Color = R.color.sell_bc;
            } else {
                color = R.color.colorPrimary;
                card_Color = R.color.buy_bc;


            }
            myHolder.buy.setBackgroundColor(ContextCompat.getColor(myHolder.buy.getContext(), color));
            myHolder.clCall.setBackgroundColor(ContextCompat.getColor(myHolder.buy.getContext(), card_Color));
            // set colors according to the status of the call
            int select = 0;
            // This list knows fewer statuses than the AI list and matches case-sensitively.
            // "target1" maps to 0 and reads "Target 1 Hit", while "T1" has no case, gets -1 and is
            // shown as the raw text "T1" in black.
            switch (status) {
                case "target1":
                    select = 0;
                    break;

                case "target2":
                    select = 1;
                    break;
                case "Book Profit":
                    select = 2;

                    break;

                case "stoploss":
                    select = 3;

                    break;

                case "active":
                    select = 4;

                    break;

                case "exit":
                    select = 5;

                    break;

                case "Exit":
                    select = 6;

                    break;
                case "block":
                    select = 7;

                    break;

                case "cancel":
                    select = 8;

                    break;
                default:
                    select = -1;
                    break;


            }
            String statusCode;
            int colorCode;

            switch (select) {
                case 0:
                    statusCode = "Target 1 Hit";
                    colorCode = R.color.green;
                    break;
                case 1:
                    statusCode = "Target 2 Hit";
                    colorCode = R.color.green;
                    break;
                case 2:
                    statusCode = "Book Profit";
                    colorCode = R.color.green;
                    break;
                // Stop loss is the only red status. "active" is blue, and exits, blocks, cancels
                // and unknown statuses are black.
                case 3:
                    statusCode = "Stop loss Hit";
                    colorCode = R.color.red;

                    break;
                case 4:
                    statusCode = "Active";
                    colorCode = R.color.blue;

                    break;
                case 5:
                case 6:
                    statusCode = "Exit";
                    colorCode = R.color.black;

                    break;
                case 7:
                    statusCode = "Block";
                    colorCode = R.color.black;

                    break;
                case 8:
                    colorCode = R.color.black;
                    statusCode = "Cancel";

                    break;
                default:
                    // Unlisted statuses are shown as received.
                    statusCode = status;
                    colorCode = R.color.black;
                    break;
            }
            myHolder.text_status.setText(statusCode);
            myHolder.text_status.setTextColor(ContextCompat.getColor(myHolder.text_status.getContext(), colorCode));

            // dateOfCall must parse with this pattern for the click listener below to be attached.
            // A ParseException jumps straight to the catch, which clears the listener instead.
            SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            parser.parse(current.getDateOfCall());

            // Reached only after the date parsed, so each row with a valid date gets a fresh
            // listener holding its own call.
            myHolder.itemView.setOnClickListener(view -> {
                // Read on every click. A missing "isUser" counts as false, which opens the admin
                // screen.
                boolean isUser = myHolder.itemView.getContext().getSharedPreferences("sharedPrefName", Context.MODE_PRIVATE).getBoolean("isUser", false);

                if (!isUser) {
                    // The call is passed under the extra key "call".
                    holder.itemView.getContext().startActivity(new Intent(holder.itemView.getContext(), AdminCallAddActivity.class).putExtra("call", current));
                }
            });


        } catch (ParseException e) {
            e.printStackTrace();
            holder.itemView.setOnClickListener(null);
        }


    }

    // return total item from List
    @Override
    public int getItemCount() {
        // Count of calls in the caller's list; there are no extra rows.
        return data.size();
    }


    /**
     * Holds the child views found once per created holder. Unlike the AI adapter's holder, it
     * keeps no ad or card reference.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        TextView buy;
        TextView date;
        TextView company;
        TextView firstText;
        TextView secondText;
        TextView stopLoss;
        TextView cmp;
        TextView text_status;
        View clCall;

        TextView tvC;
        TextView tvC2;
        TextView tvC3;


        // create constructor to get widget reference
        public MyHolder(View itemView) {
            super(itemView);
            buy = (TextView) itemView.findViewById(R.id.text_buy);
            date = (TextView) itemView.findViewById(R.id.text_date);
            company = (TextView) itemView.findViewById(R.id.text_company);
            firstText = (TextView) itemView.findViewById(R.id.text_first);
            secondText = (TextView) itemView.findViewById(R.id.text_second);
            stopLoss = (TextView) itemView.findViewById(R.id.text_stopLoss);
            cmp = (TextView) itemView.findViewById(R.id.text_cmp);
            text_status = (TextView) itemView.findViewById(R.id.text_status);
            clCall = itemView.findViewById(R.id.clCall);

            tvC = itemView.findViewById(R.id.tvC);
            tvC2 = itemView.findViewById(R.id.tvC2);
            tvC3 = itemView.findViewById(R.id.tvC3);
        }

    }

    /**
     * Turns an epoch timestamp, in seconds or milliseconds, into English relative text, or null
     * when it lies in the future or is not positive. ChatAdapter passes parsed message times here.
     */
    public static String getTimeAgo(long time, Context ctx) {
        // Anything below 10^12 is treated as seconds and multiplied by 1000, e.g. 1,700,000,000
        // becomes 1,700,000,000,000.
        if (time < 1000000000000L) {
            // if timestamp given in seconds, convert to millis
            time *= 1000;
        }

        long now = System.currentTimeMillis();
        if (time > now || time <= 0) {
            return null;
        }

        // TODO: localize
        final long diff = now - time;
        if (diff < MINUTE_MILLIS) {
            return "just now";
        } else if (diff < 2 * MINUTE_MILLIS) {
            return "a minute ago";
        } else if (diff < 50 * MINUTE_MILLIS) {
            // Integer division floors: 125,000 ms gives "2 minutes ago". From 50 to 90 minutes the
            // text is "an hour ago".
            return diff / MINUTE_MILLIS + " minutes ago";
        } else if (diff < 90 * MINUTE_MILLIS) {
            return "an hour ago";
        } else if (diff < 24 * HOUR_MILLIS) {
            // 90 minutes gives "1 hours ago". From 24 to 48 hours the text is "yesterday", and 50
            // hours gives "2 days ago".
            return diff / HOUR_MILLIS + " hours ago";
        } else if (diff < 48 * HOUR_MILLIS) {
            return "yesterday";
        } else {
            return diff / DAY_MILLIS + " days ago";
        }
    }


}
