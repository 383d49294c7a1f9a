package com.health.prdemknd.www.faizabadBasicReports.DataModel.PhoneListModel;

/**
 * Element of Sm.teachers. Nothing reads its values, so it has no fields.
 */
public class Teacher {
}
