/*
 * Static helpers that produce dd/MM/yyyy text. They handle today's date, a free-form date string,
 * SQL-style yyyy-MM-dd or yyyy-MM-dd HH:mm:ss input, and a picker dialog that writes the chosen
 * date into a view. Each call builds its own SimpleDateFormat, so no formatter is shared between
 * threads.
 */
package com.mitevia.aitradetools.utils;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    public static String getTodayDate() {
       return new SimpleDateFormat("dd/MM/yyyy").format(new Date());
    }

    public static String getDate(String  date){
        // new Date(String) uses the deprecated Date.parse rules, which accept month/day/year with
        // slashes or a month name, and throw IllegalArgumentException on text they cannot read.
        return new SimpleDateFormat("dd/MM/yyyy").format(new Date(date));
    }

    public static String sqlDateToNormalDate(String sqlDate) {
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
        // On ParseException the trace is printed and the empty string is returned, so callers get
        // "" for bad input. A null argument makes parse throw NullPointerException, which this
        // catch does not handle.
        String d = "";
        try {
            Date date = fmt.parse(sqlDate);
            d = new SimpleDateFormat("dd/MM/yyyy").format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return d;
    }

    public static String getDateToNormalDate(String sqlDate) {
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Like sqlDateToNormalDate, this returns "" when parsing fails.
        String d = "";
        try {
            Date date = fmt.parse(sqlDate);
            // hh with aa gives a 12-hour clock with an AM/PM marker, so an input hour of 13 prints
            // as 01 with PM, and hour 00 prints as 12 with AM.
            d = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss aa").format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return d;
    }

    public static void selectDate(Context context, View view) {
        // Starts at the current time, so the dialog opens on today. The same instance is then
        // updated with the chosen date.
        final Calendar myCalendar = Calendar.getInstance();

        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker picker, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                // DatePicker's month is zero-based, like Calendar.MONTH, so it is stored
                // unchanged.
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                // view must be an EditText; any other view type throws ClassCastException only
                // later, when the user confirms a date.
                String myFormat = "dd/MM/yyyy";
                // Locale.US keeps the digits ASCII whatever the device locale; the other helpers
                // format with the default locale.
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

                ((EditText) view).setText(sdf.format(myCalendar.getTime()));
            }

        };
        new DatePickerDialog(context, date, myCalendar.get(Calendar.YEAR), myCalendar
                .get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH)).show();
      
    }


}
