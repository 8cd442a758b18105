/*
 * Adds birthdays through BirthdayMainActivity's date picker, name field and add button, then
 * checks the list rows. The nearest birthday must come first with its days left, and a blank name
 * must be refused with a toast.
 */
package com.vallero.photo.collage.birthdays.activities;

import static org.junit.Assert.*;

import android.widget.*;

import com.vallero.photo.collage.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class BirthdayMainActivityTest {
    private final BirthdayMainActivity mActivity = Robolectric.setupActivity(BirthdayMainActivity.class);
    /**
     * The list is looked up once and read after each add.
     */
    private final ListView mList = mActivity.findViewById(R.id.listView);

    /** Returns the row of the birthday added. */
    private String add(String name, int daysAhead) {
        Calendar date = Calendar.getInstance();
        date.add(Calendar.DAY_OF_MONTH, daysAhead);
        // The year is fixed at 2000, so only the month and day, taken from today plus daysAhead,
        // decide the days left. Calendar.MONTH counts from zero, which is why the row adds 1.
        int month = date.get(Calendar.MONTH), day = date.get(Calendar.DAY_OF_MONTH);
        ((DatePicker) mActivity.findViewById(R.id.datePicker)).updateDate(2000, month, day);
        ((EditText) mActivity.findViewById(R.id.etName)).setText(name);
        mActivity.findViewById(R.id.btnAdd).performClick();
        // The expected row is returned even when the add is refused.
        return name + " (2000-" + (month + 1) + "-" + day + "): " + daysAhead + " days left";
    }

    @Test
    public void birthdaysAreListedNearestFirstWithTheirDaysLeft() {
        // Bob is added first but must appear second, after Alice's nearer birthday.
        String bob = add("Bob", 10);
        assertEquals(add("Alice", 3), mList.getAdapter().getItem(0));
        assertEquals(bob, mList.getAdapter().getItem(1));
    }

    @Test
    public void anEmptyNameIsRefused() {
        // A name of a single space counts as empty.
        add(" ", 3);
        assertEquals("Please enter a name", ShadowToast.getTextOfLatestToast());
        assertEquals(0, mList.getAdapter().getCount());
    }
}
