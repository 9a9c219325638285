/*
 * Shows the title and message of one OnBoardingItem as a page of the onboarding pager. newInstance
 * stores the item in the fragment arguments. After the view is inflated and bound,
 * onActivityCreated injects the presenter through the host activity's component, binds it and
 * hands it the item, and the presenter answers through showItem. The presenter is unbound when the
 * view is destroyed.
 */
package ru.cynetro.jin.ui.loginandregistration.onboarding;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import javax.inject.Inject;

import ru.cynetro.jin.data.model.OnBoardingItem;
import ru.cynetro.jin.ui.base.BaseDaggerActivity;

import store.panda.client.R;

public class OnBoardingPageFragment extends Fragment implements OnBoardingPageView {

    @Inject
    OnBoardingPagePresenter presenter;

    @BindView(R.id.textViewMessage)
    TextView textViewMessage;
    @BindView(R.id.textViewTitle)
    TextView textViewTitle;

    public static OnBoardingPageFragment newInstance(OnBoardingItem onBoardingItem) {
        OnBoardingPageFragment fragment = new OnBoardingPageFragment();
        Bundle args = new Bundle();
        // The key must match the one read back in onActivityCreated.
        args.putParcelable("item", onBoardingItem);
        fragment.setArguments(args);
        return fragment;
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
        // Binding here, before onActivityCreated runs, ensures the text views exist when the
        // presenter calls showItem.
        ButterKnife.bind(this, view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((BaseDaggerActivity) getActivity()).activityComponent().inject(this);

        presenter.bindView(this);

        presenter.viewIsReady((OnBoardingItem) getArguments().getParcelable("item"));
    }

    @Override
    public void showItem(OnBoardingItem onBoardingItem) {
        textViewMessage.setText(onBoardingItem.getMessage());
        textViewTitle.setText(onBoardingItem.getTitle());
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.unbindView();
    }
}
