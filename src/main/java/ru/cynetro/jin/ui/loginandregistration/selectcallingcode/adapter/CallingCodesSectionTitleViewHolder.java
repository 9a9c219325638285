/*
 * Shows a section heading in the calling-code list, which is a title text plus a divider line
 * whose visibility depends on the value of e(). The view fields are filled by ButterKnife.bind in
 * the constructor.
 */
package ru.cynetro.jin.ui.loginandregistration.selectcallingcode.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.cynetro.jin.ui.base.BaseViewHolder;

import store.panda.client.R;

public class CallingCodesSectionTitleViewHolder extends BaseViewHolder {

    @BindView(R.id.viewLine)
    View viewLine;

    @BindView(R.id.textViewTitle)
    TextView textViewTitle;

    public CallingCodesSectionTitleViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bindSectionTitle(SectionTitleItem sectionTitle) {
        // The divider line is hidden above the first section
        viewLine.setVisibility(e() == 0 ? View.INVISIBLE : View.VISIBLE);
        textViewTitle.setText(sectionTitle.getTitle());
    }

    @Override
    public void bind(Object data) {
        // Data of any other type makes this cast throw ClassCastException.
        bindSectionTitle((SectionTitleItem) data);
    }
}
