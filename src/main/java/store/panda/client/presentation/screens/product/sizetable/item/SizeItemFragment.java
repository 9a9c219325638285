/*
 * Shows one size table as HTML in a web view with an apply button, reading its model from the
 * fragment arguments. In onViewCreated the views are bound and the presenter is injected and
 * attached; the presenter then pushes the HTML and the button state back through the view methods.
 * A click hands the same model to the presenter. Web view pause and resume follow onStop and
 * onStart, and onDestroyView undoes the setup.
 */
package store.panda.client.presentation.screens.product.sizetable.item;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import store.panda.client.R;
import store.panda.client.presentation.base.BaseDaggerActivity;
import store.panda.client.presentation.screens.product.sizetable.model.SizeItemModel;

public class SizeItemFragment extends Fragment implements SizeItemView {

    SizeItemPresenter presenter;

    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.buttonApply)
    Button buttonApply;
    private Unbinder unbinder;

    /**
     * The model is stored under the arguments key that onViewCreated and the click handler read
     * back.
     */
    public static SizeItemFragment newInstance(SizeItemModel sizeTable) {
        SizeItemFragment fragment = new SizeItemFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("extra_size", sizeTable);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.item_size_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        ((BaseDaggerActivity) getActivity()).activityComponent().inject(this);
        // Attach must come before showSizeTable, which calls back into the view; the injection
        // above also needs the host activity to be a BaseDaggerActivity, or the cast throws.
        presenter.attachView(this);
        presenter.showSizeTable(getArguments().getParcelable("extra_size"));
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setScrollContainer(false);
    }

    @Override
    public void onStart() {
        super.onStart();
        webView.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        webView.onPause();
    }

    @Override
    public void onDestroyView() {
        // The web view is destroyed before unbind nulls the field that refers to it.
        webView.destroy();
        presenter.detachView();
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void showHtml(String html) {
        webView.loadDataWithBaseURL("", html, "text/html", "UTF-8", "");
    }

    @Override
    public void setApplyEnabled(boolean enabled) {
        buttonApply.setEnabled(enabled);
    }

    @OnClick(R.id.buttonApply)
    void onApplyButtonClicked() {
        SizeItemModel sizeTable = getArguments().getParcelable("extra_size");
        presenter.selectSize(sizeTable);
    }

}
