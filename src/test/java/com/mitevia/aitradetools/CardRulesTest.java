/*
 * Renders single rows of the call, AI call and intraday adapters outside any screen and checks the
 * labels and colours they pick. Call and AI rows are built by Gson from JSON written with the
 * server's keys, so the models are filled the way real answers fill them. bind creates and binds
 * one holder in a bare RecyclerView and idles the looper before the row is read.
 */
package com.mitevia.aitradetools;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mitevia.aitradetools.activities.test.AICall;
import com.mitevia.aitradetools.adapters.AIDataAdapater;
import com.mitevia.aitradetools.adapters.DataAdapater;
import com.mitevia.aitradetools.adapters.IntraAdapter;
import com.mitevia.aitradetools.models.Calls;
import com.mitevia.aitradetools.models.IntraList;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class CardRulesTest extends Harness {
    /**
     * The launcher activity only serves as a themed context for inflating rows and resolving
     * colours.
     */
    private final Activity activity = start();

    @SuppressWarnings({"unchecked", "rawtypes"})
    private View bind(RecyclerView.Adapter adapter) {
        RecyclerView parent = new RecyclerView(activity);
        parent.setLayoutManager(new LinearLayoutManager(activity));
        // View type 0 is used because each bound list holds a single item.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(parent, 0);
        adapter.bindViewHolder(holder, 0);
        shadowOf(Looper.getMainLooper()).idle();
        return holder.itemView;
    }

    /**
     * Only buy_sale and status vary while every price stays fixed, so each case isolates how those
     * two strings pick the text and the colours.
     */
    private View card(String buySale, String status) {
        Calls call = new Gson().fromJson("{symbol:'TCS', buy_sale:'" + buySale + "', status:'" + status + "', cmp:'3500',"
                + "first_target:'3600', second_target:'3700', stop_loss:'3400', cost_2_cost:'3500', safe_exit_1:'3550',"
                + "safe_exit_2:'3580', date_of_call:'2026-12-01 15:04:05'}", Calls.class);
        return bind(new DataAdapater(activity, Collections.singletonList(call)));
    }

    /**
     * Only status and t1 vary; a t1 that is not a number drives the last test.
     */
    private View aiCard(String status, String firstTarget) {
        AICall call = new Gson().fromJson("{symbol:'NIFTY', market_signal:'BUY', status:'" + status + "', entry:'19800',"
                + "t1:'" + firstTarget + "', t2:'19900', sl:'19750', e1:'19810', e2:'19820', e3:'19830',"
                + "date:'2026-12-01', time:'09:20:00'}", AICall.class);
        return bind(new AIDataAdapater(activity, Collections.singletonList(call)));
    }

    private void assertStatus(View card, String label, int color) {
        TextView status = card.findViewById(R.id.text_status);
        assertEquals(label, status.getText().toString());
        assertEquals(activity.getColor(color), status.getCurrentTextColor());
    }

    /**
     * Expects a plain ColorDrawable background; any other drawable makes the cast throw.
     */
    private int background(View card, int id) {
        return ((ColorDrawable) card.findViewById(id).getBackground()).getColor();
    }

    /**
     * SELL with "stoploss" gives the red stop-loss label and both sell colours, and the timestamp
     * turns into a day-first form on a 12-hour clock. Lowercase "buy" still gets the buy colour,
     * so the side is matched without regard to case. "Exit" is black, while an unknown status is
     * shown as sent, in black, and an unknown side keeps the primary colour.
     */
    @Test
    public void callCardLabelsAndColoursFollowStatusAndSide() {
        View sell = card("SELL", "stoploss");
        assertStatus(sell, "Stop loss Hit", R.color.red);
        assertEquals(activity.getColor(R.color.sell_bn), background(sell, R.id.text_buy));
        assertEquals(activity.getColor(R.color.sell_bc), background(sell, R.id.clCall));
        assertEquals("01/12/2026 03:04:05 PM", ((TextView) sell.findViewById(R.id.text_date)).getText().toString());

        View buy = card("buy", "active");
        assertStatus(buy, "Active", R.color.blue);
        assertEquals(activity.getColor(R.color.buy_bn), background(buy, R.id.text_buy));
        assertStatus(card("BUY", "Exit"), "Exit", R.color.black);
        assertStatus(card("HOLD", "halted"), "halted", R.color.black);
        assertEquals(activity.getColor(R.color.colorPrimary), background(card("HOLD", "halted"), R.id.text_buy));
    }

    @Test
    public void intraRowsTwoAndThreeAreRedAndAmber() {
        // Three empty items show that the colour comes from the position, not the data. One holder
        // is rebound, so each bind must set its own background.
        IntraAdapter adapter = new IntraAdapter(activity, Arrays.asList(new IntraList(), new IntraList(), new IntraList()));
        RecyclerView parent = new RecyclerView(activity);
        parent.setLayoutManager(new LinearLayoutManager(activity));
        RecyclerView.ViewHolder holder = adapter.createViewHolder(parent, 0);
        adapter.bindViewHolder(holder, 1);
        assertEquals(Color.RED, ((ColorDrawable) holder.itemView.getBackground()).getColor());
        adapter.bindViewHolder(holder, 2);
        // The third row gets this fixed ARGB value.
        assertEquals(0xFFFFBF00, ((ColorDrawable) holder.itemView.getBackground()).getColor());
    }

    @Test
    public void aiCardLabelsFollowTheirOwnCodes() {
        // The AI card reads its own short codes rather than the call card's words; "block" is
        // shown capitalised in black.
        assertStatus(aiCard("T2", "19850"), "Target 2 achieved", R.color.green);
        assertStatus(aiCard("SL", "19850"), "Stop loss Hit", R.color.red);
        assertStatus(aiCard("block", "19850"), "Block", R.color.black);
    }

    @Test
    public void aiCardStopsBindingAtAPriceThatIsNotANumber() {
        View card = aiCard("T1", "n/a");
        assertEquals("NIFTY @", ((TextView) card.findViewById(R.id.text_company)).getText().toString());
        assertEquals("", ((TextView) card.findViewById(R.id.text_first)).getText().toString());
        assertEquals("", ((TextView) card.findViewById(R.id.text_status)).getText().toString());
    }
}
