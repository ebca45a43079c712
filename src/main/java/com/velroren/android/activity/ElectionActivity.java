/*
 * Shows election data fetched from the server in a ViewPager. onCreate applies the font style,
 * binds the views and shows a loading dialog. loadElections then requests the election status,
 * using the base URL from the "URL" preference and the app's auth key. Both callback paths close
 * the dialog, and a usable response hands its data to ElectionPagerAdapter. Home in the action bar
 * starts MainActivity.
 */
package com.velroren.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import retrofit2.Call;
import retrofit2.Response;

import com.velroren.android.R;
import com.velroren.android.adapter.ElectionPagerAdapter;
import com.velroren.android.api.ApiCallback;
import com.velroren.android.api.NewsApi;
import com.velroren.android.extra.AppConstants;
import com.velroren.android.extra.FontSizeStore;
import com.velroren.android.extra.LoadingDialog;
import com.velroren.android.extra.PrefsHelper;
import com.velroren.android.response.NewsResponse;

public class ElectionActivity extends AppCompatActivity {

    @BindView(R.id.toolbar_election_avtivity)
    Toolbar toolbarElectionAvtivity;
    @BindView(R.id.vp_election_activity)
    ViewPager vpElectionActivity;
    /**
     * Shown in onCreate and dismissed by either callback path of loadElections.
     */
    private LoadingDialog progressDialog;
    @BindView(R.id.activity_details_news_post)
    LinearLayout activityDetailsNewsPost;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied before setContentView so the inflated layout uses the chosen font size.
        getTheme().applyStyle(new FontSizeStore(this).getFontStyle().getStyleResId(), true);
        setContentView(R.layout.activity_election);
        ButterKnife.bind(this);

        progressDialog = new LoadingDialog(this);
        progressDialog.createDialog(false);
        progressDialog.setMessage("Please wait..");
        progressDialog.showDialog();


        loadElections();
    }


    private void loadElections() {

        NewsApi.getInstanceWithUrl(PrefsHelper.getString2(this, "URL")).getElectionStatus(this, AppConstants.authKey, new ApiCallback<NewsResponse>(this) {
            @Override
            public void onResponse(Call<NewsResponse> call, Response<NewsResponse> response) {
                super.onResponse(call, response);
                try {
                    progressDialog.dismissDialog();
                    // Retrofit gives a null body for an unsuccessful HTTP status; that throws here
                    // and lands in the catch, which closes the dialog and shows a toast.
                    vpElectionActivity.setAdapter(new ElectionPagerAdapter(ElectionActivity.this, response.body().getData()));
                } catch (Exception e) {
                    e.printStackTrace();
                    progressDialog.dismissDialog();
                    Toast.makeText(ElectionActivity.this, "Something wrong!", Toast.LENGTH_SHORT).show();
                }
            }


            @Override
            public void onFailure(Call<NewsResponse> call, Throwable t) {
                super.onFailure(call, t);
                // A failed call only closes the dialog; the pager gets no adapter.
                progressDialog.dismissDialog();
            }
        });
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating any menu items.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;

        switch (item.getItemId()) {
            case android.R.id.home:
                // Home opens MainActivity instead of finishing this screen, and result true marks
                // the item as handled.
                startActivity(new Intent(this, MainActivity.class));
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }

        return result;


    }

}
