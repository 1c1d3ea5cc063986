package com.obranix.malay.buku.riaz.salheen;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * Reads a .jbk book from the app's assets. The format is UTF-8 text: line 1 the book's name, line 2
 * its type (0: chapters hold the text; other: chapters hold sections), "# " before each chapter
 * heading, "## " before each section name, other lines the chapter's text.
 */
public class JBKBookReader {
    private String bookName;
    private int bookType;
    private final ArrayList<String> chapters = new ArrayList<>();
    private final ArrayList<ArrayList<String>> sections = new ArrayList<>();
    private final ArrayList<StringBuilder> texts = new ArrayList<>();

    public JBKBookReader(Context context, String fileName) {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                context.getAssets().open(fileName), StandardCharsets.UTF_8))) {
            bookName = in.readLine();
            bookType = Integer.parseInt(in.readLine().trim());
            String line;
            while ((line = in.readLine()) != null) {
                if (line.startsWith("## ")) {
                    sections.get(sections.size() - 1).add(line.substring(3));
                } else if (line.startsWith("# ")) {
                    chapters.add(line.substring(2));
                    sections.add(new ArrayList<String>());
                    texts.add(new StringBuilder());
                } else if (!texts.isEmpty()) {
                    texts.get(texts.size() - 1).append(line).append('\n');
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read book " + fileName, e);
        }
    }

    public String getBookName() {
        return bookName;
    }

    public int getBookType() {
        return bookType;
    }

    public ArrayList<String> getChaptersName() {
        return chapters;
    }

    public ArrayList<String> getSectionName(int chapter) {
        return sections.get(chapter);
    }

    public String getChapterText(int chapter) {
        return texts.get(chapter).toString().trim();
    }
}
