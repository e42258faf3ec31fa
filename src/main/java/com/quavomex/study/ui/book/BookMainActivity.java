/*
 * Shows the textbook chapters for one subject at a time as swipeable pages, and lets the user pick
 * the subject in a bottom navigation bar and the book in a drawer grid. When a subject is
 * selected, the pager page of the subject being left is saved first. The activity then either
 * reloads a book remembered for the new subject or requests that subject's book categories, whose
 * callback fills the grid and opens the drawer. Picking a grid cell requests that book's chapters
 * and remembers the book for the subject. The chapter callback flattens the list into pages,
 * restores the saved page, and bookPreference is written out in onPause.
 */
package com.quavomex.study.ui.book;

import okhttp3.Response;
import okhttp3.Call;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.quavomex.study.R;
import com.quavomex.study.net.HttpClient;
import com.quavomex.study.net.ResponseCallback;
import com.quavomex.study.base.BaseActivity;
import com.quavomex.study.bean.BookPreference;
import com.quavomex.study.bean.UserBean;
import com.quavomex.study.bean.type.SubjectType;
import com.quavomex.study.bean.viewmodel.ResourceCategoryExternalViewModel;
import com.quavomex.study.bean.viewmodel.ResourceCategorySmallViewModel;
import com.quavomex.study.helper.BottomNavigationViewHelper;
import com.quavomex.study.helper.ScaleInTransformer;
import com.quavomex.study.ui.user.UserMyselfActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as its own bottom navigation listener; a menu item's position is used as the subject
 * index into SubjectType.BookNameId and into the remembered entries.
 */
public class BookMainActivity extends BaseActivity implements BottomNavigationView.OnNavigationItemSelectedListener {

