/*
 * Shows an election category: its slogan, a results list built from the category's own data, and a
 * pageable list of posts for the category's slug, fetched from the news API. The category comes
 * from newInstance or, after recreation, from JSON in the arguments. onCreateView resets the
 * shared page counter to 1 and starts the first load behind a loading dialog. Pulls on the swipe
 * layout fetch again, from page 1 when pulled at the top or the next page when pulled at the
 * bottom. Each parsed answer adds posts to electionList, rebuilds the post adapter and stops the
 * indicators. The static dataLoaded and the per-instance loadPending keep setUserVisibleHint from
 * starting extra loads.
 */
package com.velroren.android.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;

import com.velroren.android.R;
import com.velroren.android.adapter.ElectionResultAdapter;
import com.velroren.android.adapter.TopNewsMasterAdapterNew;
import com.velroren.android.api.ApiCallback;
import com.velroren.android.api.NewsApi;
import com.velroren.android.extra.AppConstants;
import com.velroren.android.extra.LoadingDialog;
import com.velroren.android.extra.PrefsHelper;
import com.velroren.android.response.NewsResponse;
import com.velroren.android.room_api.entity.NewsPost;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentElection extends Fragment {


    /**
     * Static, so once any instance gets a successful answer, becoming visible no longer starts a
     * load in any instance; this class never sets it back to 0.
     */
    static int dataLoaded = 0;
    @BindView(R.id.rv_election_list_slogan)
    RecyclerView rvElectionListSlogan;
    @BindView(R.id.swipe_video_post)
    SwipyRefreshLayout swipeVideoPost;
    /**
     * Category being shown: its slug selects the posts, its slogan heads the screen and its data
     * fills the results list.
     */
    NewsResponse.NewsCategory category;
    /** 1 while a load of this instance is pending, 0 once it is answered. */
    int loadPending;
    /**
     * Returned by ButterKnife.bind; onDestroyView uses it to null the bound views.
     */
    Unbinder unbinder;
    /**
     * Posts gathered across pages; onCreateView creates it empty, and a page-1 answer clears it.
     */
    private List<NewsPost> electionList;
    /**
     * Rebuilt from electionList after each parsed page, so the list view shows every post gathered
     * so far.
     */
    private TopNewsMasterAdapterNew electionAdapter;
    /**
     * Shared by the first load and every pull; it is dismissed when an answer arrives while the
     * view is still bound.
     */
    private LoadingDialog progressDialog;


    /**
     * The category is set in this field by this factory, and kept as JSON in the arguments so
     * that onCreateView sets it again when the system recreates the fragment without the
     * factory.
     */
    public static FragmentElection newInstance(NewsResponse.NewsCategory category) {

        FragmentElection electionFragment = new FragmentElection();
        electionFragment.category = category;
        Bundle args = new Bundle();
        args.putString("category", new Gson().toJson(category));
        electionFragment.setArguments(args);


        return electionFragment;
    }


    /**
     * Requests one page of posts for slug from the base URL stored under "URL", using the static
     * AppConstants.electionPage as the page number. Example: after the page-1 answer, electionPage
     * is 2, so a bottom pull asks for page 2 and its posts go after the first ones.
     */
    private void loadElections(final String slug) {
        NewsApi apiService = NewsApi.getInstanceWithUrl(PrefsHelper.getString2(getActivity(), "URL"));
        apiService.getPostsByCategory(getActivity(), String.valueOf(AppConstants.electionPage), slug, AppConstants.perPage, new ApiCallback<ResponseBody>(getActivity()) {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                super.onResponse(call, response);
                // Once the screen is left its views are unbound, so a late answer is dropped.
                if (swipeVideoPost == null) {
                    return;
                }
                if (response.isSuccessful()) {

                    // A page-1 answer replaces the list instead of adding to it, which is what
                    // makes a top pull a full reload.
                    if (AppConstants.electionPage == 1) {
                        electionList.clear();
                    }
                    // Advanced before parsing, so the next request asks for the following page
                    // even if this body fails to parse.
                    AppConstants.electionPage++;
                    try {

                        // string() reads the whole body; a read error throws IOException, which is
                        // caught below.
                        String responseValues = response.body().string();
                        Log.e("Response", "onResponse: " + responseValues);
                        JSONObject jsonObject = new JSONObject(responseValues);
                        // Posts are read only when status is "ok"; any other status leaves the
                        // list and the adapter unchanged.
                        if (jsonObject.getString("status").equals("ok")) {

                            JSONArray postsArray = jsonObject.getJSONArray("posts");
                            Log.e("ELECTION", "onResponse: " + postsArray.length());
                            progressDialog.dismissDialog();
                            for (int i = 0; i < postsArray.length(); i++) {
                                JSONObject singlePost = postsArray.getJSONObject(i);

                                // Each post must carry every field read here, or getString throws
                                // JSONException: the rest of the page is skipped and the adapter
                                // is not rebuilt, though posts already added stay in the list. The
                                // slug and the stored "lang" value are attached to each post.
                                NewsPost post = new NewsPost(singlePost.getString("id")
                                        , singlePost.getString("title")
                                        , singlePost.getString("content")
                                        , singlePost.getString("date")
                                        , singlePost.getString("post_url")
                                        , singlePost.getString("s3_attachments_url")
                                        , singlePost.getString("s3_video_attachment_url")
                                        , singlePost.getString("categories")
                                        , singlePost.getString("tags")
                                        , singlePost.getString("author")
                                        , slug, PrefsHelper.getString2(getActivity(), "lang"));

                                electionList.add(post);
                            }

                            Log.e("LIST_ELECTION", "onResponse: newsList " + electionList.size());
                            // A new adapter over the same list is set each time, so the view shows
                            // the posts of all pages loaded so far.
                            electionAdapter = new TopNewsMasterAdapterNew(getActivity(), electionList);
                            rvElectionListSlogan.setAdapter(electionAdapter);
                        }
                    } catch (JSONException e) {
                        com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                        progressDialog.dismissDialog();
                    } catch (IOException e) {
                        com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                        progressDialog.dismissDialog();
                    }
                    // This runs after both success and parse failure, so refreshing always stops.
                    // The dialog is dismissed here too, for a status other than "ok".
                    loadPending = 0;
                    // Records that a load has succeeded, so later visibility changes in any
                    // instance skip loading.
                    dataLoaded = 1;
                    swipeVideoPost.setRefreshing(false);
                    progressDialog.dismissDialog();

                } else {
                    // A non-success HTTP status leaves the page counter and the list unchanged, so
                    // the next pull asks for the same page.
                    loadPending = 0;
                    progressDialog.dismissDialog();
                    swipeVideoPost.setRefreshing(false);
                    Toast.makeText(getActivity(), "Check internet connection.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable th) {
                super.onFailure(call, th);
                if (swipeVideoPost == null) {
                    return;
                }
                // dataLoaded is not set on failure, so a later visibility change can try again
                // unless another load has succeeded.
                loadPending = 0;
                Log.i("RETRO-CALLBACK", th.toString());
                Log.i("RETRO-CALLBACK", call.toString());
                swipeVideoPost.setRefreshing(false);
                Toast.makeText(getActivity(), "Something went wrong", Toast.LENGTH_SHORT).show();
                progressDialog.dismissDialog();
            }
        });
        // Set once the request has been handed to the API object; the callbacks above set it back
        // to 0.
        loadPending = 1;
    }


    /**
     * Order matters here. The binding and the empty list must exist before loadElections, because
     * its answer clears and fills electionList and touches the bound views. The category is
     * restored from the arguments before its slug or slogan is read.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.single_election_list_view, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        progressDialog = new LoadingDialog(getActivity());
        electionList = new ArrayList<>();
        // These two views are not @BindView fields, so they are looked up directly.
        TextView tv_election_name = (TextView) rootView.findViewById(R.id.tv_election_name);
        RecyclerView rv_list_election = (RecyclerView) rootView.findViewById(R.id.rv_list_election);
        if (category == null) {
            category = new Gson().fromJson(getArguments().getString("category"), NewsResponse.NewsCategory.class);
        }
        tv_election_name.setText(category.getSlogan());
        progressDialog.createDialog(false);
        progressDialog.setMessage("Please wait..");
        progressDialog.showDialog();
        // Starting at page 1 makes the first answer clear any earlier posts.
        AppConstants.electionPage = 1;
        loadElections(category.getSlug());
        rv_list_election.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        rv_list_election.setLayoutManager(mLayoutManager);
        // The results list is filled once from the category's data; later loads don't touch it.
        rv_list_election.setAdapter(new ElectionResultAdapter(getActivity(), category.getData()));
        rvElectionListSlogan.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rvElectionListSlogan.setLayoutManager(layoutManager);
        swipeVideoPost.setColorSchemeColors(getActivity().getResources().getColor(R.color.colorPrimary));
        swipeVideoPost.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // A top pull restarts from page 1 so the answer replaces the list; a bottom pull
                // keeps the counter and adds the next page.
                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    AppConstants.electionPage = 1;
                    progressDialog.createDialog(false);
                    progressDialog.setMessage("Please wait..");
                    progressDialog.showDialog();
                    loadElections(category.getSlug());
                } else {
                    progressDialog.createDialog(false);
                    progressDialog.setMessage("Please wait..");
                    progressDialog.showDialog();
                    loadElections(category.getSlug());
                }
            }
        });


        return rootView;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loads only when shown and when no instance has loaded yet.
        // A load of this instance that is still pending is not sent again.
        if (isVisibleToUser) {
            // An exception thrown while starting the load, for example from a missing activity or
            // category, is logged instead of being thrown out of the visibility callback.
            try {
                if (dataLoaded == 0) {
                    if (loadPending == 0) {
                        loadElections(category.getSlug());
                    }
                }
            } catch (Exception e) {
                com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views; a callback that arrives after this sees swipeVideoPost as null
        // and returns early.
        unbinder.unbind();
    }
}
