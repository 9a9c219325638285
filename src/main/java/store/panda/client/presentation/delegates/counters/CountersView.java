/*
 * Receives the hide-or-show decision that CountersPresenter makes from the summed counts.
 */
package store.panda.client.presentation.delegates.counters;

public interface CountersView {

   void hideCounters();

   void showCounters(int countersCount);
}
