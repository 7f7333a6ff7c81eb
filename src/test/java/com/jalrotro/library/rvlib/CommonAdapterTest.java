package com.jalrotro.library.rvlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.Application;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.jalrotro.manyidai.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * CommonAdapter: a short page ends loading more, and an empty load shows the empty view.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommonAdapterTest {
    private Activity activity;
    private RecyclerView recyclerView;
    private int loadMoreCalls;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // The list must be in the activity's window for layout passes and view-holder lookups to
        // work.
        activity.setContentView(recyclerView);
    }

    @Test
    public void shortPageStopsLoadMore() {
        CommonAdapter<String> adapter = loadMoreAdapter();
        // A full first page leaves load-more on, so reaching the bottom loads exactly once.
        adapter.addData(rows(adapter.getPageSize()));
        adapter.loadComplete(true, adapter.getPageSize());
        scrollToBottom(adapter);
        assertEquals(1, loadMoreCalls);

        // The second page has 3 rows, fewer than the page size, so load-more ends and another
        // scroll must not call it again.
        adapter.addData(rows(3));
        adapter.loadComplete(false, 3);
        scrollToBottom(adapter);
        assertEquals(1, loadMoreCalls);
        // The footer is the last adapter position: it shows the end text, and its progress view is
        // gone.
        View footer = recyclerView.findViewHolderForAdapterPosition(adapter.getItemCount() - 1).itemView;
        TextView footerText = footer.findViewById(R.id.loading_text);
        assertEquals("按时履约订单，下次回购价会提升哦~", footerText.getText().toString());
        assertEquals(View.GONE, footer.findViewById(R.id.progress_view).getVisibility());
    }

    @Test
    public void emptyLoadShowsEmptyView() {
        View emptyView = new TextView(activity);
        CommonAdapter<String> adapter = new CommonAdapter<String>(R.layout.default_loading)
                .setEmptyView(emptyView)
                .setEmptyViewEnabled(true)
                .bindTo(recyclerView);
        // An empty first load with the empty view enabled leaves that view as the list's only
        // child.
        adapter.addData(Collections.<String>emptyList());
        adapter.loadComplete(true, 0);
        layout();
        assertEquals(1, recyclerView.getChildCount());
        assertSame(emptyView, recyclerView.getChildAt(0));
    }

    @Test
    public void staggeredGridSurvivesMoreSpans() {
        StaggeredGridLayoutManager grid = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(grid);
        CommonAdapter<String> adapter = loadMoreAdapter();
        adapter.addData(rows(adapter.getPageSize()));
        adapter.loadComplete(true, adapter.getPageSize());
        scrollToBottom(adapter);
        adapter.addData(rows(adapter.getPageSize()));
        adapter.loadComplete(false, adapter.getPageSize());
        // Changing the span count after the second page must not break the next bottom check, so
        // the count reaches 2.
        grid.setSpanCount(3);
        scrollToBottom(adapter);
        assertEquals(2, loadMoreCalls);
    }

    /** An adapter bound to the list that counts its load-more calls. */
    private CommonAdapter<String> loadMoreAdapter() {
        // default_loading doubles as the row layout; only the load-more behaviour is under test.
        return new CommonAdapter<String>(R.layout.default_loading)
                .setLoadMoreEnabled(true)
                .setOnLoadMoreListener(recyclerView, () -> loadMoreCalls++)
                .bindTo(recyclerView);
    }

    /**
     * Shows the last row, then lets a scroll settle there, which is when the adapter loads more.
     */
    private void scrollToBottom(CommonAdapter<String> adapter) {
        // scrollToPosition alone changes no scroll state. The 1 px smooth scroll and stopScroll
        // take the list through a scroll that ends, and the last layout binds any footer added.
        recyclerView.scrollToPosition(adapter.getItemCount() - 1);
        layout();
        recyclerView.smoothScrollBy(0, 1);
        recyclerView.stopScroll();
        layout();
    }

    private void layout() {
        // A fixed 480x800 size gives the list real bounds, so rows are laid out and their holders
        // exist.
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 480, 800);
    }

    private static List<String> rows(int count) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            rows.add("row " + i);
        }
        return rows;
    }
}
