/*
 * Three independent tests. Rows written through HistorySearchBeanDao must come back ordered and
 * queryable. After destroyProgress, LoadingDialog must bring up no new dialog.
 * AutoStaggeredGridLayoutManager must refuse sideways scrolling until setTotalPages is given more
 * than one. The DAO session comes from the generated Dagger factory for AppModule, and hasText
 * walks a view tree looking for an exact text.
 */
package com.rentarel.anker;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rentarel.anker.app.APP;
import com.rentarel.anker.core.bean.sqlite.HistorySearchBean;
import com.rentarel.anker.core.dao.DaoSession;
import com.rentarel.anker.core.dao.HistorySearchBeanDao;
import com.rentarel.anker.dagger.module.AppModule;
import com.rentarel.anker.dagger.module.AppModule_ProvideDaoSessionFactory;
import com.rentarel.anker.mvp.ui.act.LoginActivity;
import com.velvilor.widget.progress.LoadingDialog;
import com.velvilor.widget.vprv.AutoStaggeredGridLayoutManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The search-history store, the loading dialog and the paged grid manager. */
@RunWith(RobolectricTestRunner.class)
public class StoreAndWidgetTest {

    @Test
    public void historyRowsAreStoredAndLoadedBack() {
        HistorySearchBeanDao dao = session().getHistorySearchBeanDao();
        // A null id lets the store assign one; the timestamps 100 and 200 fix the order that the
        // query below returns.
        dao.insert(new HistorySearchBean(null, 100L, "巡逻", "order"));
        dao.insert(new HistorySearchBean(null, 200L, "门岗", "need"));

        // session() is called again, so the rows are read through a session built a second time by
        // the factory.
        List<HistorySearchBean> rows = session().getHistorySearchBeanDao().queryBuilder()
                .orderAsc(HistorySearchBeanDao.Properties.SearchTimestamp).list();
        assertEquals(2, rows.size());
        // A non-null id shows the insert assigned a key to the row with timestamp 100.
        assertNotNull(rows.get(0).getId());
        assertEquals("巡逻", rows.get(0).getSearchKey());
        assertEquals(Long.valueOf(200L), rows.get(1).getSearchTimestamp());
        // unique() expects at most one matching row, here the one inserted with type need.
        assertEquals("need", dao.queryBuilder().where(HistorySearchBeanDao.Properties.SearchKey.eq("门岗"))
                .unique().getSearchType());
    }

    @Test
    public void loadingDialogShowsItsTextDismissesAndStaysGoneOnceDestroyed() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        LoadingDialog loading = new LoadingDialog(activity, false);
        loading.showProgress("数据加载中...");
        // ShadowDialog records the last dialog shown, which is how the test reaches the dialog
        // LoadingDialog builds internally.
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        assertTrue(hasText(shown.getWindow().getDecorView(), "数据加载中..."));
        loading.dismissProgress();
        assertFalse(shown.isShowing());
        loading.destroyProgress();
        loading.showProgress("数据加载中...");
        // Still the same dismissed dialog object, so no new dialog was shown after
        // destroyProgress.
        assertEquals(shown, ShadowDialog.getLatestDialog());
    }

    @Test
    public void gridScrollsSidewaysOnlyWithMoreThanOnePage() {
        // One span laid out horizontally: the three 100 px items sit side by side in a list 100 px
        // wide, so only the first is on screen.
        AutoStaggeredGridLayoutManager manager = new AutoStaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
        RecyclerView list = new RecyclerView(APP.getInstance());
        list.setLayoutManager(manager);
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                View page = new View(parent.getContext());
                page.setLayoutParams(new RecyclerView.LayoutParams(100, 100));
                return new RecyclerView.ViewHolder(page) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 3;
            }
        });
        list.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        // Measured and laid out by hand at 100 x 100, because the list is attached to no window.
        list.layout(0, 0, 100, 100);

        // With no page count set, a 60 px scroll leaves the first child at left 0.
        list.scrollBy(60, 0);
        assertEquals(0, list.getChildAt(0).getLeft());
        manager.setTotalPages(1);
        // A single page still blocks the scroll.
        list.scrollBy(60, 0);
        assertEquals(0, list.getChildAt(0).getLeft());
        manager.setTotalPages(3);
        list.scrollBy(60, 0);
        // With three pages the 60 px scroll goes through, moving the first child from left 0 to
        // -60.
        assertEquals(-60, list.getChildAt(0).getLeft());
    }

    /** A session built the way the app's AppModule builds it. */
    private static DaoSession session() {
        // Goes through the generated factory, so the session comes from AppModule's own provider
        // method.
        return AppModule_ProvideDaoSessionFactory.create(new AppModule(APP.getInstance())).get();
    }

    private static boolean hasText(View view, String text) {
        // Matches the whole text exactly, not a part of it.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
