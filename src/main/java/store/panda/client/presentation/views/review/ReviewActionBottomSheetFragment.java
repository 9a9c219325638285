/*
 * Bottom sheet offering edit and remove actions for one Review held in its arguments. Clicks go to
 * the presenter, which calls back into this fragment's view methods; those pass the stored review
 * to a Callback found on the host activity or parent fragment and then close the sheet. Injection
 * and presenter attach happen in onViewCreated before ButterKnife binds the click handlers, and
 * the presenter is detached in onDestroyView.
 */
package store.panda.client.presentation.views.review;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import store.panda.client.R;
import store.panda.client.data.model.Review;
import store.panda.client.presentation.base.BaseBottomSheetFragment;
import store.panda.client.presentation.base.BaseDaggerActivity;

public class ReviewActionBottomSheetFragment extends BaseBottomSheetFragment implements ReviewActionView {

  public interface Callback {
    void onRemoveRequested(Review review);
    void onEditRequested(Review review);
  }

  ReviewActionPresenter presenter;

  private ReviewActionBottomSheetFragment.Callback listener;

  /**
   * The review is stored under the "review" key, which removeReview and editReview read back, so
   * it survives fragment recreation with the arguments.
   */
  public static ReviewActionBottomSheetFragment newInstance(Review review) {
    ReviewActionBottomSheetFragment fragment = new ReviewActionBottomSheetFragment();
    Bundle args = new Bundle();
    args.putParcelable("review", review);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The activity wins when both it and the parent fragment implement Callback; if neither does,
    // listener stays null, so the host must implement Callback before any action is chosen.
    if (context instanceof ReviewActionBottomSheetFragment.Callback) {
      listener = (ReviewActionBottomSheetFragment.Callback) context;
    } else if (getParentFragment() instanceof ReviewActionBottomSheetFragment.Callback) {
      listener = (ReviewActionBottomSheetFragment.Callback) getParentFragment();
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_review_action, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    ((BaseDaggerActivity) getActivity()).activityComponent().inject(this);
    presenter.attachView(this);
    ButterKnife.bind(this, view);
  }

  @Override
  public void onDestroyView() {
    presenter.detachView();
    super.onDestroyView();
  }

  @OnClick(R.id.viewEdit)
  void onEditViewClicked() {
    presenter.onEditClicked();
  }

  @OnClick(R.id.viewRemove)
  void onRemoveViewClicked() {
    presenter.onRemoveClicked();
  }

  @Override
  public void removeReview() {
    listener.onRemoveRequested((Review) getArguments().getParcelable("review"));
    // The callback runs before dismiss, so the host receives the request while the sheet is still
    // attached.
    dismiss();
  }

  @Override
  public void editReview() {
    listener.onEditRequested((Review) getArguments().getParcelable("review"));
    dismiss();
  }
}
