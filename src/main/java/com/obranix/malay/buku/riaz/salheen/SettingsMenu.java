/*
 * Each radio group restores the saved value on create and then writes every new choice straight
 * back to its own preferences file. onCheckedChanged tells the groups apart by identity and reads
 * the value from the checked button's tag.
 */
package com.obranix.malay.buku.riaz.salheen;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.RadioGroup;

/**
 * Chooses the theme ("Day" or "Night") and the font size of the lists. Each choice is saved at once
 * under the names HeadingListActivity reads; the radio buttons carry the saved value as their tag.
 */
public class SettingsMenu extends AppCompatActivity implements RadioGroup.OnCheckedChangeListener {
    RadioGroup themeGroup, fontGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settingsscreen);

        themeGroup = findViewById(R.id.themeGroup);
        fontGroup = findViewById(R.id.fontGroup);
        // When nothing is saved, the defaults are "Day" and 15. These are the colours and size
        // HeadingListActivityTest expects on a first start.
        String theme = getSharedPreferences("Setting_Theme_pref", MODE_PRIVATE).getString("theme", "Day");
        int font = getSharedPreferences("Setting_Font_pref", MODE_PRIVATE).getInt("Font", 15);
        // Any saved theme other than "Day" selects the "Night" button, so this lookup always looks
        // for one of the two tags.
        themeGroup.check(themeGroup.findViewWithTag(theme.equals("Day") ? "Day" : "Night").getId());
        // The saved int is turned back into text to match a button tag such as "15" or "25".
        // SettingsMenu itself only ever saves sizes parsed from those tags.
        fontGroup.check(fontGroup.findViewWithTag(String.valueOf(font)).getId());
        // Listeners are attached after the initial checks, because check() fires them and would
        // otherwise rewrite the values just read.
        themeGroup.setOnCheckedChangeListener(this);
        fontGroup.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        String value = (String) group.findViewById(checkedId).getTag();
        if (group == themeGroup) {
            SharedPreferences.Editor prefEditor = getSharedPreferences("Setting_Theme_pref", MODE_PRIVATE).edit();
            prefEditor.putString("theme", value);
            // commit() writes synchronously, so the heading list finds the new value when it
            // resumes after this screen.
            prefEditor.commit();
        } else {
            SharedPreferences.Editor prefEditor = getSharedPreferences("Setting_Font_pref", MODE_PRIVATE).edit();
            prefEditor.putInt("Font", Integer.parseInt(value));
            prefEditor.commit();
        }
    }
}
