/*
 * Adds a Counters object's discussion and support-message counts and tells the attached view to
 * hide counters when the sum is zero, or to show the sum otherwise.
 */
package store.panda.client.presentation.delegates.counters;

import store.panda.client.data.model.Counters;

public class CountersPresenter {

   private CountersView view;

   public void setView(CountersView view) {
      this.view = view;
   }

   public void updateCounters(Counters counters) {
      int countersCount = 0;
      countersCount += counters.getDiscussions();
      countersCount += counters.getSupportMessages();

      // With no view set, the sum is computed and discarded.
      if(view != null) {
         if (countersCount == 0) {
            view.hideCounters();
         } else {
            view.showCounters(countersCount);
         }
      }
   }
}
