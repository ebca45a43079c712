/*
 * Lets the user choose the app language, font size and night mode, and opens the notification
 * center. onCreate binds the views, reads the saved language title and font, and calls
 * loadLanguages, which fetches the language list, fills languageSpinner and preselects the saved
 * title. The language button depends on that list: it writes the chosen item's code and URLs to
 * PrefsHelper, then calls applyLanguage, which re-registers with the server at the new "URL" and,
 * on success, restarts the app from Splash. showLoading swaps a loading frame for the settings
 * content around each request. Toggling night mode saves the flag and restarts MainActivity in a
 * cleared task.
 */
package com.velroren.android.activity;

import okhttp3.ResponseBody;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import retrofit2.Call;
import retrofit2.Response;

import com.velroren.android.R;
import com.velroren.android.api.ApiCallback;
import com.velroren.android.api.NewsApi;
import com.velroren.android.extra.AppConstants;
import com.velroren.android.extra.FontSize;
import com.velroren.android.extra.FontSizeStore;
import com.velroren.android.extra.PrefsHelper;
import com.velroren.android.model.ShareResponse;

import java.util.ArrayList;
import java.util.List;

public class SettingsActivity extends AppCompatActivity {
    AppCompatSpinner languageSpinner;
    /**
     * Titles shown in languageSpinner, in the same order as languages, so one spinner position
     * indexes both lists.
     */
    List<String> languageNames;
    /**
     * Items from the last successful language request; null until one succeeds, which the language
     * button checks before indexing it.
     */
    ArrayList<ShareResponse.ShareItem> languages;
    /**
     * Reassigned for each item in loadLanguages, so after the loop it holds the last title in the
     * list.
     */
    String currentLanguageName;
    /**
     * The saved "lang_title" read in onCreate; the spinner is preselected by matching this title,
     * not the language code.
     */
    String currentLanguage;
    /**
     * Set when the re-registration for the saved language failed, so choosing it again retries.
     */
    boolean languagePending;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.switch_night_mode)
    Switch switchNightMode;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.btn_change_font)
    Button btnChangeFont;
    @BindView(R.id.btn_language)
    Button btnLanguage;
    @BindView(R.id.tv_notification_center)
    TextView tvNotificationCenter;
    @BindView(R.id.frame_top_news)
    FrameLayout frameTopNews;

    @BindView(R.id.liner_main_setting)
    LinearLayout mainLinear;
    @BindView(R.id.activity_linear_font)
    LinearLayout fontLinear;
    @BindView(R.id.activity_linear_language)
    LinearLayout languageLinear;
    @BindView(R.id.sp_font_size)
    AppCompatSpinner fontStylesView;
    @BindView(R.id.btn_db_entery)
    Button btnDbEntery;
    /**
     * Saved font size as text; onCreate compares it with "Small", "Medium" and "Large" to choose
     * the spinner position.
     */
    String currentFont;
    FontSizeStore fontPreference;
    private Context context;
    private String title = "";
    private int flags = 0;

    private void loadLanguages() {
        showLoading(true);

        // Uses the default NewsApi instance, whereas applyLanguage builds one for the saved "URL".
        NewsApi.getInstance().getLanguagesStatus(this, AppConstants.authKey, new ApiCallback<ShareResponse>(this) {
            @Override
            public void onResponse(Call<ShareResponse> call, Response<ShareResponse> response) {
                super.onResponse(call, response);
                showLoading(false);
                if (response.isSuccessful()) {
                    // Only a body status of exactly "ok" fills the spinner; any other status shows
                    // a toast and leaves languages unchanged, which is null on the first load.
                    if (response.body().getStatus().equals("ok")) {
                        languages = (ArrayList<ShareResponse.ShareItem>) response.body().getLanguages();
                        languageNames = new ArrayList<String>();
                        for (int i = 0; i < languages.size(); i++) {
                            currentLanguageName = languages.get(i).getLanguageTitle();
                            languageNames.add(currentLanguageName);

                            System.out.println("----Setting lang=uage names--" + currentLanguageName);
                            System.out.println("----Setting lang=uage size--" + languages.size());
                        }
                        // getView is overridden only to color the closed spinner's text with
                        // textColorPrimary; no drop-down resource is set, so the open list uses
                        // simple_list_item_1 without the recolor.
                        ArrayAdapter adapter = new ArrayAdapter<String>(SettingsActivity.this, android.R.layout.simple_list_item_1, languageNames) {
                            @Override
                            public View getView(int position, View convertView, ViewGroup parent) {
                                View view = super.getView(position, convertView, parent);
                                TextView textView = (TextView) view;
                                textView.setTextColor(getResources().getColor(R.color.textColorPrimary));
                                return textView;
                            }
                        };
                        languageSpinner.setAdapter(adapter);
                        System.out.println("----currentLanguage_Selected---" + currentLanguage);
                        // indexOf compares whole strings, so the saved title must match a server
                        // title exactly to be found.
                        languageSpinner.setSelection(languageNames.indexOf(currentLanguage));

                    } else {
                        Toast.makeText(SettingsActivity.this, "Something wrong!", Toast.LENGTH_SHORT).show();

                    }

                } else {
                    showLoading(false);
                    Toast.makeText(SettingsActivity.this, "Check internet connection.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ShareResponse> call, Throwable t) {
                super.onFailure(call, t);
                // A network failure only hides the loading frame; languages keeps its earlier
                // value, so on first load the language button does nothing.
                showLoading(false);

            }
        });
    }

    // Shows the loading frame in place of the settings content, or the other way round.
    public void showLoading(boolean isLoading) {
        // Both views must already be bound; if either field is null the call changes nothing.
        if (mainLinear != null && frameTopNews != null) {
            if (isLoading) {
                frameTopNews.setVisibility(View.VISIBLE);
                mainLinear.setVisibility(View.GONE);


            } else {
                frameTopNews.setVisibility(View.GONE);
                mainLinear.setVisibility(View.VISIBLE);

            }

        }
    }


    /**
     * Re-registers this device's notification settings with the server for the language just
     * saved; the button handler must write "lang" and "URL" first, because both are read back here
     * from PrefsHelper.
     */
    public void applyLanguage() {
        showLoading(true);
        // The instance is built for the newly saved language URL, so registration goes to that
        // language's server.
        NewsApi.getInstanceWithUrl(PrefsHelper.getString2(SettingsActivity.this, "URL"))
                .registerNotification(this,
                        AppConstants.authKey,
                        PrefsHelper.getString2(this, "fcmKey"),
                        "0",
                        PrefsHelper.getString2(this, "lang"),
                        PrefsHelper.getString2(this, AppConstants.NIGHT_NOTIFICATION),
                        PrefsHelper.getString2(this, "noti"),
                        new ApiCallback<ResponseBody>(this) {
                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                super.onResponse(call, response);
                                showLoading(false);
                                if (response.isSuccessful()) {
                                    // On success the screen closes and Splash starts in a new,
                                    // cleared task; System.exit(0) then ends the process, so
                                    // values such as AppConstants.authKey are set again by
                                    // Splash.onCreate.
                                    finish();
                                    Intent intent = new Intent(SettingsActivity.this, Splash.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    System.exit(0);
                                } else {
                                    showLoading(false);
                                    // A non-2xx reply marks the language as pending, with no
                                    // toast, so pressing the button again retries even though the
                                    // prefs already hold this language.
                                    languagePending = true;
                                }

                            }

                            @Override
                            public void onFailure(Call<ResponseBody> call, Throwable t) {
                                super.onFailure(call, t);
                                showLoading(false);
                                // A network failure also marks the choice as pending and shows a
                                // toast.
                                languagePending = true;
                                Toast.makeText(SettingsActivity.this, "Something Wrong.!", Toast.LENGTH_SHORT).show();
                            }
                        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = this;
        setContentView(R.layout.activity_settings);
        // Binding must come before any bound field is used; loadLanguages on the next lines calls
        // showLoading, which needs mainLinear and frameTopNews.
        ButterKnife.bind(this);
        languageSpinner = findViewById(R.id.spin_selectLanguage);
        // The title, not the code, is read because loadLanguages matches it against item titles.
        currentLanguage = PrefsHelper.getString2(this, "lang_title");
        loadLanguages();
        // FontSizeStore's value is turned into text with String.valueOf so it can be compared with
        // the three names below.
        currentFont = String.valueOf(new FontSizeStore(this).getFontStyle());
        Log.e("SettingsActivity", "onCreate: FONT----->>" + currentFont);
        btnLanguage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                languageSpinner = findViewById(R.id.spin_selectLanguage);
                // Without the language list, as after a failed request, there is nothing to choose.
                if (languages == null) {
                    return;
                }
                String lastLang = PrefsHelper.getString2(SettingsActivity.this, "lang");
                // The spinner position indexes languages directly because languageNames was built
                // in the same order. For example, with [English, Hindi] and position 1 chosen, the
                // second item's code is compared and saved.
                String selectedLang = languages.get(languageSpinner.getSelectedItemPosition()).getLanguage();
                Log.e("SettingsActivity", "onClick: " + lastLang);
                // Choosing the language already saved writes nothing and does not re-register.
                // After a failed re-registration, choosing it again retries.
                if (!lastLang.equals(selectedLang) || languagePending) {

                    // All seven prefs are written before applyLanguage, which reads back "lang"
                    // and "URL"; "lang_title" is what onCreate later uses to preselect the
                    // spinner.
                    PrefsHelper.putString(SettingsActivity.this, "lang", languages.get(languageSpinner.getSelectedItemPosition()).getLanguage());
                    PrefsHelper.putString(SettingsActivity.this, "lang_title", languages.get(languageSpinner.getSelectedItemPosition()).getLanguageTitle());
                    PrefsHelper.putString(SettingsActivity.this, "lang_url", languages.get(languageSpinner.getSelectedItemPosition()).getLanguageUrl());
                    PrefsHelper.putString(SettingsActivity.this, "URL", languages.get(languageSpinner.getSelectedItemPosition()).getLanguageUrl());
                    PrefsHelper.putString(SettingsActivity.this, "URL_WEBSITE", languages.get(languageSpinner.getSelectedItemPosition()).getWebsiteUrl());
                    PrefsHelper.putString(SettingsActivity.this, "URL_FACEBOOK", languages.get(languageSpinner.getSelectedItemPosition()).getFacebookUrl());
                    PrefsHelper.putString(SettingsActivity.this, "URL_TWITTER", languages.get(languageSpinner.getSelectedItemPosition()).getTwitterUrl());
                    applyLanguage();
                }
            }
        });
        fontPreference = new FontSizeStore(this);

        // Tapping anywhere on the row opens the spinner's drop-down, as if the spinner itself were
        // tapped.
        languageLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                languageSpinner.performClick();
            }
        });
        fontLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fontStylesView.performClick();
            }
        });
        // The adapter lists every FontSize constant in declaration order and recolors the closed
        // spinner's text; the drop-down gets its own layout below.
        ArrayAdapter<FontSize> fontAdapter =
                new ArrayAdapter<FontSize>(
                        this,
                        android.R.layout.simple_spinner_item,
                        FontSize.values()) {
                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {
                        View view = super.getView(position, convertView, parent);
                        TextView textView = (TextView) view;
                        textView.setTextColor(getResources().getColor(R.color.textColorPrimary));
                        return textView;
                    }
                };
        fontAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        fontStylesView.setAdapter(fontAdapter);


        // These positions must match the order of FontSize.values() used by fontAdapter.
        if (currentFont.equals("Small")) {
            // If the saved text matches none of the three names, no selection is set and the
            // spinner keeps its first item.
            fontStylesView.setSelection(0);
        } else if (currentFont.equals("Medium")) {
            fontStylesView.setSelection(1);
        } else if (currentFont.equals("Large")) {
            fontStylesView.setSelection(2);
        }


        // The chosen FontSize is only stored through FontSizeStore; nothing here applies it to the
        // screen now.
        btnChangeFont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FontSizeStore storeFont = new FontSizeStore(SettingsActivity.this);
                PrefsHelper.getString2(SettingsActivity.this, "FONT");
                storeFont.setFontStyle((FontSize) fontStylesView.getSelectedItem());
            }
        });
        setSupportActionBar(toolbar);
        // With Up enabled, taps on the toolbar icon arrive as android.R.id.home in
        // onOptionsItemSelected, which closes the screen.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.mipmap.ic_launcher);

        tvNotificationCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingsActivity.this.startActivity(new Intent(SettingsActivity.this, NotificationCenterActivity.class));
            }
        });
        // "night" equal to "0" means night mode is on, matching what the listener below writes.
        // The switch is set before the listener is attached, so this initial state does not
        // restart anything.
        if (PrefsHelper.getString2(SettingsActivity.this, "night").equals("0")) {
            switchNightMode.setChecked(true);
            showLoading(true);
        } else {
            switchNightMode.setChecked(false);
        }


        switchNightMode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Both branches store "night" ("0" for on, "1" for off), set isFromNight, change
                // AppCompat's default night mode and restart MainActivity, finishing this screen.
                if (isChecked) {
                    PrefsHelper.putString(SettingsActivity.this, "night", "0");
                    PrefsHelper.putBoolean(SettingsActivity.this, "isFromNight", true);
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                    Intent intent = new Intent(SettingsActivity.this, MainActivity.class);
                    // NEW_TASK with CLEAR_TASK removes the current task's activities, so
                    // MainActivity is created again under the new night mode.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    System.out.println("----FLAG_ACTIVITY_REORDER_TO_FRONT---IF--");
                    startActivity(intent);
                    finish();
                } else {
                    PrefsHelper.putString(SettingsActivity.this, "night", "1");
                    PrefsHelper.putBoolean(SettingsActivity.this, "isFromNight", true);
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                    Intent intent = new Intent(SettingsActivity.this, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    System.out.println("----FLAG_ACTIVITY_REORDER_TO_FRONT-ELSE---");
                    startActivity(intent);
                    finish();

                }
            }

        });
        btnDbEntery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
