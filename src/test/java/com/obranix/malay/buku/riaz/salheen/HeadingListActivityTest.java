/*
 * Robolectric tests drive HeadingListActivity over the sample_book.jbk asset and check its rows,
 * locking, navigation, menu, external links and dialog. start() builds and resumes a fresh
 * activity. row() renders a row through the live adapter. click() presses a view and returns the
 * intent it started. Because DataGetSet is static, each test first resets the book name and type.
 */
package com.obranix.malay.buku.riaz.salheen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HeadingListActivityTest {
    /**
     * Prefix of a store page link. The tests append a package name and compare whole data strings.
     */
    static final String STORE = "https://play.google.com/store/apps/details?id=";
    final Context context = RuntimeEnvironment.getApplication();
    ActivityController<HeadingListActivity> controller;
    HeadingListActivity activity;
    ListView list;

    @Before
    public void sampleBook() {
        DataGetSet.setBookName("sample_book.jbk");
        DataGetSet.setBookType("Full");
    }

    void start() {
        // setup() runs create, start, resume and visible, so the list is filled before any
        // assertion.
        controller = Robolectric.buildActivity(HeadingListActivity.class).setup();
        activity = controller.get();
        list = activity.findViewById(R.id.mListview);
    }

    /**
     * A null convertView makes the adapter build a new row, so its size, colour and typeface
     * reflect the current settings.
     */
    TextView row(int position) {
        return (TextView) list.getAdapter().getView(position, null, list);
    }

    /**
     * getNextStartedActivity removes the intent it returns, and returns null when nothing was
     * started.
     */
    Intent click(int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void startShowsTheBookOpenAtItsBookmark() {
        // Both stores are keyed by the book's file name. A saved position of 1 should scroll the
        // list to row 1, and the bookmark text "2. Repentance" should make row 1 bold while row 0
        // stays plain.
        context.getSharedPreferences("Data_Pos", 0).edit().putInt("sample_book.jbk", 1).commit();
        context.getSharedPreferences("Setting_BookMark_pref", 0).edit()
                .putString("sample_book.jbk", "2. Repentance").commit();
        // Checks that the manifest makes HeadingListActivity the launcher screen.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(HeadingListActivity.class.getName(), launch.getComponent().getClassName());
        start();
        TextView title = activity.findViewById(R.id.mbookName);
        assertEquals("Sample Book", title.getText().toString());
        assertEquals(Color.BLACK, title.getCurrentTextColor());
        assertEquals(10, list.getCount());
        assertEquals("1. Intentions", row(0).getText().toString());
        assertEquals(Color.BLACK, row(0).getCurrentTextColor());
        assertEquals(15f, row(0).getTextSize(), 0);
        assertEquals(1, list.getFirstVisiblePosition());
        assertSame(Typeface.DEFAULT_BOLD, row(1).getTypeface());
        assertSame(Typeface.DEFAULT, row(0).getTypeface());
        // In a "Full" book even the last row, 9, is enabled.
        assertTrue(list.getAdapter().isEnabled(9));
    }

    @Test
    public void noAdLoadsSoTheBannerStaysHidden() {
        start();
        assertEquals(View.GONE, activity.findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void demoBookOpensThirtyPercentOfItsChapters() {
        DataGetSet.setBookType("Demo");
        start();
        for (int i = 0; i < 10; i++) {
            assertEquals(i < 3, list.getAdapter().isEnabled(i));
        }
    }

    @Test
    public void chapterOpensItsSectionsAndBecomesTheBookmark() {
        start();
        // Chapter index 2 has sections, so the click starts SectionListActivity with "headings"
        // and "List" extras. Building that screen from the intent shows its 2 sections.
        shadowOf(list).performItemClick(2);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        SectionListActivity sections = Robolectric.buildActivity(SectionListActivity.class, intent).setup().get();
        assertEquals("3. Patience", ((TextView) sections.findViewById(R.id.sectionHeading)).getText().toString());
        ListView sectionList = sections.findViewById(R.id.sectionList);
        assertEquals(2, sectionList.getCount());
        assertEquals("3.1 Patience, part 1", sectionList.getAdapter().getItem(0));

        shadowOf(list).performItemClick(0);
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("1. Intentions", intent.getStringExtra("headings"));
        assertEquals("1.2 Intentions, part 2", intent.getStringArrayListExtra("List").get(1));
        // Clicking row 0 must start exactly one activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The clicked position is saved under the book's name. The rebuilt list then shows row 0
        // bold, so the bookmark moved to "1. Intentions".
        assertEquals(0, context.getSharedPreferences("Data_Pos", 0).getInt("sample_book.jbk", -1));
        start();
        assertSame(Typeface.DEFAULT_BOLD, row(0).getTypeface());
    }

    @Test
    public void typeZeroChapterOpensItsTextAlone() {
        // This book's type line is 0, so a chapter click goes straight to NewDataShow, and index 1
        // shows the chapter "Second" with its text.
        DataGetSet.setBookName("type0_book.jbk");
        start();
        shadowOf(list).performItemClick(1);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewDataShow.class.getName(), intent.getComponent().getClassName());
        assertNull(shadowOf(activity).getNextStartedActivity());
        NewDataShow show = Robolectric.buildActivity(NewDataShow.class, intent).setup().get();
        assertEquals("Second", ((TextView) show.findViewById(R.id.dataHeading)).getText().toString());
        assertEquals("Text of the second chapter.", ((TextView) show.findViewById(R.id.dataText)).getText().toString());
    }

    /**
     * The menu button toggles GONE and VISIBLE. A pause and resume with the menu open must hide
     * it, and the next press opens it again, so the toggle follows the real visibility.
     */
    @Test
    public void menuOpensClosesAndIsClosedAfterPause() {
        start();
        View menu = activity.findViewById(R.id.leftMenuOptions);
        View menuButton = activity.findViewById(R.id.title_menu);
        assertEquals(View.GONE, menu.getVisibility());
        menuButton.performClick();
        assertEquals(View.VISIBLE, menu.getVisibility());
        menuButton.performClick();
        assertEquals(View.GONE, menu.getVisibility());
        menuButton.performClick();
        controller.pause().resume();
        assertEquals(View.GONE, menu.getVisibility());
        menuButton.performClick();
        assertEquals(View.VISIBLE, menu.getVisibility());
    }

    @Test
    public void storeLinksAndShare() {
        start();
        activity.findViewById(R.id.title_menu).performClick();
        // Choosing a menu entry also closes the menu. The rate entry opens this app's store page
        // with ACTION_VIEW.
        Intent rate = click(R.id.layoutRateUs);
        assertEquals(View.GONE, activity.findViewById(R.id.leftMenuOptions).getVisibility());
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(STORE + "com.obranix.malay.buku.riaz.salheen", rate.getDataString());
        assertEquals("https://play.google.com/store/apps/developer?id=My+Qalam", click(R.id.layoutMoreApps).getDataString());
        // Share wraps an ACTION_SEND intent in a chooser. Its text ends with this app's store link
        // and carries a fixed subject.
        Intent chooser = click(R.id.layoutShare);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(STORE + "com.obranix.malay.buku.riaz.salheen"));
        assertEquals("Try New Islamic App", send.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void installedAppStartsInItsOwnTask() throws Exception {
        // Registers an installed app with a launcher filter in Robolectric's package manager. The
        // activity then finds its launch intent and starts it in a new task.
        ComponentName prayer = new ComponentName("com.obranix.prayer.times.qibla", "com.obranix.prayer.times.qibla.Main");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(prayer);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(prayer, launcher);
        start();
        Intent intent = click(R.id.layoutPrayer);
        assertEquals(prayer, intent.getComponent());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void missingAppOpensItsStorePage() {
        start();
        // No app with this package is installed, so the entry opens the package's store page
        // instead, also in a new task.
        Intent intent = click(R.id.layoutQuran);
        assertEquals(STORE + "com.obranix.malaysia.quran.malay.free", intent.getDataString());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void privacyPolicyShowsAndCloses() {
        start();
        activity.findViewById(R.id.layoutPrivacy).performClick();
        // The DialogFragment is committed and shown only once the main looper runs, and it is
        // found by the tag "dialog_privacy".
        shadowOf(Looper.getMainLooper()).idle();
        PrivacyPolicy policy = (PrivacyPolicy) activity.getSupportFragmentManager().findFragmentByTag("dialog_privacy");
        AlertDialog dialog = (AlertDialog) policy.getDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Privacy Policy", ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
        assertEquals(context.getString(R.string.privacy_policy_text),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The positive button dismisses the dialog, and the looper must run again before isShowing
        // turns false.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }
}
