package com.obranix.malay.buku.riaz.salheen;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * One row per item in the given font size and theme ("Day": dark text on light, any other: light
 * text on dark). The row that equals the bookmark is bold. In the heading list of a "Demo" book the
 * chapters from BookDataGetSet.getDemoChptr() on are locked: dimmed and not enabled.
 */
public class MyPerformanceArrayAdapter extends ArrayAdapter<String> {
    private final String theme;
    private final int fontSize;
    private final String bookMark;
    private final String listType;

    public MyPerformanceArrayAdapter(Context context, ArrayList<String> items, String theme, int fontSize,
                                     String bookMark, String listType) {
        super(context, android.R.layout.simple_list_item_1, items);
        this.theme = theme;
        this.fontSize = fontSize;
        this.bookMark = bookMark;
        this.listType = listType;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = (TextView) super.getView(position, convertView, parent);
        boolean day = theme.equals("Day");
        row.setTextSize(fontSize);
        row.setTextColor(day ? Color.BLACK : Color.WHITE);
        row.setTypeface(getItem(position).equals(bookMark) ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        row.setAlpha(isEnabled(position) ? 1f : 0.4f);
        return row;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return !(listType.equals("Heading") && DataGetSet.getBookType().equals("Demo")
                && position >= BookDataGetSet.getDemoChptr());
    }
}
