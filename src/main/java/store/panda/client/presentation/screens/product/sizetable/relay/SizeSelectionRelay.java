package store.panda.client.presentation.screens.product.sizetable.relay;

import e.e_2;
import e.h.b_2;

import store.panda.client.data.remote.response.SvgIcon;

/**
 * Publishers and observers must hold the same instance, because observe returns the object publish
 * feeds.
 */
public class SizeSelectionRelay {
    private final b_2<SvgIcon> subject = b_2.k();

    public void publish(SvgIcon svgIcon) {
        subject.onNext(svgIcon);
    }

    public e_2<SvgIcon> observe() {
        return subject;
    }

}
