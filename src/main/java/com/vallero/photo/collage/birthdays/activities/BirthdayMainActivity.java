/*
 * Keeps a name-to-date map in Paper storage under one key and lists the entries ordered by days
 * until each next birthday. Adding reads the whole map, puts the new entry, writes the map back
 * and then rebuilds the list, which is also built once at creation.
 */
package com.vallero.photo.collage.birthdays.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.vallero.photo.collage.R;
import com.vallero.photo.collage.effect.utils.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.TreeMap;

import io.paperdb.Paper;

public class BirthdayMainActivity extends AppCompatActivity {
    private static final String BIRTHDAYS = "birthdays";
    private EditText mNameEditText;
    private DatePicker mDatePicker;
    private ListView mListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_birthday_main);
        mNameEditText = findViewById(R.id.etName);
        mDatePicker = findViewById(R.id.datePicker);
        mListView = findViewById(R.id.listView);
        findViewById(R.id.btnAdd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = mNameEditText.getText().toString().trim();
                if (name.isEmpty()) {
                    Toast.makeText(BirthdayMainActivity.this, "Please enter a name", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Paper returns the supplied empty map when the key has never been written;
                // putting a name that already exists replaces its date.
                HashMap<String, String> birthdays = Paper.book().read(BIRTHDAYS, new HashMap<String, String>());
                // DatePicker months are zero-based, hence the plus one; the year is stored but
                // daysLeft reads only month and day.
                birthdays.put(name, mDatePicker.getYear() + "-" + (mDatePicker.getMonth() + 1) + "-" + mDatePicker.getDayOfMonth());
                Paper.book().write(BIRTHDAYS, birthdays);
                Utils.trackEvent("Birthday", "ADD");
                mNameEditText.setText("");
                showBirthdays();
            }
        });
        showBirthdays();
    }

    /** Lists the birthdays (name to "y-M-d") nearest first: the keys sort by days left. */
    private void showBirthdays() {
        HashMap<String, String> birthdays = Paper.book().read(BIRTHDAYS, new HashMap<String, String>());
        TreeMap<String, String> rows = new TreeMap<>();
        for (String name : birthdays.keySet()) {
            int days = daysLeft(birthdays.get(name));
            // Zero-padding to three digits makes string order match number order, since the count
            // stays below 1000: 5 days for Ann gives 005Ann, which sorts before 012Bob. The name
            // suffix keeps equal day counts from overwriting each other.
            rows.put(String.format(Locale.US, "%03d%s", days, name), name + " (" + birthdays.get(name) + "): " + days + " days left");
        }
        mListView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>(rows.values())));
    }

    private static int daysLeft(String date) {
        String[] parts = date.split("-");
        Calendar today = Calendar.getInstance();
        // The clone keeps today's time of day, so the difference below is a whole number of days.
        Calendar next = (Calendar) today.clone();
        next.set(today.get(Calendar.YEAR), Integer.parseInt(parts[1]) - 1, Integer.parseInt(parts[2]));
        // Example: on March 10, a stored 1990-1-2 becomes January 2 of this year, which is before
        // today, so it moves a year on; a birthday on today's date equals today and gives 0.
        if (next.before(today)) {
            next.add(Calendar.YEAR, 1);
        }
        // Rounding absorbs days that run an hour short or long around clock changes.
        return Math.round((next.getTimeInMillis() - today.getTimeInMillis()) / 86400000f);
    }
}
