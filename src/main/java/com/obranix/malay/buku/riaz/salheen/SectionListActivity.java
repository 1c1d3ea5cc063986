/*
 * Displays data handed over in the intent: the "headings" extra as the heading and the "List"
 * extra as the rows. It reads nothing from the book itself.
 */
package com.obranix.malay.buku.riaz.salheen;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Shows the heading of the chapter opened in HeadingListActivity over the list of its sections.
 */
public class SectionListActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sectionlistscreen);

        TextView heading = findViewById(R.id.sectionHeading);
        heading.setText(getIntent().getStringExtra("headings"));
        ListView sectionList = findViewById(R.id.sectionList);
        // Rows keep the order of the extra list. No click listener is set, so tapping a section
        // does nothing here.
        sectionList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                getIntent().getStringArrayListExtra("List")));
    }
}
