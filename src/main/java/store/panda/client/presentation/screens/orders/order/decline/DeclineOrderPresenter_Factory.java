package store.panda.client.presentation.screens.orders.order.decline;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import store.panda.client.domain.mapping.DeclineMapper;
import store.panda.client.presentation.delegates.countdown.CountdownFormatter;

/**
 * Builds DeclineOrderPresenter from a DeclineMapper, a CountdownFormatter and a
 * DeclineDataSubject, passed in that constructor order.
 */
public final class DeclineOrderPresenter_Factory implements Factory<DeclineOrderPresenter> {
  private final MembersInjector<DeclineOrderPresenter> membersInjector;

  private final Provider<DeclineMapper> orderDeclineUseCaseProvider;

  private final Provider<CountdownFormatter> countdownFormatterProvider;

  private final Provider<DeclineDataSubject> declineDataSubjectProvider;

  public DeclineOrderPresenter_Factory(
      MembersInjector<DeclineOrderPresenter> membersInjector,
      Provider<DeclineMapper> orderDeclineUseCaseProvider,
      Provider<CountdownFormatter> countdownFormatterProvider,
      Provider<DeclineDataSubject> declineDataSubjectProvider) {
    // These checks run only with Java assertions enabled. Without them, a null provider first
    // fails when get() calls it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert orderDeclineUseCaseProvider != null;
    this.orderDeclineUseCaseProvider = orderDeclineUseCaseProvider;
    assert countdownFormatterProvider != null;
    this.countdownFormatterProvider = countdownFormatterProvider;
    assert declineDataSubjectProvider != null;
    this.declineDataSubjectProvider = declineDataSubjectProvider;
  }

  @Override
  public DeclineOrderPresenter get() {
    // Each get() asks all three providers again. Whether the DeclineDataSubject is shared with
    // other consumers depends on how declineDataSubjectProvider is scoped. Injected fields are set
    // only after the constructor returns.
    return MembersInjectors.injectMembers(
        membersInjector,
        new DeclineOrderPresenter(
            orderDeclineUseCaseProvider.get(),
            countdownFormatterProvider.get(),
            declineDataSubjectProvider.get()));
  }

  public static Factory<DeclineOrderPresenter> create(
      MembersInjector<DeclineOrderPresenter> membersInjector,
      Provider<DeclineMapper> orderDeclineUseCaseProvider,
      Provider<CountdownFormatter> countdownFormatterProvider,
      Provider<DeclineDataSubject> declineDataSubjectProvider) {
    return new DeclineOrderPresenter_Factory(
        membersInjector, orderDeclineUseCaseProvider, countdownFormatterProvider, declineDataSubjectProvider);
  }
}
