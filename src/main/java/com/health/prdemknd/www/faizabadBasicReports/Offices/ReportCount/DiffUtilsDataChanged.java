/*
 * Tells DiffUtil how an old and a new list of DataInsert items differ, so ReportBinderAdaper can
 * update only the rows that changed. Both lists are held as given, so neither may change while
 * DiffUtil.calculateDiff is running.
 */
package com.health.prdemknd.www.faizabadBasicReports.Offices.ReportCount;

import android.support.v7.util.DiffUtil;

import java.util.List;

public class DiffUtilsDataChanged extends DiffUtil.Callback {

    private final List<DataInsert> mOldEmployeeList;
    private final List<DataInsert> mNewEmployeeList;

    public DiffUtilsDataChanged(List<DataInsert> oldEmployeeList, List<DataInsert> mNewEmployeeList) {
        this.mOldEmployeeList = oldEmployeeList;
        this.mNewEmployeeList = mNewEmployeeList;
    }

    @Override
    public int getOldListSize() {
        return mOldEmployeeList.size();
    }

    @Override
    public int getNewListSize() {
        return mNewEmployeeList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return mOldEmployeeList.get(oldItemPosition).getName() == mNewEmployeeList.get(newItemPosition).getName();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {

        final DataInsert oldProduct = mOldEmployeeList.get(oldItemPosition);
        final DataInsert newProduct = mNewEmployeeList.get(newItemPosition);

        // Contents are judged by name alone, so a row that kept its name but changed its count is
        // not reported as changed and is not rebound by this diff.
        return oldProduct.getName().equals(newProduct.getName());
    }

    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        // Returns the default null payload, so any changed row is rebound in full.
        return super.getChangePayload(oldItemPosition, newItemPosition);
    }
}
