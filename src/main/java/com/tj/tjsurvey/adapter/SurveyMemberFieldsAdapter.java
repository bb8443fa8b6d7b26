/*
 * Shows custom member fields in a provider-based multi-type list, where each item type is drawn by
 * a registered provider and only SurveyFieldsItemProvider is registered.
 */
package com.tj.tjsurvey.adapter;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.tj.tjsurvey.aprovider.SurveyFieldsItemProvider;
import com.tj.tjsurvey.bean.CustomFieldBean;
import com.tj.tjsurvey.bean.CustomFieldEntityItem;

import java.util.List;

public class SurveyMemberFieldsAdapter extends BaseProviderMultiAdapter<CustomFieldEntityItem> {

    public SurveyMemberFieldsAdapter(List<CustomFieldEntityItem> data) {
        super(data);

        // Registered once in the constructor; the type returned by getItemType must match a
        // registered provider for rows to draw.
        addItemProvider(new SurveyFieldsItemProvider());
    }

    @Override
    protected int getItemType(List<? extends CustomFieldEntityItem> data, int position) {
        // every item is rendered by the single-text provider
        return CustomFieldBean.ViewType.SingleText.ordinal();
    }

}
