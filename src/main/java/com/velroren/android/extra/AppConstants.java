package com.velroren.android.extra;

import android.text.Html;

/**
 * Values shared across the screens: the key and first URL Splash reads, the current language,
 * the preference key of the night notification setting and the page counters of the news lists.
 */
public class AppConstants {
    public static String baseUrl;
    public static String authKey;

    // Only logged by the lists.
    public static String newUrl;

    // Sent in the AUTH slot by some requests, as the code has it.
    public static String perPage;
    public static String category;
    public static String postCategory;

    public static String language;
    public static String languageUrl;
    public static String selectedLanguage = "";
    public static String nightNotification = "";
    public static boolean isFromNight;
    public static String token = "";

    public static final String NIGHT_NOTIFICATION = "noti_in_night";

    public static int launchState;

    public static int pageNumber = 1;
    public static int page = 1;
    public static int newsPage = 1;
    public static int trendingPage = 1;
    public static int topFivePage = 1;
    public static int bannerPage = 1;
    public static int videoPage = 1;
    public static int electionPage = 1;
    public static int refreshFlag;
    public static int categoryReset;

    /**
     * Titles and texts come from the API with HTML entities and tags; this gives their plain text.
     */
    public static String formatText(String text) {
        return Html.fromHtml(text).toString();
    }
}
