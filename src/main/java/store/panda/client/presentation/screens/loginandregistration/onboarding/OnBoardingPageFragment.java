/*
 * Shows one onboarding page's title and message. newInstance stores the item as a parcelable
 * argument. The view is inflated and bound in onViewCreated. onActivityCreated then injects the
 * presenter through the host activity, attaches this fragment and binds the stored item back
 * through bindItem.
 */
package store.panda.client.presentation.screens.loginandregistration.onboarding;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;

import store.panda.client.R;
import store.panda.client.data.model.OnBoardingItem;
import store.panda.client.presentation.base.BaseDaggerActivity;

public class OnBoardingPageFragment extends Fragment implements OnBoardingItemView {

    @BindView(R.id.textViewTitle)
    TextView textViewTitle;
    @BindView(R.id.textViewMessage)
    TextView textViewMessage;

    @Inject
    OnBoardingItemPresenter presenter;

    public static OnBoardingPageFragment newInstance(OnBoardingItem item) {
        OnBoardingPageFragment pageFragment = new OnBoardingPageFragment();
        Bundle args = new Bundle();
        // This key must match the one read in onActivityCreated.
        args.putParcelable("item", item);
        pageFragment.setArguments(args);
        return pageFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_onboarding, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding happens here, so both text fields exist before bindItem runs from
        // onActivityCreated.
        ButterKnife.bind(this, view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((BaseDaggerActivity) getActivity()).activityComponent().inject(this);
        presenter.attachView(this);
        presenter.bindItem(getArguments().getParcelable("item"));
    }

    @Override
    public void bindItem(OnBoardingItem item) {
        textViewMessage.setText(item.getMessage());
        textViewTitle.setText(item.getTitle());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is destroyed together with the view that bindItem writes into.
        presenter.destroy();
    }

}
