/*
 * Passes selected size icons to whoever is subscribed at publish time; the PublishSubject keeps no
 * history, so late subscribers miss earlier selections.
 */
package store.panda.client.presentation.screens.product.sizetable.relay;

import rx.Observable;
import rx.subjects.PublishSubject;

import store.panda.client.data.remote.response.SvgIcon;

public class SizeSelectionRelay {
    private final PublishSubject<SvgIcon> subject = PublishSubject.create();

    public void publish(SvgIcon svgIcon) {
        subject.onNext(svgIcon);
    }

    public Observable<SvgIcon> observe() {
        return subject;
    }

}
