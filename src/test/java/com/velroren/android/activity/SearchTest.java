/*
 * Drives SearchActivityNew against the stub server: a submitted term lists its matching posts, a
 * row opens the post, a bottom pull appends a page, and blank or unmatched terms behave as the
 * assertions below require. Progress is followed through the static Globals.pageNumber: the
 * helpers wait until it reads 2 after a first page of results and 3 after a second. open builds
 * the screen and keeps its list, search types a term, submits it and waits, and bound and title
 * build a row's view directly through the adapter so rows not laid out on screen can be read too.
 */
package com.velroren.android.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.velroren.android.R;
import com.velroren.android.StubServer;
import com.velroren.android.extra.Globals;
import com.velroren.android.room_api.entity.NewsPost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    /**
     * Set by open, which must run before search, bound or title.
     */
    private SearchActivityNew screen;
    private RecyclerView rows;

    @Before
    public void english() throws Exception {
        // storeEnglish starts the stub server itself, so this class needs no separate server
        // setup.
        StartTest.storeEnglish();
    }

    @Test
    public void aTermFromTheMenuShowsItsPostsAndARowOpensOne() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StubServer.settle(main);
        shadowOf(main).clickMenuItem(R.id.menu_search);
        // The search screen is built from the very intent MainActivity started, so its extras
        // reach it unchanged.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchActivityNew.class.getName(), next.getComponent().getClassName());
        open(next);

        search("RIVERSIDE");
        // The upper-case term still matches the two riverside posts that a lower-case search
        // finds.
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("City council approves new riverside park", title(0));
        assertEquals("Riverside Kings win final by three wickets", title(1));

        // Clicking the row's linear_top_news opens DetailsNewsActivityNew with "top" set to "N"
        // and the whole post, pid 103, as a serializable extra.
        bound(1).findViewById(R.id.linear_top_news).performClick();
        Intent details = shadowOf(screen).getNextStartedActivity();
        assertEquals(DetailsNewsActivityNew.class.getName(), details.getComponent().getClassName());
        assertEquals("N", details.getStringExtra("top"));
        assertEquals("103", ((NewsPost) details.getSerializableExtra("news")).getPid());
    }

    @Test
    public void aPullFromTheBottomAppendsTheNextPageAndANewTermStartsAgain() throws Exception {
        // Opened directly with an empty intent, without passing through MainActivity.
        open(new Intent());
        search("officials");
        // One page holds ten results.
        assertEquals(10, rows.getAdapter().getItemCount());

        StubServer.pull(screen.findViewById(R.id.swipe_trending_post), SwipyRefreshLayoutDirection.BOTTOM);
        // Waiting for page 3 means the second page has arrived; the first row stays the same and
        // row 10 is the first row of the new page, so results are appended rather than replaced.
        StubServer.await(() -> Globals.pageNumber == 3);
        assertEquals(20, rows.getAdapter().getItemCount());
        assertEquals("City council approves new riverside park", title(0));
        assertEquals("Rail line extension to open next spring", title(10));

        // A new term replaces the twenty rows with its own two results.
        search("riverside");
        assertEquals(2, rows.getAdapter().getItemCount());
    }

    @Test
    public void anEmptyTermToastsEmptyingTheFieldLoadsTheNextPageAndATermNothingMatchesShowsNoRows() throws Exception {
        open(new Intent());
        ((EditText) screen.findViewById(R.id.et_search)).setText("   ");
        // A term of only spaces counts as empty: the toast is shown and no adapter is ever set.
        screen.findViewById(R.id.click).performClick();
        assertEquals("Please enter keyword", ShadowToast.getTextOfLatestToast());
        assertNull(rows.getAdapter());

        search("officials");
        ((EditText) screen.findViewById(R.id.et_search)).setText("");
        StubServer.await(() -> Globals.pageNumber == 3);
        assertEquals(20, rows.getAdapter().getItemCount());

        search("xylophone");
        // A term nothing matches sets an adapter with zero rows, unlike a blank term, which sets
        // none.
        assertEquals(0, rows.getAdapter().getItemCount());
    }

    private void open(Intent intent) {
        screen = Robolectric.buildActivity(SearchActivityNew.class, intent).setup().get();
        rows = screen.findViewById(R.id.rv_trending_post);
    }

    private void search(String term) throws InterruptedException {
        ((EditText) screen.findViewById(R.id.et_search)).setText(term);
        screen.findViewById(R.id.click).performClick();
        // Waiting for 2 after an earlier pull reached 3 relies on a new search setting the page
        // counter back.
        StubServer.await(() -> Globals.pageNumber == 2);
    }

    private View bound(int position) {
        RecyclerView.Adapter adapter = rows.getAdapter();
        // A new holder is created and bound for the position, so rows past the visible area, such
        // as position 10, can still be read.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(rows, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private String title(int position) {
        View row = bound(position);
        // Every fourth position uses the image layout: position 0 reads tv_image_post, while 1 and
        // 10 (10 % 4 = 2) read tv_top_news_title.
        TextView title = row.findViewById(position % 4 == 0 ? R.id.tv_image_post : R.id.tv_top_news_title);
        return title.getText().toString();
    }
}
