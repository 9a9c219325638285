/*
 * Turns base64-encoded SVG icons into size table rows, marking which icons belong to a product's
 * size parameter.
 */
package store.panda.client.domain.mapping;

import android.util.Base64;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import store.panda.client.presentation.util.ErrorLogger;
import store.panda.client.data.model.ProductParameter;
import store.panda.client.data.model.ProductParameterValue;
import store.panda.client.data.remote.response.SvgIcon;
import store.panda.client.presentation.screens.product.sizetable.model.SizeItemModel;

public class SizeTableMapper {

    /**
     * Returns an empty list when either argument is null. Each icon's svg is base64-decoded to
     * UTF-8 text, and its row is flagged when its id equals one of the parameter value ids.
     */
    public List<SizeItemModel> toSizeTableItems(List<SvgIcon> svgIcons, ProductParameter sizeParameters) {
        List<SizeItemModel> sizes = new ArrayList<>();

        if (sizeParameters != null && svgIcons != null) {
            Set<String> parameterIds = new HashSet<>();
            for (ProductParameterValue value : sizeParameters.getValues()) {
                parameterIds.add(value.getId());
            }

            for (SvgIcon svgIcon : svgIcons) {
                try {
                    String data = new String(Base64.decode(svgIcon.getSvg(), Base64.DEFAULT), "UTF-8");
                    sizes.add(new SizeItemModel(svgIcon, data, parameterIds.contains(svgIcon.getId())));
                } catch (Exception e) {
                    ErrorLogger.logError(e);
                }
            }
        }


        return sizes;
    }
}