    @BindView(R.id.tev_title)
    TextView tevTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.tev_select_chapter)
    TextView tevSelectChapter;
    @BindView(R.id.viewpager_book_activity)
    ViewPager viewpagerBookActivity;
    @BindView(R.id.navigation)
    BottomNavigationView navigation;
    @BindView(R.id.nav_view)
    NavigationView navView;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;

    private RecyclerView categoryRecyclerView;

    /**
     * Holds 0, 1 or 2, as set by the static starters through the "FLAG" extra; it is only handed
     * on to each BookChapterFragment.
     */
    private int launchFlag = 0;

    /**
     * Holds the current selection (user, grade, subject index, book, page) plus a subCategory list
     * with at most one remembered book per subject index; it is loaded in onCreate and saved in
     * onPause.
     */
    private BookPreference bookPreference;
    private UserBean userBean;
    private CategoryListCallback categoryListCallback;
    private ChapterListCallback chapterListCallback;

    /**
     * Stays -1 until the first navigation selection sets it, and is then used to index
     * SubjectType.BookNameId.
     */
    private int subjectIndex = -1;

    private List<ResourceCategoryExternalViewModel> categories = new ArrayList<>();
    /**
     * Cleared and refilled in place by ChapterListCallback; the pager adapter and the page
     * listener both index into this list.
     */
    private List<ResourceCategoryExternalViewModel> chapters = new ArrayList<>();

    /**
     * Parallel to chapters and used by the chapter chooser dialog; it is null until the first
     * chapter list arrives.
     */
    private String[] chapterTitles;

    /**
     * The three starters differ only in the FLAG extra they put, 0, 1 or 2.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, BookMainActivity.class);
        starter.putExtra("FLAG", 0);
        context.startActivity(starter);
    }

    public static void startWithFlagOne(Context context) {
        Intent starter = new Intent(context, BookMainActivity.class);
        starter.putExtra("FLAG", 1);
        context.startActivity(starter);
    }

    public static void startWithFlagTwo(Context context) {
        Intent starter = new Intent(context, BookMainActivity.class);
        starter.putExtra("FLAG", 2);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.book_main_activity;
    }

    @Override
    protected String getTitleText() {
        return "课本";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Falls back to 0 when the activity is started without the extra.
        launchFlag = getIntent().getIntExtra("FLAG", 0);
        userBean = UserBean.getObject(UserBean.class);
        // Can be null when nothing was saved; that case is handled by the user and grade check
        // further down.
        bookPreference = BookPreference.GetFormPreference();

        categoryListCallback = new CategoryListCallback();
        chapterListCallback = new ChapterListCallback();

        BottomNavigationViewHelper.disableShiftingMode(navigation);

        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        // The drawer starts locked closed, so the user cannot swipe it open; only the category
        // callback opens it. The listener below unlocks it while it is open, so it can be swiped
        // shut, and locks it again on close.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        {
            drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
                @Override
                public void onDrawerOpened(View drawerView) {
                    super.onDrawerOpened(drawerView);
                    drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNDEFINED);
                }

                @Override
                public void onDrawerClosed(View drawerView) {
                    super.onDrawerClosed(drawerView);
                    drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                }
            });

            //返回键为Home样式
            {

                toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
                toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onBackPressed();
                    }
                });
            }

            // The drop-down arrow marks the title as tappable. A tap requests the categories for
            // the current subject and grade, for example a BookNameId entry X and grade G give
            // "X/G".
            tevTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_drop_down_white_24dp, 0);
            tevTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HttpClient.getExerciseCategory(this,
                            SubjectType.BookNameId[subjectIndex] + "/" + userBean.getGradeId(),
                            categoryListCallback);
                }
            });
        }

        {
            viewpagerBookActivity.setPageMargin(getResources().getDimensionPixelSize(R.dimen.pager_margin));
            // Keeps two pages on each side of the current one alive while swiping.
            viewpagerBookActivity.setOffscreenPageLimit(2);
            viewpagerBookActivity.setPageTransformer(true, new ScaleInTransformer());
            viewpagerBookActivity.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageSelected(int position) {
                    // Keeps the chapter label in step with swipes; position indexes the same
                    // chapters list the adapter was built from.
                    tevSelectChapter.setText(chapters.get(position).getName());
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }

            });
        }


        {
            navigation.setOnNavigationItemSelectedListener(this);

            // The category grid sits inside header view 0 of the drawer's navigation view.
            categoryRecyclerView = (RecyclerView) navView.getHeaderView(0).findViewById(R.id.book_recycler_view);

            navView.getHeaderView(0).findViewById(R.id.tev_book_not_found).setVisibility(View.GONE);
            navView.getHeaderView(0).findViewById(R.id.tev_book_not_found).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });

            // A saved preference is reused only if it belongs to the same user id and grade id.
            // Otherwise a fresh one starts at subject 0 and page 0, with no remembered books.
            if (bookPreference != null && bookPreference.getUserId() == userBean.getUserId() && bookPreference.getGradeId().equals(userBean.getGradeId())) {

            } else {
                bookPreference = new BookPreference();
                subjectIndex = 0;

                bookPreference.setUserId(userBean.getUserId());
                bookPreference.setGradeId(userBean.getGradeId());
                bookPreference.setSubjectIndex(subjectIndex);
                bookPreference.setPage(0);

            }

            // The initial load is routed through the navigation bar by selecting the item at the
            // saved subject position.
            navigation.setSelectedItemId(navigation.getMenu().getItem(bookPreference.getSubjectIndex()).getItemId());


        }

    }

    /**
     * Writes the current pager position into the remembered entry of the given subject. Only the
     * first matching entry is updated, and nothing happens if the list is null or holds no entry
     * for that subject.
     */
    private void saveChapterPage(int subjectIndex) {
        if (bookPreference.getSubCategory() != null) {
            for (int i = 0; i < bookPreference.getSubCategory().size(); i++) {
                if (bookPreference.getSubCategory().get(i).getSubjectIndex() == subjectIndex) {
                    bookPreference.getSubCategory().get(i).setPage(viewpagerBookActivity.getCurrentItem());
                    break;
                }
            }

        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Each callback dismisses the loading indicator on both failure and success, and both
        // paths below issue a request.
        showLoading();

        // This must run before subjectIndex changes, so the page is stored against the subject
        // being left. For example, leaving subject 0 on page 3 stores 3 in subject 0's entry.
        saveChapterPage(subjectIndex);

        // subjectIndex becomes the menu position of the tapped item; if no item matches, it keeps
        // its old value.
        for (int i = 0; i < navigation.getMenu().size(); i++) {
            if (navigation.getMenu().getItem(i).getItemId() == item.getItemId()) {
                subjectIndex = i;
            }
        }

        if (bookPreference.getSubCategory() == null) {
            bookPreference.setSubCategory(new ArrayList<BookPreference>());
        }
        // When a book is remembered for this subject, its chapters are reloaded directly and it is
        // copied into the top-level fields, including its saved page, which the chapter callback
        // restores. Without a match, the category request below opens the drawer so the user can
        // pick a book.
        for (int i = 0; i < bookPreference.getSubCategory().size(); i++) {
            BookPreference data = bookPreference.getSubCategory().get(i);
            if (data.getSubjectIndex() == subjectIndex) {

                setTitle(data.getResourceName());

                HttpClient.getExerciseSubCategory(
                        this,
                        data.getResourceId(),
                        chapterListCallback);

                bookPreference.setSubjectIndex(data.getSubjectIndex());
                bookPreference.setResourceId(data.getResourceId());
                bookPreference.setResourceName(data.getResourceName());
                bookPreference.setUserId(userBean.getUserId());
                bookPreference.setGradeId(userBean.getGradeId());
                bookPreference.setPage(data.getPage());

                return true;
            }
        }
        HttpClient.getExerciseCategory(this,
                SubjectType.BookNameId[subjectIndex] + "/" + userBean.getGradeId(),
                categoryListCallback);


        // Returning true lets the bar show the tapped item as selected.
        return true;
    }

    @Override
    protected void onPause() {
        // The current page is folded into the remembered entry before the whole preference is
        // persisted.
        saveChapterPage(subjectIndex);

        BookPreference.SaveToPreference(bookPreference);

        super.onPause();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The personal menu entry is added only for userType 1 with standardValue below 7;
        // onBackPressed uses the same test to choose double-press exit.
        if (userBean.getUserType() == 1 && userBean.getStandardValue() < 7) {
            menu.add(0, R.id.book_menu_action, 0, "个人")
                    .setIcon(R.drawable.ic_person_black_24dp)
                    .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.book_menu_action: {
                // Starts the profile screen and still passes the item on to the superclass.
                startActivity(new Intent(this, UserMyselfActivity.class));
                break;
            }
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Time in milliseconds of the back press that last showed the exit toast; 0 means none yet.
     */
    private long lastBackPressTime = 0;

    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        } else if (userBean.getUserType() == 1 && userBean.getStandardValue() < 7) {
            // 两秒内再按一次返回键才退出
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();

                lastBackPressTime = System.currentTimeMillis();
            } else {
                // onPause is called directly so the page and the preference are saved before
                // System.exit ends the process.
                onPause();

                System.exit(0);
            }
        } else {
            // All other users get the default back behaviour.
            super.onBackPressed();
        }
    }


    /**
     * An inner class, so the click handler can reach the activity's drawer, callbacks and
     * bookPreference.
     */
    class ItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image_item_category)
        ImageView imageItemCategory;
        @BindView(R.id.title_item_category)
        TextView titleItemCategory;

        ItemHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

        /**
         * The click listener is replaced on every bind, so a recycled holder acts on the model it
         * currently shows.
         */
        public void bind(final ResourceCategoryExternalViewModel model) {
            Glide
                    .with(BookMainActivity.this)
                    .load(model.getPicture())
                    .into(imageItemCategory);
            titleItemCategory.setText(model.getName());

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    drawerLayout.closeDrawer(Gravity.START);

                    showLoading();

                    setTitle(model.getName());

                    HttpClient.getExerciseSubCategory(
                            this,
                            model.getId(),
                            chapterListCallback);

                    // Points the top-level selection at the chosen book with page 0, so the
                    // chapter callback opens its first chapter.
                    bookPreference.setResourceId(model.getId());
                    bookPreference.setResourceName(model.getName());
                    bookPreference.setSubjectIndex(subjectIndex);
                    bookPreference.setUserId(userBean.getUserId());
                    bookPreference.setGradeId(userBean.getGradeId());
                    bookPreference.setPage(0);

                    // A separate entry for the subCategory list; it replaces this subject's
                    // existing entry or is appended, which keeps one entry per subject.
                    BookPreference data = new BookPreference();
                    data.setResourceId(model.getId());
                    data.setResourceName(model.getName());
                    data.setSubjectIndex(subjectIndex);
                    data.setUserId(userBean.getUserId());
                    data.setGradeId(userBean.getGradeId());
                    data.setPage(0);

                    boolean handled = false;
                    for (int i = 0; i < bookPreference.getSubCategory().size(); i++) {
                        if (bookPreference.getSubCategory().get(i).getSubjectIndex() == subjectIndex) {
                            bookPreference.getSubCategory().set(i, data);
                            handled = true;

                            break;
                        }
                    }

                    if (!handled) {
                        bookPreference.getSubCategory().add(data);
                    }
                }
            });
        }

    }

    /**
     * Builds a two-column grid with a new adapter on each call; the adapter reads the categories
     * field when it binds, so it must be called after categories is replaced.
     */
    private void setupCategoryGrid() {
        categoryRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        categoryRecyclerView.setAdapter(new RecyclerView.Adapter() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return createItemHolder(parent, viewType);
            }

            public ItemHolder createItemHolder(ViewGroup parent, int viewType) {
                // Inflates with attachToRoot false, since the RecyclerView attaches the cell
                // itself.
                View view = getLayoutInflater().inflate(
                        R.layout.rcv_item_book_category_gridview,
                        parent, false);

                ItemHolder holder = new ItemHolder(view);

                return holder;
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

                bindItemHolder((ItemHolder) holder, position);
            }

            public void bindItemHolder(ItemHolder holder, int position) {

                ResourceCategoryExternalViewModel item = categories.get(position);
                holder.bind(item);
            }


            @Override
            public int getItemCount() {
                return categories.size();
            }
        });
    }

    @OnClick(R.id.tev_select_chapter)
    public void onViewClicked() {
        // Lists chapterTitles with the current page checked; picking one dismisses the dialog and
        // jumps the pager there.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("选择章节")
                .setSingleChoiceItems(chapterTitles, viewpagerBookActivity.getCurrentItem(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        viewpagerBookActivity.setCurrentItem(i);
                    }
                })
                .setPositiveButton("取消", null)
                .create()
                .show();
    }

    /**
     * On failure it only hides the loading indicator. On success it replaces categories, rebuilds
     * the grid and opens the drawer, which unlocks it through the drawer listener.
     */
    private class CategoryListCallback extends ResponseCallback<ResourceCategorySmallViewModel> {
        @Override
        public void onResult(Call call, boolean statusOk, Response response, ResourceCategorySmallViewModel model) {

            if (!statusOk || model == null) {
                dismissLoading();
                return;
            }

            categories = model.getItems();

            setupCategoryGrid();

            dismissLoading();

            drawerLayout.openDrawer(Gravity.START);
        }
    }

    private class ChapterListCallback extends ResponseCallback<ArrayList<ResourceCategoryExternalViewModel>> {

        @Override
        public void onResult(Call call, boolean statusOk, Response response, ArrayList<ResourceCategoryExternalViewModel> content) {
            if (!statusOk || content == null) {
                dismissLoading();
                return;
            }

            chapters.clear();

            // 有子章节的分类展开为子章节
            for (int i = 0; i < content.size(); i++) {
                ResourceCategoryExternalViewModel model = content.get(i);
                // A category without subcategories becomes a page itself; otherwise each child
                // becomes a page and the parent is left out. For example, [A, B{b1, b2}] gives the
                // pages A, b1, b2.
                if (model.getSubCategory() == null || model.getSubCategory().size() == 0) {
                    chapters.add(model);
                } else {
                    for (int j = 0; j < model.getSubCategory().size(); j++) {
                        chapters.add(model.getSubCategory().get(j));
                    }
                }
            }

            // Rebuilt on every response, in the same order as chapters, so a dialog index maps
            // straight to a pager position.
            chapterTitles = new String[chapters.size()];
            for (int i = 0; i < chapters.size(); i++) {
                chapterTitles[i] = chapters.get(i).getName();
            }

            // A new adapter is set for each response; each page is a BookChapterFragment built
            // from its chapter and launchFlag.
            viewpagerBookActivity.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
                @Override
                public Fragment getItem(int position) {
                    return BookChapterFragment.newInstance(

                            chapters.get(position),

                            launchFlag
                    );
                }

                @Override
                public int getCount() {
                    return chapters.size();
                }
            });
            // Restores the remembered page, or 0 for a newly picked book, and sets the label
            // directly rather than waiting for the page listener.
            viewpagerBookActivity.setCurrentItem(bookPreference.getPage());

            tevSelectChapter.setText(chapters.get(bookPreference.getPage()).getName());

            dismissLoading();
        }

    }

}
