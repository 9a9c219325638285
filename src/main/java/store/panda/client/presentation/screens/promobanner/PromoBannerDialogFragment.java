/*
 * Shows a promo banner image in a title-less transparent dialog that closes when the image or the
 * area outside it is tapped. newInstance stores the banner in the arguments under "promo_banner",
 * and onCreate reads it back. The presenter is injected in onViewCreated, so it must not be used
 * earlier; onActivityCreated then attaches the view and shows the banner. When the view is
 * destroyed, the presenter's loadBanner runs before detachView, since it calls back into the view
 * to evict the image.
 */
package store.panda.client.presentation.screens.promobanner;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import store.panda.client.R;
import store.panda.client.data.model.PromoBanner;
import store.panda.client.presentation.base.BaseDaggerActivity;
import store.panda.client.presentation.util.ImageLoader;

public class PromoBannerDialogFragment extends DialogFragment implements PromoBannerView {
    /**
     * Package-private so the generated members injector can assign it.
     */
    PromoBannerPresenter presenter;
    @BindView(R.id.imageViewHoroshop)
    ImageView imageViewHoroshop;

    private PromoBanner promoBanner;

    private Unbinder unbinder;

    @OnClick(R.id.imageViewHoroshop)
    void onPromoBannerClick() {
        dismiss();
    }

    public static PromoBannerDialogFragment newInstance(PromoBanner promoBanner) {
        PromoBannerDialogFragment promoBannerDialogFragment = new PromoBannerDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable("promo_banner", promoBanner);
        promoBannerDialogFragment.setArguments(args);
        return promoBannerDialogFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.TransparentDialog);
        // Read in onCreate, which also runs when the fragment is recreated, because the fragment
        // keeps its arguments.
        promoBanner = getArguments().getParcelable("promo_banner");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_promo_banner, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((BaseDaggerActivity) getActivity()).activityComponent().inject(this);
        getDialog().setCanceledOnTouchOutside(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter.attachView(this);
        presenter.showBanner(promoBanner);
    }

    @Override
    public void onDestroyView() {
        unbinder.unbind();
        unbinder = null;
        // Runs after unbind and still works, because evictBannerImage uses the context and not the
        // unbound image view.
        presenter.loadBanner(promoBanner);
        presenter.detachView();
        super.onDestroyView();
    }

    @Override
    public void showBannerInView(PromoBanner promoBanner) {
        ImageLoader.loadImageCachedFirst(imageViewHoroshop, promoBanner.getImage());
    }

    @Override
    public void evictBannerImage(PromoBanner promoBanner) {
        ImageLoader.evictBitmap(getContext(), promoBanner.getImage());
    }
}
