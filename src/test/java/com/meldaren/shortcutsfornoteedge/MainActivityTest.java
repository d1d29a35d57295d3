package com.meldaren.shortcutsfornoteedge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.ListView;

import com.meldaren.shortcutsfornoteedge.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startShowsMainScreen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.lsvShortcutInfoList);
        assertEquals(0, list.getCount());
        assertTrue(((CheckBox) activity.findViewById(R.id.cbCicle)).isChecked());
    }
}
