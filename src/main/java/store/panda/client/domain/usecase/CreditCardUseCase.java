/*
 * Exposes saved credit cards as Observables backed by PandaApi: fetching the list, deleting cards
 * by request and getting a payment link. Each call unwraps the ApiResponse data and pulls a single
 * field from it.
 */
package store.panda.client.domain.usecase;

import java.util.List;

import rx.Observable;
import store.panda.client.data.model.CreditCard;
import store.panda.client.data.remote.PandaApi;
import store.panda.client.data.remote.request.RemoveIdsRequest;
import store.panda.client.data.model.ApiResponse;
import store.panda.client.data.remote.response.CreditCardList;
import store.panda.client.data.remote.response.PaymentLinkResponse;

public class CreditCardUseCase {

    private final PandaApi api;

    public CreditCardUseCase(final PandaApi api) {
        this.api = api;
    }

    public Observable<List<CreditCard>> getCreditCards() {
        return api.getCreditCards()
                .map(CreditCardUseCase::extractCreditCards);
    }

    private static List<CreditCard> extractCreditCards(ApiResponse<CreditCardList> data) {
        return data.getData().getCreditCards();
    }

    /**
     * Only the request sent differs from getCreditCards. The extraction of the card list is the
     * same.
     */
    public Observable<List<CreditCard>> getCreditCardsByRequest(final RemoveIdsRequest request) {
        // The delete endpoint's response carries a CreditCardList, which is emitted as the result
        // of the removal.
        return api.deleteCreditCard(request)
                .map(CreditCardUseCase::extractFilteredCreditCards);
    }

    private static List<CreditCard> extractFilteredCreditCards(ApiResponse<CreditCardList> data) {
        return data.getData().getCreditCards();
    }

    public Observable<String> getPaymentLink() {
        // Adding a card takes no arguments here; the call yields a link string taken from the
        // response payload.
        return api.addCreditCard()
                .map(CreditCardUseCase::extractPaymentLink);
    }

    private static String extractPaymentLink(ApiResponse<PaymentLinkResponse> data) {
        return data.getData().getPaymentLink();
    }
}
