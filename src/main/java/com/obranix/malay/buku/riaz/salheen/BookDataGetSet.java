/*
 * Holds the open book's state in static fields that every screen of the running app shares, each
 * set through its own setter. The values last only as long as the process and are not saved
 * anywhere. Only hintFlag and demoChptr can be read back. MyPerformanceArrayAdapter.isEnabled
 * reads demoChptr to lock the chapters of a "Demo" book.
 */
package com.obranix.malay.buku.riaz.salheen;

import java.util.ArrayList;

/**
 * State of the open book shared between its screens.
 */
public class BookDataGetSet {
    /**
     * Starts true, and stays true until setHintFlag changes it.
     */
    private static boolean hintFlag = true;
    private static int bookType;
    /**
     * Defaults to 0 until setDemoChptr runs. The adapter locks every heading position >= this
     * value, so at 0 every row of a "Demo" book would be locked. With the 10-chapter sample book,
     * a value of 3 leaves rows 0 to 2 open.
     */
    private static int demoChptr;
    private static String book_Name;
    private static int currSecPos;
    private static int headingListPos;
    private static int sectionListSize;
    private static ArrayList<String> headingList;

    public static boolean isHintFlag() {
        return hintFlag;
    }

    public static void setHintFlag(boolean hintFlag) {
        BookDataGetSet.hintFlag = hintFlag;
    }

    public static void setBookType(int bookType) {
        BookDataGetSet.bookType = bookType;
    }

    // number of chapters a demo book opens
    public static int getDemoChptr() {
        return demoChptr;
    }

    public static void setDemoChptr(int demoChptr) {
        BookDataGetSet.demoChptr = demoChptr;
    }

    public static void setBook_Name(String book_Name) {
        BookDataGetSet.book_Name = book_Name;
    }

    public static void setCurrSecPos(int currSecPos) {
        BookDataGetSet.currSecPos = currSecPos;
    }

    public static void setHeadingListPos(int headingListPos) {
        BookDataGetSet.headingListPos = headingListPos;
    }

    public static void setSectionListSize(int sectionListSize) {
        BookDataGetSet.sectionListSize = sectionListSize;
    }

    public static void setHeadingList(ArrayList<String> headingList) {
        BookDataGetSet.headingList = headingList;
    }
}
