/*
 * Wraps PandaApi's order-discussion endpoints as Observables: creating a discussion for an order,
 * checking whether any exist, and fetching a page or a single discussion. Every method unwraps the
 * ApiResponse and emits only its data or one field of it.
 */
package store.panda.client.domain.usecase;

import java.util.List;

import rx.Observable;
import store.panda.client.data.model.Dispute;
import store.panda.client.data.remote.PandaApi;
import store.panda.client.data.remote.params.OrdersQueryParams;
import store.panda.client.data.remote.request.ReviewRequest;
import store.panda.client.data.model.ApiResponse;
import store.panda.client.data.remote.response.DiscussionHolder;
import store.panda.client.data.remote.response.DiscussionPage;
import store.panda.client.data.remote.response.EmptyPayload;

public class DiscussionUseCase {

    private final PandaApi api;

    public DiscussionUseCase(final PandaApi api) {
        this.api = api;
    }

    public Observable<EmptyPayload> createDiscussion(String uuid,
                                                     String text,
                                                     String title,
                                                     String reason,
                                                     List<String> problems,
                                                     List<String> advantages,
                                                     List<String> tags,
                                                     List<String> uuids,
                                                     List<String> videoUuids) {
        // The fields are packed into a ReviewRequest in title, text, reason order, which differs
        // from this method's text-then-title parameter order.
        return api.createOrderDiscussion(uuid, new ReviewRequest(title, text, reason, problems, advantages, tags, uuids, videoUuids))
                .map(ApiResponse::getData);
    }

    public Observable<Boolean> hasDiscussions() {
        // Status all with limit 0 and offset 0 requests no items; only the page total is read
        // afterwards.
        return api.getOrderDiscussions(new OrdersQueryParams().status("all").limit(0).offset(0).build())
                .map(d -> extractHasDiscussions(d));
    }

    private static Boolean extractHasDiscussions(ApiResponse<DiscussionPage> data) {
        // Any total above zero yields true; zero gives false.
        return data.getData().getTotal() > 0;
    }

    public Observable<DiscussionPage> getDiscussions(final OrdersQueryParams params) {
        // The caller's params are built here, so callers pass an unbuilt OrdersQueryParams, as the
        // diagnostics code does.
        return api.getOrderDiscussions(params.build())
                .map(ApiResponse::getData);
    }

    public Observable<Dispute> getDiscussion(final String id) {
        return api.getOrderDiscussion(id)
                .map(DiscussionUseCase::extractDiscussion);
    }

    private static Dispute extractDiscussion(ApiResponse<DiscussionHolder> data) {
        return data.getData().getDiscussion();
    }
}
