/*
 * Displays one text item as a reading page. newInstance stores the item in the arguments bundle.
 * onCreateView reads it back, puts the title in a TextView and renders the content as HTML in a
 * WebView. Bindings made in onCreateView are released in onDestroyView.
 */
package com.quavomex.study.ui.book.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quavomex.study.R;
import com.quavomex.study.base.BaseFragment;
import com.quavomex.study.bean.viewmodel.TextDetailViewModel;

/**
 * 课文阅读 Fragment
 */
public class BookArticleFragment extends BaseFragment {

    @BindView(R.id.tev_title_article)
    TextView tevTitleArticle;
    @BindView(R.id.wev_context_article)
    WebView wevContextArticle;
    private TextDetailViewModel model;

    Unbinder unbinder;

    /**
     * The item goes into the arguments bundle, which the system restores when it re-creates the
     * fragment, rather than into a field.
     */
    public static BookArticleFragment newInstance(TextDetailViewModel model) {
        Bundle args = new Bundle();
        args.putParcelable( "model", model);

        BookArticleFragment fragment = new BookArticleFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        unbinder = ButterKnife.bind(this, view);

        //获取Book信息
        model = getArguments().getParcelable("model");

        // The arguments must hold a "model" entry, which only newInstance puts there.
        tevTitleArticle.setText(model.getTitle());
        // The content is inserted unchanged as markup, wrapped in html and body tags with a
        // trailing line break.
        String articleWeb = "<html><body>" + model.getContent() + "<br/>" + "</body></html>";

        // The about:blank base gives relative links in the content no server to resolve against.
        // The data is declared as UTF-8 HTML.
        wevContextArticle.loadDataWithBaseURL("about:blank", articleWeb, "text/html", "utf-8", null);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        unbinder.unbind();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.book_article_fragment;
    }
}
