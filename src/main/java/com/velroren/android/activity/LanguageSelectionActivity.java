/*
 * Shows a list of languages fetched from the server, and moves on to MainActivity when the next
 * button is pressed. onCreate binds the views and requests the list only if no language is stored
 * under "lang", while onResume requests it again on every resume. Each request shows the loading
 * frame through setLoading. Its callback hides that frame again and, when the reply status is
 * "ok", fills the RecyclerView with a LanguageSelectionAdapter.
 */
package com.velroren.android.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import retrofit2.Call;
import retrofit2.Response;

import com.velroren.android.R;
import com.velroren.android.adapter.LanguageSelectionAdapter;
import com.velroren.android.api.ApiCallback;
import com.velroren.android.api.NewsApi;
import com.velroren.android.extra.AppConstants;
import com.velroren.android.extra.PrefsHelper;
import com.velroren.android.model.ExpandableGroup;
import com.velroren.android.model.ShareResponse;

import java.util.ArrayList;

public class LanguageSelectionActivity extends AppCompatActivity {

    private static ArrayList<ExpandableGroup> cachedLanguages = new ArrayList<>();
    private static ArrayList<ExpandableGroup> pendingLanguages = new ArrayList<>();
    /**
     * This field has no annotation, so the ButterKnife binding leaves it alone; onCreate assigns
     * it with findViewById after binding.
     */
    RecyclerView languageList;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.frame_top_news)
    FrameLayout frameTopNews;
    @BindView(R.id.liner_top_news)
    LinearLayout linerTopNews;
    private LinearLayoutManager layoutManager;
    private Context context;

    //Move to Main activity
    private void navigateToMain() {
        if (AppConstants.launchState == 1) {
            finish();
            startActivity(new Intent(LanguageSelectionActivity.this, MainActivity.class));
        } else {
            finish();
            startActivity(new Intent(LanguageSelectionActivity.this, MainActivity.class));
        }
    }

    //Get Languages
    private void loadLanguages() {
        // The loading state is set before the request so the loading frame stays visible until one
        // of the callbacks clears it.
        setLoading(true);
        NewsApi.getInstance().getLanguagesStatus(this, AppConstants.authKey, new ApiCallback<ShareResponse>(this) {
            @Override
            public void onResponse(Call<ShareResponse> call, Response<ShareResponse> response) {
                super.onResponse(call, response);
                setLoading(false);
                // A successful reply with status "ok" fills the list, any other status shows a
                // toast, and an unsuccessful HTTP reply shows a connection toast. On failure the
                // loading frame is only hidden.
                if (response.isSuccessful()) {
                    if (response.body().getStatus().equals("ok")) {
                        ArrayList<ShareResponse.ShareItem> languages = (ArrayList<ShareResponse.ShareItem>) response.body().getLanguages();
                        // The layout manager and a new adapter are built on every successful
                        // reply, so each reload replaces the previous list instead of adding to
                        // it.
                        languageList.setHasFixedSize(true);
                        layoutManager = new LinearLayoutManager(LanguageSelectionActivity.this);
                        languageList.setLayoutManager(layoutManager);
                        LanguageSelectionAdapter adapter = new LanguageSelectionAdapter(LanguageSelectionActivity.this, languages);
                        languageList.setAdapter(adapter);

                    } else {
                        Toast.makeText(LanguageSelectionActivity.this, "Something wrong!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    setLoading(false);
                    Toast.makeText(LanguageSelectionActivity.this, "Check internet connection.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ShareResponse> call, Throwable t) {
                super.onFailure(call, t);
                setLoading(false);
            }
        });
    }

    /**
     * Passing true shows the loading frame and hides the content, and false does the reverse. The
     * method does nothing while either view is null, for example after the binding has been
     * cleared.
     */
    public void setLoading(boolean flag) {
        if (linerTopNews != null && frameTopNews != null) {
            if (flag) {
                frameTopNews.setVisibility(View.VISIBLE);
                linerTopNews.setVisibility(View.GONE);
            } else {
                frameTopNews.setVisibility(View.GONE);
                linerTopNews.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language_selection);
        ButterKnife.bind(this);

        context = LanguageSelectionActivity.this;
        languageList = findViewById(R.id.rv_languages);

        // Only a missing stored language triggers the first load here; onResume loads the list
        // regardless.
        String selectedLang = PrefsHelper.getString2(this, "lang");
        if (selectedLang.equals("") || selectedLang.isEmpty())
            loadLanguages();

        btnNext.setOnClickListener(v -> navigateToMain());
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadLanguages();
    }
}
