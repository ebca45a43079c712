/*
 * Shows the user's notification settings and a list of interests fetched from a server. onCreate
 * binds the views, sets the two switches from stored preferences before attaching their listeners,
 * then requests the interests and fills the RecyclerView from the JSON reply. Each switch change
 * writes the "noti" and night-notification preferences and then calls updateNotificationSettings,
 * which reads those same preferences back and sends them to the server. The preferences are thus
 * the state shared between the switches, the register call and the next launch.
 */
package com.velroren.android.activity;

import okhttp3.ResponseBody;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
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
import com.velroren.android.adapter.NotificationCenterAdapter;
import com.velroren.android.api.ApiCallback;
import com.velroren.android.api.NewsApi;
import com.velroren.android.extra.AppConstants;
import com.velroren.android.extra.PrefsHelper;
import com.velroren.android.model.InfoHolder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NotificationCenterActivity extends AppCompatActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.switch_notification)
    Switch switchNotification;

    @BindView(R.id.switch_night_notification)
    Switch switchNightNotification;

    @BindView(R.id.night_noti)
    LinearLayout nightNoti;

    @BindView(R.id.activity_notification_linear_top)
    LinearLayout notiLinearTop;

    @BindView(R.id.activity_notification_linear_main)
    LinearLayout notificationLinear;

    @BindView(R.id.rv_notifiacation_center)
    RecyclerView rvNotifiacationCenter;

    @BindView(R.id.noti_txt_on)
    TextView notiOn;

    @BindView(R.id.noti_txt_nightmode)
    TextView notiNight;

    @BindView(R.id.frame_top_news)
    FrameLayout frameTopNews;

    /**
     * Null until the first interests reply, then replaced by a new list on every reply and handed
     * to the adapter.
     */
    private List<InfoHolder> notifications;
    private LinearLayoutManager layoutManager;

    /**
     * Does nothing when frameTopNews is null; otherwise the frame is shown, or set to GONE so it
     * takes no layout space.
     */
    public void setFrameTopNewsVisible(boolean show) {
        if (frameTopNews != null) {
            if (show) {
                frameTopNews.setVisibility(View.VISIBLE);
            } else {
                frameTopNews.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Reads the URL, FCM key, language, night flag and "noti" flag from preferences at call time,
     * so callers must write their new values first, as both switch listeners do. The fourth
     * argument is always "0". A success leaves the screen unchanged; a failure shows a toast after
     * the base callback's own handling.
     */
    public void updateNotificationSettings() {
        NewsApi.getInstanceWithUrl(PrefsHelper.getString2(NotificationCenterActivity.this, "URL")).registerNotification(NotificationCenterActivity.this,
                AppConstants.authKey,
                PrefsHelper.getString2(NotificationCenterActivity.this,
                        "fcmKey"),
                "0",
                PrefsHelper.getString2(NotificationCenterActivity.this,
                        "lang"),
                PrefsHelper.getString2(NotificationCenterActivity.this, AppConstants.NIGHT_NOTIFICATION),
                PrefsHelper.getString2(NotificationCenterActivity.this,
                        "noti"),
                new ApiCallback<ResponseBody>(NotificationCenterActivity.this) {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        super.onResponse(call, response);


                        if (response.isSuccessful()) {
                            // nothing to update locally on success
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        super.onFailure(call, t);
                        Toast.makeText(NotificationCenterActivity.this, "Something Wrong.!", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_center);
        ButterKnife.bind(this);

        // Home-as-up is enabled here, which is what lets the android.R.id.home item reach
        // onOptionsItemSelected below.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.mipmap.ic_launcher);

        String notification = PrefsHelper.getString2(this, "noti");
        Log.e("NotificationCenter", "onCreate: " + notification);

        // An empty stored value counts as enabled, so with no saved choice the switch starts on.
        // Example: "" or "1" gives a checked switch with the settings block shown; "0" gives an
        // unchecked switch, the block hidden and the night flag forced to "0".
        if (notification.equals("1") || notification.equals("")) {
            switchNotification.setChecked(true);
            notificationLinear.setVisibility(View.VISIBLE);
        } else {
            switchNotification.setChecked(false);
            notificationLinear.setVisibility(View.GONE);
            // Forcing the night flag to "0" here makes the night switch below start unchecked
            // whenever notifications are off.
            PrefsHelper.putString(NotificationCenterActivity.this, AppConstants.NIGHT_NOTIFICATION, "0");
        }

        // The listener is attached only after the initial setChecked, so restoring the stored
        // state does not send a registration request.
        switchNotification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    PrefsHelper.putString(NotificationCenterActivity.this,
                            "noti", "1");
                    PrefsHelper.putString(NotificationCenterActivity.this, AppConstants.NIGHT_NOTIFICATION, "1");
                    // Enabling notifications also turns night notifications on. If the night
                    // switch was unchecked, this setChecked fires its listener, which writes "1"
                    // again and calls updateNotificationSettings as well.
                    switchNightNotification.setChecked(true);
                    notificationLinear.setVisibility(View.VISIBLE);

                } else {
                    PrefsHelper.putString(NotificationCenterActivity.this,
                            "noti", "0");
                    PrefsHelper.putString(NotificationCenterActivity.this, AppConstants.NIGHT_NOTIFICATION, "0");
                    notificationLinear.setVisibility(View.GONE);

                }
                // Runs after both preference writes so the request carries the new values.
                updateNotificationSettings();
            }
        });

        String nightNotification = PrefsHelper.getString2(NotificationCenterActivity.this, AppConstants.NIGHT_NOTIFICATION);
        Log.e("NotificationCenter", "onCreate: " + nightNotification);

        // Same rule as above: empty means on. The value is written back, so an empty entry becomes
        // "1" after the first visit.
        if (nightNotification.equals("1") || nightNotification.equals("")) {
            switchNightNotification.setChecked(true);
            PrefsHelper.putString(NotificationCenterActivity.this, AppConstants.NIGHT_NOTIFICATION, "1");
        } else {
            switchNightNotification.setChecked(false);
            PrefsHelper.putString(NotificationCenterActivity.this, AppConstants.NIGHT_NOTIFICATION, "0");
        }
        // Changes only the night flag; "noti" is left as it is.
        switchNightNotification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {

                    PrefsHelper.putString(NotificationCenterActivity.this, AppConstants.NIGHT_NOTIFICATION, "1");
                } else {

                    PrefsHelper.putString(NotificationCenterActivity.this, AppConstants.NIGHT_NOTIFICATION, "0");
                }
                updateNotificationSettings();
            }
        });

        String url = PrefsHelper.getString2(NotificationCenterActivity.this, "URL");
        // The frame is shown before the request and hidden again in both onResponse and onFailure.
        setFrameTopNewsVisible(true);


        NewsApi.getInstanceWithUrl(url).getInterests(NotificationCenterActivity.this,
                AppConstants.authKey,
                PrefsHelper.getString2(NotificationCenterActivity.this,
                        "fcmKey"),
                new ApiCallback<ResponseBody>(NotificationCenterActivity.this) {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        super.onResponse(call, response);
                        // Hidden first, so it goes away whatever the body holds and even if
                        // parsing throws.
                        setFrameTopNewsVisible(false);
                        try {

                            // The body can be read only once; for an unsuccessful response
                            // Retrofit gives a null body, which throws here and lands in the catch
                            // below.
                            String responseText = response.body().string();
                            JSONObject jsonObject = new JSONObject(responseText);

                            // A fresh list per response; it reaches the adapter only when status
                            // is "ok".
                            notifications = new ArrayList<>();

                            // A missing "status" key throws and goes to the catch; any value other
                            // than "ok" shows the toast.
                            if (jsonObject.getString("status").equals("ok")) {

                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                InfoHolder infoHolder;

                                for (int i = 0; i < jsonArray.length(); i++) {

                                    JSONObject interestObject = jsonArray.getJSONObject(i);
                                    infoHolder = new InfoHolder();

                                    // Each entry's id, title and int_status are read into the holder;
                                    // a missing key throws and ends the parse at that
                                    // entry.
                                    infoHolder.setId(interestObject.getString("id"));
                                    infoHolder.setTitle(interestObject.getString("title"));
                                    infoHolder.setIntStatus(interestObject.getString("int_status"));

                                    notifications.add(infoHolder);

                                }
                                // The layout manager and adapter are created again on each
                                // successful reply, replacing any earlier adapter.
                                rvNotifiacationCenter.setHasFixedSize(true);
                                layoutManager = new LinearLayoutManager(NotificationCenterActivity.this);
                                rvNotifiacationCenter.setLayoutManager(layoutManager);
                                NotificationCenterAdapter notificationCenterAdapter = new NotificationCenterAdapter(NotificationCenterActivity.this, notifications);
                                rvNotifiacationCenter.setAdapter(notificationCenterAdapter);

                            } else {
                                setFrameTopNewsVisible(false);
                                Toast.makeText(NotificationCenterActivity.this, "Something Wrong.!", Toast.LENGTH_SHORT).show();
                            }

                        } catch (Exception e) {
                            // Any failure in reading or parsing leaves the entries parsed so far
                            // unused, since the adapter is set only after the loop completes.
                            Toast.makeText(NotificationCenterActivity.this, "Something Wrong.!", Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        super.onFailure(call, t);
                        // Only the frame is hidden; no toast is shown here, unlike the failure
                        // path of updateNotificationSettings.
                        setFrameTopNewsVisible(false);
                    }
                });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow enabled in onCreate closes this screen instead of navigating to a
            // parent.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

}
