/*
 * Binds a list of AICall items into rows of one shared layout for a RecyclerView. A null entry in
 * the list marks an ad slot. Its row hides the call card and loads a banner AdView in a posted
 * task, while non-null rows hide the ad and fill the card. Call rows show prices rounded to two
 * decimals and colour the signal badge and card by BUY or SELL. They translate the status through
 * two switches into a label and colour, and open AdminCallAddActivity with the call when the
 * "isUser" preference is false. The static getTimeAgo turns a timestamp into relative English
 * text.
 */
package com.mitevia.aitradetools.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.mitevia.aitradetools.R;
import com.mitevia.aitradetools.activities.admin.AdminCallAddActivity;
import com.mitevia.aitradetools.activities.test.AICall;
import com.mitevia.aitradetools.models.Call;
import com.mitevia.aitradetools.utils.DateUtils;

import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.util.Collections;
import java.util.List;

public class AIDataAdapater extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Call current;
    /**
     * The constructor replaces this empty default with the caller's own list, so getItemCount and
     * onBindViewHolder read that list as it stands at each call, null ad slots included.
     */
    List<AICall> data = Collections.emptyList();
    int currentPos = 0;
    /**
     * Units for getTimeAgo. DAY_MILLIS works out to 24 × 60 × 60 × 1000 = 86,400,000, and the
     * largest product formed from these, 48 × HOUR_MILLIS = 172,800,000, still fits in an int.
     */
    private static final int SECOND_MILLIS = 1000;
    private static final int MINUTE_MILLIS = 60 * SECOND_MILLIS;
    private static final int HOUR_MILLIS = 60 * MINUTE_MILLIS;
    private static final int DAY_MILLIS = 24 * HOUR_MILLIS;
    /**
     * Used by the posted ad task to size the banner in pixels.
     */
    private Context context;

    // create constructor to initialize context and data
    public AIDataAdapater(Context context, List<AICall> data) {
        this.context = context;
        this.data = data;
    }

    // Inflate the layout when viewholder created
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Call rows and ad rows share list_item_call, which holds both the card and the AdView,
        // and binding decides which one shows. attachToRoot is false because RecyclerView adds the
        // view itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_call, parent, false);
        MyHolder holder = new MyHolder(itemView);
        return holder;
    }

    // Bind data
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {


        // Catches every Exception, so one bad item (for example a price string that parseDouble
        // rejects) is only logged and the list keeps binding. Views set before the failure keep
        // their new values. Later views keep what the holder showed before, but the row loses
        // its click listener, so it opens no earlier call.
        try {
            // Rounds to exactly two decimals with at least one integer digit and no grouping, e.g.
            // 1234.5 becomes "1234.50" and 0.456 becomes "0.46". The decimal symbol follows the
            // default locale.
            DecimalFormat df = new DecimalFormat("####0.00");
            // The cast holds because onCreateViewHolder only creates MyHolder.
            MyHolder myHolder = (MyHolder) holder;
            AICall current = data.get(position);

            // A null item is an ad slot


            if (current == null) {
                // The Handler attaches to the binding thread's looper, so the ad request runs only
                // after this bind has returned.
                new Handler().post(() -> {
                    // The holder may have been bound to another row before this runs
                    if (holder.getLayoutPosition() != position) {
                        return;
                    }
                    // The smart banner height for this device, in pixels, becomes the row's
                    // minimum height so the slot keeps room for the ad.
                    int adHeight = AdSize.SMART_BANNER.getHeightInPixels(context);
                    // Initiate a generic request to load it with an ad
                    AdRequest adRequest = new AdRequest.Builder().build();
                    myHolder.adView.loadAd(adRequest);
                    myHolder.adView.setMinimumHeight(adHeight);
                    myHolder.adView.setVisibility(View.VISIBLE);
                    myHolder.cardview.setVisibility(View.GONE);
                });

                // Returning here keeps every getter below from being called on the null ad item.
                // Holders are reused between ad rows and call rows, so non-null rows hide the ad
                // and show the card again, and ad rows drop the listener of an earlier call.
                holder.itemView.setOnClickListener(null);
                return;
            } else {
                myHolder.adView.setVisibility(View.GONE);
                myHolder.cardview.setVisibility(View.VISIBLE);

            }


            myHolder.buy.setText(current.getMarketSignal());
            // The converted date and the raw time string are joined with one space.
            myHolder.date.setText(DateUtils.sqlDateToNormalDate(current.getDate()) + " " + current.getTime());
            // Appends " @" after the symbol, e.g. "ABC" is shown as "ABC @".
            myHolder.company.setText(MessageFormat.format("{0} @", current.getSymbol()));
            // Each price arrives as a string, is parsed to a double and reformatted, e.g. "250"
            // shows as "250.00". A string parseDouble rejects, or null, ends the bind in the catch
            // below.
            myHolder.firstText.setText(String.format("%s", df.format(Double.parseDouble(current.getT1()))));

            myHolder.secondText.setText(String.format("%s", df.format(Double.parseDouble(current.getT2()))));
            myHolder.stopLoss.setText(String.format("%s", df.format(Double.parseDouble(current.getSl()))));
            // The entry price gets a rupee sign in front, e.g. "1520.5" becomes "₹1520.50".
            myHolder.cmp.setText(MessageFormat.format("₹{0}", df.format(Double.parseDouble(current.getEntry()))));
            myHolder.tvC.setText(MessageFormat.format("{0}", df.format(Double.parseDouble(current.getE1()))));
            myHolder.tvC2.setText(MessageFormat.format("{0}", df.format(Double.parseDouble(current.getE2()))));
            myHolder.tvC3.setText(MessageFormat.format("{0}", df.format(Double.parseDouble(current.getE3()))));

            String status = current.getStatus();
            int color;
            int card_Color;

            // The match ignores case, so "buy" and "Buy" also take the buy colours. Any other
            // signal gets colorPrimary on the badge but still the buy card colour.
            if (current.getMarketSignal().equalsIgnoreCase("BUY")) {
                color = R.color.buy_bn;
                card_Color = R.color.buy_bc;

            } else if (current.getMarketSignal().equalsIgnoreCase("SELL")) {
                color = R.color.sell_bn;
                card_Color = R.color.sell_bc;
            } else {
                color = R.color.colorPrimary;
                card_Color = R.color.buy_bc;


            }
            // Colour ids are resolved to ARGB values first, since setBackgroundColor takes a
            // colour value, not a resource id.
            myHolder.buy.setBackgroundColor(ContextCompat.getColor(myHolder.buy.getContext(), color));
            myHolder.clCall.setBackgroundColor(ContextCompat.getColor(myHolder.buy.getContext(), card_Color));


            // set colors according to the status of the call
            int select = 0;
            // Status matching is case-sensitive and goes through an int code, so several spellings
            // can share one label. "T1" (2) and "target1" (1) both read "Target 1 achieved", and
            // "SL" (10) and "stoploss" (9) both read "Stop loss Hit" in red. A null status makes
            // this switch throw NullPointerException, which the catch handles.
            switch (status) {
                case "T1":
                    select = 2;
                    break;

                case "target1":
                    select = 1;
                    break;

                case "T2":
                    select = 4;
                    break;
                case "target2":
                    select = 3;
                    break;

                case "T3":
                    select = 5;

                    break;

                case "SE1":

                    select = 6;
                    break;

                case "SE2":

                    select = 7;
                    break;
                case "Book Profit":
                    select = 8;

                    break;

                case "stoploss":
                    select = 9;

                    break;
                case "SL":
                    select = 10;

                    break;

                case "active":
                    select = 11;

                    break;

                case "exit":
                    select = 12;

                    break;

                case "Exit":
                    select = 13;

                    break;
                case "block":
                    select = 14;

                    break;

                case "cancel":
                    select = 15;

                    break;

                case "CC":
                    select = 0;

                    break;
                // An unlisted status such as "pending" gets -1 and reaches the default branch of
                // the next switch.
                default:
                    select = -1;
                    break;


            }
            String statusCode;
            int colorCode;

            switch (select) {
                case 0:
                    statusCode = "Cost to Cost achieved";
                    colorCode = R.color.green;
                    break;
                case 1:
                    statusCode = "Target 1 achieved";
                    colorCode = R.color.green;
                    break;
                case 2:
                    statusCode = "Target 1 achieved";
                    colorCode = R.color.green;

                    break;
                case 3:
                case 4:
                    statusCode = "Target 2 achieved";
                    colorCode = R.color.green;


                    break;
                case 5:

                    statusCode = "Target 3 achieved";
                    colorCode = R.color.green;

                    break;
                case 6:

                    statusCode = "Safe Exit 1 hit";
                    colorCode = R.color.green;

                    break;
                case 7:

                    statusCode = "Safe Exit 2 hit";
                    colorCode = R.color.green;


                    break;
                case 8:

                    statusCode = "Book Profit";
                    colorCode = R.color.green;


                    break;
                case 9:
                case 10:

                    statusCode = "Stop loss Hit";
                    colorCode = R.color.red;


                    break;
                case 11:

                    statusCode = "Active";
                    colorCode = R.color.blue;


                    break;
                case 12:
                case 13:

                    statusCode = "Exit";
                    colorCode = R.color.black;

                    break;
                case 14:

                    statusCode = "Block";
                    colorCode = R.color.black;


                    break;
                case 15:
                    colorCode = R.color.black;
                    statusCode = "Cancel";


                    break;
                default:
                    // Unknown statuses are shown as received, in black.
                    statusCode = status;
                    colorCode = R.color.black;
                    break;
            }
            myHolder.text_status.setText(statusCode);
            myHolder.text_status.setTextColor(ContextCompat.getColor(myHolder.text_status.getContext(), colorCode));


            // A new listener replaces the previous one on every bind, so a recycled row opens the
            // call it now shows.
            myHolder.itemView.setOnClickListener(view -> {
                // The preference is read on each click rather than at bind time. When "isUser" is
                // missing it counts as false and the admin screen opens.
                boolean isUser = myHolder.itemView.getContext().getSharedPreferences("sharedPrefName", Context.MODE_PRIVATE).getBoolean("isUser", false);

                if (!isUser) {
                    // The call object travels to AdminCallAddActivity under the extra key "call".
                    holder.itemView.getContext().startActivity(new Intent(holder.itemView.getContext(), AdminCallAddActivity.class).putExtra("call", current));
                }
            });


        } catch (Exception ex) {
            ex.printStackTrace();
            holder.itemView.setOnClickListener(null);

        }


    }

    // return total item from List
    @Override
    public int getItemCount() {
        // Ad slots are counted as items, since they are null entries in the same list.
        return data.size();
    }


    /**
     * Looks up each child view once when the holder is created, so binding only sets values.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        private final AdView adView;
        TextView buy;
        TextView date;
        TextView company;
        TextView firstText;
        TextView secondText;
        TextView stopLoss;
        TextView cmp;
        TextView text_status;
        /**
         * The call card, hidden while the row shows an ad.
         */
        View cardview;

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


            adView = itemView.findViewById(R.id.adView);

            cardview = itemView.findViewById(R.id.cardview);


        }

    }

    /**
     * Returns English relative text, or null when the time lies in the future or is not positive.
     */
    public static String getTimeAgo(long time, Context ctx) {
        // Values below 10^12 are taken as seconds, e.g. 1,600,000,000 becomes 1,600,000,000,000
        // ms.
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
            // Whole minutes by integer division: a diff of 125,000 ms (2 min 5 s) gives "2 minutes
            // ago", and anything just under 50 minutes stays in minutes.
            return diff / MINUTE_MILLIS + " minutes ago";
        } else if (diff < 90 * MINUTE_MILLIS) {
            // From 50 up to 90 minutes the text is "an hour ago".
            return "an hour ago";
        } else if (diff < 24 * HOUR_MILLIS) {
            // Whole hours by integer division, so 90 minutes gives "1 hours ago" and 23 h 59 min
            // gives "23 hours ago".
            return diff / HOUR_MILLIS + " hours ago";
        } else if (diff < 48 * HOUR_MILLIS) {
            // Between 24 and 48 hours the text is "yesterday". From 48 hours it counts whole days,
            // e.g. 50 hours gives "2 days ago".
            return "yesterday";
        } else {
            return diff / DAY_MILLIS + " days ago";
        }
    }
}
