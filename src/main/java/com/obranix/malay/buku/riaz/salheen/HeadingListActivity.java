/*
 * Shows the chapter headings of the current book in a list, styles it with the saved theme and
 * font, and reopens it at the last bookmarked chapter. DataGetSet supplies the book file name and
 * category, and JBKBookReader reads the title, type and chapter names from that file. A tapped
 * chapter either opens the reading screen directly or is first resolved into section names that
 * are passed to the section list, with an interstitial ad shown in between when one is ready. A
 * slide-in side menu links to settings, rating, sharing, companion apps, the privacy dialog and
 * search. Bookmark and position are stored per book name in SharedPreferences.
 */
package com.obranix.malay.buku.riaz.salheen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class HeadingListActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = HeadingListActivity.class.getSimpleName();
    static final int RC_REQUEST = 10001;
    String BookNameJbk;
    int savedPosition;
    ListView mList;
    Activity activity;
    TextView bookName_textview;
    RelativeLayout layoutHeadingList;
    /**
     * Set to true when the title_menu button shows the side menu, and cleared whenever any path
     * hides it, so each handler knows whether a hide animation is needed.
     */
    Boolean flag = false;
    int demoChptr;
    /**
     * Chapter names returned by the reader. They feed the list adapter and are indexed by the
     * clicked position to get the bookmark text and heading.
     */
    ArrayList<String> values;
    ArrayList<String> SectionName;
    ArrayList<String> dataList;
    ArrayList<Integer> secList;
    /**
     * Section names for the last tapped chapter. The click worker thread replaces this list, and
     * later reads in the intents use it, so it begins empty rather than null.
     */
    ArrayList<String> list = new ArrayList<>();
    Handler mHandler;
    JBKBookReader reader;
    public static String Book1;
    public static String bookCategory;
    public static String Book2 = "sahih_muslim.jbk";
    int bookType;
    public static String book_name;
    int index;
    public static String heading;
    public static String str;
    int dataListPos;
    private ImageView dividerWhite, dividerBlack;
    private static boolean ad_flag = true;
    private RelativeLayout imgRate, imgShare, imgMore, layoutsettings, menuView, layoutQuran, layoutTafseer, layoutPrayer, layoutIslanicSMS,
            layoutPrivacy;
    private Button search_btn, setting_btn;
    private Context mContext;
    InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.headinglistscreen);

        // Create an ad.
        mInterstitialAd = new InterstitialAd(this);
        // The interstitial starts loading here so it may be ready by the first chapter tap or
        // settings tap. Both of those paths check isLoaded() and fall back to plain navigation if
        // it is not.
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.intersticial_ad_unit_id));
        requestNewInterstitial();

        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The banner becomes visible only after an ad has actually loaded.
                mAdView.setVisibility(View.VISIBLE);

            }
        });



        // Every later preference read and write is keyed by DataGetSet.getBookName(), so each book
        // keeps its own bookmark and list position.
        Book1 = DataGetSet.getBookName();
        bookCategory = DataGetSet.getBookType();
        reader = new JBKBookReader(HeadingListActivity.this, Book1);
        mContext = this;
        //declaration
        mList = findViewById(R.id.mListview);
        bookName_textview = findViewById(R.id.mbookName);
        layoutHeadingList = findViewById(R.id.layoutHeadingList);
        search_btn = findViewById(R.id.search);
        setting_btn = findViewById(R.id.title_menu);
        menuView = findViewById(R.id.leftMenuOptions);
        imgRate = findViewById(R.id.layoutRateUs);
        imgShare = findViewById(R.id.layoutShare);
        imgMore = findViewById(R.id.layoutMoreApps);
        layoutsettings = findViewById(R.id.layoutSettings);
        layoutQuran = findViewById(R.id.layoutQuran);
        layoutTafseer = findViewById(R.id.layoutTafseer);
        layoutPrayer = findViewById(R.id.layoutPrayer);
        layoutIslanicSMS = findViewById(R.id.layoutIslanicSMS);
        layoutPrivacy = findViewById(R.id.layoutPrivacy);
        dividerWhite = findViewById(R.id.divider);

        // Listeners
        imgMore.setOnClickListener(this);
        imgRate.setOnClickListener(this);
        imgShare.setOnClickListener(this);
        layoutsettings.setOnClickListener(this);
        setting_btn.setOnClickListener(this);
        search_btn.setOnClickListener(this);
        layoutQuran.setOnClickListener(this);
        layoutTafseer.setOnClickListener(this);
        layoutPrayer.setOnClickListener(this);
        layoutIslanicSMS.setOnClickListener(this);
        layoutPrivacy.setOnClickListener(this);
        mHandler = new Handler();


        if (BookDataGetSet.isHintFlag()) {
            // The stored value defaults to 1, so if nothing was ever saved, the hint flag is also
            // turned off.
            int hint = LoadPrefForDontShow("DontShow");
            if (hint == 1) {
                BookDataGetSet.setHintFlag(false);

            }
        }

        book_name = reader.getBookName();
        // bookType decides the click behaviour. Type 0 opens the reading screen straight from the
        // chapter, and any other value first loads that chapter's section names.
        bookType = reader.getBookType();
        BookDataGetSet.setBookType(bookType);
        bookName_textview.setTextSize(25);
        bookName_textview.setText(book_name);
        bookName_textview.setTypeface(Typeface.MONOSPACE);
        bookName_textview.setPadding(10, 10, 10, 10);
        /**
         * Get the chapter names and add to the list
         */
        values = reader.getChaptersName();

        /**
         * get theme preference and return theme name if preference is not set then it will return default theme
         */
        String shPref = LoadThemePref("theme");  // theme name
        int fontSize = LoadPrefForFont("Font");     // font size

        // Loaded here only to build the first adapter. refreshListTheme reloads the same values
        // and rebuilds the adapter at the end of onCreate.
        String bookMark = LoadBookMarkPref();
        Log.e("bookMark", "bookMarkHeading" + bookMark);
        // get book mark position and return position
        int book_mark_position = LoadPrefForPosition();

        // if current book is demo book
        if (bookCategory.equals("Demo")) {
            int chpsize = values.size();        // Files Chapter
            // Demo books unlock 30 percent of their chapters, and the int cast truncates the
            // result. For example, 25 chapters gives 7.5, which becomes 7, and 3 chapters gives
            // 0.9, which becomes 0.
            demoChptr = (int) (chpsize * (30.0 / 100));
            BookDataGetSet.setDemoChptr(demoChptr);   // setting number of chapter open for user
            Log.d("Demo Book", "File Chapters." + chpsize + "and open chptrs" + demoChptr);
        }


        if (values != null) {
            MyPerformanceArrayAdapter adapter = new MyPerformanceArrayAdapter(this, values, shPref, fontSize, bookMark, "Heading");
            mList.setAdapter(adapter);

            // The saved position defaults to 0, so a book that was never opened starts at the top.
            mList.setSelection(book_mark_position); // go to the bookmark position by set the position in list view

        } else {
            Toast.makeText(getApplicationContext(), "List is null", Toast.LENGTH_LONG).show();
        }
        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    final int Position, long id) {

                // The click work runs on a worker thread, but join() below blocks the UI thread
                // until it ends. In practice the steps run in order, and the fields the thread
                // sets are visible afterwards.
                Thread thread = new Thread() {

                    public void run() {

                        if (bookType == 0) {
                            // For type 0, everything the reading screen needs is written to
                            // BookDataGetSet and the intent extras before startActivity is called
                            // from this worker thread. The code after the join then returns early.
                            Intent intent = new Intent(HeadingListActivity.this, NewDataShow.class);

                            BookDataGetSet.setBook_Name(book_name);
                            BookDataGetSet.setCurrSecPos(Position);
                            BookDataGetSet.setHeadingListPos(0);  // when ever open the Data show activity from the book list it
                            // means that the Current Heading position is always zero
                            BookDataGetSet.setSectionListSize(values.size());
                            BookDataGetSet.setHeadingList(values);
                            // The chapter name is saved as the bookmark text, and the position is
                            // saved as the list position. refreshListTheme reads both back when
                            // this screen returns.
                            SavePrefForBookMark(values.get(Position)); // save the main index position where you get chapters
                            SavePrefForPosition(Position);
                            intent.putExtra("Book_Name", book_name);
                            intent.putExtra("currSectPos", Position);

                            startActivity(intent);

                        } else {
                            // These fields are filled here and read by both the immediate intent
                            // and the onAdClosed intent after the join. That is why they are
                            // fields rather than locals.
                            list = reader.getSectionName(Position);
                            dataListPos = Position;

                            SavePrefForBookMark(values.get(Position));
                            //save the main index position where you get section
                            SavePrefForPosition(dataListPos);
                            heading = values.get(Position);


                        }

                    }
                };
                thread.start();
                try {
                    thread.join();  // the intents below read what the thread stored
                } catch (InterruptedException e) {
                    // If the wait is interrupted, nothing is opened, because the fields may not be
                    // filled yet.
                    return;
                }
                if (bookType == 0) {
                    return;
                }

                // When an ad is ready, it is shown instead of navigating, and the section list
                // opens only from onAdClosed. Otherwise the section list opens at once and no new
                // ad is requested.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    Intent intent = new Intent(HeadingListActivity.this, SectionListActivity.class);
                    intent.putExtra("Book_Name", book_name);
                    intent.putStringArrayListExtra("List", list);
                    intent.putExtra("DataPosition", dataListPos);
                    intent.putExtra("headings", heading);
                    startActivity(intent);

                }

                // The listener is attached after show() is called and replaces any earlier one,
                // including the listener set by the settings tap. Whichever tap happened last
                // decides where closing the ad leads.
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        Intent intent = new Intent(HeadingListActivity.this, SectionListActivity.class);
                        intent.putExtra("Book_Name", book_name);
                        intent.putStringArrayListExtra("List", list);
                        intent.putExtra("DataPosition", dataListPos);
                        intent.putExtra("headings", heading);
                        startActivity(intent);
                        // Load the next interstitial.
                        requestNewInterstitial();
                    }
                });


            }
        });


        refreshListTheme();

    }

    @Override
    protected void onResume() {

        super.onResume();
    }

    // hide the side menu when the activity pauses

    @Override
    protected void onPause() {

        super.onPause();
        // flag is true when menu is open
        if (flag) {
            // The menu is hidden without animation because the activity is leaving the screen.
            // Clearing flag means the next title_menu tap opens the menu again.
            menuView.setVisibility(View.GONE);
            flag = false;
        }
    }


    @Override
    protected void onRestart() {

        // Runs when the user comes back, for example from SettingsMenu, so theme, font and
        // bookmark changes made elsewhere are applied to this list.
        refreshListTheme();
        super.onRestart();
    }

    /**
     * Stores the bookmarked chapter name under the current book name. commit() writes
     * synchronously, so the value is already stored when the next screen starts.
     */
    private void SavePrefForBookMark(String value) {

        SharedPreferences bookMarkPrefs = getSharedPreferences(
                "Setting_BookMark_pref", MODE_PRIVATE);

        SharedPreferences.Editor prefEditor = bookMarkPrefs.edit();
        prefEditor.putString(DataGetSet.getBookName(), value);
        prefEditor.commit();
    }

    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();

        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * Reads an int flag from the "Data_DontShow" preferences, defaulting to 1 when the key is
     * absent.
     */
    private int LoadPrefForDontShow(String key) {
        // Restore preferences

        SharedPreferences settings = getSharedPreferences("Data_DontShow", MODE_PRIVATE);
        return settings.getInt(key, 1);
    }

    /**
     * Stores the list position for the current book. LoadPrefForPosition reads it back with a
     * default of 0.
     */
    private void SavePrefForPosition(int dataPos) {

        SharedPreferences posPrefs = getSharedPreferences("Data_Pos",
                MODE_PRIVATE);

        SharedPreferences.Editor prefEditor = posPrefs.edit();
        prefEditor.putInt(DataGetSet.getBookName(), dataPos);
        prefEditor.commit();
    }

    /**
     * Rebuilds the adapter from the current preferences and scrolls to the saved position, then
     * switches every view between the light and dark styles. Only the exact value "Day" gives the
     * light style, and any other stored theme name gives the dark one.
     */
    public void refreshListTheme() {
        String shPref = LoadThemePref("theme");  // theme name
        int fontSize = LoadPrefForFont("Font");     // font size
        String bookMark = LoadBookMarkPref();
        // get book mark position and return position
        int book_Mark_position = LoadPrefForPosition();

        mList.invalidate();

        // A new adapter is needed because the theme, font size and bookmark are passed into its
        // constructor, not read later.
        MyPerformanceArrayAdapter adapter = new MyPerformanceArrayAdapter(this, values, shPref, fontSize, bookMark, "Heading");

        mList.setAdapter(adapter);
        mList.setSelection(book_Mark_position); // go to the bookmark position by set the position in list view

        if (shPref.equals("Day")) {
            bookName_textview.setTextColor(Color.BLACK);
            bookName_textview.setBackgroundResource(R.drawable.item_bg);
            layoutHeadingList.setBackgroundColor(Color.WHITE);
            layoutHeadingList.setBackgroundResource(R.drawable.item_bg);
            mList.setDivider(new ColorDrawable(Color.TRANSPARENT));
            mList.setDividerHeight(2);
            setting_btn.setBackgroundResource(R.drawable.black);
            search_btn.setBackgroundResource(R.drawable.searchbutton);
            dividerWhite.setBackgroundResource(R.drawable.divider);


        } else {
            bookName_textview.setTextColor(Color.WHITE);
            bookName_textview.setBackgroundResource(R.drawable.title_ng);
            layoutHeadingList.setBackgroundColor(Color.BLACK);
            // In the dark style, a dark grey 2-pixel divider separates rows. The light style uses
            // a transparent one.
            mList.setDivider(new ColorDrawable(0xff202020));
            mList.setDividerHeight(2);
            setting_btn.setBackgroundResource(R.drawable.white);
            search_btn.setBackgroundResource(R.drawable.whtie);
            dividerWhite.setBackgroundResource(R.drawable.divider3);
        }

    }


    private String LoadThemePref(String key) {
        SharedPreferences settings = getSharedPreferences("Setting_Theme_pref",
                MODE_PRIVATE);
        // Falls back to "Day", so the light theme applies until a theme is saved.
        return settings.getString(key, "Day");
    }

    private int LoadPrefForFont(String key) {
        SharedPreferences settings = getSharedPreferences("Setting_Font_pref",
                MODE_PRIVATE);
        // Falls back to a font size of 15 when none is saved.
        return settings.getInt(key, 15);
    }

    private String LoadBookMarkPref() {
        SharedPreferences bookMarkPrefs = getSharedPreferences(
                "Setting_BookMark_pref", MODE_PRIVATE);
        // Falls back to an empty string when this book has no bookmark yet.
        return bookMarkPrefs.getString(DataGetSet.getBookName(), "");
    }

    private int LoadPrefForPosition() {
        SharedPreferences posPrefs = getSharedPreferences(
                "Data_Pos", MODE_PRIVATE);
        return posPrefs.getInt(DataGetSet.getBookName(), 0);
    }


    @Override
    public void onBackPressed() {
        // The reader is dropped and the static ad_flag is reset to true before the activity
        // finishes.
        reader = null;
        ad_flag = true;
        finish();
        super.onBackPressed();

    }

    @Override
    public void onClick(View v) {

        // Each side-menu item first hides the menu with the slide-out animation if it is open,
        // then performs its own action. Search works the same whether or not the menu is open.
        switch (v.getId()) {
            case R.id.layoutSettings:
                if (flag) {

                    Animation hideMenu = AnimationUtils.loadAnimation(mContext,
                            R.anim.right_animation_out);
                    menuView.setVisibility(View.GONE);
                    menuView.startAnimation(hideMenu);
                    flag = false;
                }

                // Check if the Intersticial ad has been loaded.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    Intent intent = new Intent(mContext, SettingsMenu.class);
                    startActivity(intent);
                }


                // This replaces the chapter-tap listener, so closing the next ad leads to settings
                // until another chapter tap resets the listener.
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        Intent intent = new Intent(mContext, SettingsMenu.class);
                        startActivity(intent);
                        // Load the next interstitial.
                        requestNewInterstitial();
                    }
                });

                break;

            case R.id.layoutRateUs:
                if (flag) {

                    Animation hideMenu = AnimationUtils.loadAnimation(this,
                            R.anim.right_animation_out);
                    menuView.setVisibility(View.GONE);
                    menuView.startAnimation(hideMenu);
                    flag = false;
                }
                // Opens the app's own store page through whatever app handles the VIEW intent.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.obranix.malay.buku.riaz.salheen"));
                startActivity(browserIntent);
                break;
            case R.id.layoutShare:
                if (flag) {

                    Animation hideMenu = AnimationUtils.loadAnimation(this,
                            R.anim.right_animation_out);
                    menuView.setVisibility(View.GONE);
                    menuView.startAnimation(hideMenu);
                    flag = false;
                }
                // The share text goes to a chooser, so the user picks the target app, and the
                // subject line is used by apps that support one.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Complete Riyadh us Saliheen - Melayu Free eBook App: https://play.google.com/store/apps/details?id=com.obranix.malay.buku.riaz.salheen");
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Try New Islamic App");
                startActivity(Intent.createChooser(sendIntent, "Share via"));

                break;
            case R.id.layoutQuran:
                if (flag) {

                    Animation hideMenu = AnimationUtils.loadAnimation(this,
                            R.anim.right_animation_out);
                    menuView.setVisibility(View.GONE);
                    menuView.startAnimation(hideMenu);
                    flag = false;
                }
                // Each companion-app item passes only a package name. StartMyQalamApp decides
                // whether to launch the app or open its store page.
                StartMyQalamApp("com.obranix.malaysia.quran.malay.free");
                break;

            case R.id.layoutTafseer:
                if (flag) {

                    Animation hideMenu = AnimationUtils.loadAnimation(this,
                            R.anim.right_animation_out);
                    menuView.setVisibility(View.GONE);
                    menuView.startAnimation(hideMenu);
                    flag = false;
                }
                StartMyQalamApp("com.obranix.malay.buku.sahih.bukhari");
                break;
            case R.id.layoutPrayer:
                if (flag) {

                    Animation hideMenu = AnimationUtils.loadAnimation(this,
                            R.anim.right_animation_out);
                    menuView.setVisibility(View.GONE);
                    menuView.startAnimation(hideMenu);
                    flag = false;
                }
                StartMyQalamApp("com.obranix.prayer.times.qibla");
                break;
            case R.id.layoutIslanicSMS:
                if (flag) {

                    Animation hideMenu = AnimationUtils.loadAnimation(this,
                            R.anim.right_animation_out);
                    menuView.setVisibility(View.GONE);
                    menuView.startAnimation(hideMenu);
                    flag = false;
                }
                StartMyQalamApp("com.Islamic.Messaging.SMS.Free");
                break;

            case R.id.layoutPrivacy:
                if (flag) {

                    Animation hideMenu = AnimationUtils.loadAnimation(this,
                            R.anim.right_animation_out);
                    menuView.setVisibility(View.GONE);
                    menuView.startAnimation(hideMenu);
                    flag = false;
                }

                Log.d(TAG, "onClick: ");
                // The privacy text is shown as a dialog fragment over this screen, so the activity
                // stays in place.
                FragmentManager fm = getSupportFragmentManager();
                PrivacyPolicy pv = PrivacyPolicy.newInstance("Privacy Policy");
                pv.show(fm, "dialog_privacy");

                break;
            case R.id.layoutMoreApps:
                if (flag) {

                    Animation hideMenu = AnimationUtils.loadAnimation(this,
                            R.anim.right_animation_out);
                    menuView.setVisibility(View.GONE);
                    menuView.startAnimation(hideMenu);
                    flag = false;
                }
                Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=My+Qalam");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                break;
            case R.id.title_menu:


                // title_menu toggles the menu. bringToFront keeps it drawn above the list while it
                // is visible.
                if (!flag) {
                    Animation showMenu = AnimationUtils.loadAnimation(this,
                            R.anim.right_animation_in);
                    menuView.setVisibility(View.VISIBLE);
                    menuView.startAnimation(showMenu);
                    menuView.bringToFront();
                    flag = true;
                } else {
                    Animation hideMenu = AnimationUtils.loadAnimation(this,
                            R.anim.right_animation_out);
                    menuView.setVisibility(View.GONE);
                    menuView.startAnimation(hideMenu);
                    flag = false;
                }
                break;
            case R.id.search:

                Intent intentSearch = new Intent(this, SearchMain.class);
                startActivity(intentSearch);
                break;
            default:
                break;

        }
    }


    // open the app if installed, otherwise its Play Store page
    public void StartMyQalamApp(String pakage_name) {
        // getLaunchIntentForPackage returns null when the package is not installed or has no
        // launcher activity. Null is treated as "not installed" and leads to the store page built
        // from the same package name. FLAG_ACTIVITY_NEW_TASK makes both targets open in their own
        // task.
        Intent launchIntent = getPackageManager().getLaunchIntentForPackage(pakage_name);
        if (launchIntent != null) {
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(launchIntent);
        } else {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + pakage_name));
            browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(browserIntent);
        }
    }
}
