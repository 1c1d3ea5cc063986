package com.obranix.malay.buku.riaz.salheen;

/**
 * The book the app opens: the file name of the book in the app's assets and its category. The
 * app's own book is complete; only the category "Demo" limits the chapters that open.
 */
public class DataGetSet {
    private static String bookName = "sample_book.jbk";
    private static String bookType = "Full";

    public static String getBookName() {
        return bookName;
    }

    public static void setBookName(String bookName) {
        DataGetSet.bookName = bookName;
    }

    public static String getBookType() {
        return bookType;
    }

    public static void setBookType(String bookType) {
        DataGetSet.bookType = bookType;
    }
}
