/*
 * Loads diagnostic items through DiagnosticUseCase and hands them to DiagnosticView along with a
 * plain-text summary for sharing. loadDiagnostics starts the item load and a separate delayed
 * subscription whose completion lets the view accept clicks. Share and copy requests go straight
 * back to the view. Clicking an item of type 1 sends its value as a push token, with a loading
 * dialog shown until the use case reports success or an error.
 */
package store.panda.client.presentation.screens.diagnostic;

import e.e_2;
import e.k;

import java.util.List;
import java.util.concurrent.TimeUnit;

import store.panda.client.data.model.ApiError;
import store.panda.client.data.model.DiagnosticItem;
import store.panda.client.data.model.ApiResponse;
import store.panda.client.domain.interactor.DiagnosticUseCase;
import store.panda.client.presentation.base.BasePresenter;
import store.panda.client.presentation.util.ErrorMapper;

public final class DiagnosticPresenter extends BasePresenter<DiagnosticView> {

    private final DiagnosticUseCase diagnosticProvider;

    public DiagnosticPresenter(DiagnosticUseCase diagnosticProvider) {
        super();
        this.diagnosticProvider = diagnosticProvider;
    }

    public void loadDiagnostics() {
        loadDiagnosticItems();
        enableClicksAfterDelay();
    }

    private void loadDiagnosticItems() {
        subscribe(this.diagnosticProvider.getDiagnosticItems(), new e.c.b_2<List<DiagnosticItem>>() {
            @Override
            public void call(List<DiagnosticItem> list) {
                // Builds one "title: value" line per item, e.g. items (Token, abc) and (Version,
                // 1.0) give "Token: abc\nVersion: 1.0\n"; an empty list gives an empty string.
                StringBuilder builder = new StringBuilder();
                for (DiagnosticItem item : list) {
                    builder.append(String.format("%s: %s\n", item.getTitle(), item.getValue()));
                }
                // The sharing text is set before the list is shown, so a share made after display
                // includes every item.
                DiagnosticPresenter.this.getView().setSharingInfo(builder.toString());
                DiagnosticPresenter.this.getView().showDiagnosticInfo(list);
            }
        });
    }

    // Item clicks are accepted only after one second has passed
    private void enableClicksAfterDelay() {
        // Only onCompleted acts, calling setClickable once this subscription completes; values and
        // errors do nothing.
        subscribe(e_2.b().c(1L, TimeUnit.SECONDS), new k<Object>() {
            @Override
            public void onCompleted() {
                DiagnosticPresenter.this.getView().setClickable();
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Object o) {
            }
        });
    }

    @Override
    protected void onDetach() {
    }

    public void onShareClicked() {
        getView().share();
    }

    public void copyItemToClipboard(DiagnosticItem diagnosticItem) {
        getView().copyToClipboard(diagnosticItem);
    }

    public void onItemClicked(DiagnosticItem item) {
        // Other item types are ignored; a type 1 item's value is sent as the push token.
        if (item.getType() == 1) {
            String value = item.getValue();
            sendPushStatus(value);
        }
    }

    private void sendPushStatus(String pushToken) {
        getView().showLoading();
        subscribe(this.diagnosticProvider.sendPushDiagnostic(new org.a.a.b_2().toString(), pushToken), new k<ApiResponse<Object>>() {
            @Override
            public void onNext(ApiResponse<Object> pushStatusDiagnosticResponse) {
                // Both outcomes hide the dialog opened by showLoading before reporting the result.
                DiagnosticPresenter.this.getView().hideLoading();
                DiagnosticPresenter.this.getView().showPushSuccess();
            }

            @Override
            public void onError(Throwable e) {
                g.a.a_2.b(e);
                // The throwable is mapped to an ApiError so the view receives a numeric code and a
                // message.
                ApiError error = ErrorMapper.toApiError(e);
                DiagnosticPresenter.this.getView().hideLoading();
                DiagnosticPresenter.this.getView().showPushError(error.getCode(), error.getError());
            }

            @Override
            public void onCompleted() {
            }
        });
    }
}
