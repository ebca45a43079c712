/*
 * Hosts the main news screen: a tabbed ViewPager of news fragments, an ad pager, and a navigation
 * drawer holding a two-level category menu. onCreate copies stored preferences into AppConstants,
 * picks the night mode, sets up the toolbar and drawer, and starts loadMenu, loadTabs and loadAds.
 * The menu reply is split into parent and child entries and written to preferences as JSON.
 * restoreMenuData reads it back into parentMenuList and childMenuMap, setupMenuList shows it, and
 * subscribeNotifications follows. Menu clicks push a category fragment onto the back stack, and
 * onBackPressed uses the back stack and currentPage to choose between popping it, returning to the
 * first tab, or leaving.
 */
package com.velroren.android.activity;

import okhttp3.ResponseBody;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import retrofit2.Call;
import retrofit2.Response;

import com.velroren.android.R;
import com.velroren.android.adapter.AdsPagerAdapter;
import com.velroren.android.adapter.NewsExpandableAdapter;
import com.velroren.android.api.ApiCallback;
import com.velroren.android.api.NewsApi;
import com.velroren.android.extra.AppConstants;
import com.velroren.android.extra.PrefsHelper;
import com.velroren.android.fragment.BriefNewsFragmentNew;
import com.velroren.android.fragment.FragmentElection;
import com.velroren.android.fragment.LatestNewsFragmentNew;
import com.velroren.android.fragment.SelectedCategoryFragmentNew;
import com.velroren.android.fragment.TopFiveBannerFragmentNew;
import com.velroren.android.fragment.TopNewsFragmentNew;
import com.velroren.android.fragment.TredingFragmentNew;
import com.velroren.android.fragment.VideoFragmentNew;
import com.velroren.android.model.BannerResponse;
import com.velroren.android.model.ExpandableGroup;
import com.velroren.android.model.MenuResponse;
import com.velroren.android.realm.Link;
import com.velroren.android.response.NewsResponse;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MainActivity extends AppCompatActivity {
    /**
     * Static lists filled by loadMenu: entries whose parent id is "0" go to parentItems and all
     * others go to childItems. The click on group 0 clears both before restarting the activity.
     */
    private static ArrayList<ExpandableGroup> parentItems;
    private static ArrayList<ExpandableGroup> childItems;
    /**
     * Static pager position, updated by the page-change listener and set to 1 when a child
     * category opens. onBackPressed treats any value above 0 as a reason to return to the first
     * tab before leaving.
     */
    private static int currentPage = 0;
    Realm realm;
    @BindView(R.id.ads_pager)
    ViewPager adsPager;
    @BindView(R.id.lvExp)
    ExpandableListView lvExp;
    @BindView(R.id.nav_view)
    NavigationView navView;
    NavigationView drawerNavigation;
    FrameLayout navContentFrame;
    @BindView(R.id.nav_drawer)
    DrawerLayout navDrawer;
    Toolbar toolbar;
    NewsExpandableAdapter menuAdapter;
    ExpandableListView menuList;
    List<ExpandableGroup> parentMenuList;
    HashMap<String, List<ExpandableGroup>> childMenuMap;
    ArrayList<ExpandableGroup> childMenuItems;
    @BindView(R.id.tab_news)
    TabLayout tabNews;
    @BindView(R.id.tv_news_top)
    TextView tvNewsTop;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    TextView savedPostText;
    TextView electionText;
    Fragment currentFragment = null;
    FragmentManager fragmentManager = getSupportFragmentManager();
    /**
     * One Bundle is shared by every category click. Each click overwrites its "exListData" and
     * "exListTitle" keys and passes this same instance to the new fragment.
     */
    Bundle fragmentArgs = new Bundle();
    String loginKey = "";
    String breakingNewsLabel = "Breaking News : ";
    private Context context;
    private DrawerLayout drawerLayout;
    /**
     * setupDrawer opens the drawer only while this is false, and then sets it back to true.
     */
    private boolean drawerOpenPending = true;
    private String notificationId = "";
    private String languageCode = "";
    /**
     * Position of the most recently expanded drawer group, or -1 before any group has expanded.
     * The expand listener reads it to collapse the previous group.
     */
    private int expandedGroup = -1;

    //get Ads
    private void loadAds() {
        // Fetches banners from the base URL stored under "URL" and shows them in adsPager. A
        // missing body or an unsuccessful reply shows a toast. A status other than "ok", or a null
        // or empty banner list, leaves the pager without a new adapter.
        NewsApi.getInstanceWithUrl(PrefsHelper.getString2(this, "URL")).
                getAds(this, AppConstants.authKey, new ApiCallback<BannerResponse>(this) {
                    @Override
                    public void onResponse(Call<BannerResponse> call, Response<BannerResponse> response) {
                        super.onResponse(call, response);
                        if (response.isSuccessful()) {
                            if (response.body() == null) {
                                Toast.makeText(MainActivity.this, "Something wrong!", Toast.LENGTH_SHORT).show();
                            } else {
                                if (response.isSuccessful() && response.body().getStatus().equals("ok")) {
                                    if (response != null && response.body().getPosts() != null) {
                                        List<BannerResponse.Banner> banners = response.body().getPosts();
                                        if (banners != null && banners.size() > 0) {
                                            AdsPagerAdapter adapter = new AdsPagerAdapter(MainActivity.this, banners);
                                            adsPager.setAdapter(adapter);
                                        }
                                    }
                                }
                            }
                        } else {
                            Toast.makeText(MainActivity.this, "Check internet connection.", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<BannerResponse> call, Throwable t) {
                        super.onFailure(call, t);
                    }
                });
    }

    //loadMenu
    private void loadMenu() {
        // Fetches the drawer menu from the stored base URL. Only a successful reply with status
        // "ok" rebuilds the menu; an unsuccessful reply and a failure show nothing.
        Log.e("IN", "getMenu: IBN");

        NewsApi.getInstanceWithUrl(PrefsHelper.getString2(this, "URL")).
                getMainMenu(this, AppConstants.authKey, new ApiCallback<MenuResponse>(this) {
                    @Override
                    public void onResponse(Call<MenuResponse> call, Response<MenuResponse> response) {
                        super.onResponse(call, response);
                        if (response.isSuccessful()) {
                            if (response.body().getStatus().equals("ok")) {
                                List<MenuResponse.MenuEntry> arrayMenuList = response.body().getData();
                                parentItems = new ArrayList<>();
                                childItems = new ArrayList<>();
                                // Splits the entries by parent id. For example, an entry with id 5
                                // and parent "0" becomes a parent, and one with id 9 and parent
                                // "5" becomes a child that restoreMenuData later files under key
                                // "5". Appending "" turns the id into a String so it can be
                                // compared with the parent id strings.
                                for (MenuResponse.MenuEntry item : arrayMenuList) {
                                    if (item.getParentId().equals("0")) {
                                        parentItems.add(new ExpandableGroup(item.getId() + "", item.getParentId(), item.getTitle(), item.getUrl()));
                                    } else {
                                        childItems.add(new ExpandableGroup(item.getId() + "", item.getParentId(), item.getTitle(), item.getUrl()));
                                    }
                                }
                                Log.e("PARENT", "setMenuView: " + parentItems.size());
                                Log.e("CHILD", "setMenuView: " + childItems.size());
                                // The lists go through preferences as JSON and are read back by
                                // restoreMenuData, so the drawer is built from the stored copy.
                                // restoreMenuData must fill parentMenuList and childMenuMap before
                                // setupMenuList hands them to the adapter, and notification
                                // registration runs only after a menu with status "ok" arrives.
                                PrefsHelper.putString(MainActivity.this, "parentList", new Gson().toJson(parentItems));
                                PrefsHelper.putString(MainActivity.this, "childList", new Gson().toJson(childItems));
                                restoreMenuData();
                                setupMenuList();
                                subscribeNotifications();
                            } else {
                                Toast.makeText(MainActivity.this, "Something wrong!", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<MenuResponse> call, Throwable t) {
                        super.onFailure(call, t);
                    }
                });
    }

    //setupMenuList
    private void setupMenuList() {
        // Builds the drawer adapter from parentMenuList and childMenuMap and installs the click
        // and expand listeners. The listeners read these fields when a click happens, so a later
        // restoreMenuData and setupMenuList pair replaces what they use.
        menuList = findViewById(R.id.lvExp);

        menuAdapter = new NewsExpandableAdapter(this, parentMenuList, childMenuMap);
        menuList.setAdapter(menuAdapter);

        // A child click opens its category. The child is picked from childMenuMap by its parent's
        // id and its child position, its url and title go into fragmentArgs, and the fragment is
        // placed into R.id.linear_view before the drawer closes. Setting currentPage to 1 marks
        // the screen as moved away from the first tab.
        menuList.setOnChildClickListener((parent, v, groupPosition, childPosition, id) -> {
            currentPage = 1;

            currentFragment = new SelectedCategoryFragmentNew();
            fragmentArgs.putString("exListData", childMenuMap.get(parentMenuList.get(groupPosition).getId()).get(childPosition).getUrl());
            fragmentArgs.putString("exListTitle", childMenuMap.get(parentMenuList.get(groupPosition).getId()).get(childPosition).getTitle());
            currentFragment.setArguments(fragmentArgs);
            // addToBackStack makes this entry visible to onBackPressed, which pops every entry at
            // once.
            fragmentManager.beginTransaction()
                    .add(R.id.linear_view, currentFragment)
                    .replace(R.id.linear_view, currentFragment)
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE)
                    .addToBackStack(null)
                    .commit();
            drawerLayout.closeDrawer(Gravity.START);
            // Returning false leaves the click to the list's default handling.
            return false;
        });

        // Keep only one group expanded at a time
        menuList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

            @Override
            public void onGroupExpand(int groupPosition) {
                // Example: with group 2 expanded, expanding group 4 collapses group 2 and stores
                // 4. If group 2 was collapsed by hand and is then expanded again while 2 is still
                // stored, nothing is collapsed.
                if (expandedGroup != -1) {
                    if (groupPosition != expandedGroup) {
                        menuList.collapseGroup(expandedGroup);
                    }
                }
                expandedGroup = groupPosition;
            }
        });


        menuList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                boolean ret = false;
                // Group 0 restarts MainActivity with empty static menu lists and returns true,
                // which consumes the click so the group does not expand. The restarted activity
                // loads the menu again in onCreate.
                if (groupPosition == 0) {
                    parentItems.clear();
                    childItems.clear();
                    MainActivity.this.startActivity(new Intent(MainActivity.this, MainActivity.class));
                    MainActivity.this.finish();

                    return !ret;
                } else {
                    // Other groups open a category only when they have no children, using the
                    // parent's own url and title. A group with children returns false so the list
                    // expands it, and the expand listener then collapses the previous group.
                    if (parent.getExpandableListAdapter().getChildrenCount(groupPosition) == 0) {
                        currentFragment = new SelectedCategoryFragmentNew();
                        fragmentArgs.putString("exListData", parentMenuList.get(groupPosition).getUrl());
                        Log.e("----Selected getUrl----", "" + parentMenuList.get(groupPosition).getUrl());
                        fragmentArgs.putString("exListTitle", parentMenuList.get(groupPosition).getTitle());
                        currentFragment.setArguments(fragmentArgs);
                        fragmentManager.beginTransaction()
                                .add(R.id.linear_view, currentFragment)
                                .replace(R.id.linear_view, currentFragment)
                                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                                .addToBackStack(null)
                                .commit();
                        drawerLayout.closeDrawer(Gravity.START);
                    }
                }
                return ret;
            }
        });
    }

    //setup Drawer
    private void setupDrawer() {
        // The toolbar's navigation button opens the drawer and collapses every group, so the menu
        // opens folded. It reads menuList, which only setupMenuList assigns.
        if (toolbar != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toolbar.setNavigationOnClickListener(v -> {
                Log.e("-----open drawer---", "");
                drawerLayout.openDrawer(Gravity.START);

                for (int i = 0, count = menuList.getExpandableListAdapter().getGroupCount(); i < count; i++) {
                      menuList.collapseGroup(i);
                }
            });
        }
        if (!drawerOpenPending) {
            drawerLayout.openDrawer(Gravity.START);
            drawerOpenPending = true;
        }
    }

    //restore data
    private void restoreMenuData() {
        // Rebuilds parentMenuList and childMenuMap from the JSON stored under "parentList" and
        // "childList". Each parent id maps to the children whose parent id matches it ignoring
        // case, and parents without children get an empty list. A repeated parent id keeps its
        // first mapping. The scan takes parents times children steps, and any exception is printed
        // and leaves the fields as far as they were built.
        parentMenuList = new ArrayList<>();
        childMenuItems = new ArrayList<>();
        childMenuMap = new HashMap<>();
        try {
            parentMenuList = new Gson().fromJson(PrefsHelper.getString2(this, "parentList"),
                    new TypeToken<ArrayList<ExpandableGroup>>() {
                    }.getType());
            childMenuItems = new Gson().fromJson(PrefsHelper.getString2(this, "childList"), new TypeToken<ArrayList<ExpandableGroup>>() {
            }.getType());
            for (int i = 0; i < parentMenuList.size(); i++) {
                ExpandableGroup exGroup = parentMenuList.get(i);
                if (!childMenuMap.containsKey(exGroup.getId())) {
                    ArrayList<ExpandableGroup> childList = new ArrayList<>();
                    for (int j = 0; j < childMenuItems.size(); j++) {
                        ExpandableGroup exChild = childMenuItems.get(j);
                        if (exChild.getParentId().equalsIgnoreCase(exGroup.getId())) {
                            childList.add(exChild);
                        }
                    }
                    childMenuMap.put(exGroup.getId(), childList);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //Fetch tabs
    private void loadTabs() {

        // Builds the tab pager from the election-status reply. With status "ok" the pages are one
        // banner page, then one FragmentElection per data item titled with its slogan, then five
        // fixed pages; any other status gives only the six fixed pages. Any exception while
        // reading the reply, such as a missing body, shows a toast and leaves the pager unchanged.
        NewsApi.getInstanceWithUrl(PrefsHelper.getString2(this, "URL")).getElectionStatus(this, AppConstants.authKey, new ApiCallback<NewsResponse>(this) {
            @Override
            public void onResponse(Call<NewsResponse> call, Response<NewsResponse> response) {
                super.onResponse(call, response);
                try {
                    if (response.body().getStatus().equals("ok")) {
                        // Keeps every page alive: with 2 election items there are 1 + 2 + 5 = 8
                        // pages, and the limit is 2 + 6 = 8.
                        viewpager.setOffscreenPageLimit(response.body().getData().size() + 6);
                        MainPagerAdapter adapter = new MainPagerAdapter(getSupportFragmentManager());
                        adapter.addFragment(new TopFiveBannerFragmentNew(), "Big Breaking");
                        for (int i = 0; i < response.body().getData().size(); i++) {
                            adapter.addFragment(FragmentElection.newInstance(response.body().getData().get(i)), response.body().getData().get(i).getSlogan());
                        }
                        adapter.addFragment(new TopNewsFragmentNew(), "Top Stories");
                        adapter.addFragment(new BriefNewsFragmentNew(), "Briefs");
                        adapter.addFragment(new VideoFragmentNew(), "Videos");
                        adapter.addFragment(new TredingFragmentNew(), "Trending");
                        adapter.addFragment(new LatestNewsFragmentNew(), "Bulletin");
                        viewpager.setAdapter(adapter);
                    } else {
                        MainPagerAdapter adapter = new MainPagerAdapter(getSupportFragmentManager());
                        adapter.addFragment(new TopFiveBannerFragmentNew(), "Big Breaking");
                        adapter.addFragment(new TopNewsFragmentNew(), "Top Stories");
                        adapter.addFragment(new BriefNewsFragmentNew(), "Briefs");
                        adapter.addFragment(new VideoFragmentNew(), "Videos");
                        adapter.addFragment(new TredingFragmentNew(), "Trending");
                        adapter.addFragment(new LatestNewsFragmentNew(), "Bulletin");
                        viewpager.setAdapter(adapter);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(MainActivity.this, "Something wrong!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<NewsResponse> call, Throwable t) {
                super.onFailure(call, t);
            }
        });


    }

    //Subscribe Notification
    public void subscribeNotifications() {
        // Registers the stored FCM key with the server, together with the stored language, the
        // night-notification flag and notificationId. notificationId falls back to "1" when
        // onCreate found nothing under "noti". A successful reply stores "Y" under "notification",
        // and a failure shows a toast.
        if (notificationId.equals("") || notificationId.isEmpty()) {
            notificationId = "1";
        }

        // The night flag defaults to "1" and takes the stored value only when one is present.
        String nightNotification = "1";
        if (!PrefsHelper.getString2(MainActivity.this, AppConstants.NIGHT_NOTIFICATION).equals("") && !PrefsHelper.getString2(MainActivity.this, AppConstants.NIGHT_NOTIFICATION).isEmpty()) {
            nightNotification = PrefsHelper.getString2(MainActivity.this, AppConstants.NIGHT_NOTIFICATION);
        }


        NewsApi.getInstanceWithUrl(PrefsHelper.getString2(this, "URL")).registerNotification(this, AppConstants.authKey, PrefsHelper.getString2(this, "fcmKey"), "0", PrefsHelper.getString2(this, "lang"), nightNotification, notificationId, new ApiCallback<ResponseBody>(this) {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                super.onResponse(call, response);
                if (response.isSuccessful()) {
                    PrefsHelper.putString(MainActivity.this, "notification", "Y");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                super.onFailure(call, t);
                Toast.makeText(MainActivity.this, "Something Wrong.!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    //BackPress
    @Override
    public void onBackPressed() {
        // When a category fragment is on the back stack, the pager returns to the first tab, the
        // title is reset, and every entry is popped at once, because a null name with
        // POP_BACK_STACK_INCLUSIVE pops the whole stack. With an empty back stack, a back press on
        // a later tab first jumps to tab 0, and only a back press on tab 0 leaves the activity.
        // For example, on tab 3 the first back press shows tab 0 and the second exits.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            viewpager.setCurrentItem(0);
            getSupportActionBar().setTitle("Ashoka News");
            getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        } else {
            if (currentPage > 0) {
                viewpager.setCurrentItem(0);
                currentPage = 0;
            } else if (currentPage == 0) {
                super.onBackPressed();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // Copies stored settings into static AppConstants fields so other screens can read them
        // without going through preferences.
        AppConstants.language = PrefsHelper.getString2(this, "lang");
        AppConstants.languageUrl = PrefsHelper.getString2(this, "lang_url");
        AppConstants.isFromNight = PrefsHelper.getBoolean2(this, "isFromNight");
        System.out.println("------Main activity lang---" + AppConstants.language);
        System.out.println("------Main activity lang_url---" + AppConstants.languageUrl);
        AppConstants.selectedLanguage = PrefsHelper.getString2(this, "Select_lang");
        AppConstants.nightNotification = PrefsHelper.getString2(this, AppConstants.NIGHT_NOTIFICATION);
        notificationId = PrefsHelper.getString2(this, "noti");
        Log.e("notification_tag", "onCreate: " + notificationId);
        Log.e("Currentlanguage", "onCreate: LANGUAGE " + AppConstants.selectedLanguage);
        // Normalizes the stored night-notification value: an empty value or "1" becomes "1", and
        // any other value, such as "0", becomes "0".
        if (!AppConstants.nightNotification.equals("") && !AppConstants.nightNotification.equals("1")) {
            AppConstants.nightNotification = "0";
        } else {
            AppConstants.nightNotification = "1";
        }

        Log.e("night_notification", "onCreate: NIGHT-NOTIFICATION " + AppConstants.nightNotification);
        // languageCode is "en-us" when the selected language is empty or already "en-us", and
        // otherwise the stored code.
        if (AppConstants.selectedLanguage.equals("en-us") || AppConstants.selectedLanguage.equals("")) {
            languageCode = "en-us";
        } else {
            languageCode = AppConstants.selectedLanguage;
        }


        String nightScreenStatus = PrefsHelper.getString2(context, "night");

        // A stored "night" value of "0" turns night mode on; any other value, including none,
        // turns it off.
        if (nightScreenStatus.equals("0")) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }


        // loginKey ends up as the label of the last Link returned, or stays empty when there is
        // none. The Realm instance is closed right after the read.
        realm = Realm.getDefaultInstance();
        RealmResults<Link> linkList = realm.where(Link.class).findAll();
        for (Link link : linkList) {
            Log.e("setPassword", "IN Realm LOGIN");
            loginKey = link.getLabel();
        }
        realm.close();

        // Links the tabs to the pager now; the tab titles come from MainPagerAdapter.getPageTitle
        // once loadTabs sets an adapter.
        tabNews.setupWithViewPager(viewpager);

        toolbar = findViewById(R.id.toolbar);
        // The toolbar must be set as the action bar before getSupportActionBar is used here and in
        // setupDrawer.
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Ashoka News");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setIcon(R.mipmap.ic_launcher);

        System.out.println("----isFromNight--" + AppConstants.isFromNight);


        // These three requests start before drawerLayout is assigned below. The menu listeners
        // read drawerLayout only when a click happens.
        loadMenu();
        loadTabs();
        loadAds();

        drawerLayout = findViewById(R.id.nav_drawer);
        setupDrawer();
        // The toggle ties the toolbar icon to the drawer, and syncState makes the icon match the
        // drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);
        drawerLayout.setDrawerListener(toggle);
        toggle.syncState();
        drawerNavigation = findViewById(R.id.nav_view);
        navContentFrame = findViewById(R.id.nav_contentframe);
        // The saved-posts and election links live in the drawer header at index 0.
        View drawerHeader = drawerNavigation.getHeaderView(0);
        savedPostText = drawerHeader.findViewById(R.id.tv_saved_post);
        electionText = drawerHeader.findViewById(R.id.tv_is_election);

        savedPostText.setOnClickListener(v -> startActivity(new Intent(context, SavedNewsActivityNew.class)));
        electionText.setOnClickListener(v -> startActivity(new Intent(context, ElectionActivity.class)));
        Log.e("KEY", "onCreate: " + PrefsHelper.getString2(this, "fcmKey"));


        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {


            @Override
            public void onPageScrollStateChanged(int i) {

            }

            @Override
            public void onPageScrolled(int position, float offset, int offsetPx) {
                System.out.println("onPageScrolled");

            }

            @Override
            public void onPageSelected(int i) {
                currentPage = i;
                System.out.println("---------Current position==" + currentPage);


            }
        });

    }


    //Option Menu
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Search and settings open their activities and report the item as handled; other items go
        // to the default handling.
        boolean ret = true;
        switch (item.getItemId()) {
            case R.id.menu_search:
                startActivity(new Intent(MainActivity.this, SearchActivityNew.class));
                break;
            case R.id.menu_setting:
                startActivity(new Intent(this, SettingsActivity.class));
                break;
            default:
                ret = super.onOptionsItemSelected(item);
        }
        return ret;
    }

    /**
     * Pager adapter over two parallel lists, where index i holds page i's fragment and title.
     * addFragment appends to both lists, and loadTabs adds every page before giving the adapter to
     * the pager. getItem returns the stored fragment instance rather than creating a new one.
     */
    static class MainPagerAdapter extends FragmentStatePagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public MainPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }


        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
