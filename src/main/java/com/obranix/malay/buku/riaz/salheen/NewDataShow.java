/*
 * Rereads the whole book named in DataGetSet from the assets each time it opens. It then shows the
 * heading and text of the chapter whose index arrives in the "currSectPos" extra, with the
 * "Book_Name" extra as the title.
 */
package com.obranix.malay.buku.riaz.salheen;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

/**
 * Shows the heading and the text of the chapter at "currSectPos" of the current book.
 */
public class NewDataShow extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.datashowscreen);
        setTitle(getIntent().getStringExtra("Book_Name"));

        JBKBookReader reader = new JBKBookReader(this, DataGetSet.getBookName());
        // With no extra the screen falls back to chapter 0. An index past the last chapter makes
        // the get on the next line throw.
        int position = getIntent().getIntExtra("currSectPos", 0);
        TextView heading = findViewById(R.id.dataHeading);
        heading.setText(reader.getChaptersName().get(position));
        TextView text = findViewById(R.id.dataText);
        text.setText(reader.getChapterText(position));
    }
}
