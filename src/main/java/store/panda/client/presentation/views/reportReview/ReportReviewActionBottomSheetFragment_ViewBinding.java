/*
 * Attaches click listeners to the spam, inappropriate and close text views of a report-review
 * sheet, routing each click to the matching fragment method. The found views are kept in fields
 * only so unbind can remove their listeners and drop the references.
 */
package store.panda.client.presentation.views.reportReview;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import store.panda.client.R;

public final class ReportReviewActionBottomSheetFragment_ViewBinding implements Unbinder {
  private ReportReviewActionBottomSheetFragment target;

  private View spamView;

  private View inappropriateView;

  private View closeView;

  public ReportReviewActionBottomSheetFragment_ViewBinding(final ReportReviewActionBottomSheetFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.textViewSpam, "method 'onReportSpamClicked'");
    spamView = view;
    // DebouncingOnClickListener drops clicks that arrive right after another handled click, so a
    // quick double tap does not report the review twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onReportSpamClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.textViewInappropriate, "method 'onReportInappropriateClicked'");
    inappropriateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onReportInappropriateClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.textViewClose, "method 'onCloseClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCloseClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // Target is checked and then nulled, so unbinding twice throws rather than touching
    // already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener keeps a late click from calling into a fragment whose view is gone.
    spamView.setOnClickListener(null);
    spamView = null;
    inappropriateView.setOnClickListener(null);
    inappropriateView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
