/*
 * Reads the book once when the screen is created. Each button press then scans every chapter in
 * order and shows the matching headings in a list. A blank field or no match also raises a toast.
 */
package com.obranix.malay.buku.riaz.salheen;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * Lists the headings of the chapters of the current book whose heading or text contains the typed
 * words, ignoring case.
 */
public class SearchMain extends AppCompatActivity implements View.OnClickListener {
    EditText searchText;
    ListView resultList;
    JBKBookReader reader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.searchscreen);

        searchText = findViewById(R.id.searchText);
        resultList = findViewById(R.id.searchResults);
        findViewById(R.id.searchButton).setOnClickListener(this);
        // The reader is built once here and reused by every search, so a press never rereads the
        // assets.
        reader = new JBKBookReader(this, DataGetSet.getBookName());
    }

    @Override
    public void onClick(View v) {
        // Trimming and lowercasing the query makes " Patience " match a heading holding
        // "patience".
        String word = searchText.getText().toString().trim().toLowerCase();
        ArrayList<String> found = new ArrayList<>();
        // A query that is blank after trimming skips the scan. The empty list below then clears
        // any earlier results.
        if (word.isEmpty()) {
            Toast.makeText(this, R.string.search_empty, Toast.LENGTH_SHORT).show();
        } else {
            ArrayList<String> headings = reader.getChaptersName();
            for (int i = 0; i < headings.size(); i++) {
                // Because of ||, the chapter text is built and lowercased only when the heading
                // itself does not match.
                if (headings.get(i).toLowerCase().contains(word)
                        || reader.getChapterText(i).toLowerCase().contains(word)) {
                    found.add(headings.get(i));
                }
            }
            if (found.isEmpty()) {
                Toast.makeText(this, R.string.search_nothing, Toast.LENGTH_SHORT).show();
            }
        }
        // A new adapter is set on every press, even with nothing found, so old results never stay
        // on screen.
        resultList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, found));
    }
}
