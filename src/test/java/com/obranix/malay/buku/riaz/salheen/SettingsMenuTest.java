/*
 * Robolectric tests change the theme and font in SettingsMenu, then take HeadingListActivity
 * through a full stop and restart. They expect the title and rows to repaint from the saved
 * choices, and a reopened SettingsMenu to show the saved theme checked.
 */
package com.obranix.malay.buku.riaz.salheen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SettingsMenuTest {

    /**
     * A fresh SettingsMenu is built each time. Clicking the tagged buttons fires onCheckedChanged,
     * which commits each choice before the method returns.
     */
    void choose(Intent intent, String theme, String font) {
        SettingsMenu settings = Robolectric.buildActivity(SettingsMenu.class, intent).setup().get();
        RadioGroup themeGroup = settings.findViewById(R.id.themeGroup);
        RadioGroup fontGroup = settings.findViewById(R.id.fontGroup);
        themeGroup.findViewWithTag(theme).performClick();
        fontGroup.findViewWithTag(font).performClick();
    }

    @Test
    public void nightAndLargerFontReachTheListOnReturn() {
        ActivityController<HeadingListActivity> controller = Robolectric.buildActivity(HeadingListActivity.class).setup();
        HeadingListActivity activity = controller.get();
        activity.findViewById(R.id.layoutSettings).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingsMenu.class.getName(), intent.getComponent().getClassName());
        TextView title = activity.findViewById(R.id.mbookName);
        ListView list = activity.findViewById(R.id.mListview);

        choose(intent, "Night", "25");
        // This lifecycle pass mimics returning from the settings screen. The list must reread both
        // preferences on the way back.
        controller.pause().stop().restart().start().resume();
        // Rendering with a null convertView picks up the new font and colour instead of reusing an
        // old row.
        TextView row = (TextView) list.getAdapter().getView(0, null, list);
        assertEquals(Color.WHITE, title.getCurrentTextColor());
        assertEquals(Color.WHITE, row.getCurrentTextColor());
        // getTextSize returns pixels, so this expects 25 sp to equal 25 pixels at the density the
        // tests run at.
        assertEquals(25f, row.getTextSize(), 0);

        // A newly built SettingsMenu must restore "Night" from the saved preference, not from the
        // earlier instance.
        SettingsMenu shown = Robolectric.buildActivity(SettingsMenu.class, intent).setup().get();
        RadioGroup themeGroup = shown.findViewById(R.id.themeGroup);
        assertEquals("Night", shown.findViewById(themeGroup.getCheckedRadioButtonId()).getTag());
        // Switching back to "Day" and 15 and returning again must turn the title black once more.
        choose(intent, "Day", "15");
        controller.pause().stop().restart().start().resume();
        assertEquals(Color.BLACK, title.getCurrentTextColor());
    }
}
