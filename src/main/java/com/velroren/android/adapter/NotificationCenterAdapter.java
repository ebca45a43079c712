/*
 * Lists notification topics as rows of switches and sends each change of a switch to the server.
 * bindNotification shows an InfoHolder's title and status on its row's switch, then attaches a
 * listener that calls sendInterestedNotification with the new state and the entry's id. That
 * method builds a NewsApi client for the base URL stored in preferences under "URL" and sends the
 * value, the key, the auth key and the stored FCM key, logging the reply body. The new switch
 * state is not written back to the InfoHolder, so a re-bound row shows the status the entry had
 * when the list was built.
 */
package com.velroren.android.adapter;

import okhttp3.ResponseBody;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.ButterKnife;

import retrofit2.Call;
import retrofit2.Response;

import com.velroren.android.R;
import com.velroren.android.api.ApiCallback;
import com.velroren.android.api.NewsApi;
import com.velroren.android.extra.AppConstants;
import com.velroren.android.extra.PrefsHelper;
import com.velroren.android.model.InfoHolder;

import java.util.List;

public class NotificationCenterAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<InfoHolder> notifications;

    public NotificationCenterAdapter(Context context, List<InfoHolder> notifications) {
        this.context = context;
        this.notifications = notifications;
    }

    /**
     * The super calls run first in both callbacks so that ApiCallback's own onResponse and
     * onFailure also run before the logging here.
     */
    private void sendInterestedNotification(String value, String key) {
        Log.e("send", "sentInterestedNotification: IN");
        NewsApi.getInstanceWithUrl(PrefsHelper.getString2(context, "URL")).insertInterests(context, AppConstants.authKey, value, key, PrefsHelper.getString2(context, "fcmKey"), new ApiCallback<ResponseBody>(context) {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                super.onResponse(call, response);
                // body() is null for an unsuccessful response and string() can throw an
                // IOException; both cases end in the catch, which only prints the trace.
                try {
                    Log.e("RETRO-CALLBACK", "onResponse: " + response.body().string());

                } catch (Exception e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                super.onFailure(call, t);

            }
        });

    }


    @Override
    public int getItemCount() {
        return notifications.size();
    }

    public VHNotificationCenter createNotificationHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.single_row_notification_center_view, parent, false);
        return new VHNotificationCenter(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindNotification((VHNotificationCenter) holder, position);
    }

    public void bindNotification(final VHNotificationCenter holder, final int position) {
        // Captured as final so the listener sends the id of the entry bound at this time, even
        // after the row is scrolled.
        final InfoHolder info = notifications.get(position);

        holder.switchNotiCenter.setText(info.getTitle());
        // A recycled row still holds the previous row's listener; it is dropped so that setChecked
        // below sends nothing for that row's topic.
        holder.switchNotiCenter.setOnCheckedChangeListener(null);
        // Only the exact status "1" checks the switch; any other value leaves it unchecked.
        if (info.getIntStatus().equals("1")) {
            holder.switchNotiCenter.setChecked(true);
        } else {
            holder.switchNotiCenter.setChecked(false);
        }

        holder.switchNotiCenter.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Checking sends "1" and unchecking sends "0", both keyed by the id of
                // this row's entry.
                if (isChecked) {
                    sendInterestedNotification("1", info.getId());
                } else {
                    Log.e("IN", "IN");
                    sendInterestedNotification("0", info.getId());
                }

            }
        });

    }

    /**
     * Holds the row's switch, filled by ButterKnife.bind in the constructor before any bind reads
     * it.
     */
    public class VHNotificationCenter extends RecyclerView.ViewHolder {
        @BindView(R.id.switch_noti_center)
        Switch switchNotiCenter;

        public VHNotificationCenter(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Every view type gets the same switch row.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createNotificationHolder(parent, viewType);
    }
}
